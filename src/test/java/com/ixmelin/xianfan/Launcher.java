package com.ixmelin.xianfan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixmelin.xianfan.app.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the App, then the manifest's launcher screen against the
 * server at -Dxianfan.baseUrl (default http://127.0.0.1:8080/), and prints the screen it reached.
 * Not part of the test run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Started: " + screen.getSimpleName());
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("Cached accountUrl: " + activity.getSharedPreferences(Constants.SP_NAME, 0).getString("accountUrl", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Reached: " + (next == null ? screen.getSimpleName() : next.getComponent().getShortClassName()));
    }
}
