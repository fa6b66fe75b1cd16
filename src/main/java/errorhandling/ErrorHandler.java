/*
 * Adapts a Function0 into a one-argument Kotlin function, so it fits where an error callback is
 * expected; the arity is passed on to Lambda.
 */
package errorhandling;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback of the hosted config download: the Throwable is dropped and the action runs, so
 * the screen's event still fires.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    public final Function0 action;

    public ErrorHandler(Function0 action, int arity) {
        super(arity);
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs for any argument, null included, and always returns Unit.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
