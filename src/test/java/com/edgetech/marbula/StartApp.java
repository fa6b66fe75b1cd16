/*
 * Starts the app as the launcher would: the package manager's launch intent names the activity
 * class, and Robolectric drives that activity to the resumed state. The visible text is printed,
 * and the decor view is drawn into a PNG. When a click is asked for, the test first sets up the
 * activity's config source and Play services flag and subscribes to its three subjects. Then it
 * clicks, so the first event emitted ends the wait and is printed with ConfigStore's config.
 */
package com.edgetech.marbula;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseActivity;

import configstore.ConfigStore;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its manifest's launcher entry, prints what the screen shows and writes a
 * screenshot (-Dscreenshot, default target/screen.png). Optional: -Dremote.values=FILE serves that
 * file as the remote config values, -Dplay.services=true takes the Play services path, and
 * -Dclick=retry or -Dclick=reload clicks that button and prints the config and the event.
 * Not part of the default test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest has no launcher entry, and that
        // ends the test here with a NullPointerException; asSubclass throws ClassCastException if
        // the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the activity visible, so the decor view has a
        // laid-out size by the screenshot.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work the activity posted to the main thread during startup, so the printed tree
        // reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen " + launcher.getName() + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "  ");

        View root = activity.getWindow().getDecorView();
        // The size comes from the layout done in setup; createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + shot.getAbsolutePath());

        String click = System.getProperty("click");
        // Without -Dclick the run ends after the screenshot.
        if (click == null) {
            return;
        }
        // Needs the launcher activity to extend BaseActivity; otherwise this cast throws
        // ClassCastException.
        BaseActivity screen = (BaseActivity) activity;
        String values = System.getProperty("remote.values");
        if (values != null) {
            // Places the values where FirebaseRemoteConfig.fetchAndActivate reads its server file;
            // Files.copy fails if that file already exists.
            Files.copy(Paths.get(values), new File(activity.getFilesDir(), FirebaseRemoteConfig.SERVER_FILE).toPath());
        }
        // Boolean.getBoolean is true only when the property is "true", ignoring case; if the
        // property is absent, it is false.
        screen.playServicesAvailable = Boolean.getBoolean("play.services");
        StringBuilder events = new StringBuilder();
        // The subscriptions are made before the click so no emission is missed; events keeps the
        // order in which they arrive.
        screen.retrySubject.subscribe(unit -> events.append("retry "));
        screen.reloadSubject.subscribe(unit -> events.append("reload "));
        screen.defaultSubject.subscribe(unit -> events.append("default "));
        ("reload".equals(click) ? screen.secondaryButton : screen.primaryButton).performClick();
        // Fails after about 5 s if no subject emitted.
        Screens.idleUntil(() -> events.length() > 0);
        System.out.println("Clicked " + click + ": config " + ConfigStore.getConfig() + ", events: " + events);
    }

    /**
     * Skips invisible or gone views together with their whole subtree. The indent is passed on
     * unchanged, so every printed line has the same indent.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Covers every TextView subclass, such as buttons, but only when its text is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
