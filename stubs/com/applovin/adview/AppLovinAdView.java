package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAdSize;

/**
 * Stand-in for AppLovin's banner view: a plain grey strip, 50 dp high, where the banner would be.
 */
public class AppLovinAdView extends View {

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void loadNextAd() {
        setBackgroundColor(Color.LTGRAY);
    }
}
