/*
 * Process-wide holder that starts null; volatile makes a config stored on one thread visible to
 * reads on any other.
 */
package configstore;

import remoteconfig.RemoteConfigModel;

/**
 * The app's current remote config.
 */
public final class ConfigStore {
    private static volatile RemoteConfigModel config;

    public static void setConfig(RemoteConfigModel model) {
        config = model;
    }

    public static RemoteConfigModel getConfig() {
        return config;
    }
}
