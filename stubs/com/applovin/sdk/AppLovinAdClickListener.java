package com.applovin.sdk;

/** Stand-in for AppLovin's listener of taps on an ad. */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
