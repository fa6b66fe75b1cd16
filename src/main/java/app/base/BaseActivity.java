/*
 * Wires a BaseViewModel's state, message and code streams to shared views, applies the saved
 * language at creation, and records whether Google Play services are available. Rx subscriptions
 * made through subscribeWithBag go into disposeBag, which onCreate creates, onDestroy disposes and
 * onResume replaces once it is disposed. The playServicesAvailable flag set in onCreate decides
 * whether retry and reload clicks first refetch Firebase Remote Config through refreshRemoteConfig
 * or signal retrySubject or reloadSubject straight away. After a fetch, the flags passed in pick
 * which of the three subjects is signalled.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import callback.CallbackConsumer;
import callback.FailureCallback;

import com.edgetech.marbula.R;
import com.edgetech.marbula.util.DisposeBag;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import consumer.ViewConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import listener.ListenerAdapter;
import listener.RemoteConfigCallback;

import manager.DataManager;
import manager.DeviceManager;
import manager.SettingsManager;
import manager.UtilityManager;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import preference.SharedPreference;

import java.util.Locale;

abstract public class BaseActivity extends AppCompatActivity {

    public Context context;

    public DisposeBag disposeBag;

    public BaseDialog dialog;

    /**
     * Null until the framework calls onCreateOptionsMenu.
     */
    public Menu optionsMenu;

    /**
     * This and the following views are filled by bindViewModel and stay null until it runs.
     */
    public RelativeLayout rootLayout;

    public LinearLayout headerLayout;

    public LinearLayout contentLayout;

    public LinearLayout progressLayout;

    public LinearLayout errorLayout;

    public MaterialButton primaryButton;

    public MaterialButton secondaryButton;

    /**
     * Set once in onCreate; true only when the availability check returned SUCCESS.
     */
    public boolean playServicesAvailable;

    /**
     * Resolved from this activity's Koin scope on the first getValue, then cached; SYNCHRONIZED
     * lets only one thread run the lookup.
     */
    public final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null));

    public final Lazy deviceManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(DeviceManager.class), null, null));

    /**
     * PublishSubjects replay nothing, so only observers subscribed before onNext receive a signal;
     * refreshRemoteConfig picks one of these three.
     */
    public final PublishSubject<Unit> defaultSubject = PublishSubject.create();

    public final PublishSubject<Unit> retrySubject = PublishSubject.create();

    public final PublishSubject<Unit> reloadSubject = PublishSubject.create();

    // used to check GOOGLE_PLAY_SERVICE_AVAILABILITY
    public final GoogleApiAvailabilityLight googleApi = GoogleApiAvailabilityLight.getInstance();


    public final void bindViewModel(BaseViewModel viewModel) {

        // findViewById returns null for ids absent from the current content view, so call this
        // after the layout is set.
        rootLayout = findViewById(R.id.rootLayout);
        headerLayout = findViewById(R.id.headerLayout);
        contentLayout = findViewById(R.id.contentLayout);
        progressLayout = findViewById(R.id.progressLayout);
        errorLayout = findViewById(R.id.errorLayout);
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);

        // These go through the view model's subscribeWithBag, so they are kept for disposal only
        // if its disposeBagSubject already holds a bag.
        viewModel.subscribeWithBag(viewModel.stateSubject, new ActivityConsumer(this, 0));

        viewModel.subscribeWithBag(viewModel.messageSubject, new ActivityConsumer(this, 1));

        viewModel.subscribeWithBag(viewModel.codeSubject, new ActivityCallback(this, 0));

        viewModel.subscribeWithBag(viewModel.dialogMessage, new CallbackConsumer(this, 2));

        viewModel.subscribeWithBag(viewModel.dialogCode, new ViewConsumer(this, 2));
    }

    @NonNull
    public final DisposeBag getDisposeBag() {
        return disposeBag;
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    public final void showToast(String message) {
        if (message == null || message.length() == 0) return;
        try {
            // Posting to the main looper lets callers on any thread request a toast; an empty or
            // null message returns early and posting errors are swallowed.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast myToast = Toast.makeText(this, message, Toast.LENGTH_LONG);
                myToast.show();
            });
        } catch (Exception e) {
            //do nothing
        }
    }


    /**
     * Work is subscribed on the scheduler from Schedulers.io(). Stream errors go to LogSubscriptionError
     * instead of being thrown.
     */
    public final <T> void subscribeWithBag(@NonNull Observable<T> observable,
                                           @NonNull Consumer<T> action) {
        Scheduler scheduler = Schedulers.io();
        DataManager.requireNonNull(scheduler, "scheduler is null");
        // Items and errors are delivered on the Android main thread, so action may touch views.
        Observable observeOnMain = observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        ListenerAdapter safeError = new ListenerAdapter(LogSubscriptionError.INSTANCE, 0);
        LambdaObserver disposable = new LambdaObserver<>(action, safeError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observeOnMain.subscribe(disposable);

        // Needs the disposeBag made in onCreate; adding the observer to its composite lets
        // disposing the bag cancel the stream.
        getDisposeBag().getCompositeDisposable().add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        disposeBag = new DisposeBag(this, Lifecycle.Event.ON_DESTROY);

        // SETTING APPLICATION'S LANGUAGE
        SharedPreference sharedPreference = ((SettingsManager) settings.getValue()).sharedPreference;
        Context preferenceContext = sharedPreference.context;
        SharedPreferences preferences = preferenceContext.getSharedPreferences(preferenceContext.getPackageName(), Context.MODE_PRIVATE);
        // Reads the LANGUAGE key from the private preferences file named after the package.
        String language = preferences.getString("LANGUAGE", "");
        // Null or empty falls back to "en": a stored "" yields "en", while a stored "fr" stays
        // "fr".
        String savedLanguage = language == null || language.length() == 0 ? "en" : language;
        Context editContext = sharedPreference.context;
        SharedPreferences editablePreferences = editContext.getSharedPreferences(editContext.getPackageName(), Context.MODE_PRIVATE);
        // Writing the value back means the key holds a language after the first launch even when
        // it was missing; apply saves asynchronously.
        editablePreferences.edit().putString("LANGUAGE", savedLanguage).apply();
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // setLocale followed by updateConfiguration makes this activity's resources resolve
        // strings for the saved language.
        configuration.setLocale(new Locale(savedLanguage));
        resources.updateConfiguration(configuration, displayMetrics);
        // Calls the activity's own onConfigurationChanged so overriding code can react to the new
        // locale.
        onConfigurationChanged(configuration);

        // check if google play services is available
        boolean available = false;
        // Any result other than SUCCESS, such as a missing or outdated install, leaves the flag
        // false.
        if (googleApi.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // Forces the lazy DeviceManager to be resolved from Koin now, only on devices where
            // the check succeeded.
            deviceManager.getValue();
            available = true;
        }
        playServicesAvailable = available;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        getDisposeBag().dispose();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar Up button arrives as android.R.id.home; returning true marks the event
        // handled, while other items fall through to the framework.
        if (item.getItemId() == android.R.id.home) {
            UtilityManager.onLeaveScreen(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // a disposed bag can no longer hold subscriptions, so a new one is created
        if (getDisposeBag().getCompositeDisposable().isDisposed()) {
            disposeBag = new DisposeBag(this, Lifecycle.Event.ON_DESTROY);
        }
    }

    @Override
    public final void onStop() {
        // Exceptions from the leave-screen hook or from super.onStop are printed instead of
        // propagated.
        try {
            UtilityManager.onLeaveScreen(this);
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and activates Firebase Remote Config, then signals one subject chosen by the flags:
     * retry wins over reload, and defaultSubject is used when neither is active.
     */
    public static void refreshRemoteConfig(BaseActivity activity, boolean isRetryServiceActive, boolean isReloadActive, int serviceCode) {
        // bit 1 and bit 2 of serviceCode reset the matching flag to false
        boolean retryActive = (serviceCode & 1) != 0 ? false : isRetryServiceActive;
        // Examples: (false, true, 1) leaves reload only, giving reloadSubject; (true, false, 2)
        // leaves retry only, giving retrySubject; code 3 clears both, giving defaultSubject.
        boolean reloadActive = (serviceCode & 2) != 0 ? false : isReloadActive;
        DisposeBag bag = activity.getDisposeBag();
        // The same action is handed to both the success and the failure listener below.
        PostEventAction onComplete = () -> {
            (retryActive ? activity.retrySubject : reloadActive ? activity.reloadSubject : activity.defaultSubject).onNext(Unit.INSTANCE);
            return Unit.INSTANCE;
        };
        FirebaseRemoteConfig versionControlRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A 10 second fetch timeout and a zero minimum interval make each call ask the server
        // instead of reusing values fetched earlier.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(10)
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        versionControlRemoteConfig.setConfigSettingsAsync(configSettings);
        versionControlRemoteConfig.fetchAndActivate()
                .addOnSuccessListener(new ListenerAdapter(new RemoteConfigCallback(bag, versionControlRemoteConfig, onComplete), 0))
                .addOnFailureListener(new FailureCallback(bag, onComplete, 3));
    }
}
