package com.applovin.sdk;

/** Stand-in for AppLovin's ad sizes: the two that the app asks for. */
public enum AppLovinAdSize {
    BANNER, INTERSTITIAL
}
