package com.app.knimbusnewapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the sign-in tests share: the way to the login screen and what it shows. */
abstract class SignInCase extends AppTest {

    /** Launcher, intro, Skip: the login screen. */
    static Login loginScreen() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(IntroActivity.class).findViewById(R.id.tv_skip).performClick();
        return next(Login.class);
    }

    /** Types the e-mail and taps Next; returns once the given stage shows. */
    static Login enterEmail(Login login, String email, int stage) {
        ((TextView) login.findViewById(R.id.et_email)).setText(email);
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.findViewById(stage).getVisibility() == View.VISIBLE);
        return login;
    }

    static Login passwordStage(String email) {
        return enterEmail(loginScreen(), email, R.id.til_password);
    }

    static void signInWith(Login login, String password) {
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
    }

    /**
     * Waits until the app opens the home screen after sign-in and returns the intent that opens
     * it; the home screen itself (and its own calls to the server) belongs to the home tests.
     */
    static Intent home() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null && started[0].getComponent() != null);
        assertEquals(BlankActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("fromLogin", false));
        return started[0];
    }

    /** Waits until the login screen shows the message (failing with what it shows instead). */
    static void expectMessage(Login login, String message) {
        TextView shown = login.findViewById(R.id.tv_error);
        try {
            waitFor(() -> shown.getText().toString().equals(message));
        } catch (AssertionError timedOut) {
            assertEquals(message, shown.getText().toString());
        }
    }

    /** Waits for a dialog other than the loader to show. */
    static Dialog dialogWith(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** What another phone sends the server to sign the member in there. */
    static void signInElsewhere(String email, String password, String device) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/rest/mobile/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userName\":\"" + email + "\",\"password\":\"" + password + "\",\"deviceId\":\"" + device
                    + "\",\"loginType\":\"default\",\"clearMobileSession\":true}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }
}
