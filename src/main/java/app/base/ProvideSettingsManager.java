/*
 * Builds a SettingsManager from the SharedPreference resolved in the same Koin scope. BaseActivity
 * reads a sharedPreference field from the SettingsManager it resolves to find the saved language.
 */
package app.base;

import manager.SettingsManager;

import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import preference.SharedPreference;

public final class ProvideSettingsManager extends Lambda<SettingsManager> implements Function2<Scope, ParametersHolder, SettingsManager> {
    public static final ProvideSettingsManager INSTANCE = new ProvideSettingsManager(2);

    public ProvideSettingsManager(int arity) {
        super(arity);
    }

    public final SettingsManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The resolved value goes straight into the constructor; no Android context is looked up
        // here.
        SharedPreference sharedPreference = (SharedPreference) $this$single.get(Reflection.getOrCreateKotlinClass(SharedPreference.class), null, null);
        SettingsManager settingsManager = new SettingsManager(sharedPreference);
        return settingsManager;
    }
}
