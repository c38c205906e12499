/*
 * Runs the app from its launcher entry under Robolectric and saves screenshots instead of
 * asserting results. The component in the launch intent names the first activity. After the main
 * looper idles for ten seconds, the activity that the first one started is built as HomeActivity.
 * Its first grid is awaited through HomeActivityTest before capture. The local frames server is
 * started first so image requests get answers.
 */
package com.solnevex.profilepictureborder.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import cdn.FramesServer;

/**
 * Not a test: the README's start command. Robolectric hosts the app: its manifest launcher starts, the
 * splash hands on to Home as it does for a user, and each screen reached is written to target/<n>-<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void startFromLauncher() throws Exception {
        FramesServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is read from the manifest's launch intent, so a change of launcher
        // activity is followed without editing this test.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        save(splash, "1-splash");
        // Advances the main looper by ten seconds so the splash's pending hand-off runs and its
        // started intent is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        HomeActivityTest.loadedGrid(home);
        save(home, "2-home");
    }

    /**
     * Draws the decor view into an ARGB bitmap at its laid-out size and writes it as a PNG under
     * target/. That directory must already exist, or opening the stream fails.
     */
    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name + ".png");
    }
}
