/*
 * Accepts any value, including a throwable, and returns Unit without acting, so the stream error
 * is dropped.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreError extends Lambda implements Function1 {
    public static final IgnoreError INSTANCE = new IgnoreError(1);

    public IgnoreError(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
