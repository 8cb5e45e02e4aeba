package com.applovin.sdk;

/** Stand-in for AppLovin's listener of video ads; the stand-in's ads are no videos. */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
