/*
 * Adapts an RxJava Consumer to one of two targets held as a plain Object; the cast made on each
 * value depends on the variant.
 */
package callback;

import app.base.BaseActivity;
import app.base.BaseDialog;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Serves two uses chosen by variant. 2 shows a dialog message on a BaseActivity target, and any
 * other value hands a Throwable to a Function1 target.
 */
public final class CallbackConsumer implements Consumer {
    public final Object target;
    public final int variant;

    public CallbackConsumer(Object target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 2:
                // Variant 2 expects a BaseActivity target and String values; any other pairing
                // throws ClassCastException.
                BaseDialog.showMessage((BaseActivity) this.target, (String) obj);
                return;
            // Every variant other than 2 assumes a Function1 target and Throwable values, as an
            // error callback receives.
            default:
                ((Function1) this.target).invoke((Throwable) obj);
        }
    }
}
