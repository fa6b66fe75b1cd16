/*
 * Builds a ContextManager around the Android context registered with Koin. invoke has the shape of
 * a Koin definition, receiving the resolving scope and the parameters; it checks both are non-null
 * and fails if Koin was started without an Android context.
 */
package app.base;

import manager.ContextManager;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProvideContextWrapper extends Lambda<ContextManager> implements Function2<Scope, ParametersHolder, ContextManager> {
    public static final ProvideContextWrapper INSTANCE = new ProvideContextWrapper(2);

    public ProvideContextWrapper(int arity) {
        super(arity);
    }

    public final ContextManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ContextManager(ModuleExtKt.androidContext($this$single));
    }
}
