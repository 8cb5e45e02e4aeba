/*
 * Stores the click and display listeners for showAndRender, which calls both without a null check,
 * so each must be set before an ad is shown.
 */
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin's interstitial: ready once the ad service has loaded an interstitial;
 * showAndRender shows a plain dialog for the ad. A tap on it reports a click, closing it reports
 * the ad hidden.
 */
public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private final Context context;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    /**
     * This stub drops the load listener, so it never hears of a load, unlike AppLovin's dialog,
     * which reports loads to it.
     */
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    public boolean isAdReadyToDisplay() {
        return sdk.getAdService().hasInterstitial();
    }

    public void showAndRender(final AppLovinAd ad) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setPadding(120, 240, 120, 240);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickListener.adClicked(ad);
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                displayListener.adHidden(ad);
            }
        });
        dialog.show();
        displayListener.adDisplayed(ad);
    }
}
