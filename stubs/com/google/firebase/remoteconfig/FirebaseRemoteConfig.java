// Stand-in for Firebase Remote Config, which no registry here serves. Its server is a JSON file of
// parameter values in the app's files dir (SERVER_FILE, e.g. {"app_config": "<config JSON>"}):
// fetchAndActivate copies it to the activated values file and succeeds, or fails as offline when
// the file is not there. Defaults come from DEFAULTS_FILE when that exists.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class FirebaseRemoteConfig {
    public static final String SERVER_FILE = "remote_config_server.json";
    public static final String ACTIVATED_FILE = "remote_config_activated.json";
    public static final String DEFAULTS_FILE = "remote_config_defaults.json";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;

    /** The parameter handler that reads the activated and the default values. */
    public final ConfigGetParameterHandler parameterHandler;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.parameterHandler = new ConfigGetParameterHandler(Runnable::run, new ConfigStorageClient(app.context, ACTIVATED_FILE),
                new ConfigStorageClient(app.context, DEFAULTS_FILE));
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp current = FirebaseApp.getInstance();
        if (instance == null || instance.app != current) {
            instance = new FirebaseRemoteConfig(current);
        }
        return instance;
    }

    /** The server is a local file, so no fetch timeout or interval applies. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        Context context = app.context;
        File server = new File(context.getFilesDir(), SERVER_FILE);
        try {
            byte[] values = Files.readAllBytes(server.toPath());
            try (FileOutputStream out = context.openFileOutput(ACTIVATED_FILE, Context.MODE_PRIVATE)) {
                out.write(values);
            }
            // This is always TRUE here; Firebase gives false when no new values were activated.
            return Tasks.forResult(Boolean.TRUE);
        } catch (IOException e) {
            // This fails with a plain IOException, where Firebase fails with a
            // FirebaseRemoteConfigException subclass.
            return Tasks.forException(new IOException("remote config server unreachable", e));
        }
    }
}
