package com.applovin.sdk;

/** Stand-in for AppLovin's listener of an ad shown and closed. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
