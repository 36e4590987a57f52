package com.anythink.core.api;

/**
 * Stand-in for the ad SDK's error (the ad service is not rebuilt here).
 */
public class AdError {

    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
