package inputcallback;

import android.os.Bundle;

import input.InputContentCompat;

/**
 * Receives content that a keyboard commits through a CommitContentConnection; the screen that
 * wraps its input connection supplies it.
 */
public interface CommitCallback {

    /**
     * Returns true when the content was handled; content is null when there is no
     * InputContentInfo to wrap.
     */
    boolean onCommitContent(InputContentCompat content, int flags, Bundle opts);
}
