/*
 * Bridges a Play Services task failure into ConfigFetcher.fetchAndSubscribe, passing along the
 * DisposeBag and the action given at construction.
 */
package callback;

import app.base.PostEventAction;

import com.edgetech.marbula.util.DisposeBag;
import com.google.android.gms.tasks.OnFailureListener;

import remoteconfig.ConfigFetcher;

/**
 * Failure listener of the remote config fetch: the hosted config is fetched instead, and the action
 * runs when that is done.
 */
public final class FailureCallback implements OnFailureListener {
    public final DisposeBag disposeBag;
    public final PostEventAction action;

    public FailureCallback(DisposeBag disposeBag, PostEventAction postEventAction, int variant) {
        this.disposeBag = disposeBag;
        this.action = postEventAction;
    }

    @Override
    public final void onFailure(Exception e) {
        // The exception is dropped, so every kind of failure leads to the same hosted fetch.
        ConfigFetcher.fetchAndSubscribe(this.disposeBag, this.action);
    }
}
