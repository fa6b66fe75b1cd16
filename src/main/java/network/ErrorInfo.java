/*
 * Immutable carrier in which every field may be null; the network ErrorHandler fills only the
 * message and the status.
 */
package network;

/**
 * What went wrong with a repository call: a message, a code, the HTTP status and the response body.
 */
public final class ErrorInfo {
    public final String message;
    public final Number code;
    public final Integer status;
    public final ResponseData body;

    public ErrorInfo(String message, Number code, Integer status, ResponseData body) {
        this.message = message;
        this.code = code;
        this.status = status;
        this.body = body;
    }
}
