/*
 * Logs the throwable's message at wtf priority under the tag "subscription_error" and returns
 * Unit, so the stream error is not rethrown.
 */
package app.base;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogSubscriptionError extends Lambda implements Function1 {
    public static final LogSubscriptionError INSTANCE = new LogSubscriptionError(1);

    public LogSubscriptionError(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Log.wtf("subscription_error", it.getMessage());
        return Unit.INSTANCE;
    }
}
