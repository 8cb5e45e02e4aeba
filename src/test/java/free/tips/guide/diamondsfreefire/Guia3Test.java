/*
 * Opens the Guia3 text screen either from a main menu button or with a Datos extra built by hand.
 * The extra decides the title, the text and whether the scroll view is enabled. The tests also
 * check that the guide text gets its font and a banner. Finally, the back key shows the
 * interstitial, and the screen finishes only after that ad is closed.
 */
package free.tips.guide.diamondsfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class Guia3Test extends AppTestBase {

    /**
     * The intent carries only the Datos extra, unlike openFromMenu, which uses the intent the menu
     * itself started.
     */
    private static Guia3 open(String datos) {
        return Robolectric.buildActivity(Guia3.class,
                new Intent().putExtra("Datos", datos)).setup().get();
    }

    /** The text screen that a button of the main menu opens. */
    private static Guia3 openFromMenu(int buttonId) {
        return Robolectric.buildActivity(Guia3.class, menuIntent(buttonId)).setup().get();
    }

    @Test
    public void guideButtonOpensGuideWithFontAndBanner() {
        Guia3 guia = openFromMenu(R.id.BTN_Guia);
        assertEquals("GUIDE", guia.STC_Titulo.getText().toString());
        assertEquals(text(R.string.TextoGuia), guia.STC_texto.getText().toString());
        assertEquals("fonts/viper.TTF",
                shadowOf(guia.STC_texto.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(1, guia.banner.getChildCount());
    }

    @Test
    public void tipsAndObjectsShowTheirTexts() {
        Guia3 consejos = openFromMenu(R.id.BTN_Consejos);
        assertEquals("TIPS", consejos.STC_Titulo.getText().toString());
        assertEquals(text(R.string.TextoConsejos), consejos.STC_texto.getText().toString());
        // Tips keep their scroll view enabled. The Objetos text, under the diamond calculator
        // title, has it disabled.
        assertTrue(consejos.scrollView.isEnabled());

        Guia3 objetos = open("Objetos");
        assertEquals("DIAMOND CALCULATOR", objetos.STC_Titulo.getText().toString());
        assertEquals(text(R.string.TextoDiamantes), objetos.STC_texto.getText().toString());
        assertFalse(objetos.scrollView.isEnabled());
    }

    @Test
    public void backShowsTheInterstitialAndTheAdClosedClosesTheScreen() {
        Guia3 guia = open("Guia");
        guia.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(adShown());
        // The back key only shows the ad; the screen keeps running until the ad is dismissed.
        assertFalse(guia.isFinishing());

        // Dismissing the ad dialog plays the part of the user closing the ad.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // after a frame
        assertTrue(guia.isFinishing());
    }
}
