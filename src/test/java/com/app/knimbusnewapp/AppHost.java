package com.app.knimbusnewapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.knimbusnewapp.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Not a test: starts the app in its host here (Robolectric) as a phone would, from the launcher,
 * follows the screens it opens by itself, and prints each with the texts on it. Run it with
 * `mvn -B -q test -Dtest=AppHost`.
 */
public class AppHost extends AppTest {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int step = 0; step < 10; step++) {
            Intent started = null;
            for (int wait = 0; wait < 50 && started == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                started = nextStarted();
            }
            print(screen);
            if (started == null || started.getComponent() == null) {
                return;
            }
            try {
                Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(next, started).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void print(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
