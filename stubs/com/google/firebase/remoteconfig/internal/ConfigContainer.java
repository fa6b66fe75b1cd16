// Stand-in for Firebase Remote Config's set of parameter values, held as a JSONObject.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configsJson;

    private ConfigContainer(JSONObject configsJson) {
        this.configsJson = configsJson;
    }

    public static ConfigContainer copyOf(JSONObject configsJson) {
        return new ConfigContainer(configsJson);
    }
}
