/*
 * Starts one asynchronous config download. A TaskCallable in mode 0 runs on Schedulers.io(), and
 * its result is delivered to ActionHandler on success or ErrorHandler on error, each wrapped in a
 * ListenerAdapter. The observer is added to the DisposeBag's composite, so disposing the bag stops
 * delivery of a result that has not arrived yet.
 */
package remoteconfig;

import app.base.ActionHandler;
import app.base.PostEventAction;

import com.edgetech.marbula.util.DisposeBag;

import errorhandling.ErrorHandler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import listener.ListenerAdapter;

/** Loads the hosted config on a background scheduler and reports the outcome to the action. */
public final class ConfigFetcher {
    public static void fetchAndSubscribe(DisposeBag disposeBag, PostEventAction postEventAction) {
        // Mode 0 casts this target to Function0 and invokes it when the download gives no usable
        // body. A target of another type fails inside the callable and reaches the error consumer.
        TaskCallable taskCallable = new TaskCallable(postEventAction, 0);
        Single single = Single.fromCallable(taskCallable);
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        Single subscribed = single.subscribeOn(scheduler);
        // Observing on io as well means both handlers run on a background thread, not the main
        // thread.
        Single observed = subscribed.observeOn(scheduler);
        ActionHandler actionHandler = new ActionHandler(postEventAction, 1);
        ListenerAdapter successConsumer = new ListenerAdapter(actionHandler, 1);
        ErrorHandler errorHandler = new ErrorHandler(postEventAction, 1);
        ListenerAdapter consumerAdapter = new ListenerAdapter(errorHandler, 5);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, consumerAdapter);
        observed.subscribe(observer);
        // The observer is itself the Disposable, so adding it to the bag is what ties the download
        // to the bag's lifetime.
        disposeBag.getCompositeDisposable().add(observer);
    }
}
