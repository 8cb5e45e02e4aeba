/*
 * Checks the Splash launcher. Its Lottie animation runs, and at 2.5 seconds it starts Principal
 * with a Control1 extra and finishes. The configuration's texts load for the saved or device
 * language, with English as the fallback. Without a configuration, it toasts that there is no
 * connection and closes after 2 seconds without starting anything.
 */
package free.tips.guide.diamondsfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

public class SplashTest extends AppTestBase {

    @Test
    public void startOpensMainMenuWithTextsOfSavedLanguage() throws InterruptedException {
        ajustes().edit().putString("Idioma", "ES").commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        LottieAnimationView animation = splash.findViewById(R.id.animation_view);
        // Up to 100 rounds of 50 ms, about 5 seconds of real time, are allowed for the animation
        // to start.
        for (int i = 0; i < 100 && !animation.isAnimating(); i++) {
            Thread.sleep(50); // the animation is parsed on a thread of Lottie's
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(animation.isAnimating());

        // At 2400 ms nothing has started yet. The next 100 ms reach the 2500 ms delay, when
        // Principal is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Principal.class.getName(), next.getComponent().getClassName());
        // With the default configuration, the Control1 extra arrives as true.
        assertTrue(next.getBooleanExtra("Control1", false));
        assertEquals("Calculadora de diamantes", configText("TextoBoton1"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithoutConfigurationShowsNoConnectionAndCloses() {
        // A path to no file makes the configuration load fail.
        System.setProperty("gya.configuration", "does/not/exist.json");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(text(R.string.SinConexion), ShadowToast.getTextOfLatestToast());
        // The screen isn't finished at once; it closes only after 2000 ms of looper time.
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstStartTakesTheDeviceLanguage() {
        Locale.setDefault(new Locale("es"));
        startSplash();
        assertEquals("Calculadora de diamantes", configText("TextoBoton1"));
        assertEquals("ES", ajustes().getString("Idioma", ""));
    }

    @Test
    public void languageWithoutBlockFallsBackToEnglishAndControl1PicksWhite() throws Exception {
        configure("Control1", false);
        ajustes().edit().putString("Idioma", "DE").commit();
        Intent next = shadowOf(startSplash()).getNextStartedActivity();
        // A default of true makes this pass only if the extra is really present and false, passed
        // on from Control1 false in the configuration.
        assertFalse(next.getBooleanExtra("Control1", true));
        assertEquals("Items", configText("TextoBoton1"));
        assertEquals("EN", ajustes().getString("Idioma", ""));
    }
}
