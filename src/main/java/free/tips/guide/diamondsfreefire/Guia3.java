/*
 * Shows one text page with a title, chosen by the "Datos" string extra ("Guia", "Consejos" or
 * "Objetos"), below a banner ad placed in the banner layout. onCreate also loads an interstitial
 * into loadedAd and builds interstitialAd, with this activity as its click, load, display and
 * video listener. On a back press the interstitial is shown if it is ready, and adHidden then
 * closes the screen; otherwise the screen closes at once.
 */
package free.tips.guide.diamondsfreefire;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Objects;

public class Guia3 extends AppCompatActivity implements AppLovinAdLoadListener,
        AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {
    /**
     * Built in onCreate; onKeyDown asks it whether an ad is ready and renders loadedAd through it.
     */
    AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Set only by the anonymous load listener in onCreate, so it stays null until an interstitial
     * arrives.
     */
    private AppLovinAd loadedAd;
    static Application myApp;
    LinearLayout banner;
    TextView STC_texto, STC_Titulo;
    ScrollView scrollView;
    /**
     * Page key from the launching intent; it is empty by default, so a missing extra matches no
     * page and leaves the layout's own texts.
     */
    private String Datos = "";

    //Plantilla Introducción (activity_guia3)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guia3);
        // The cast assumes the application class is GYASingleton; the Objetos title is read from
        // it below.
        myApp = ((GYASingleton) this.getApplicationContext());
        Typeface CustomFonts = Typeface.createFromAsset(this.getAssets(), "fonts/viper.TTF");
        // The banner view is created in code and added to the banner container before its first ad
        // request.
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        banner = findViewById(R.id.banner);
        banner.addView(adView);
        adView.loadNextAd();
        scrollView = findViewById(R.id.scrollView2);
        STC_texto = findViewById(R.id.STC_texto);
        STC_Titulo = findViewById(R.id.STC_titulo);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Datos = extras.getString("Datos");
        }
        STC_texto.setTypeface(CustomFonts);
        // Objects.equals also handles a null value, as from extras without a "Datos" key, which
        // then matches no page.
        if (Objects.equals(Datos, "Guia")) {
            STC_Titulo.setText(getString(R.string.TextoBotonGuia).toUpperCase());
            STC_texto.setText(getString(R.string.TextoGuia));
        } else if (Objects.equals(Datos, "Consejos")) {
            STC_Titulo.setText(getString(R.string.TextoBotonConsejos).toUpperCase());
            STC_texto.setText(getString(R.string.TextoConsejos));
        } else if (Objects.equals(Datos, "Objetos")) {
            // Unlike the other pages, the title comes from the application's "TextoBoton1" string,
            // the same label Principal puts on the button that opens this page, and scrolling is
            // turned off.
            STC_Titulo.setText(((GYASingleton) myApp).getString("TextoBoton1").toUpperCase());
            STC_texto.setText(getString(R.string.TextoDiamantes));
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setEnabled(false);
        }

        // Preload an interstitial ad to show when leaving the screen
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        // Kept for showAndRender in onKeyDown; a failed load leaves it null.
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(final int errorCode) {
                    }
                });

        // The listeners are attached right after creation so that adHidden can finish the activity
        // once a shown ad is dismissed.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // Attach ad load/display/video playback state callbacks
        interstitialAd.setAdClickListener(this);
        interstitialAd.setAdLoadListener(this);
        interstitialAd.setAdDisplayListener(this);
        interstitialAd.setAdVideoPlaybackListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, so a held key that repeats does not
        // show the ad or finish a second time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (interstitialAd.isAdReadyToDisplay()) {
                // adHidden closes this screen once the ad is closed.
                interstitialAd.showAndRender(loadedAd);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // Closing the interstitial ends this screen, which completes the back press begun in
        // onKeyDown.
        finish();
    }

    /**
     * This and the following empty callbacks are required by the listener interfaces and do
     * nothing.
     */
    @Override
    public void adClicked(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {

    }

    /**
     * Load callbacks for interstitialAd itself are ignored; the ad shown comes from the separate
     * load in onCreate.
     */
    @Override
    public void adReceived(AppLovinAd ad) {
    }

    @Override
    public void failedToReceiveAd(final int errorCode) {
    }
}
