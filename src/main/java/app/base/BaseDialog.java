/*
 * Wraps an AppCompat AlertDialog so each screen keeps a single message dialog, created lazily by
 * showMessage.
 */
package app.base;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The screen's message dialog, held in BaseActivity's dialog field.
 */
public final class BaseDialog extends AlertDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Puts the message into the screen's dialog, creating the dialog on first use, and shows it.
     */
    public static void showMessage(BaseActivity activity, String message) {
        // Reusing the stored dialog means a later message replaces the text of the same dialog
        // instead of opening another.
        if (activity.dialog == null) {
            activity.dialog = new BaseDialog(activity);
        }
        activity.dialog.setMessage(message);
        activity.dialog.show();
    }
}
