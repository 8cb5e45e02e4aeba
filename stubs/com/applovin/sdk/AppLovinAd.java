package com.applovin.sdk;

/** Stand-in for an AppLovin ad: a token that the ad service hands out and the views show. */
public class AppLovinAd {
}
