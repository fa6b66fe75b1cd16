package manager;

import android.content.Context;

/**
 * Registered in the app's Koin graph over the Android context; the base layer calls no members of
 * it.
 */
public final class ContextManager {

    /**
     * The constructor accepts any Context and holds no fields, so instances carry no state.
     */
    public ContextManager(Context context) {
    }
}
