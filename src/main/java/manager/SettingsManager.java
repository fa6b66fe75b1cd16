/*
 * Holds the SharedPreference it is built with; Koin hands out both as singletons, so every screen
 * shares one store.
 */
package manager;

import preference.SharedPreference;

/**
 * Gives the screens the app's SharedPreference, through which BaseActivity keeps the language.
 */
public final class SettingsManager {
    public final SharedPreference sharedPreference;

    public SettingsManager(SharedPreference sharedPreference) {
        this.sharedPreference = sharedPreference;
    }
}
