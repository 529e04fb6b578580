/*
 * Runs from the splash screen through the intro skip to login, picks a language on the language
 * screen, and checks that the choice is stored and that login is recreated in it. The login
 * controller is built by hand from the intent the intro started, so screen.get() shows when a new
 * instance replaces the activity.
 */
package com.app.knimbusnewapp.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.ChooseLanguageActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

public class LanguageTest extends SignInCase {

    @Test
    public void aLanguageChosenFromLoginIsStoredAndLoginComesBackInIt() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(IntroActivity.class).findViewById(R.id.tv_skip).performClick();
        // The intent that skip started is kept so that Login can be built from it with a
        // controller this test holds.
        Intent toLogin = nextStarted();
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class, toLogin).setup();
        Login login = screen.get();
        login.findViewById(R.id.btnChangeLanguage).performClick();
        Intent asked = shadowOf(login).peekNextStartedActivityForResult().intent;
        ChooseLanguageActivity choose = next(ChooseLanguageActivity.class);
        RecyclerView rows = choose.findViewById(R.id.rv_language_selection);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick(); // Hindi
        choose.findViewById(R.id.btnKeepGoing).performClick();
        waitFor(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("hi", new PreferenceManager(RuntimeEnvironment.getApplication()).getAppLanguage());
        // The chooser's result is delivered to login by hand, and login responds by recreating
        // itself, so the controller then holds a new instance.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor(() -> screen.get() != login);
        Login again = screen.get();
        // The new instance's locale and its language button label both follow the stored choice.
        assertEquals("hi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("हिन्दी", ((TextView) again.findViewById(R.id.btnChangeLanguage)).getText().toString());
    }
}
