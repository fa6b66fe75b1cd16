package preference;

/**
 * Registered in the app's Koin graph for ProvideSecurityManager; the base layer calls no members
 * of it.
 */
public final class SecurityPreference {
}
