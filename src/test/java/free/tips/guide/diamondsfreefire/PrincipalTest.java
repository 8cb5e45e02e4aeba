/*
 * Checks the main menu that the Splash starts: its labels, flag, banner and share chooser. It also
 * covers the language dialog, which rewrites the texts and flag in place and saves the choice
 * under Idioma. The configuration key g chooses the third button's target, and a missing saved
 * language or one without texts is resolved. The menu's views are static fields of Principal, read
 * after each menu is built.
 */
package free.tips.guide.diamondsfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class PrincipalTest extends AppTestBase {

    @Test
    public void mainMenuShowsLabelsFlagAndBanner() throws Exception {
        // The splash hands Control1 false on; g() = 0 makes it true, so the BLACK texts load.
        configure("Control1", false);
        Principal principal = startPrincipal();
        assertEquals("DIAMONDS GUIDE", Principal.STC_Titulo.getText().toString());
        assertEquals("GUIDE", Principal.BTN_Guia.getText().toString());
        assertEquals("TIPS", Principal.BTN_Consejos.getText().toString());
        assertEquals("DIAMOND CALCULATOR", Principal.BTN_Guia2.getText().toString());
        // flagOf gives the resource id that the flag's drawable was created from; English texts
        // come with the England flag.
        assertEquals(R.drawable.bandera_inglaterra, flagOf(principal));
        assertTrue(Principal.banner.getChildAt(0) instanceof AppLovinAdView);
        assertNotNull(Principal.BTN_Guia.getAnimation());
    }

    @Test
    public void shareOffersTheTextAndStoreAddress() {
        Principal principal = startPrincipal();
        Principal.BTN_Compartir.performClick();
        Intent chooser = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT. Its text is the share
        // string, a newline, then the Play Store address of this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(R.string.texto_compartir)
                        + "\nhttps://play.google.com/store/apps/details?id=free.tips.guide.diamondsfreefire",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languagePickedInDialogReloadsTheMenu() {
        Principal principal = startPrincipal();
        Principal.Bandera.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The Spanish flag saves ES and reloads the menu's texts and flag while the dialog stays
        // open. The dialog's own title is the SeleccionIdioma string.
        dialog.findViewById(R.id.BanderaEspana).performClick();
        assertEquals("ES", ajustes().getString("Idioma", ""));
        assertEquals("CALCULADORA DE DIAMANTES", Principal.BTN_Guia2.getText().toString());
        assertEquals(R.drawable.bandera_espana, flagOf(principal));
        assertEquals(text(R.string.SeleccionIdioma),
                ((TextView) dialog.findViewById(R.id.STC_Titulo)).getText().toString());

        // BTN_Volver closes the language dialog.
        dialog.findViewById(R.id.BTN_Volver).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thirdButtonOpensFormWhenGIsZeroElseObjects() throws Exception {
        // The unchanged configuration sends the third button to Guia2. With g set to 1, the button
        // reads ITEMS and starts Guia3 with Datos set to Objetos.
        assertEquals(Guia2.class.getName(), menuIntent(R.id.BTN_Guia2).getComponent().getClassName());

        configure("g", 1);
        Intent intent = menuIntent(R.id.BTN_Guia2);
        assertEquals("ITEMS", Principal.BTN_Guia2.getText().toString());
        assertEquals(Guia3.class.getName(), intent.getComponent().getClassName());
        assertEquals("Objetos", intent.getStringExtra("Datos"));
    }

    @Test
    public void savedLanguageWithoutTextsFallsBackToEnglishButKeepsItsFlag() {
        // The intent is taken before DE is saved, so the Splash has already loaded its texts. Only
        // the menu then finds DE.
        Intent intent = shadowOf(startSplash()).getNextStartedActivity();
        ajustes().edit().putString("Idioma", "DE").commit();
        Principal principal = Robolectric.buildActivity(Principal.class, intent).setup().get();
        // DE has no texts, so the English ones show and EN is saved, yet the German flag is kept.
        assertEquals("DIAMOND CALCULATOR", Principal.BTN_Guia2.getText().toString());
        assertEquals(R.drawable.bandera_alemania, flagOf(principal));
        assertEquals("EN", ajustes().getString("Idioma", ""));
    }

    @Test
    public void noSavedLanguageTakesTheDeviceLanguage() {
        Intent intent = shadowOf(startSplash()).getNextStartedActivity();
        // With the preferences cleared, the menu falls back to the default Locale, set to Spanish
        // here.
        ajustes().edit().clear().commit();
        Locale.setDefault(new Locale("es"));
        Principal principal = Robolectric.buildActivity(Principal.class, intent).setup().get();
        assertEquals(R.drawable.bandera_espana, flagOf(principal));
        assertEquals("CALCULADORA DE DIAMANTES", Principal.BTN_Guia2.getText().toString());
        assertEquals("ES", ajustes().getString("Idioma", ""));
    }
}
