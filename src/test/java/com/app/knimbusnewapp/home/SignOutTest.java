/*
 * Checks the sign-out paths. One test signs out from the drawer; the others have another device
 * take over the session and expect the app to sign out at the next home start, on the
 * notifications screen, and from the change-password screen's logout icon. anotherPhone posts JSON
 * straight to the server's mobile REST endpoints under a different device id. After each test both
 * members are logged out on the server, so the next test does not begin against an open server
 * session.
 */
package com.app.knimbusnewapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ChangePasswordActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.notification.activities.NotificationActivity;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SignOutTest extends HomeSteps {

    /**
     * This member's sign-in lands on the change-password screen, not on home.
     */
    private static final String NEHA = "neha.kapoor@riverside.test", NEHA_PASSWORD = "Welcome#1";

    /** What another phone of the member asks the server; returns the reply. */
    private static String anotherPhone(String path, String email, String password, boolean takeOver) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/rest/mobile/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // clearMobileSession carries takeOver; true is what the takeover tests send to end the
            // member's session on the app.
            out.write(("{\"userName\":\"" + email + "\",\"email\":\"" + email + "\",\"orgId\":\"ORG-RIV-01\",\"deviceId\":\"other-phone\","
                    + "\"loginType\":\"default\",\"password\":\"" + password + "\",\"clearMobileSession\":" + takeOver + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws an IOException for an error status, so a
        // failing reply fails the test instead of returning text.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @After
    public void theOtherPhoneSignsOut() throws IOException {
        anotherPhone("logout", ASHA, null, false);
        anotherPhone("logout", NEHA, null, false);
    }

    @Test
    public void signOutEndsTheSessionHereAndOnTheServer() throws IOException {
        BlankActivity home = home();
        drawer(home, "Sign out", null);
        Login login = next(Login.class);
        assertFalse(new PreferenceManager(login).isLoggedIn());
        // Without takeover, the other phone's sign-in is expected to get responseCode 100, which
        // this test reads as the app's server session having ended.
        String reply = anotherPhone("login", ASHA, ASHA_PASSWORD, false);
        assertTrue(reply, reply.contains("\"responseCode\":100"));
    }

    @Test
    public void aSessionTakenOverElsewhereSignsOutAtTheNextHomeStart() throws IOException {
        home();
        anotherPhone("login", ASHA, ASHA_PASSWORD, true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(BlankActivity.class);
        Intent[] started = new Intent[1];
        // Started intents are skipped until Login appears, since home may start others first.
        waitFor(() -> (started[0] = nextStarted()) != null && Login.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals("You are logged in on another device. Please sign in again.", started[0].getStringExtra("ERROR_MESSAGE"));
        // The Login activity built from the intent only supplies a Context for reading the stored
        // sign-in state.
        assertFalse(new PreferenceManager(Robolectric.buildActivity(Login.class, started[0]).get()).isLoggedIn());
    }

    @Test
    public void theNotificationsScreenSignsOutWhenTheSessionWasTakenOver() throws IOException {
        BlankActivity home = home();
        anotherPhone("login", ASHA, ASHA_PASSWORD, true);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_notifications, 0);
        next(NotificationActivity.class);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(Login.class.getName(), started[0].getComponent().getClassName());
        assertEquals("You are logged in on another device. Please sign in again.", started[0].getStringExtra("ERROR_MESSAGE"));
    }

    @Test
    public void theSignOutIconSignsOutWhenTheServerAlreadyEndedTheSession() throws IOException {
        // This member signs in through the splash, intro and login screens rather than signIn,
        // because sign-in ends on change-password and not on home.
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(IntroActivity.class).findViewById(R.id.tv_skip).performClick();
        Login login = next(Login.class);
        ((TextView) login.findViewById(R.id.et_email)).setText(NEHA);
        login.findViewById(R.id.btn_next).performClick();
        // The password field is expected to become visible only after the email step; typing into
        // it earlier would race that step.
        waitFor(() -> login.findViewById(R.id.til_password).getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.et_password)).setText(NEHA_PASSWORD);
        login.findViewById(R.id.btn_sign_in).performClick();
        ChangePasswordActivity changePassword = next(ChangePasswordActivity.class);

        // The takeover happens once the change-password screen is open, so the logout icon meets a
        // session the server has already ended.
        anotherPhone("login", NEHA, NEHA_PASSWORD, true);
        changePassword.findViewById(R.id.iv_logout).performClick();
        assertFalse(new PreferenceManager(next(Login.class)).isLoggedIn());
    }
}
