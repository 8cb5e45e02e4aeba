/*
 * Screen with a user name field and a gem amount field. It checks only that both are non-empty,
 * then counts a progress dialog from 0 to 100 on a background thread, pausing 150 to 300 ms per
 * step and swapping in texts at set ranges. When the count ends it shows an AppLovin interstitial,
 * optionally after a confirmation dialog. After each ad closes it offers another ad or a rating
 * dialog. Flags Control2, Control3 and Control4 from the GYASDK configuration choose those
 * branches, and the "Ajustes" preferences remember whether a rating was sent.
 */
package free.tips.guide.diamondsfreefire;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.growthyourapp.sdk.GYASDK;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Arrays;
import java.util.Random;

import org.json.JSONObject;

public class Guia2 extends AppCompatActivity implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener, RatingDialogListener {

    /**
     * Language code saved by DialogIdiomas.CambiarIdioma, or an empty string when none was stored.
     */
    static String idiomaActual;
    static Animation animation;
    /**
     * Stays 0 until onPositiveButtonClicked stores 1; only the value 0 lets the rating dialog
     * appear after an ad.
     */
    static int SeHaValorado;
    /**
     * Control2 puts a confirmation dialog before the first ad, Control3 offers another ad after
     * one closes without a click, and Control4 shows the rating dialog without asking
     * gyasdk.canShowReview.
     */
    static boolean Control2, Control3, Control4;
    @SuppressLint("StaticFieldLeak")
    static Application myApp;
    /**
     * Latest interstitial from the ad service, filled asynchronously by the load listeners in
     * onCreate and adHidden; being static, it outlives this activity instance.
     */
    static AppLovinAd loadedAd;
    /**
     * Set by adClicked, then read and reset in adHidden, so it describes only the ad that just
     * closed.
     */
    static boolean AnuncioClickado = false;
    JSONObject ObjetoPrincipal;
    LinearLayout banner;
    AppLovinInterstitialAdDialog interstitialAd;
    TextView STC_titulo;
    Button BTN_Iniciar;
    /**
     * Step counter of the progress thread, reset to 0 before each run.
     */
    int Iteracion = 0;
    /**
     * Store-app URI tried first in onPositiveButtonClicked; GooglePlayURL is the web fallback when
     * no app handles it.
     */
    String MarketURL;
    String GooglePlayURL;
    private EditText EDT_Usuario;
    private EditText EDT_Gemas;

    GYASDK gyasdk;

