package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here): the engine would
 * run each string in the game's script; this keeps them, in order, for whoever reads them.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static void evalString(String script) {
        evaluated.add(script);
    }
}
