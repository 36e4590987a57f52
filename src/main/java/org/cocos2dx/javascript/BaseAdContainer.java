package org.cocos2dx.javascript;

/**
 * Common state of the ad holders: the placement id and the load state; name is the kind of ad.
 */
public class BaseAdContainer {

    String codeId;
    AdStatus status;

    public BaseAdContainer(String name, String codeId) {
        this.codeId = codeId;
    }
}
