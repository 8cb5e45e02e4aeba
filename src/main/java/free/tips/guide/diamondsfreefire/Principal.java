/*
 * Main menu screen with four bouncing buttons, a flag image and a banner ad. The guide and tips
 * buttons open Guia3 with a "Datos" key. The objects button opens Guia3's Objetos page, or Guia2
 * when Control1 is true. Views and flags are static so the public static methods CambiarIdioma and
 * CargarDatos can reach them. CargarDatos runs on every onResume: it picks a language, loads that
 * language's text block from the application's configuration, keeps the BLACK or WHITE part by
 * Control1, stores it in the application, and refreshes the flag and labels.
 */
package free.tips.guide.diamondsfreefire;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;

import java.util.Locale;

import org.json.JSONObject;

public class Principal extends AppCompatActivity {
    String GooglePlayURL, DesarrolladorURL, MarketURL;
    Intent intent;
    /**
     * Control1 chooses between the BLACK and WHITE texts in CargarDatos, and between Guia2 and
     * Guia3 for BTN_Guia2; being static, it keeps its last value across instances.
     */
    static boolean Control1, Control2, Control3;
    static String Datos = "";
    /**
     * Uppercased language code of the default locale, for example "es" becomes "ES"; it is set in
     * onCreate and read by CargarDatos when no language is saved, so onCreate must run first.
     */
    public static String IdiomaSistema;
    @SuppressLint("StaticFieldLeak")
    static Button BTN_Guia, BTN_Consejos, BTN_Guia2, BTN_Compartir;
    static Animation animation;
    static TextView STC_Titulo;
    static LinearLayout banner;
    @SuppressLint("StaticFieldLeak")
    static ImageView Bandera;
    static Application myApp;

