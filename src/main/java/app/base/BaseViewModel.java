package app.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import callback.CallbackConsumer;

import com.edgetech.marbula.util.DisposeBag;

import function.FunctionAdapter;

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

/**
 * Base view model whose state, message and code streams BaseActivity.bindViewModel subscribes to.
 */
abstract public class BaseViewModel extends AndroidViewModel implements KoinComponent {

    /**
     * Subscriptions are collected only once a bag has been pushed here. Without one, both
     * subscribe helpers leave their disposables unowned.
     */
    public final M3.a_2<DisposeBag> disposeBagSubject = new M3.a_2<>();

    public final M3.a_2<ViewState> stateSubject = new M3.a_2<>();

    public final M3.a_2<String> messageSubject = new M3.a_2<>();

    public final M3.a_2<Integer> codeSubject = new M3.a_2<>();

    public final M3.a_2<String> dialogMessage = new M3.a_2<>();

    public final M3.a_2<Integer> dialogCode = new M3.a_2<>();

    /**
     * ApiRepository comes from this component's own scope if it has one, otherwise from Koin's
     * root scope.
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

    /**
     * Errors pass through ErrorHandler with the repository before reaching the error callback.
     * Each call forces the lazy repository to be created.
     */
    public final <T> void subscribeWithRepository(t3.d_2<T> observable,
                                     Function1<? super T, Unit> consumer,
                                     Function1<? super ErrorInfo, Unit> error) {

        ApiRepository apiRepository = (ApiRepository) this.repository.getValue();

        t3.f_2 scheduler = L3.a_2.b;
        DataManager.requireNonNull(scheduler, "scheduler is null");
        t3.d_2 observeOnMain = new E3.f_2<>(observable, scheduler).a(v3.a_2.a());
        FunctionAdapter onNextFunction = new FunctionAdapter(consumer, 1);
        ListenerAdapter onNext = new ListenerAdapter(onNextFunction, 1);
        ErrorHandler errorHandler = new ErrorHandler(apiRepository, error, 0);
        ErrorConsumer onError = new ErrorConsumer(errorHandler, 1);
        final C3.c_2 disposable = new C3.c_2<>(onNext, onError);
        observeOnMain.d(disposable);

        // The bag is read after subscribing, so a bag pushed later won't own this subscription.
        DisposeBag disposeBag = this.disposeBagSubject.f();

        if (disposeBag != null) {
            disposeBag.getCompositeDisposable().b(disposable);
        }
    }

    /**
     * A response body means SUCCESS, and status 502 means NO_INTERNET. Anything else is FAIL,
     * except that DISPLAY_LOADING becomes SUCCESS. A null error changes nothing, and message and
     * code are pushed only when present.
     */
    public final void handleError(ErrorInfo it) {
        ResponseData bodyObject = it == null ? null : it.f;
        if (bodyObject != null) {
            stateSubject.g(ViewState.SUCCESS);
            return;
        }
        if (it != null) {
            Integer num = it.e;
            if (num != null && num.intValue() == 502) {
                stateSubject.g(ViewState.NO_INTERNET);
                String str = it.c;
                if (str != null) {
                    messageSubject.g(str);
                }
                Number number = it.d;
                if (number != null) {
                    codeSubject.g(Integer.valueOf(number.intValue()));
                }
                return;
            }
        }
        if (it != null) {
            stateSubject.g(stateSubject.f() == ViewState.DISPLAY_LOADING ? ViewState.SUCCESS : ViewState.FAIL);
            String str2 = it.c;
            if (str2 != null) {
                messageSubject.g(str2);
            }
            Number number2 = it.d;
            if (number2 != null) {
                codeSubject.g(Integer.valueOf(number2.intValue()));
            }
        }
    }

    /**
     * Unlike subscribeWithRepository, the observable isn't wrapped with the L3.a_2.b scheduler.
     * Errors are dropped by IgnoreError.
     */
    public final <T> void subscribeWithBag(@NonNull t3.d_2<T> observable,
                                           @NonNull y3.b_2<T> action) {

        CallbackConsumer error = new CallbackConsumer(IgnoreError.INSTANCE, 3);

        t3.d_2 observeOnMain = observable.a(v3.a_2.a());
        final C3.c_2 disposable = new C3.c_2<>(action, error);
        observeOnMain.d(disposable);

        DisposeBag disposeBag = this.disposeBagSubject.f();

        if (disposeBag != null) {
            disposeBag.getCompositeDisposable().b(disposable);
        }
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
