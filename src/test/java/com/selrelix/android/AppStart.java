/*
 * Walks the app from its launcher screen, through the splash, to the screen that follows, printing
 * each screen's visible texts to standard output.
 */
package com.selrelix.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (README): runs the API stand-in, starts the manifest's launcher activity
 * under Robolectric, allows the permissions it asks for, runs past the splash delay and prints
 * the screen it reaches. Not a test: run it by name with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity splash = AppDriver.launch();
        print(splash);
        AppDriver.idleFor(3000);
        Activity next = AppDriver.follow(splash);
        // The condition already holds, so this runs the looper once, letting the new screen's
        // posted work draw before it is printed.
        AppDriver.waitFor(() -> true);
        print(next);
    }

    private static void print(Activity activity) {
        System.out.println("== showing: " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
