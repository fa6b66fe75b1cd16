/*
 * Supplies a DeviceManager as a Koin definition function. It fetches the Android context from the
 * scope and checks it is non-null before building the manager with no constructor arguments, so
 * creation fails when Koin was started without an Android context.
 */
package app.base;

import android.content.Context;

import manager.DeviceManager;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProvideDeviceManager extends Lambda<DeviceManager> implements Function2<Scope, ParametersHolder, DeviceManager> {
    public static final ProvideDeviceManager INSTANCE = new ProvideDeviceManager(2);

    public ProvideDeviceManager(int arity) {
        super(arity);
    }

    public final DeviceManager invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext($this$single);
        Intrinsics.checkNotNullParameter(context, "context");
        DeviceManager deviceManager = new DeviceManager();
        return deviceManager;
    }
}
