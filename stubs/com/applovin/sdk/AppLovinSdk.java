package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin ad SDK, which can't be had here: one instance per process, holding the
 * ad service. It reaches no ad server.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
