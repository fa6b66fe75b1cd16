package network;

/**
 * The app's API repository, resolved by BaseViewModel; the base layer calls no members of it.
 */
public final class ApiRepository {
}
