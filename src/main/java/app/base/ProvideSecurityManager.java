/*
 * Supplies an AppSecurityManager as a Koin definition function. It resolves the Android context, a
 * SecurityPreference and a SignatureManager from the scope, checks each is non-null, then builds
 * the manager with no constructor arguments.
 */
package app.base;

import android.content.Context;

import manager.AppSecurityManager;
import manager.SignatureManager;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import preference.SecurityPreference;

public final class ProvideSecurityManager extends Lambda<AppSecurityManager> implements Function2<Scope, ParametersHolder, AppSecurityManager> {
    public static final ProvideSecurityManager INSTANCE = new ProvideSecurityManager(2);

    public ProvideSecurityManager(int arity) {
        super(arity);
    }

    public final AppSecurityManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext($this$single);
        // Both lookups run before any check; a type with no registered definition makes Koin throw
        // here, so SecurityPreference and SignatureManager must be registered for this to succeed.
        SecurityPreference securityPreference = (SecurityPreference) $this$single.get(Reflection.getOrCreateKotlinClass(SecurityPreference.class), null, null);
        SignatureManager signatureManager = (SignatureManager) $this$single.get(Reflection.getOrCreateKotlinClass(SignatureManager.class), null, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(securityPreference, "securityPreference");
        Intrinsics.checkNotNullParameter(signatureManager, "signatureManager");
        AppSecurityManager securityManager = new AppSecurityManager();
        return securityManager;
    }
}
