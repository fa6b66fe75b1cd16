/*
 * Static helpers that act on the Activity passed in and keep no state of their own.
 */
package manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen helpers of the app.
 */
public final class UtilityManager {

    /**
     * Hides the soft keyboard of the screen that is being left.
     */
    public static void onLeaveScreen(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view's window token is used, so the hide request still
        // targets this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
