package org.cocos2dx.javascript;

/**
 * Load state of an ad holder.
 */
public enum AdStatus {
    LOADING,
    LOADED,
    ERROR
}
