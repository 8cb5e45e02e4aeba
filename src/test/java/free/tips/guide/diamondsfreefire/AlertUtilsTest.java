/*
 * Checks both AlertUtils helpers on a live Guia3 screen. showDialog must show a dialog that can't
 * be cancelled, with the given title and message and a single positive button. ShowToast's boolean
 * must choose a long toast for true and a short one for false.
 */
package free.tips.guide.diamondsfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AlertUtilsTest extends AppTestBase {

    @Test
    public void dialogHasOneButtonAndToastsAreLongOrShort() {
        // Guia3 only hosts the dialog and the toasts. setup() carries it through create, start and
        // resume, so the dialog has a window to attach to.
        Guia3 screen = Robolectric.buildActivity(Guia3.class).setup().get();
        AlertUtils.showDialog(screen, "Title", "Message", "OK");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With no negative text given, the negative button still exists but isn't shown, so the
        // check is isShown rather than null.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(dialog).isCancelable());

        AlertUtils.ShowToast(screen, "long", true);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        AlertUtils.ShowToast(screen, "short", false);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        // ShadowToast keeps only the latest toast, so the text check covers the short one.
        assertEquals("short", ShadowToast.getTextOfLatestToast());
    }
}
