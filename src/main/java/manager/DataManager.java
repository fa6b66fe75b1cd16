/*
 * Static helper; requireNonNull(x, "x") returns the same reference x whenever x is non-null.
 */
package manager;

/**
 * Data helpers of the app.
 */
public final class DataManager {

    /**
     * Returns the value, or throws NullPointerException with the message when it is null.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
