/*
 * Checks that CommitContentConnection gives committed content to its callback first. Content
 * reaches the wrapped connection only when the callback returns false. wrappedGot and callbackGot
 * collect calls from every connection the test builds, so later checks count the earlier calls
 * too.
 */
package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommitContentConnectionTest {

    private final List<InputContentInfo> wrappedGot = new ArrayList<>();
    private final List<InputContentCompat> callbackGot = new ArrayList<>();

    private CommitContentConnection connection(boolean handled) {
        // The wrapped connection records each call and returns true, so a true result after the
        // callback declines comes from it.
        BaseInputConnection wrapped = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, android.os.Bundle opts) {
                wrappedGot.add(info);
                return true;
            }
        };
        // The callback records what it gets and returns the handled flag chosen for this
        // connection.
        return new CommitContentConnection(wrapped, (content, flags, opts) -> {
            callbackGot.add(content);
            return handled;
        });
    }

    @Test
    public void theCallbackGetsTheContentFirstAndTheWrappedConnectionOnlyWhatItLeaves() {
        Uri content = Uri.parse("content://keyboard/image/1");
        Uri link = Uri.parse("https://example.test/image/1");
        ClipDescription description = new ClipDescription("sticker", new String[] {"image/png"});
        InputContentInfo info = new InputContentInfo(content, description, link);

        // The callback accepts, so the result is true and the wrapped connection is never called.
        assertTrue(connection(true).commitContent(info, 0, null));
        InputContentCompat received = callbackGot.get(0);
        assertEquals(content, received.info.getContentUri());
        assertSame(description, received.info.getDescription());
        assertEquals(link, received.info.getLinkUri());
        // The callback gets a wrapper whose getters give the same values, and getUnderlying
        // returns the very object committed.
        assertSame(info, received.info.getUnderlying());
        assertTrue(wrappedGot.isEmpty());

        // This callback declines, so the unchanged info goes on to the wrapped connection; the
        // callback list now holds two entries.
        assertTrue(connection(false).commitContent(info, 0, null));
        assertEquals(2, callbackGot.size());
        assertSame(info, wrappedGot.get(0));

        // A null info reaches the callback as null rather than as a wrapper; it is the third
        // entry.
        connection(true).commitContent(null, 0, null);
        assertNull(callbackGot.get(2));
    }
}
