/*
 * Wraps the Android context registered with Koin in a new SharedPreference. The settings and
 * preference manager providers resolve SharedPreference from the scope, so they depend on a
 * definition of this type being registered.
 */
package app.base;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import preference.SharedPreference;

public final class ProvidePreferenceStore extends Lambda<SharedPreference> implements Function2<Scope, ParametersHolder, SharedPreference> {
    public static final ProvidePreferenceStore INSTANCE = new ProvidePreferenceStore(2);

    public ProvidePreferenceStore(int arity) {
        super(arity);
    }

    public final SharedPreference invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SharedPreference(ModuleExtKt.androidContext($this$single));
    }
}
