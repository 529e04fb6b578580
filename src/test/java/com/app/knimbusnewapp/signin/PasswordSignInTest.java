/*
 * Walks the intro pages and the two-stage password login, an e-mail stage and then a password
 * stage. Sign-in leads home or to a dialog, a message, a code stage or a forced password change.
 * Most tests start from passwordStage with one account's address, then use the inherited
 * signInWith, expectMessage, dialogWith and home helpers. server supplies the mailed code.
 */
package com.app.knimbusnewapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.ChangePasswordActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PasswordSignInTest extends SignInCase {

    @Test
    public void introPagesEndInGetStartedWhichOpensLogin() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        IntroActivity intro = next(IntroActivity.class);
        // Two taps on next reach the last intro page, where Get started becomes visible.
        intro.findViewById(R.id.iv_next).performClick();
        intro.findViewById(R.id.iv_next).performClick();
        View getStarted = intro.findViewById(R.id.btn_get_started);
        waitFor(() -> getStarted.getVisibility() == View.VISIBLE);
        assertTrue(texts(intro).contains("Keep what matters"));
        getStarted.performClick();
        next(Login.class);
    }

    @Test
    public void passwordSignInShowsTheLibraryThenStoresTheSessionAndOpensHome() {
        // The password stage shows the organisation found for the address before any password is
        // entered.
        Login login = passwordStage("asha.rao@riverside.test");
        assertTrue(texts(login).contains("Riverside Institute of Technology"));
        signInWith(login, "Reader#2024");
        home();
        // A successful sign-in leaves the logged-in flag set and the login id in the stored user
        // details.
        PreferenceManager stored = new PreferenceManager(RuntimeEnvironment.getApplication());
        assertTrue(stored.isLoggedIn());
        assertEquals("asha.rao@riverside.test", stored.getUserDetailsData().get("loginId"));
    }

    @Test
    public void allowingThePermissionsAskedAtTheEmailStepShowsNoPasswordError() {
        Login login = passwordStage("asha.rao@riverside.test");
        // The member allows the prompt of the e-mail step once the password stage shows.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        settle();
        // An empty error line means that granting added no message to the password stage.
        assertEquals("", ((TextView) login.findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void wrongPasswordUnknownOrganisationAndUnknownMemberShowTheirMessages() {
        Login login = passwordStage("asha.rao@riverside.test");
        // The password differs from the right one only in its first letter's case and is refused
        // with the remaining count.
        signInWith(login, "reader#2024");
        expectMessage(login, "Incorrect email address or password. Your remaining attempt is 4.");
        // Back returns to the e-mail stage so that other addresses can be tried.
        login.findViewById(R.id.btn_back).performClick();
        enterEmail(login, "someone@elsewhere.test", R.id.til_email);
        expectMessage(login, "No organisation is registered for this e-mail address.");
        enterEmail(login, "nobody@riverside.test", R.id.til_email);
        expectMessage(login, "This e-mail address is not registered with Riverside Institute of Technology.");
    }

    @Test
    public void twoFactorSignInTakesTheMailedCode() {
        Login login = passwordStage("vikram.menon@riverside.test");
        signInWith(login, "Secure#2024");
        // This account needs a second factor: the code field shows after the password, and the
        // code the server mailed is typed in.
        View codeStage = login.findViewById(R.id.til_otp);
        waitFor(() -> codeStage.getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.et_otp)).setText(server.lastOtp("vikram.menon@riverside.test"));
        login.findViewById(R.id.btn_sign_in_otp).performClick();
        home();
    }

    @Test
    public void forgotPasswordAsksFirstThenConfirmsTheMail() {
        Login login = passwordStage("asha.rao@riverside.test");
        login.findViewById(R.id.tv_forgot_pswd).performClick();
        // The first dialog asks for confirmation; the wait ends on a different, showing dialog,
        // which is the notice of the mailed link.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("A link to reset your password has been sent to your e-mail address.", message.getText().toString());
    }

    @Test
    public void aSessionOnAnotherDeviceIsClearedOnlyWhenTheMemberAgrees() throws Exception {
        // A session for the same account is opened on another device first, so the sign-in below
        // meets it.
        signInElsewhere("asha.rao@riverside.test", "Reader#2024", "phone-2");
        Login login = passwordStage("asha.rao@riverside.test");
        signInWith(login, "Reader#2024");
        Dialog ask = dialogWith(R.id.button2);
        assertEquals("You are signed in on another device. Sign out there and continue here?",
                ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // button2 declines, and the dialog must be closed after two seconds of looper time.
        ask.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ask.isShowing());
        // The loop drains every started intent and fails on any that names an app component.
        for (Intent started; (started = nextStarted()) != null; )
            assertNull(started.getComponent()); // the system's permission prompt only
        signInWith(login, "Reader#2024");
        // Signing in again brings the question back; button1 agrees, and sign-in goes on to home.
        dialogWith(R.id.button1).findViewById(R.id.button1).performClick();
        home();
    }

    @Test
    public void withoutMobileAccessTheMemberRequestsItOnce() {
        // This account lacks mobile access: agreeing sends a request to the librarian, and a
        // second try reports the request as already submitted.
        Login login = passwordStage("rahul.das@riverside.test");
        signInWith(login, "Mobile#2024");
        dialogWith(R.id.button1).findViewById(R.id.button1).performClick();
        expectMessage(login, "Request Submitted to Librarian.");
        signInWith(login, "Mobile#2024");
        dialogWith(R.id.button1).findViewById(R.id.button1).performClick();
        expectMessage(login, "Request is already submitted. Please contact your librarian for any update.");
    }

    @Test
    public void aForcedPasswordChangeLeadsHome() {
        Login login = passwordStage("neha.kapoor@riverside.test");
        signInWith(login, "Welcome#1");
        // The forced-change screen arrives with the old password filled in from the sign-in.
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        assertEquals("Welcome#1", ((TextView) change.findViewById(R.id.et_old_password)).getText().toString());
        ((TextView) change.findViewById(R.id.et_new_password)).setText("Chemistry#7");
        ((TextView) change.findViewById(R.id.et_confirm_password)).setText("Chemistry#7");
        change.findViewById(R.id.btn_save).performClick();
        dialogWith(R.id.button1).findViewById(R.id.button1).performClick();
        home();
        // Completing the change clears the stored flag that forces it on launch.
        assertFalse(new PreferenceManager(RuntimeEnvironment.getApplication()).isChangePasswordOnLaunch());
    }
}
