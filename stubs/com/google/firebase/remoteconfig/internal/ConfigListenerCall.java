// Stand-in for Firebase Remote Config's listener call: runs one listener with the values.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public final class ConfigListenerCall implements Runnable {
    private final BiConsumer listener;
    private final ConfigContainer configs;

    public ConfigListenerCall(BiConsumer listener, ConfigContainer configs) {
        this.listener = listener;
        this.configs = configs;
    }

    @Override
    public void run() {
        listener.accept(configs, configs.configsJson);
    }
}
