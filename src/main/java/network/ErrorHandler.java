/*
 * Kotlin function used as a stream's error callback; it wraps any Throwable into an ErrorInfo and
 * passes it on.
 */
package network;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a repository stream's Throwable into an ErrorInfo for the error callback. An IOException
 * means no connection was made and gets status 502, which handleError reads as no internet.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    public final Function1 error;

    public ErrorHandler(ApiRepository apiRepository, Function1 error, int variant) {
        super(1);
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        // For example, a SocketTimeoutException is an IOException and gets 502, while an
        // IllegalStateException gets a null status; code and body are always null here.
        Integer status = it instanceof IOException ? Integer.valueOf(502) : null;
        this.error.invoke(new ErrorInfo(it.getMessage(), null, status, null));
        return Unit.INSTANCE;
    }
}
