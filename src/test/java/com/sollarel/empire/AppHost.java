package com.sollarel.empire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (not a test): plays the Android host's part under Robolectric. It starts the
 * application from the manifest, launches the manifest's launcher activity and each activity the
 * app asks for, runs the main looper for a few seconds, printing the app's log, and ends.
 * Run it with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final long RUN_MILLIS = 8000;

    @Test
    public void run() throws Exception {
        // Sends the app's android.util.Log output to the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[host] application " + app.getClass().getName() + " created");
        // This is null when the manifest has no launcher activity. The loop then only runs the
        // looper.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            if (next != null) {
                System.out.println("[host] starting " + next.getComponent().getClassName());
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            // Each pass moves the looper clock 100 ms, running the posts that come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real-time pause lets background threads make progress between passes.
            Thread.sleep(20);
            // One started activity is taken per pass. Any others are picked up on later passes.
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("[host] done");
    }
}
