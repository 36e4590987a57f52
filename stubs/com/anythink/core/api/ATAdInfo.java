package com.anythink.core.api;

/**
 * Stand-in for the ad SDK's ad description (the ad service is not rebuilt here); it carries nothing.
 */
public class ATAdInfo {
}
