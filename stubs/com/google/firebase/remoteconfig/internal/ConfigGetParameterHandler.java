// Stand-in for Firebase Remote Config's parameter handler: its listeners, the executor they run
// on, and the stored activated and default values.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONException;

import remoteconfig.TaskCallable;

public final class ConfigGetParameterHandler {
    public final HashSet<BiConsumer> listeners = new HashSet<>();
    public final Executor executor;
    public final ConfigStorageClient activatedConfigs;
    public final ConfigStorageClient defaultConfigs;

    public ConfigGetParameterHandler(Executor executor, ConfigStorageClient activatedConfigs, ConfigStorageClient defaultConfigs) {
        this.executor = executor;
        this.activatedConfigs = activatedConfigs;
        this.defaultConfigs = defaultConfigs;
    }

    /** The values stored in the file, or null when there are none. */
    public static ConfigContainer getConfigsFromStorage(ConfigStorageClient storage) {
        try {
            return (ConfigContainer) new TaskCallable(storage, 2).call();
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
