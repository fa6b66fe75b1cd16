/*
 * Passes content committed by an input method to a callback before the wrapped connection sees it.
 * Only when the callback returns false does the call go on to the wrapped connection, which gets
 * the original InputContentInfo. On API 25 and later, non-null content reaches the callback
 * wrapped in an InputContentCompat. Before API 25, or when the content is null, the callback
 * receives null.
 */
package input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Offers committed content to the callback first and falls back to the wrapped
 * connection when the callback does not handle it.
 */
public final class CommitContentConnection extends InputConnectionWrapper {

    public final inputcallback.CommitCallback callback;

    public CommitContentConnection(InputConnection inputConnection, inputcallback.CommitCallback commitCallback) {
        // The false flag marks the wrapper as not mutable, so later attempts to swap the wrapped
        // target through setTarget are rejected by the platform.
        super(inputConnection, false);
        this.callback = commitCallback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentCompat inputContentCompat;
        if (inputContentInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                inputContentCompat = new InputContentCompat(new InputContentCompat.InputContentInfoApi25(inputContentInfo));
                if (this.callback.onCommitContent(inputContentCompat, flags, bundle)) {
                    return true;
                }
                return super.commitContent(inputContentInfo, flags, bundle);
            }
        }
        // This path is taken below API 25 or for null content: the callback gets null, but the
        // platform still gets whatever inputContentInfo was passed.
        inputContentCompat = null;
        if (this.callback.onCommitContent(inputContentCompat, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
