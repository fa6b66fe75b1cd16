/*
 * Each Integer code becomes its text and goes through BaseDialog.showMessage, so all such codes
 * share the screen's one dialog and replace its message.
 */
package consumer;

import app.base.BaseActivity;
import app.base.BaseDialog;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a view model's dialog code in the screen's dialog.
 */
public final class ViewConsumer implements Consumer<Integer> {
    public final BaseActivity activity;

    public ViewConsumer(BaseActivity baseActivity, int variant) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Integer code) {
        BaseDialog.showMessage(this.activity, String.valueOf(code));
    }
}
