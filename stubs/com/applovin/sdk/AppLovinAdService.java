package com.applovin.sdk;

/**
 * Stand-in for AppLovin's ad service: an ad always fills, handed to the listener at once. The
 * interstitial dialog is ready once an interstitial was loaded.
 */
public class AppLovinAdService {
    private boolean interstitialLoaded;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        interstitialLoaded |= size == AppLovinAdSize.INTERSTITIAL;
        listener.adReceived(new AppLovinAd());
    }

    public boolean hasInterstitial() {
        return interstitialLoaded;
    }
}
