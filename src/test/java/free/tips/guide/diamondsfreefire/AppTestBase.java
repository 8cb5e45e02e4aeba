package free.tips.guide.diamondsfreefire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Starts the app's screens the way the app does, on a configuration that a test may change. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Frames run only as a test moves the clock, so the splash's endless animation can't. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void dropConfiguration() {
        System.clearProperty("gya.configuration");
    }

    /** Points GYASDK at a copy of stubs/configuration.json with the given keys replaced. */
    static void configure(Object... keysAndValues) throws Exception {
        JSONObject configuration = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/configuration.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            configuration.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        File file = File.createTempFile("configuration", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), configuration.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("gya.configuration", file.getPath());
    }

    static SharedPreferences ajustes() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
    }

    /** The launcher Splash, its delay run through; returns the Splash. */
    static Splash startSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return splash;
    }

    /** The main menu that the Splash started. */
    static Principal startPrincipal() {
        return Robolectric.buildActivity(Principal.class,
                shadowOf(startSplash()).getNextStartedActivity()).setup().get();
    }

    /** What a button of the main menu starts. */
    static Intent menuIntent(int buttonId) {
        Principal principal = startPrincipal();
        principal.findViewById(buttonId).performClick();
        return shadowOf(principal).getNextStartedActivity();
    }

    static String text(int stringId) {
        return RuntimeEnvironment.getApplication().getString(stringId);
    }

    static String configText(String key) {
        return ((GYASingleton) RuntimeEnvironment.getApplication()).getString(key);
    }

    /** The interstitial stand-in shows a plain Dialog, where the app's own dialogs are AlertDialogs. */
    static boolean adShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && !(latest instanceof android.app.AlertDialog);
    }

    static int flagOf(Principal principal) {
        return shadowOf(((ImageView) principal.findViewById(R.id.IMG_Bandera)).getDrawable())
                .getCreatedFromResId();
    }
}
