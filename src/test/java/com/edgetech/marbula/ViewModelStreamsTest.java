/*
 * Covers how MainViewModel and MainActivity work together, with a fresh activity and its own view
 * model for each test. subscribeWithRepository delivers values on the main thread and sends errors
 * to the given handler. handleError turns an ErrorInfo into a state, a message and a code. Each
 * subject changes views, toasts or the dialog. Errors in the view model's subscribeWithBag vanish,
 * while the activity's logs them. Disposing the activity's bag ends subscriptions on both sides.
 */
package com.edgetech.marbula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import network.ErrorInfo;
import network.ResponseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import state.ViewState;

@RunWith(RobolectricTestRunner.class)
public class ViewModelStreamsTest {

    private MainActivity activity;
    private MainViewModel viewModel;

    @Before
    public void launch() {
        // The viewModel field is the one this activity created and bound in setup, so its subjects
        // drive these views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        viewModel = activity.viewModel;
    }

    /**
     * Runs the main-thread deliveries posted by observeOn, which a test must do before checking
     * views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repositoryValuesArriveOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        // The value may be emitted off the main thread, so the test polls with Screens.idleUntil
        // instead of a single idle.
        viewModel.subscribeWithRepository(Observable.just("value"),
                value -> { threads.add(Thread.currentThread()); return Unit.INSTANCE; },
                error -> Unit.INSTANCE);

        Screens.idleUntil(() -> !threads.isEmpty());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void aRepositoryIOExceptionEndsInNoInternetWithItsMessage() throws Exception {
        // An IOException becomes NO_INTERNET, and its message is published unchanged.
        viewModel.subscribeWithRepository(Observable.error(new IOException("no route to host")),
                value -> Unit.INSTANCE,
                error -> { viewModel.handleError(error); return Unit.INSTANCE; });

        Screens.idleUntil(() -> viewModel.stateSubject.getValue() != null);
        assertEquals(ViewState.NO_INTERNET, viewModel.stateSubject.getValue());
        assertEquals("no route to host", viewModel.messageSubject.getValue());
        // The error layout also shows for NO_INTERNET, not only for FAIL.
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
    }

    @Test
    public void handleErrorRules() {
        // A null error publishes nothing, so the state stays unset.
        viewModel.handleError(null);
        assertNull(viewModel.stateSubject.getValue());

        // If the fourth argument is present, the result is SUCCESS even with 500 as the third, and
        // no message is published.
        viewModel.handleError(new ErrorInfo("ignored", 1, 500, new ResponseData()));
        assertEquals(ViewState.SUCCESS, viewModel.stateSubject.getValue());
        assertNull(viewModel.messageSubject.getValue());

        // With no fourth argument, 502 as the third gives NO_INTERNET, and the first and second
        // arguments go to the message and code subjects.
        viewModel.handleError(new ErrorInfo("offline", 7, 502, null));
        assertEquals(ViewState.NO_INTERNET, viewModel.stateSubject.getValue());
        assertEquals("offline", viewModel.messageSubject.getValue());
        assertEquals(Integer.valueOf(7), viewModel.codeSubject.getValue());

        // With 500 as the third argument instead, the state is FAIL.
        viewModel.handleError(new ErrorInfo("server error", 9, 500, null));
        assertEquals(ViewState.FAIL, viewModel.stateSubject.getValue());
        assertEquals("server error", viewModel.messageSubject.getValue());
        assertEquals(Integer.valueOf(9), viewModel.codeSubject.getValue());

        // An all-null ErrorInfo turns DISPLAY_LOADING into SUCCESS and publishes no message, so
        // "server error" from the previous call remains.
        viewModel.stateSubject.onNext(ViewState.DISPLAY_LOADING);
        viewModel.handleError(new ErrorInfo(null, null, null, null));
        assertEquals(ViewState.SUCCESS, viewModel.stateSubject.getValue());
        assertEquals("server error", viewModel.messageSubject.getValue());
    }

    @Test
    public void eachBoundStreamChangesTheScreen() {
        // Loading shows only the progress layout.
        viewModel.stateSubject.onNext(ViewState.DISPLAY_LOADING);
        idle();
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        viewModel.stateSubject.onNext(ViewState.SUCCESS);
        idle();
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());

        viewModel.stateSubject.onNext(ViewState.FAIL);
        idle();
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());

        viewModel.messageSubject.onNext("Saved");
        idle();
        // Each message is shown as a toast.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        viewModel.codeSubject.onNext(404);
        idle();
        // A code is shown as a toast of its decimal text, 404 giving "404".
        assertEquals("404", ShadowToast.getTextOfLatestToast());

        viewModel.dialogMessage.onNext("Session expired");
        idle();
        // The activity keeps one dialog: the message shows it, and a code later replaces its text.
        assertSame(activity.dialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.dialog.isShowing());
        assertEquals("Session expired", ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString());

        viewModel.dialogCode.onNext(42);
        idle();
        assertEquals("42", ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void streamErrorsAreDroppedByTheViewModelAndLoggedByTheScreen() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Collects errors that no subscriber handled; the reset in finally gives later tests the
        // default handler back.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            viewModel.subscribeWithBag(Observable.error(new IllegalStateException("dropped")), value -> { });
            idle();
            // The view model's subscribeWithBag consumes the error, so none reaches the global
            // handler.
            assertTrue(undelivered.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }

        List<Thread> threads = new ArrayList<>();
        // The activity's version delivers on the main thread and logs a stream's error message
        // under the tag subscription_error.
        activity.subscribeWithBag(Observable.just(1), value -> threads.add(Thread.currentThread()));
        activity.subscribeWithBag(Observable.error(new IllegalStateException("stream broke")), value -> { });

        Screens.idleUntil(() -> !threads.isEmpty() && !ShadowLog.getLogsForTag("subscription_error").isEmpty());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals("stream broke", ShadowLog.getLogsForTag("subscription_error").get(0).msg);
    }

    @Test
    public void subscriptionsEndWhenThePushedBagIsDisposed() {
        PublishSubject<String> source = PublishSubject.create();
        viewModel.subscribeWithBag(source, value -> { });
        assertTrue(source.hasObservers());

        // Disposing the activity's bag also ends the subscription made through the view model, and
        // the screen's own bindings on stateSubject as well.
        activity.getDisposeBag().dispose();
        assertFalse(source.hasObservers());
        assertFalse(viewModel.stateSubject.hasObservers());
    }
}
