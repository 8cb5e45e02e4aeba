/*
 * Static helpers that show either a one-button alert dialog that cannot be cancelled or a toast
 * whose duration is chosen by a flag; each call displays its result at once on the given context.
 */
package free.tips.guide.diamondsfreefire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class AlertUtils {

	/**
	 * Because the dialog is not cancelable, back presses and outside taps are ignored, so its
	 * single button is the only way to close it.
	 */
	public static void showDialog(Context context, String title, String message, String button) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					// The empty handler still closes the dialog, since an AlertDialog button click
					// dismisses the dialog by default.
					public void onClick(DialogInterface dialog, int id) {

					}
				})
				.show();
	}

	/**
	 * true picks the long toast duration and false the short one.
	 */
	public static void ShowToast(Context context, String message, Boolean IsLarge) {
		if (IsLarge) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
