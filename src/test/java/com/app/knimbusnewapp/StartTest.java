/*
 * Starts the app from its splash screen, as the launcher does, and checks that the first screen it
 * opens is the intro, which in time shows "Your library, anywhere".
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertTrue;

import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherWithNoSessionReachesTheIntro() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        IntroActivity intro = next(IntroActivity.class);
        waitFor(() -> texts(intro).contains("Your library, anywhere"));
    }
}
