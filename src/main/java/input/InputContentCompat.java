/*
 * Gives callers one ContentInfo view of committed content: content URI, description, link URI, a
 * permission request and the underlying platform object. InputContentInfoApi25 delegates each call
 * to a platform InputContentInfo, while InputContentInfoBase only stores the three values. The
 * three-value constructor picks the implementation from SDK_INT. The single-argument constructor
 * wraps an existing platform object, which is how CommitContentConnection builds it.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Holds committed content independently of the platform version: the platform
 * InputContentInfo on API 25 and later, plain fields before that.
 */
public final class InputContentCompat {

    public final ContentInfo info;

    public interface ContentInfo {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        Object getUnderlying();

        void requestPermission();
    }

    public static final class InputContentInfoApi25 implements ContentInfo {

        public final InputContentInfo inputContentInfo;

        /**
         * Takes Object and casts it, so an argument of any other type fails here with
         * ClassCastException.
         */
        public InputContentInfoApi25(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override
        public final Object getUnderlying() {
            return this.inputContentInfo;
        }

        @Override
        public final Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        @Override
        public final void requestPermission() {
            this.inputContentInfo.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        /**
         * Creates a new platform InputContentInfo, so this constructor works only on API 25 and
         * later; the outer constructor guards that check.
         */
        public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Below API 25 there is no platform object, so this class keeps the values as plain fields.
     */
    public static final class InputContentInfoBase implements ContentInfo {

        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Object getUnderlying() {
            // Callers that need the platform object must handle null here, since none exists on
            // this path.
            return null;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        /**
         * This is a no-op because there is no platform object through which a permission could be
         * requested.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }
    }

    public InputContentCompat(InputContentInfoApi25 inputContentInfoApi25) {
        this.info = inputContentInfoApi25;
    }

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        ContentInfo contentInfo;
        // Example: on API 24 this chooses InputContentInfoBase, so getUnderlying later returns
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            contentInfo = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            contentInfo = new InputContentInfoBase(contentUri, description, linkUri);
        }
        this.info = contentInfo;
    }
}
