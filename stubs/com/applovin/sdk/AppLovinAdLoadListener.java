package com.applovin.sdk;

/** Stand-in for AppLovin's listener of ad loads. */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
