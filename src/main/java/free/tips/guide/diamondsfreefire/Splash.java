/*
 * Loading screen: it plays a looping animation, applies any saved language to its labels, and
 * initializes the application's SDK. On success it waits 2.5 s, then fetches the configuration. It
 * picks the text block for the saved language, else the system language, else "EN", and keeps its
 * BLACK or WHITE part by the configuration's Control1 flag. It stores both in the application and
 * opens Principal with that flag, then finishes. On failure it shows a no-connection toast and
 * closes after 2 s.
 */
package free.tips.guide.diamondsfreefire;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.growthyourapp.sdk.IResponseResult;

import java.util.Locale;

import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    private JSONObject ObjetoPrincipal;
    private Application myApp;
    /**
     * Static so the static CambiarIdioma can rewrite them; they are cleared in onDestroy, so
     * CambiarIdioma needs this screen to be alive.
     */
    static TextView STC_Titulo, STC_Texto;

    //Plantilla Carga Inicial (activity_splash)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("loading.json");
        animationView.loop(true);
        animationView.playAnimation();

        STC_Titulo = findViewById(R.id.STC_Titulo);
        STC_Texto = findViewById(R.id.STC_Texto);

        SharedPreferences preferences = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        String IdiomaGuardado = preferences.getString("Idioma", "");
        // Without a saved language, the layout's default texts stay until ObtenerDatosGYA applies
        // one.
        if (!IdiomaGuardado.equals("")) {
            CambiarIdioma(this, IdiomaGuardado);
            STC_Titulo.setText(getString(R.string.app_name).toUpperCase());
            STC_Texto.setText(getString(R.string.Cargando).toUpperCase());
        }
        myApp = ((GYASingleton) this.getApplicationContext());
        ((GYASingleton) myApp).getSDK().Init(this, new IResponseResult() {
            public void onSuccess() {
                // The 2500 ms delay keeps the splash on screen even when initialization finishes
                // quickly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing opens once the user has left the splash.
                        if (isFinishing()) {
                            return;
                        }
                        ObtenerDatosGYA();
                        // Finishing after startActivity removes the splash from the back stack, so
                        // pressing back in the menu does not return here.
                        Splash.this.finish();
                    }
                }, 2500);
            }

            public void onFailure() {
                Toast.makeText(Splash.this, R.string.SinConexion, Toast.LENGTH_LONG).show();
                // On failure no menu is opened; the toast shows and the screen closes after 2000
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static labels drops the references to this screen's views once it is
        // destroyed.
        STC_Titulo = null;
        STC_Texto = null;
    }

    private void ObtenerDatosGYA() {
        final Intent intent = new Intent(this, Principal.class);
        ObjetoPrincipal = ((GYASingleton) myApp).getSDK().getConfiguration();
        ((GYASingleton) myApp).setObjetoPrincipal(ObjetoPrincipal);
        // optBoolean yields false when "Control1" is absent, which selects the WHITE texts below.
        Boolean control1 = ObjetoPrincipal.optBoolean("Control1");
        String IdiomaSistema = Locale.getDefault().getLanguage().toUpperCase();
        SharedPreferences preferences = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        String IdiomaGuardado = preferences.getString("Idioma", "");
        JSONObject objetoTraducciones;
        JSONObject objetoTextos = ObjetoPrincipal.optJSONObject("Textos");
        JSONObject objetoDatos = null;
        // The selection is the same as in Principal.CargarDatos: the saved code, else the system
        // code, else "EN" when Textos lacks that code, and CambiarIdioma saves each applied code.
        // Example: with nothing saved on a device in "de", "DE" is applied and saved; if Textos
        // has no "DE", "EN" is applied and saved instead.
        if (!IdiomaGuardado.equals("")) {
            CambiarIdioma(this, IdiomaGuardado);
            objetoDatos = objetoTextos.optJSONObject(IdiomaGuardado);
        } else {
            CambiarIdioma(this, IdiomaSistema);
            objetoDatos = objetoTextos.optJSONObject(IdiomaSistema);
        }
        if (objetoDatos == null) {
            objetoDatos = objetoTextos.optJSONObject("EN");
            CambiarIdioma(this, "EN");
        }

        if (control1) {
            objetoTraducciones = objetoDatos.optJSONObject("BLACK");
        } else {
            objetoTraducciones = objetoDatos.optJSONObject("WHITE");
        }


        ((GYASingleton) myApp).setObjetoTraducciones(objetoTraducciones);
        // Principal reads this extra but then recomputes Control1 from the SDK.
        intent.putExtra("Control1", control1);

        this.startActivity(intent);
    }

    /**
     * Besides applying and saving langCode, it refreshes this screen's title and loading text, so
     * the static labels must be bound, which holds only between onCreate and onDestroy.
     */
    public static void CambiarIdioma(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        SharedPreferences preferences = context.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Idioma", langCode);
        editor.apply();
        STC_Titulo.setText(context.getString(R.string.app_name).toUpperCase());
        STC_Texto.setText(context.getString(R.string.Cargando).toUpperCase());

    }
}