    //Plantilla Principal (activity_principal)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Value passed by Splash; it is replaced just below by the SDK result.
            Control1 = extras.getBoolean("Control1");
        }

        STC_Titulo = findViewById(R.id.STC_titulo);
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        banner = findViewById(R.id.banner);
        banner.addView(adView);
        adView.loadNextAd();

        BTN_Guia = findViewById(R.id.BTN_Guia);
        BTN_Consejos = findViewById(R.id.BTN_Consejos);
        BTN_Guia2 = findViewById(R.id.BTN_Guia2);
        BTN_Compartir = findViewById(R.id.BTN_Compartir);
        Bandera = findViewById(R.id.IMG_Bandera);

        // Must be set before onResume calls CargarDatos, which casts myApp to GYASingleton.
        myApp = ((GYASingleton) this.getApplicationContext());

        // Control1 becomes true exactly when the SDK's g() returns 0, overriding the extra read
        // above.
        Control1 = ((GYASingleton) myApp).getSDK().g() == 0;
        // One bounce animation is shared by all five views; CambiarIdioma restarts it on each of
        // them.
        animation = AnimationUtils.loadAnimation(Principal.this, R.anim.bounce);
        BTN_Compartir.setAnimation(animation);
        BTN_Guia2.setAnimation(animation);
        BTN_Guia.setAnimation(animation);
        BTN_Consejos.setAnimation(animation);
        Bandera.setAnimation(animation);

        // Because CambiarIdioma calls Locale.setDefault, this reflects any language already
        // applied in this process rather than necessarily the device setting.
        IdiomaSistema = Locale.getDefault().getLanguage().toUpperCase();

        GooglePlayURL = "https://play.google.com/store/apps/details?id=" + getPackageName();
        DesarrolladorURL = "https://play.google.com/store/apps/developer?id=ExampleStudio";
        MarketURL = "market://details?id=" + getPackageName();

        BTN_Compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The shared text is the localized message followed by the store link on a new
                // line.
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.texto_compartir) + "\n" + GooglePlayURL);
                startActivity(Intent.createChooser(i, getString(R.string.compartir)));
            }
        });

        Bandera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogIdiomas.MostrarDialogIdiomas(Principal.this);
            }
        });

        BTN_Guia2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Control1 is true, Guia2 opens with no extras; otherwise Guia3 shows its
                // Objetos page.
                if (Control1) {
                    intent = new Intent(Principal.this, Guia2.class);
                } else {
                    intent = new Intent(Principal.this, Guia3.class);
                    Datos = "Objetos";
                    intent.putExtra("Datos", Datos);
                }
                startActivity(intent);
            }
        });
        BTN_Guia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Principal.this, Guia3.class);
                Datos = "Guia";
                intent.putExtra("Datos", Datos);
                startActivity(intent);
            }
        });
        BTN_Consejos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Principal.this, Guia3.class);
                Datos = "Consejos";
                intent.putExtra("Datos", Datos);
                startActivity(intent);
            }
        });

    }

    /**
     * Applies langCode as the default locale and resource configuration, saves it as "Idioma" in
     * the "Ajustes" preferences, and restarts the bounce on the menu views. Because every applied
     * code is saved, calling it with the system language or the "EN" fallback also makes that code
     * the saved choice. The static views must already be bound by onCreate.
     */
    public static void CambiarIdioma(Context context, String langCode) {
        // The Locale constructor lowercases the language, so "ES" and "es" give the same locale.
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        SharedPreferences preferences = context.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Idioma", langCode);
        // apply updates the in-memory preferences at once and writes them to disk later.
        editor.apply();
        BTN_Guia2.startAnimation(animation);
        BTN_Guia.startAnimation(animation);
        BTN_Consejos.startAnimation(animation);
        Bandera.startAnimation(animation);
        BTN_Compartir.startAnimation(animation);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();
        // Texts are reloaded each time the menu returns to the foreground, so a language changed
        // meanwhile shows up.
        CargarDatos(this);
    }

    /**
     * If a language is saved it is applied; otherwise IdiomaSistema is applied, and CambiarIdioma
     * saves it, so later calls take the first branch. Both branches fetch the configuration, store
     * it, pick the language block from "Textos" with an "EN" fallback, keep its BLACK or WHITE
     * part, and store that as the translations. Example: a saved "FR" with no "FR" key applies and
     * saves "EN", yet the flag follows "FR", because the switch reads IdiomaGuardado.
     */
    public static void CargarDatos(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        String IdiomaGuardado = preferences.getString("Idioma", "");
        JSONObject objetoTraducciones;
        if (!IdiomaGuardado.equals("")) {
            CambiarIdioma(context, IdiomaGuardado);
            // The configuration is expected to hold a "Textos" object, since its entries are read
            // without a check.
            JSONObject ObjetoPrincipal = ((GYASingleton) myApp).getSDK().getConfiguration();
            ((GYASingleton) myApp).setObjetoPrincipal(ObjetoPrincipal);
            JSONObject objetoTextos = ObjetoPrincipal.optJSONObject("Textos");
            JSONObject objetoDatos = null;
            // IdiomaGuardado is non-empty in this branch, so the saved code selects the block.
            if (!IdiomaGuardado.equals("")) {
                CambiarIdioma(context, IdiomaGuardado);
                objetoDatos = objetoTextos.optJSONObject(IdiomaGuardado);
            } else {
                CambiarIdioma(context, IdiomaSistema);
                objetoDatos = objetoTextos.optJSONObject(IdiomaSistema);
            }
            // optJSONObject returns null when Textos has no entry for the code, and that triggers
            // the English fallback.
            if (objetoDatos == null) {
                objetoDatos = objetoTextos.optJSONObject("EN");
                CambiarIdioma(context, "EN");
            }

            if (Control1) {
                objetoTraducciones = objetoDatos.optJSONObject("BLACK");
            } else {
                objetoTraducciones = objetoDatos.optJSONObject("WHITE");
            }

            ((GYASingleton) myApp).setObjetoTraducciones(objetoTraducciones);

            String idioma = IdiomaGuardado.toUpperCase();
            // Maps the code to a flag image; "EN" and "US" share one, and any unlisted code shows
            // the Spanish flag.
            switch (idioma) {
                case "ES":
                    Bandera.setImageResource(R.drawable.bandera_espana);
                    break;
                case "FR":
                    Bandera.setImageResource(R.drawable.bandera__francia);
                    break;
                case "DE":
                    Bandera.setImageResource(R.drawable.bandera_alemania);
                    break;
                case "EN":
                case "US":
                    Bandera.setImageResource(R.drawable.bandera_inglaterra);
                    break;
                case "IT":
                    Bandera.setImageResource(R.drawable.bandera_italia);
                    break;
                case "PT":
                    Bandera.setImageResource(R.drawable.bandera_portugal);
                    break;
                case "BR":
                    Bandera.setImageResource(R.drawable.bandera_brasil);
                    break;
                case "SE":
                    Bandera.setImageResource(R.drawable.bandera_suecia);
                    break;
                case "FI":
                    Bandera.setImageResource(R.drawable.bandera_finlandia);
                    break;
                default:
                    Bandera.setImageResource(R.drawable.bandera_espana);
                    break;
            }
        } else {
            // No language is saved here, so the system code is applied and, through CambiarIdioma,
            // saved.
            CambiarIdioma(context, IdiomaSistema);
            JSONObject ObjetoPrincipal = ((GYASingleton) myApp).getSDK().getConfiguration();
            ((GYASingleton) myApp).setObjetoPrincipal(ObjetoPrincipal);
            JSONObject objetoTextos = ObjetoPrincipal.optJSONObject("Textos");
            JSONObject objetoDatos = null;
            // IdiomaGuardado is empty in this branch, so the system code selects the block.
            if (!IdiomaGuardado.equals("")) {
                CambiarIdioma(context, IdiomaGuardado);
                objetoDatos = objetoTextos.optJSONObject(IdiomaGuardado);
            } else {
                CambiarIdioma(context, IdiomaSistema);
                objetoDatos = objetoTextos.optJSONObject(IdiomaSistema);
            }
            if (objetoDatos == null) {
                objetoDatos = objetoTextos.optJSONObject("EN");
                CambiarIdioma(context, "EN");
            }

            if (Control1) {
                objetoTraducciones = objetoDatos.optJSONObject("BLACK");
            } else {
                objetoTraducciones = objetoDatos.optJSONObject("WHITE");
            }

            ((GYASingleton) myApp).setObjetoTraducciones(objetoTraducciones);

            // The flag follows the system code even when the texts fell back to "EN".
            String idioma = IdiomaSistema.toUpperCase();
            switch (idioma) {
                case "ES":
                    Bandera.setImageResource(R.drawable.bandera_espana);
                    break;
                case "FR":
                    Bandera.setImageResource(R.drawable.bandera__francia);
                    break;
                case "DE":
                    Bandera.setImageResource(R.drawable.bandera_alemania);
                    break;
                case "EN":
                case "US":
                    Bandera.setImageResource(R.drawable.bandera_inglaterra);
                    break;
                case "IT":
                    Bandera.setImageResource(R.drawable.bandera_italia);
                    break;
                case "PT":
                    Bandera.setImageResource(R.drawable.bandera_portugal);
                    break;
                case "BR":
                    Bandera.setImageResource(R.drawable.bandera_brasil);
                    break;
                case "SE":
                    Bandera.setImageResource(R.drawable.bandera_suecia);
                    break;
                case "FI":
                    Bandera.setImageResource(R.drawable.bandera_finlandia);
                    break;
                default:
                    Bandera.setImageResource(R.drawable.bandera_espana);
                    break;
            }
        }
        // Labels are read again after the locale change so they appear in the language just
        // applied.
        STC_Titulo.setText(context.getString(R.string.app_name).toUpperCase());
        BTN_Guia.setText(context.getString(R.string.TextoBotonGuia).toUpperCase());
        BTN_Consejos.setText(context.getString(R.string.TextoBotonConsejos).toUpperCase());
        BTN_Guia2.setText(((GYASingleton) myApp).getString("TextoBoton1").toUpperCase());
    }
}
