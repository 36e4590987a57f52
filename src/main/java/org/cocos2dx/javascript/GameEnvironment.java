package org.cocos2dx.javascript;

/**
 * Settings of this build of the game.
 */
public class GameEnvironment {

    /** Channel name sent with the real-name check. */
    public static String channel = "official";

    /** Base address of the real-name service. */
    public static String authServer = "https://auth-service.example";

    /** Address of the privacy policy page. */
    public static String privacyPolicyUrl = "https://privacy-policy.example/";
}
