/*
 * Lets one Kotlin function serve both as a Play Services OnSuccessListener and as an RxJava
 * Consumer, so a task result and a stream item reach the same function.
 */
package listener;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Forwards a task success or a consumer callback to the wrapped function. */
public final class ListenerAdapter implements OnSuccessListener, Consumer {

    public final int mode;
    public final Function1 function;

    public ListenerAdapter(Lambda lambda, int mode) {
        this.mode = mode;
        // The lambda must also implement Function1, or the cast throws ClassCastException.
        this.function = (Function1) lambda;
    }

    @Override
    public void accept(Object obj) {
        // Every mode, 0 included, ends in the same call with the received value, so mode does not
        // change behaviour.
        switch (this.mode) {
            case 0:
                break;
            default:
                Function1 target = this.function;
                // checkNotNullParameter throws a NullPointerException naming $tmp0 if the function
                // is null, before any call is made.
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(obj);
                return;
        }
        Function1 fallback = this.function;
        Intrinsics.checkNotNullParameter(fallback, "$tmp0");
        fallback.invoke(obj);
    }

    @Override
    public void onSuccess(Object obj) {
        // A task success passes its result unchanged to the function and ignores the return value.
        Function1 target = this.function;
        Intrinsics.checkNotNullParameter(target, "$tmp0");
        target.invoke(obj);
    }
}
