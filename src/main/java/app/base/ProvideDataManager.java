/*
 * Supplies a DataManager as a Koin definition function. It fetches the Android context from the
 * scope and checks it is non-null, then builds the manager with no constructor arguments, so
 * creation fails when Koin has no Android context.
 */
package app.base;

import android.content.Context;

import manager.DataManager;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProvideDataManager extends Lambda<DataManager> implements Function2<Scope, ParametersHolder, DataManager> {
    public static final ProvideDataManager INSTANCE = new ProvideDataManager(2);

    public ProvideDataManager(int arity) {
        super(arity);
    }

    public final DataManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext($this$single);
        Intrinsics.checkNotNullParameter(context, "context");
        // Nothing from the scope or the parameters is passed into the new instance.
        DataManager dataManager = new DataManager();
        return dataManager;
    }
}
