package com.applovin.sdk;

/**
 * Stand-in for an AppLovin ad: it carries nothing.
 */
public final class AppLovinAd {

    AppLovinAd() {
    }
}
