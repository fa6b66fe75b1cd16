/*
 * Robolectric tests that launch MainActivity in full and check its start-up effects. They check
 * that every Koin singleton resolves and is the instance the screen holds, that the stored
 * language defaults to English or is applied, and that the Up item hides the keyboard and finishes
 * the screen. They also check that a disposed DisposeBag is replaced on resume and the current bag
 * is disposed on destroy. The tests share the process-wide Koin context, which App.onCreate
 * restarts, and the package-named preferences file.
 */
package com.edgetech.marbula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.edgetech.marbula.util.DisposeBag;

import kotlin.jvm.JvmClassMappingKt;

import manager.AppSecurityManager;
import manager.ContextManager;
import manager.DataManager;
import manager.DeviceManager;
import manager.PreferenceManager;
import manager.SettingsManager;
import manager.SignatureManager;
import manager.UtilityManager;

import network.ApiRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preference.SecurityPreference;
import preference.SharedPreference;

/**
 * Robolectric builds the Application before each test, so App.onCreate has started Koin by the
 * time the activity is created.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Reads the same package-named file that the screen writes, so the tests see the stored
     * language.
     */
    private static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void launcherOpensThroughTheKoinGraph() {
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The button texts show that the layout was inflated and its buttons bound.
        assertEquals("Retry", activity.primaryButton.getText().toString());
        assertEquals("Reload", activity.secondaryButton.getText().toString());
        Koin koin = GlobalContext.INSTANCE.get();
        for (Class<?> type : new Class<?>[] {SharedPreference.class, SettingsManager.class, PreferenceManager.class,
                DataManager.class, DeviceManager.class, UtilityManager.class, ContextManager.class,
                SignatureManager.class, AppSecurityManager.class, SecurityPreference.class, ApiRepository.class}) {
            // The simple name labels any failing type; get throws if a type has no definition.
            assertNotNull(type.getSimpleName(), koin.get(JvmClassMappingKt.getKotlinClass(type), null, null));
        }
        SettingsManager settings = koin.get(JvmClassMappingKt.getKotlinClass(SettingsManager.class), null, null);
        // The screen's lazily resolved settings must be the graph's single instance, not a copy.
        assertSame(settings, activity.settings.getValue());
        assertSame(koin.get(JvmClassMappingKt.getKotlinClass(SharedPreference.class), null, null), settings.sharedPreference);
        // The view model's repository is likewise the graph's single ApiRepository.
        assertSame(koin.get(JvmClassMappingKt.getKotlinClass(ApiRepository.class), null, null), activity.viewModel.repository.getValue());
    }

    @Test
    public void onCreateStoresEnglishWhenNoLanguageIsStoredAndAppliesAStoredOne() {
        // The first launch, with no language stored, writes "en".
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("en", preferences().getString("LANGUAGE", null));

        // commit writes synchronously, so the next launch reads "ms".
        preferences().edit().putString("LANGUAGE", "ms").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ms", preferences().getString("LANGUAGE", null));
        // The screen's resources carry the stored language as their first locale.
        assertEquals("ms", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void upHidesTheKeyboardAndFinishesTheScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the later false check proves that the Up handler hid it.
        keyboard.showSoftInput(activity.primaryButton, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // clickMenuItem returns true when the home item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));

        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyDisposesTheBagAndResumeReplacesADisposedOne() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DisposeBag first = activity.getDisposeBag();

        // Disposing while paused clears the bag outside the lifecycle; resume must then provide a
        // fresh bag that is not disposed.
        controller.pause();
        first.dispose();
        controller.resume();
        DisposeBag second = activity.getDisposeBag();
        assertNotSame(first, second);
        assertFalse(second.getCompositeDisposable().isDisposed());

        // After full teardown, the lifecycle observer has disposed the current bag.
        controller.pause().stop().destroy();
        assertTrue(second.getCompositeDisposable().isDisposed());
    }
}
