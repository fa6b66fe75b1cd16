/*
 * Exposes screen state, messages and codes as BehaviorSubjects and runs Rx streams whose disposal
 * goes through whichever DisposeBag disposeBagSubject holds at subscribe time.
 * subscribeWithRepository routes errors through an ErrorHandler built with the Koin-resolved
 * ApiRepository, while handleError turns an ErrorInfo into state, message and code emissions.
 * Because the subjects replay their latest value, an activity that binds after an emission still
 * receives the current state.
 */
package app.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import callback.CallbackConsumer;

import com.edgetech.marbula.util.DisposeBag;

import function.FunctionAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import listener.ListenerAdapter;

import manager.DataManager;

import network.ApiRepository;
import network.ErrorHandler;
import network.ErrorInfo;
import network.ResponseData;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.mp.KoinPlatformTools;

import state.ViewState;

import value.DefaultValue;

abstract public class BaseViewModel extends AndroidViewModel implements KoinComponent {

    /**
     * Subscriptions made before a bag is pushed here are not added to any bag.
     */
    public final BehaviorSubject<DisposeBag> disposeBagSubject = BehaviorSubject.create();

    /**
     * These subjects start empty, so a new subscriber gets nothing until the first onNext.
     */
    public final BehaviorSubject<ViewState> stateSubject = BehaviorSubject.create();

    public final BehaviorSubject<String> messageSubject = BehaviorSubject.create();

    public final BehaviorSubject<Integer> codeSubject = BehaviorSubject.create();

    public final BehaviorSubject<String> dialogMessage = BehaviorSubject.create();

    public final BehaviorSubject<Integer> dialogCode = BehaviorSubject.create();

    /**
     * Looks up ApiRepository once: from the component's own scope if a subclass implements
     * KoinScopeComponent, otherwise from the root scope of getKoin().
     */
    public final Lazy repository = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), () -> {
        KoinComponent component = this;
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope()
                : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null);
    });

    public BaseViewModel(@NonNull Application application) {
        super(application);

        DefaultValue.create(15);
        DefaultValue.create(Boolean.TRUE);
        DefaultValue.create(1);
        DefaultValue.create(0);
        DefaultValue.create(Boolean.FALSE);
    }

    public final <T> void subscribeWithRepository(Observable<T> observable,
                                     Function1<? super T, Unit> consumer,
                                     Function1<? super ErrorInfo, Unit> error) {

        // Resolved before subscribing so the ErrorHandler receives the repository instance.
        ApiRepository apiRepository = (ApiRepository) this.repository.getValue();

        Scheduler scheduler = Schedulers.io();
        DataManager.requireNonNull(scheduler, "scheduler is null");
        // Upstream work runs on the io scheduler; the consumer and error callbacks run on the main
        // thread.
        Observable observeOnMain = observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        FunctionAdapter onNextFunction = new FunctionAdapter(consumer, 1);
        ListenerAdapter onNext = new ListenerAdapter(onNextFunction, 1);
        ErrorHandler errorHandler = new ErrorHandler(apiRepository, error, 0);
        ListenerAdapter onError = new ListenerAdapter(errorHandler, 1);
        final LambdaObserver disposable = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observeOnMain.subscribe(disposable);

        DisposeBag disposeBag = this.disposeBagSubject.getValue();

        // With no bag yet the stream still runs but is not tracked by any bag.
        if (disposeBag != null) {
            disposeBag.getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Maps an ErrorInfo onto the subjects; a null error emits nothing, and a non-null body counts
     * as SUCCESS before the status is looked at.
     */
    public final void handleError(ErrorInfo error) {
        ResponseData body = error == null ? null : error.body;
        if (body != null) {
            stateSubject.onNext(ViewState.SUCCESS);
            return;
        }
        if (error != null) {
            Integer status = error.status;
            // Status 502 is reported as NO_INTERNET, with message and code emitted when present.
            if (status != null && status.intValue() == 502) {
                stateSubject.onNext(ViewState.NO_INTERNET);
                String message = error.message;
                if (message != null) {
                    messageSubject.onNext(message);
                }
                Number code = error.code;
                if (code != null) {
                    // code is a Number, so a fractional value is truncated, e.g. 12.7 becomes 12.
                    codeSubject.onNext(Integer.valueOf(code.intValue()));
                }
                return;
            }
        }
        if (error != null) {
            // Any other failure: a screen in DISPLAY_LOADING moves to SUCCESS, any other state to
            // FAIL; e.g. status 404 while loading gives SUCCESS, and status 404 from FAIL gives
            // FAIL again.
            stateSubject.onNext(stateSubject.getValue() == ViewState.DISPLAY_LOADING ? ViewState.SUCCESS : ViewState.FAIL);
            String message = error.message;
            if (message != null) {
                messageSubject.onNext(message);
            }
            Number code = error.code;
            if (code != null) {
                codeSubject.onNext(Integer.valueOf(code.intValue()));
            }
        }
    }

    /**
     * Unlike subscribeWithRepository, the observable isn't wrapped with the Schedulers.io() scheduler.
     * Errors are dropped by IgnoreError.
     */
    public final <T> void subscribeWithBag(@NonNull Observable<T> observable,
                                           @NonNull Consumer<T> action) {

        CallbackConsumer error = new CallbackConsumer(IgnoreError.INSTANCE, 3);

        // Without subscribeOn, upstream work runs on the thread that subscribes; only delivery
        // moves to the main thread.
        Observable observeOnMain = observable.observeOn(AndroidSchedulers.mainThread());
        final LambdaObserver disposable = new LambdaObserver<>(action, error, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observeOnMain.subscribe(disposable);

        DisposeBag disposeBag = this.disposeBagSubject.getValue();

        // Not tracked when disposeBagSubject is still empty.
        if (disposeBag != null) {
            disposeBag.getCompositeDisposable().add(disposable);
        }
    }

    @Override
    public final Koin getKoin() {
        // Uses the interface's default Koin instance, which the repository lookup falls back to
        // when this is not a KoinScopeComponent.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