    @Override
    @SuppressLint({"RestrictedApi", "ResourceType", "SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guia2);

        // The cast throws ClassCastException unless the application object is a GYASingleton.
        myApp = (GYASingleton) this.getApplicationContext();
        gyasdk = ((GYASingleton) myApp).getSDK();

        // optBoolean returns false for an absent key, so a flag missing from the configuration
        // turns its branch off.
        ObjetoPrincipal = ((GYASingleton) myApp).getSDK().getConfiguration();
        Control2 = ObjetoPrincipal.optBoolean("Control2");
        Control3 = ObjetoPrincipal.optBoolean("Control3");
        Control4 = ObjetoPrincipal.optBoolean("Control4");

        GooglePlayURL = "https://play.google.com/store/apps/details?id=" + getPackageName();
        MarketURL = "market://details?id=" + getPackageName();

        // Same preference file and keys that DialogIdiomas and onPositiveButtonClicked write.
        SharedPreferences myPrefs = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        SeHaValorado = myPrefs.getInt("SeHaValorado", 0);
        idiomaActual = myPrefs.getString("Idioma", "");

        // A banner ad view is added to the layout's container and asked to load its first ad.
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        banner = findViewById(R.id.banner);
        banner.addView(adView);
        adView.loadNextAd();

        STC_titulo = findViewById(R.id.STC_titulo);
        STC_titulo.setText(((GYASingleton) myApp).getString("TextoBoton1"));
        BTN_Iniciar = findViewById(R.id.BTN_Iniciar);
        EDT_Usuario = findViewById(R.id.EDT_Usuario);
        EDT_Gemas = findViewById(R.id.EDT_Gemas);
        EDT_Usuario.setText("");
        STC_titulo.requestFocus();
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BTN_Iniciar.setAnimation(animation);

        // Preloads an interstitial into loadedAd so one is available when the progress ends; a
        // failed load is ignored and leaves loadedAd unchanged.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                Guia2.loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int i) {
            }
        });

        // Dialog that renders interstitials; this activity receives its click, load, display and
        // video callbacks.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.setAdClickListener(this);
        interstitialAd.setAdLoadListener(this);
        interstitialAd.setAdDisplayListener(this);
        interstitialAd.setAdVideoPlaybackListener(this);

        BTN_Iniciar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty name shows Texto16 and an empty gem amount shows Texto2; only the
                // presence of text is checked, and neither value is used afterwards.
                if (EDT_Usuario.getText().toString().equals("")) {
                    AlertUtils.ShowToast(Guia2.this, ((GYASingleton) myApp).getString("Texto16"), true);
                } else if (EDT_Gemas.getText().toString().equals("")) {
                    AlertUtils.ShowToast(Guia2.this, ((GYASingleton) myApp).getString("Texto2"), true);
                } else {
                    // Horizontal bar with a maximum of 100 that cannot be cancelled by the user,
                    // advanced by one per loop turn.
                    final ProgressDialog progressDialog = new ProgressDialog(Guia2.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setTitle(((GYASingleton) myApp).getString("Texto1"));
                    progressDialog.setMax(100);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(((GYASingleton) myApp).getString("Texto3"));
                    progressDialog.show();

                    Iteracion = 0;

                    // The sleeps run on a background thread so the UI stays responsive; each step
                    // posts its increment to the UI thread, because views may only be changed
                    // there.
                    new Thread(new Runnable() {
                        public void run() {
                            // 100 turns of 150 to 300 ms each make the bar take roughly 15 to 30
                            // seconds.
                            while (Iteracion < 100) {
                                try {
                                    Thread.sleep(SacarTiempoAleatorio(150, 300));
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.incrementProgressBy(1);

                                            // The message changes only inside strict ranges: 21 to
                                            // 39 shows Texto4, 41 to 59 Texto5, 61 to 79 Texto6
                                            // and 81 to 99 Texto11. At exactly 20, 40, 60 and 80
                                            // the previous text stays, so 40 still shows Texto4,
                                            // and below 21 Texto3 remains.
                                            if (progressDialog.getProgress() > 20 && progressDialog.getProgress() < 40)
                                                progressDialog.setMessage(((GYASingleton) myApp).getString("Texto4"));
                                            else if (progressDialog.getProgress() > 40 && progressDialog.getProgress() < 60)
                                                progressDialog.setMessage(((GYASingleton) myApp).getString("Texto5"));
                                            else if (progressDialog.getProgress() > 60 && progressDialog.getProgress() < 80)
                                                progressDialog.setMessage(((GYASingleton) myApp).getString("Texto6"));
                                            else if (progressDialog.getProgress() > 80 && progressDialog.getProgress() < 100)
                                                progressDialog.setMessage(((GYASingleton) myApp).getString("Texto11"));
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The counter also advances after an interruption, so the loop
                                // ends after 100 turns in every case.
                                Iteracion++;
                            }

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Nothing to show on a screen that was left or is being recreated.
                                    if (isFinishing() || isChangingConfigurations()) {
                                        return;
                                    }
                                    // With Control2 a confirmation dialog appears: Accept shows
                                    // the ad, while Cancel opens a second dialog where Yes cancels
                                    // the progress dialog and No shows the ad anyway. Without
                                    // Control2 the ad is shown straight away.
                                    if (Control2) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Guia2.this);
                                        builder
                                                .setCancelable(false)
                                                .setTitle(((GYASingleton) myApp).getString("Texto14"))
                                                .setMessage(((GYASingleton) myApp).getString("Texto12"))
                                                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The static loadedAd is rendered only if the
                                                        // interstitial dialog reports it is ready; otherwise
                                                        // a short toast appears instead.
                                                        if (interstitialAd.isAdReadyToDisplay())
                                                            interstitialAd.showAndRender(loadedAd);
                                                        else
                                                            Toast.makeText(Guia2.this, R.string.anuncio_no_cargado, Toast.LENGTH_SHORT).show();
                                                    }
                                                })
                                                .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(Guia2.this);
                                                        builder
                                                                .setCancelable(false)
                                                                .setTitle(((GYASingleton) myApp).getString("Texto15"))
                                                                .setMessage(((GYASingleton) myApp).getString("Texto13"))
                                                                .setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        progressDialog.cancel();
                                                                    }
                                                                })
                                                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        if (interstitialAd.isAdReadyToDisplay())
                                                                            interstitialAd.showAndRender(loadedAd);
                                                                        else
                                                                            Toast.makeText(Guia2.this, R.string.anuncio_no_cargado, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                        builder.show();
                                                    }
                                                });
                                        builder.show();
                                    } else {
                                        if (interstitialAd.isAdReadyToDisplay()) {
                                            interstitialAd.showAndRender(loadedAd);
                                        } else {
                                            Toast.makeText(Guia2.this, R.string.anuncio_no_cargado, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                            // Called from the background thread once the loop finishes, after the
                            // final result runnable has been posted to the UI thread.
                            progressDialog.dismiss();
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * The interstitial dialog's own load callbacks do nothing; loadedAd is filled by the anonymous
     * listeners passed to loadNextAd instead.
     */
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
    }

    /**
     * Fires when an interstitial closes. It first requests the next ad, then picks a dialog. With
     * Control3 and no click on the closed ad, it offers another ad, where Yes shows it and No does
     * nothing. Otherwise it shows Texto7 and Texto9, and Continue may open the rating dialog.
     */
    @Override
    public void adHidden(AppLovinAd ad) {
        // Refilling loadedAd here gives a follow-up ad offered below the chance to be loaded
        // before the user answers.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                Guia2.loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int i) {
            }
        });

        if (Control3 && !AnuncioClickado) {
            AnuncioClickado = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(((GYASingleton) myApp).getString("Texto15"));
            builder.setMessage(((GYASingleton) myApp).getString("Texto8"))
                    .setCancelable(false)
                    .setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (interstitialAd.isAdReadyToDisplay())
                                interstitialAd.showAndRender(loadedAd);
                            else
                                Toast.makeText(Guia2.this, R.string.anuncio_no_cargado, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        } else {
            // Both branches reset the click flag, so the next ad starts as unclicked.
            AnuncioClickado = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(((GYASingleton) myApp).getString("Texto7"));
            builder.setMessage(((GYASingleton) myApp).getString("Texto9"))
                    .setCancelable(false)
                    .setPositiveButton(R.string.Continuar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // A rating is offered only while SeHaValorado is 0. With Control4 it
                            // always appears; otherwise it appears only when gyasdk.canShowReview
                            // returns true.
                            if (SeHaValorado == 0) {
                                if (Control4) {
                                    // Five stars preselected, no comment field, and no dismissal
                                    // by back or outside touch; the chosen score reaches
                                    // onPositiveButtonClicked.
                                    new AppRatingDialog.Builder()
                                            .setPositiveButtonText(Guia2.this.getString(R.string.enviar_valoracion))
                                            .setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"))
                                            .setDefaultRating(5)
                                            .setWindowAnimation(2)
                                            .setCommentInputEnabled(false)
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                            .setTitle(Guia2.this.getString(R.string.valorar_titulo))
                                            .setDescription(Guia2.this.getString(R.string.valorar_texto))
                                            .create(Guia2.this)
                                            .show();
                                } else if (gyasdk.canShowReview()) {
                                    new AppRatingDialog.Builder()
                                            .setPositiveButtonText(Guia2.this.getString(R.string.enviar_valoracion))
                                            .setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"))
                                            .setDefaultRating(5)
                                            .setWindowAnimation(2)
                                            .setCommentInputEnabled(false)
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                            .setTitle(Guia2.this.getString(R.string.valorar_titulo))
                                            .setDescription(Guia2.this.getString(R.string.valorar_texto))
                                            .create(Guia2.this)
                                            .show();
                                }
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // Tells adHidden that the user clicked this ad, which makes it skip the offer of another
        // ad.
        AnuncioClickado = true;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
    }

    /**
     * A score of 4 or 5 opens the store listing, trying the market URI first and the web URL if no
     * activity handles it; lower scores only get a thank-you toast. In either case SeHaValorado
     * becomes 1 both in preferences and in memory, so the rating dialog is not offered again.
     */
    public void onPositiveButtonClicked(int rating, String comment) {
        if (rating >= 4) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketURL)));
            } catch (ActivityNotFoundException anfe2) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlayURL)));
            }
        } else {
            Toast.makeText(this, R.string.gracias_valoracion, Toast.LENGTH_SHORT).show();
        }

        SharedPreferences myPrefs = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("SeHaValorado", 1);
        editor.apply();
        SeHaValorado = 1;
    }

    @Override
    public void onNegativeButtonClicked() {
    }

    @Override
    public void onNeutralButtonClicked() {
    }

    /**
     * Returns a uniform integer from min to max inclusive: nextInt(max - min + 1) gives 0 to max -
     * min, then min is added, so (150, 300) draws from 151 values between 150 and 300. max must
     * not be below min, otherwise nextInt receives a non-positive bound and throws
     * IllegalArgumentException.
     */
    public static int SacarTiempoAleatorio(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
