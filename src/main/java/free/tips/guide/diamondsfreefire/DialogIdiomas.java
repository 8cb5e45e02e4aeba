/*
 * Shows a language picker dialog with eight flag images. Tapping a flag switches the app locale
 * and saves the chosen code to the "Ajustes" preferences. It then redraws the dialog's own title
 * and back-button text in the new language and asks Principal.CargarDatos to reload.
 * MostrarDialogIdiomas builds the dialog and stores it and its views in static fields, which the
 * click handlers read when tapped, so a later call replaces what they act on. CambiarIdioma can
 * also be called alone to apply and persist a code.
 */
package free.tips.guide.diamondsfreefire;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint("Registered")
public class DialogIdiomas extends AppCompatActivity {

    /**
     * Holds the dialog from the latest MostrarDialogIdiomas call; the back button reads this field
     * when tapped, so it dismisses whichever dialog was stored last.
     */
    public static Dialog SelectorIdiomas;

    /**
     * Filled from the dialog layout on each MostrarDialogIdiomas call; they point at the views of
     * the most recent dialog only.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView BanderaEspana, BanderaInglaterra, BanderaFrancia, BanderaPortugal, BanderaItalia, BanderaAlemania, BanderaFinlandia, BanderaSuecia;
    @SuppressLint("StaticFieldLeak")
    public static TextView STC_Titulo;
    @SuppressLint("StaticFieldLeak")
    public static Button BTN_Volver;

    /**
     * contexto is captured by every handler and used both for string resources and for the
     * preferences written by CambiarIdioma.
     */
    public static void MostrarDialogIdiomas(final Context contexto) {
        SelectorIdiomas = new Dialog(contexto);
        SelectorIdiomas.setContentView(R.layout.activity_idiomas);
        // Stretches the window to full screen width while its height follows the layout.
        SelectorIdiomas.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // Each lookup returns null if the layout lacks that id, and the setOnClickListener calls
        // below would then throw.
        STC_Titulo = SelectorIdiomas.findViewById(R.id.STC_Titulo);
        BanderaEspana = SelectorIdiomas.findViewById(R.id.BanderaEspana);
        BanderaFrancia = SelectorIdiomas.findViewById(R.id.BanderaFrancia);
        BanderaInglaterra = SelectorIdiomas.findViewById(R.id.BanderaInglaterra);
        BanderaItalia = SelectorIdiomas.findViewById(R.id.BanderaItalia);
        BanderaAlemania = SelectorIdiomas.findViewById(R.id.BanderaAlemania);
        BanderaFinlandia = SelectorIdiomas.findViewById(R.id.BanderaFinlandia);
        BanderaPortugal = SelectorIdiomas.findViewById(R.id.BanderaPortugal);
        BanderaSuecia = SelectorIdiomas.findViewById(R.id.BanderaSuecia);
        BTN_Volver = SelectorIdiomas.findViewById(R.id.BTN_Volver);

        BTN_Volver.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SelectorIdiomas.dismiss();
            }
        });

        // Every flag handler uses the same order: the locale changes first so that the getString
        // calls right after it resolve in the new language, then Principal reloads its data with
        // the same context.
        BanderaEspana.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "ES");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaFrancia.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "FR");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaInglaterra.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "EN");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaItalia.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "IT");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaAlemania.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "DE");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaFinlandia.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "FI");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaPortugal.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "PT");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        BanderaSuecia.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                CambiarIdioma(contexto, "SE");
                STC_Titulo.setText(contexto.getString(R.string.SeleccionIdioma));
                BTN_Volver.setText(contexto.getString(R.string.volver_boton));
                Principal.CargarDatos(contexto);
            }
        });

        // The transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        SelectorIdiomas.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SelectorIdiomas.show();
    }

    /**
     * The code becomes the Locale language, which Locale lowercases, so "DE" becomes language "de"
     * with no country.
     */
    public static void CambiarIdioma(Context contexto, String Idioma) {
        Locale locale = new Locale(Idioma);
        // Only "BR" also gets a country, giving Portuguese for Brazil; none of the flag handlers
        // here passes it.
        if (Idioma.equals("BR"))
            locale = new Locale("pt", "BR");

        // Both the JVM default and the resources configuration are set, so later getString calls
        // on this context's resources use the new language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        contexto.getResources().updateConfiguration(config, contexto.getResources().getDisplayMetrics());

        // The raw code, such as "ES", is stored under "Idioma", the key Guia2 reads into
        // idiomaActual; apply writes it to disk asynchronously.
        SharedPreferences myPrefs = contexto.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = myPrefs.edit();
        editor.putString("Idioma", Idioma);
        editor.apply();
    }
}
