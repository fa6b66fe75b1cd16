/*
 * Wraps a Function1 as a Kotlin Lambda with the given arity, so the same function can be passed
 * where a Lambda subtype is needed.
 */
package function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands its argument to the wrapped function and returns its result.
 */
public final class FunctionAdapter extends Lambda implements Function1 {
    public final Function1 function;

    public FunctionAdapter(Function1 function, int arity) {
        super(arity);
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.function.invoke(obj);
    }
}
