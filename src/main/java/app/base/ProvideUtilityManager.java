/*
 * Supplies a UtilityManager as a Koin definition function. It fetches the Android context from the
 * scope and null-checks it before building the manager with no constructor arguments, so creation
 * fails when Koin was started without an Android context.
 */
package app.base;

import android.content.Context;

import manager.UtilityManager;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProvideUtilityManager extends Lambda<UtilityManager> implements Function2<Scope, ParametersHolder, UtilityManager> {
    public static final ProvideUtilityManager INSTANCE = new ProvideUtilityManager(2);

    public ProvideUtilityManager(int arity) {
        super(arity);
    }

    public final UtilityManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext($this$single);
        Intrinsics.checkNotNullParameter(context, "context");
        UtilityManager utilityManager = new UtilityManager();
        return utilityManager;
    }
}
