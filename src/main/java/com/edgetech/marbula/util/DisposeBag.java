/*
 * Ties a CompositeDisposable's lifetime to a LifecycleOwner. An anonymous observer sees every
 * lifecycle event and, on the chosen one, unregisters itself and disposes the composite.
 */
package com.edgetech.marbula.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds a screen's subscriptions and disposes them when its owner reaches the given event.
 */
public final class DisposeBag {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DisposeBag(LifecycleOwner owner, Lifecycle.Event disposeOn) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == disposeOn) {
                    // The observer is removed before disposing, so it acts at most once for this
                    // bag.
                    source.getLifecycle().removeObserver(this);
                    dispose();
                }
            }
        });
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void dispose() {
        // A disposed CompositeDisposable stays disposed and disposes anything added later at once,
        // so a screen needs a new bag to subscribe again.
        compositeDisposable.dispose();
    }
}
