/*
 * Drives the Guia2 form, opened from the main menu, through its flow: the checks on its two
 * fields, the progress dialog that Iniciar starts and the Ready question after it. Each answer is
 * then traced to the interstitial, a One more thing offer, or a Done dialog followed by the rating
 * request. configure switches Control2, Control3, Control4 and canShowReview to reach each branch,
 * and the SeHaValorado preference decides whether rating is offered. Progress is waited for in
 * real time while the main looper is idled.
 */
package free.tips.guide.diamondsfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Guia2Test extends AppTestBase {

    /** The form, as the main menu's third button opens it (g() = 0). */
    private static Intent formIntent() {
        // Each call starts a fresh Splash and Principal, so it reads whatever configuration an
        // earlier configure call wrote. That is why tests that change the configuration fetch the
        // intent again.
        return menuIntent(R.id.BTN_Guia2);
    }

    /**
     * One intent can open several forms, because each setup() call builds a new, independent
     * activity.
     */
    private static Guia2 open(Intent intent) {
        return Robolectric.buildActivity(Guia2.class, intent).setup().get();
    }

    private static void fill(Guia2 form, String usuario, String gemas) {
        ((EditText) form.findViewById(R.id.EDT_Usuario)).setText(usuario);
        ((EditText) form.findViewById(R.id.EDT_Gemas)).setText(gemas);
        // The click runs the form's checks. They either toast about an empty field or open a
        // ProgressDialog, which the callers then read as the latest dialog.
        form.BTN_Iniciar.performClick();
    }

    /** Waits, in real time, until the progress threads are through and their dialogs closed. */
    private static void runThrough(List<ProgressDialog> progress) throws InterruptedException {
        // The loop allows at most 300 rounds of 200 ms, about a minute, and stops as soon as no
        // collected progress dialog is showing. Idling 100 ms of looper time each round lets
        // posted progress updates and dismissals run.
        for (int i = 0; i < 300 && progress.stream().anyMatch(Dialog::isShowing); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A dialog button's click reaches its listener through the main looper, after a frame. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String titleOf(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void formRunsProgressThenAsksAndCancelAsksAgain() throws Exception {
        Intent intent = formIntent();
        List<ProgressDialog> progress = new ArrayList<>();
        // Three forms get the same input, so three Ready questions can later be answered in three
        // different ways.
        for (int i = 0; i < 3; i++) {
            Guia2 form = open(intent);
            assertEquals("Diamond calculator", form.STC_titulo.getText().toString());
            fill(form, "player", "100");
            progress.add((ProgressDialog) ShadowDialog.getLatestDialog());
        }
        assertEquals("Calculating", shadowOf(progress.get(0)).getTitle().toString());
        assertEquals(100, progress.get(0).getMax());
        Guia2 left = open(intent); // left while its progress runs: it shows nothing afterwards
        fill(left, "player", "100");
        progress.add((ProgressDialog) ShadowDialog.getLatestDialog());
        // The count of three Ready questions below relies on this finished form showing none.
        left.finish();
        runThrough(progress);
        // After the wait, the first bar has reached its maximum of 100, and the message shown is
        // the last one set.
        assertEquals(100, progress.get(0).getProgress());
        assertEquals("Almost done...",
                ((TextView) progress.get(0).findViewById(android.R.id.message)).getText().toString());

        List<AlertDialog> asks = new ArrayList<>();
        // ProgressDialog is itself an AlertDialog, so it is excluded explicitly. Every other shown
        // AlertDialog must then be a Ready question.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                assertEquals("Ready", titleOf((AlertDialog) dialog));
                asks.add((AlertDialog) dialog);
            }
        }
        assertEquals(3, asks.size());

        // Yes on the first Ready question shows the interstitial at once.
        click(asks.get(0), DialogInterface.BUTTON_POSITIVE);
        assertTrue(adShown());

        // No leads to a confirmation. Accepting it shows no ad, while declining it (the third
        // form, below) does show one.
        click(asks.get(1), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog confirm = latestAlert();
        assertEquals("One more thing", titleOf(confirm));
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(adShown());

        click(asks.get(2), DialogInterface.BUTTON_NEGATIVE);
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(adShown());
    }

    @Test
    public void withoutControl2TheInterstitialShowsAtOnce() throws Exception {
        // With Control2 false, the ad is showing once the progress is through, without any dialog
        // button being clicked.
        configure("Control2", false);
        Guia2 form = open(formIntent());
        fill(form, "player", "100");
        List<ProgressDialog> progress = new ArrayList<>();
        progress.add((ProgressDialog) ShadowDialog.getLatestDialog());
        runThrough(progress);
        assertTrue(adShown());
    }

    @Test
    public void emptyFieldsAreToldApart() {
        Guia2 form = open(formIntent());
        // Each field is left empty while the other is filled, so each empty-field message is seen
        // on its own.
        fill(form, "", "100");
        assertEquals("Enter your user name", ShadowToast.getTextOfLatestToast());
        fill(form, "player", "");
        assertEquals("Enter an amount of diamonds", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void closedAdLoadsAnotherAndOffersTheRating() throws Exception {
        configure("Control3", false);
        Guia2 form = open(formIntent());
        // loadedAd is static on Guia2. After adHidden, it must hold a different ad object than the
        // one shown.
        AppLovinAd shown = Guia2.loadedAd;
        // adHidden is called directly, as the ad's display listener calls it when the ad closes.
        form.adHidden(shown);
        assertNotSame(shown, Guia2.loadedAd);
        AlertDialog done = latestAlert();
        assertEquals("Done", titleOf(done));
        click(done, DialogInterface.BUTTON_POSITIVE);
        // With Control3 false, OK on Done leads on to the rating dialog.
        assertEquals(text(R.string.valorar_titulo), titleOf(latestAlert()));
    }

    @Test
    public void control3OffersAnotherAdUnlessTheAdWasClicked() {
        Guia2 form = open(formIntent());
        // After a click, closing the ad gives Done. Closing it again without a click gives the
        // offer of one more ad.
        form.adClicked(Guia2.loadedAd);
        form.adHidden(Guia2.loadedAd);
        assertEquals("Done", titleOf(latestAlert()));

        form.adHidden(Guia2.loadedAd);
        AlertDialog offer = latestAlert();
        assertEquals("One more thing", titleOf(offer));
        assertEquals("Watch one more ad to support the guide?", shadowOf(offer).getMessage().toString());
        click(offer, DialogInterface.BUTTON_POSITIVE);
        assertTrue(adShown());
    }

    @Test
    public void ratingIsOfferedOnlyUnratedAndWhenAllowed() throws Exception {
        // First case: Control4 true with no rating saved offers the rating even though
        // canShowReview is false. With SeHaValorado 1, or with Control4 false, the latest alert
        // stays the Done dialog.
        configure("Control3", false, "Control4", true, "canShowReview", false);
        Intent intent = formIntent();
        open(intent).adHidden(null);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.valorar_titulo), titleOf(latestAlert()));

        ajustes().edit().putInt("SeHaValorado", 1).commit();
        open(intent).adHidden(null);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Done", titleOf(latestAlert()));

        // The new configuration reaches the form only through a fresh start, hence the new intent.
        configure("Control3", false, "Control4", false, "canShowReview", false);
        intent = formIntent();
        ajustes().edit().putInt("SeHaValorado", 0).commit();
        open(intent).adHidden(null);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Done", titleOf(latestAlert()));
    }

    @Test
    public void fourOrFiveStarsOpenTheStorePage() throws Exception {
        configure("Control3", false);
        Guia2 form = open(formIntent());
        form.adHidden(null);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        // The second positive click accepts the rating dialog. A market: link for this package is
        // then started, and SeHaValorado becomes 1.
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=free.tips.guide.diamondsfreefire", store.getDataString());
        assertEquals(1, ajustes().getInt("SeHaValorado", 0));
    }

    @Test
    public void fewerStarsThankAndAreSavedToo() {
        Guia2 form = open(formIntent());
        // The listener is called directly with 3 stars and an empty string. Below four stars no
        // store page opens, yet the rating is still saved as given.
        form.onPositiveButtonClicked(3, "");
        assertEquals(text(R.string.gracias_valoracion), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(1, ajustes().getInt("SeHaValorado", 0));
    }
}
