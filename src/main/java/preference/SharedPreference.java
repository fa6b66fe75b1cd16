/*
 * Keeps the Context passed in; Koin creates one instance, which SettingsManager and every screen
 * share.
 */
package preference;

import android.content.Context;

/**
 * The app's preference store: its preferences live in the context's shared preferences file named
 * after the package.
 */
public final class SharedPreference {
    public final Context context;

    public SharedPreference(Context context) {
        this.context = context;
    }
}
