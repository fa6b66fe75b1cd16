/*
 * The variant is fixed at construction and decides how each emitted value is read, so one class
 * serves both the state stream and the message stream of a screen.
 */
package app.base;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import state.ViewState;

/**
 * Shows a view model stream on a BaseActivity. 0 shows the layout that matches the state, and any
 * other value shows the message as a toast.
 */
public final class ActivityConsumer implements Consumer {
    public final BaseActivity activity;
    public final int variant;

    public ActivityConsumer(BaseActivity baseActivity, int variant) {
        this.activity = baseActivity;
        this.variant = variant;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // In variant 0 every value must be a ViewState; any other type throws
                // ClassCastException here.
                ViewState state = (ViewState) obj;
                show(this.activity.progressLayout, state == ViewState.DISPLAY_LOADING);
                show(this.activity.contentLayout, state == ViewState.SUCCESS);
                // FAIL and NO_INTERNET share the error layout, so each of the four states leaves
                // exactly one layout visible, and a null state hides all three.
                show(this.activity.errorLayout, state == ViewState.FAIL || state == ViewState.NO_INTERNET);
                return;
            default:
                this.activity.showToast((String) obj);
        }
    }

    // A layout the screen lacks stays null and is skipped.
    private static void show(View layout, boolean visible) {
        if (layout != null) {
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
