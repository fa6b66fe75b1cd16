/*
 * Lets tests wait for work that runs on other threads. It idles the Robolectric main looper and
 * sleeps 10 ms per try, for up to 500 tries (about 5 s), then fails the test if the condition
 * still does not hold.
 */
package com.edgetech.marbula;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helpers: runs the main looper until a condition holds, for work that crosses threads. */
final class Screens {

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This last idle runs anything posted during the final sleep, so the check sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in 5 s", condition.getAsBoolean());
    }
}
