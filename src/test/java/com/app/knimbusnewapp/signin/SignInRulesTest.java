/*
 * Drives the login screen against the server through three flows: checks on empty and malformed
 * input, the countdown of wrong passwords to a locked account, and two-factor sign-in with its
 * code checks, resend limit and reset after wrong codes. Each test reaches the screen through the
 * helpers it inherits and reads the outcome from the error text, from which views are showing, and
 * from the server's record of the last code it sent.
 */
package com.app.knimbusnewapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.Login;

import org.junit.Test;

import java.time.Duration;

public class SignInRulesTest extends SignInCase {

    @Test
    public void theFormAsksForAnEmailAddressAndAPassword() {
        Login login = loginScreen();
        // enterEmail waits for whichever stage view should then be showing; when the address is
        // rejected the form stays on the e-mail stage, so til_email is the view waited for.
        enterEmail(login, "", R.id.til_email);
        expectMessage(login, "Please enter your e-mail address");
        enterEmail(login, "asha.rao@", R.id.til_email);
        expectMessage(login, "Please enter a valid e-mail address");
        enterEmail(login, "asha.rao@riverside.test", R.id.til_password);
        signInWith(login, "");
        expectMessage(login, "Please enter your password");
    }

    @Test
    public void eachWrongPasswordCountsDownUntilTheAccountIsLocked() {
        Login login = passwordStage("meera.iyer@riverside.test");
        // Four counted failures report 4, 3, 2 and then 1 left, and the fifth wrong try locks the
        // account.
        for (int left = 4; left > 0; left--) {
            signInWith(login, "profile#2024");
            expectMessage(login, "Incorrect email address or password. Your remaining attempt is " + left + ".");
        }
        signInWith(login, "profile#2024");
        expectMessage(login, "Account locked. Please contact your librarian.");
        // A different password, tried after the lock, must still get the lock message.
        signInWith(login, "Profile#2024");
        // Waiting on the message alone would pass at once, since it is already showing; the button
        // becoming enabled again marks that this reply has arrived.
        waitFor(() -> login.findViewById(R.id.btn_sign_in).isEnabled()); // the reply is in
        expectMessage(login, "Account locked. Please contact your librarian.");
    }

    @Test
    public void twoFactorChecksThePasswordThenTheCodeResendStopsAtThreeAndThreeWrongCodesStartAgain() {
        Login login = passwordStage("vikram.menon@riverside.test");
        signInWith(login, "secure#2024");
        expectMessage(login, "Incorrect email address or password. Your remaining attempts are 4.");
        signInWith(login, "Secure#2024");
        View codeStage = login.findViewById(R.id.til_otp);
        waitFor(() -> codeStage.getVisibility() == View.VISIBLE);
        enterCode(login, "");
        expectMessage(login, "Please enter the six-digit code");
        enterCode(login, "12345");
        expectMessage(login, "The OTP should consist of six digits");

        TextView resend = login.findViewById(R.id.tv_resend_otp);
        assertFalse(resend.isEnabled());
        for (int sent = 1; sent <= 3; sent++) {
            // Resend stays disabled during a wait; idling the main looper for 61 seconds of fake
            // time gets past it without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(resend.isEnabled());
            String before = server.lastOtp("vikram.menon@riverside.test");
            resend.performClick();
            waitFor(() -> !resend.isEnabled());
            // Each resend must make the server issue a new code.
            assertNotEquals(before, server.lastOtp("vikram.menon@riverside.test"));
        }
        // After three resends the button stays disabled even once the wait has passed, and its
        // label shows the count 3/3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(resend.isEnabled());
        assertEquals("Resend OTP (3/3)", resend.getText().toString());

        // Picks a code sure to differ from the last one sent: 000000, or 111111 when 000000 is the
        // real code.
        String wrong = server.lastOtp("vikram.menon@riverside.test").equals("000000") ? "111111" : "000000";
        // Three wrong codes count down 2, 1 and 0 attempts left, and after the third the form
        // returns to the e-mail stage.
        for (int left = 2; left >= 0; left--) {
            enterCode(login, wrong);
            expectMessage(login, "Wrong code. " + left + " attempts left");
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.til_email).getVisibility());
        assertEquals(View.GONE, codeStage.getVisibility());
    }

    /**
     * Uses the code stage's own sign-in button, not the password stage's btn_sign_in.
     */
    private static void enterCode(Login login, String code) {
        ((TextView) login.findViewById(R.id.et_otp)).setText(code);
        login.findViewById(R.id.btn_sign_in_otp).performClick();
    }
}
