/*
 * Supplies a SignatureManager as a Koin definition function. It resolves a DeviceManager from the
 * scope and checks it is non-null before building the manager with no constructor arguments, so a
 * DeviceManager definition must be registered for this to succeed.
 */
package app.base;

import java.security.SecureRandom;

import manager.DeviceManager;
import manager.SignatureManager;

import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProvideSignatureManager extends Lambda<SignatureManager> implements Function2<Scope, ParametersHolder, SignatureManager> {
    public static final ProvideSignatureManager INSTANCE = new ProvideSignatureManager(2);

    public ProvideSignatureManager(int arity) {
        super(arity);
    }

    public final SignatureManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Asks Koin for a DeviceManager, which runs that definition when needed.
        DeviceManager deviceManager = (DeviceManager) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceManager.class), null, null);
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        SignatureManager signatureManager = new SignatureManager();
        SecureRandom secureRandom = new SecureRandom();
        return signatureManager;
    }
}
