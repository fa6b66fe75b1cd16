package configstore;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import remoteconfig.RemoteConfigModel;

/**
 * The app's current remote config.
 */
public final class ConfigStore {
    public static final BehaviorSubject<String> subject = BehaviorSubject.create();

    private static volatile RemoteConfigModel config;

    public static void setConfig(RemoteConfigModel model) {
        config = model;
    }

    public static RemoteConfigModel getConfig() {
        return config;
    }
}
