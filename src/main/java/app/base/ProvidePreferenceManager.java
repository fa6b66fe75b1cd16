/*
 * Supplies a PreferenceManager as a Koin definition function. Before building it with no
 * constructor arguments, it fetches the Android context and a SharedPreference from the scope and
 * null-checks both, so a SharedPreference definition must be registered or this creation fails.
 */
package app.base;

import android.content.Context;

import manager.PreferenceManager;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import preference.SharedPreference;

public final class ProvidePreferenceManager extends Lambda<PreferenceManager> implements Function2<Scope, ParametersHolder, PreferenceManager> {
    public static final ProvidePreferenceManager INSTANCE = new ProvidePreferenceManager(2);

    public ProvidePreferenceManager(int arity) {
        super(arity);
    }

    public final PreferenceManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext($this$single);
        // Asks Koin for a SharedPreference, which runs that definition when needed; Koin throws if
        // no definition of this type is registered.
        SharedPreference sharedPreference = (SharedPreference) $this$single.get(Reflection.getOrCreateKotlinClass(SharedPreference.class), null, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        PreferenceManager preferenceManager = new PreferenceManager();
        return preferenceManager;
    }
}
