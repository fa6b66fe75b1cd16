package remoteconfig;

import a4.l_2;

import b4.i_2;

import com.google.android.gms.tasks.OnSuccessListener;

/** Forwards a task success or a consumer callback to the wrapped function. */
public final class SuccessCallbackAdapter implements OnSuccessListener, y3.b_2 {

    public final int mode;
    public final l_2 function;

    public SuccessCallbackAdapter(i_2 lambda, int mode) {
        this.mode = mode;
        // The lambda must also implement l_2, or the cast throws ClassCastException.
        this.function = (l_2) lambda;
    }

    @Override
    public void b(Object obj) {
        // Every mode, 0 included, ends in the same call with the received value, so mode does not
        // change behaviour.
        switch (this.mode) {
            case 0:
                break;
            default:
                l_2 target = this.function;
                b4.h_2.f(target, "$tmp0");
                target.invoke(obj);
                return;
        }
        l_2 fallback = this.function;
        b4.h_2.f(fallback, "$tmp0");
        fallback.invoke(obj);
    }

    @Override
    public void onSuccess(Object obj) {
        l_2 target = this.function;
        b4.h_2.f(target, "$tmp0");
        target.invoke(obj);
    }
}
