/*
 * ActivityConsumer maps FAIL and NO_INTERNET to the same error layout.
 */
package state;

/**
 * What a screen shows: its content, an error, no connection, or loading.
 */
public enum ViewState {
    SUCCESS,
    FAIL,
    NO_INTERNET,
    DISPLAY_LOADING
}
