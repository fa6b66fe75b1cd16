package network;

/**
 * What went wrong with a repository call: message c, code d, HTTP status e and response body f.
 */
public final class ErrorInfo {
    public final String c;
    public final Number d;
    public final Integer e;
    public final ResponseData f;

    public ErrorInfo(String message, Number code, Integer status, ResponseData body) {
        this.c = message;
        this.d = code;
        this.e = status;
        this.f = body;
    }
}
