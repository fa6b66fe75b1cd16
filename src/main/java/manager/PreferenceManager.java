package manager;

/**
 * Registered in the app's Koin graph; the base layer calls no members of it.
 */
public final class PreferenceManager {
}
