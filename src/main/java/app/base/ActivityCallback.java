/*
 * Each Integer code from a view model stream becomes its decimal text and is shown as a toast on
 * the held BaseActivity.
 */
package app.base;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a view model's code to the user as a toast.
 */
public final class ActivityCallback implements Consumer<Integer> {
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity baseActivity, int variant) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Integer code) {
        this.activity.showToast(String.valueOf(code));
    }
}
