package remoteconfig;

import app.base.ActionHandler;
import app.base.PostEventAction;

import adapters.SuccessConsumer;

import com.edgetech.marbula.util.DisposeBag;

import consumers.ConsumerAdapter;

import errorhandling.ErrorHandler;

/** Loads the hosted config on a background scheduler and reports the outcome to the action. */
public final class ConfigFetcher {
    /**
     * Runs TaskCallable mode 0, with the action as the callback for a failed download; results and
     * errors are both sent back to the same action through ActionHandler and ErrorHandler.
     */
    public static void fetchAndSubscribe(DisposeBag disposeBag, PostEventAction postEventAction) {
        TaskCallable taskCallable = new TaskCallable(postEventAction, 0);
        F3.a_2 single = new F3.a_2<>(taskCallable);
        t3.f_2 scheduler = L3.a_2.b;
        I0.f_2.t(scheduler, "scheduler is null");
        F3.c_2 subscribed = new F3.c_2<>(single, scheduler);
        t3.g_2 observed = new F3.b_2<>(subscribed, scheduler);
        ActionHandler actionHandler = new ActionHandler(postEventAction, 1);
        SuccessConsumer successConsumer = new SuccessConsumer(actionHandler);
        ErrorHandler errorHandler = new ErrorHandler(postEventAction, 1);
        ConsumerAdapter consumerAdapter = new ConsumerAdapter(errorHandler, 5);
        C3.b_2 observer = new C3.b_2<>(successConsumer, consumerAdapter);
        observed.a(observer);
        // The observer that receives the outcome is also added to the bag's disposables.
        disposeBag.getDisposables().b(observer);
    }
}
