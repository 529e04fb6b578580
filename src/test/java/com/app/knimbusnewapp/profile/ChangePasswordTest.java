/*
 * Drives the change-password form on the edit-profile screen through three attempts: a wrong old
 * password, a new password the server refuses for its length, and one it accepts. After each
 * attempt the test checks the form's error, whether a confirmation dialog with button1 appeared,
 * and the password kept in PreferenceManager's user details. The attempts share one form, so later
 * ones rely on values typed earlier.
 */
package com.app.knimbusnewapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ChangePasswordTest extends ProfileScreens {

    @Test
    public void theOldPasswordIsCheckedThenTheNewOneIsSavedAndConfirmed() {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        // Tapping the link reveals the form in the container view, which starts out hidden again
        // at the end.
        screen.findViewById(R.id.tv_change_password).performClick();
        View form = screen.findViewById(R.id.container);
        assertEquals(View.VISIBLE, form.getVisibility());
        type(form, R.id.et_old_password, "Reader#1999");
        type(form, R.id.et_new_password, "Reader#2025");
        type(form, R.id.et_confirm_password, "Reader#2025");
        form.findViewById(R.id.btn_save).performClick();
        TextInputLayout old = form.findViewById(R.id.til_old_password);
        // The wrong old password is reported on the old-password layout's error, which appears
        // only after the save, so the test waits for it instead of asserting at once.
        waitFor(() -> string(R.string.please_enter_correct_password).equals(String.valueOf(old.getError())));

        // The server refuses a password of five characters: nothing is confirmed or stored.
        type(form, R.id.et_old_password, ASHA_PASSWORD);
        type(form, R.id.et_new_password, "Rd#25");
        type(form, R.id.et_confirm_password, "Rd#25");
        form.findViewById(R.id.btn_save).performClick();
        settle();
        // With no dialog holding button1, no success confirmation was shown for the refused
        // password.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        assertEquals(ASHA_PASSWORD, new PreferenceManager(RuntimeEnvironment.getApplication()).getUserDetailsData().get("password"));

        // The old-password field still holds the correct value typed before, so only the new and
        // confirm fields are retyped.
        type(form, R.id.et_new_password, "Reader#2025");
        type(form, R.id.et_confirm_password, "Reader#2025");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button1) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Your password has been changed.", ((TextView) done.findViewById(R.id.title)).getText().toString());
        assertEquals("Reader#2025", new PreferenceManager(RuntimeEnvironment.getApplication()).getUserDetailsData().get("password"));
        done.findViewById(R.id.button1).performClick();
        // Dismissing the confirmation closes the form and brings back the change-password link.
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_change_password).getVisibility());
    }
}
