/*
 * Exercises the edit-profile screen's four tabs, reached by index through page(): the profile tab
 * (0), the ID card tab (1), work and education (2) and contact details (3). Each test signs in,
 * edits or picks files on a tab, and checks both the screen and savedProfile(), the profile as the
 * server holds it. Dialogs shown by a tab live in that tab's child fragment manager, which is why
 * the pickers are driven through FragmentManager.findFragment(view). One test rebuilds the screen
 * through an ActivityController so it can be recreated while dialogs are up.
 */
package com.app.knimbusnewapp.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.fragments.ContactDetailFragment;
import com.app.knimbusnewapp.fragments.IdAndAccessInfoFragment;
import com.app.knimbusnewapp.fragments.WorkAndEducationFragment;
import com.app.knimbusnewapp.fragments.dialogs.AlertDialog;
import com.app.knimbusnewapp.fragments.dialogs.DatePickerFragment;
import com.app.knimbusnewapp.fragments.dialogs.ImagePickerDialog;
import com.app.knimbusnewapp.fragments.ProfileFragment;
import com.app.knimbusnewapp.models.UserProfileDTO;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class EditProfileTest extends ProfileScreens {

    @Test
    public void savingTheProfileSendsTheEditsAndThePickedBirthDateAndTheServerMergesThem() {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        View profile = page(screen, 0, ProfileFragment.class);
        assertEquals("Student", ((TextView) profile.findViewById(R.id.et_designation)).getText().toString());
        type(profile, R.id.et_designation, "Teaching Assistant");
        profile.findViewById(R.id.et_dob).performClick();
        // The home screen's loaders may still come and go, so the picker is looked for among all dialogs.
        DatePickerDialog[] shown = new DatePickerDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog instanceof DatePickerDialog) shown[0] = (DatePickerDialog) dialog;
            return shown[0] != null;
        });
        DatePickerDialog picker = shown[0];
        // The picker's month is zero-based through Calendar.MARCH, and the field shows it as
        // "15-March-2001", with day, month name and four-digit year.
        picker.updateDate(2001, Calendar.MARCH, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((TextView) profile.findViewById(R.id.et_dob)).getText().toString().equals("15-March-2001"));
        profile.findViewById(R.id.btn_save).performClick();

        // A successful save finishes the screen, so its finishing marks the point where the server
        // has the edits.
        waitFor(screen::isFinishing);
        UserProfileDTO saved = savedProfile();
        assertEquals("Teaching Assistant", saved.getDesignation());
        Calendar dob = Calendar.getInstance();
        // The date comes back as epoch milliseconds and is read in the default time zone; only
        // year and month are checked, not the day.
        dob.setTimeInMillis(saved.getDob());
        assertEquals(2001, dob.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, dob.get(Calendar.MONTH));
        // Fields the profile tab does not send are kept by the server's merge.
        assertEquals("9800000001", saved.getContactNos());
        assertTrue(saved.getEducation().contains("City Junior College"));
    }

    @Test
    public void fieldsAreEditableAndMandatoryAsTheLibrarySaysAndAMissingOneIsRefused() {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        View profile = page(screen, 0, ProfileFragment.class);
        TextInputLayout name = profile.findViewById(R.id.til_name), designation = profile.findViewById(R.id.til_designation);
        // The asterisks are waited for, as they are added to the hints after the tab first shows.
        waitFor(() -> designation.getHint().toString().endsWith(" *") && name.getHint().toString().endsWith(" *"));
        assertFalse(((TextInputLayout) profile.findViewById(R.id.til_department)).getHint().toString().contains("*"));
        assertFalse(profile.findViewById(R.id.et_id).isEnabled());
        assertTrue(profile.findViewById(R.id.et_department).isEnabled());

        type(profile, R.id.et_name, "");
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(() -> string(R.string.please_enter_your_name).equals(String.valueOf(name.getError())));
        assertFalse(screen.isFinishing());
        // The stored name is unchanged, proving the refused save never reached the server.
        assertEquals("Asha Rao", savedProfile().getUserName());

        View contact = page(screen, 3, ContactDetailFragment.class);
        TextInputLayout nationality = contact.findViewById(R.id.til_select_nationality), mobile = contact.findViewById(R.id.til_mobile);
        waitFor(() -> nationality.getHint().toString().endsWith(" *"));
        type(contact, R.id.et_mobile, "12345");
        contact.findViewById(R.id.btn_save).performClick();
        waitFor(() -> string(R.string.please_enter_valid_mobile).equals(String.valueOf(mobile.getError())));
        // The server keeps the old contact number, so the short mobile was refused on the device.
        assertEquals("9800000001", savedProfile().getContactNos());
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheProfilePicture() throws Exception {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        screen.findViewById(R.id.iv_edit_dp).performClick();
        pickFromGallery(screen, screen.getSupportFragmentManager());

        waitFor(() -> "Profile picture updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        String picture = savedProfile().getProfilePic();
        assertTrue(picture, picture.startsWith("uploads/"));
        // The stored picture path is relative, so the download URL is base_url plus "/" plus the
        // path; the bytes must match the picked picture exactly.
        assertArrayEquals(picture(), download(string(R.string.base_url) + "/" + picture));
    }

    @Test
    public void theFrontAndBackOfTheIdCardAreUploadedAndSavedOnTheProfile() throws Exception {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        View id = page(screen, 1, IdAndAccessInfoFragment.class);
        // FragmentManager.findFragment returns the tab fragment that owns the view; its child
        // manager hosts the picker dialog.
        Fragment tab = FragmentManager.findFragment(id);
        id.findViewById(R.id.btn_frontside_choose_file).performClick();
        pickFromGallery(screen, tab.getChildFragmentManager());
        id.findViewById(R.id.btn_backside_choose_file).performClick();
        pickFromGallery(screen, tab.getChildFragmentManager());
        // The save button is enabled only once the picks are in, so the test waits for it before
        // tapping.
        waitFor(() -> id.findViewById(R.id.btn_save).isEnabled());
        id.findViewById(R.id.btn_save).performClick();

        // The confirmation is an AlertDialog in the tab's child fragment manager, and its positive
        // button ends the screen below.
        AlertDialog done = (AlertDialog) waitForDialog(tab.getChildFragmentManager(), AlertDialog.class);
        assertEquals(string(R.string.id_doc_uploaded), ((TextView) done.requireView().findViewById(R.id.tv_desc)).getText().toString());
        UserProfileDTO saved = savedProfile();
        assertTrue(saved.getIdCardFront(), saved.getIdCardFront().contains("-front-"));
        assertTrue(saved.getIdCardBack(), saved.getIdCardBack().contains("-back-"));
        // Unlike the profile picture, the ID card path is downloaded as it stands, with no base
        // URL prefixed.
        assertArrayEquals(picture(), download(saved.getIdCardBack()));
        done.requireView().findViewById(R.id.btn_positive).performClick();
        waitFor(screen::isFinishing);
    }

    /** Where the library doesn't ask for the ID card, a member with none on file can upload its front alone. */
    @Test
    public void theFrontOfAnIdCardTheLibraryDoesNotAskForIsUploadedAlone() throws Exception {
        // The member from ProfileBlockTest, whose profile misses mandatory fields and who lands on
        // this screen right after sign-in.
        EditProfileActivity screen = ProfileBlockTest.blocked();
        View id = page(screen, 1, IdAndAccessInfoFragment.class);
        Fragment tab = FragmentManager.findFragment(id);
        id.findViewById(R.id.btn_frontside_choose_file).performClick();
        pickFromGallery(screen, tab.getChildFragmentManager());
        waitFor(() -> id.findViewById(R.id.btn_save).isEnabled());
        id.findViewById(R.id.btn_save).performClick();
        waitForDialog(tab.getChildFragmentManager(), AlertDialog.class);
        assertTrue(savedProfile().getIdCardFront(), savedProfile().getIdCardFront().contains("-front-"));
    }

    /** Turned or restored by the system while a dialog is up, the screen comes back, and the dialog, which lost its caller, is closed. */
    @Test
    public void theProfilesDialogsCloseWhenTheSystemCreatesTheScreenAgain() throws Exception {
        // The started intent is captured and the screen built by hand, so the test holds the
        // ActivityController it needs for recreate().
        signIn(ASHA, ASHA_PASSWORD).findViewById(R.id.tv_edit_profile).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class, started[0]).setup();

        page(screen.get(), 0, ProfileFragment.class).findViewById(R.id.et_dob).performClick();
        waitFor(() -> dialog(screen.get(), DatePickerFragment.class) != null);
        // After recreate the test waits both for the tab to be back and for the date picker to be
        // gone; the same pattern repeats for the image picker and the alert dialog.
        screen.recreate();
        waitFor(() -> page(screen.get(), 0, ProfileFragment.class) != null && dialog(screen.get(), DatePickerFragment.class) == null);

        View id = page(screen.get(), 1, IdAndAccessInfoFragment.class);
        id.findViewById(R.id.btn_frontside_choose_file).performClick();
        waitFor(() -> dialog(screen.get(), ImagePickerDialog.class) != null);
        screen.recreate();
        waitFor(() -> page(screen.get(), 1, IdAndAccessInfoFragment.class) != null && dialog(screen.get(), ImagePickerDialog.class) == null);

        View again = page(screen.get(), 1, IdAndAccessInfoFragment.class);
        again.findViewById(R.id.btn_frontside_choose_file).performClick();
        pickFromGallery(screen.get(), FragmentManager.findFragment(again).getChildFragmentManager());
        again.findViewById(R.id.btn_save).performClick();
        waitFor(() -> dialog(screen.get(), AlertDialog.class) != null);
        screen.recreate();
        waitFor(() -> page(screen.get(), 1, IdAndAccessInfoFragment.class) != null && dialog(screen.get(), AlertDialog.class) == null);
    }

    /** A dialog of the given class that one of the profile's tabs shows, or null. */
    private static Fragment dialog(EditProfileActivity screen, Class<? extends Fragment> type) {
        // Only the child fragment managers of the top-level fragments are searched, and the first
        // match is returned.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments())
            for (Fragment f : tab.getChildFragmentManager().getFragments())
                if (type.isInstance(f)) return f;
        return null;
    }

    @Test
    public void theIdCardTabStillPicksAPictureAfterTheMemberHasBeenThroughEveryTab() throws Exception {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        page(screen, 1, IdAndAccessInfoFragment.class);
        page(screen, 2, WorkAndEducationFragment.class);
        page(screen, 3, ContactDetailFragment.class);
        page(screen, 0, ProfileFragment.class);
        View id = page(screen, 1, IdAndAccessInfoFragment.class);
        id.findViewById(R.id.btn_frontside_choose_file).performClick();
        pickFromGallery(screen, FragmentManager.findFragment(id).getChildFragmentManager());
        // The front-side label switching to the file_selected text is the sign that the pick
        // reached the tab.
        waitFor(() -> string(R.string.file_selected).equals(((TextView) id.findViewById(R.id.tv_frontside_image_name)).getText().toString()));
    }

    @Test
    public void workRowsAreAddedAndStudyRowsRemovedAndSavedAsTheAppSerialisesThem() {
        EditProfileActivity screen = openEditProfile(signIn(ASHA, ASHA_PASSWORD));
        View rows = page(screen, 2, WorkAndEducationFragment.class);
        // No work yet: the form to add one is open.
        View jobTitle = rows.findViewById(R.id.et_job_title);
        assertTrue(jobTitle.isShown());
        type(rows, R.id.et_job_title, "Library Assistant");
        type(rows, R.id.et_company, "City Library");
        type(rows, R.id.et_work_from_year, "2021");
        type(rows, R.id.et_work_to_year, "2023");
        rows.findViewById(R.id.btn_work_save).performClick();
        waitFor(() -> !jobTitle.isShown());
        // Rows are stored as a JSON object keyed by their index as a string, so the first and only
        // work row sits under "0".
        assertEquals("{\"0\":{\"jobTitle\":\"Library Assistant\",\"workExpFromYr\":\"2021\",\"companyName\":\"City Library\",\"workExpToYr\":\"2023\"}}",
                savedProfile().getWorkExperience());
        // The saved row shows its years as "from - to", here "2021 - 2023".
        assertTrue(texts(screen).contains("2021 - 2023"));

        RecyclerView studies = rows.findViewById(R.id.rv_fos);
        waitFor(() -> studies.getChildCount() == 1);
        studies.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        rows.findViewById(R.id.btn_fos_delete).performClick();
        // Deletion asks for confirmation in a dialog with positiveButton, which is waited for
        // before being tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // With its single row gone, the field-of-studies object is stored empty as "{}" and the
        // list adapter holds no items.
        waitFor(() -> "{}".equals(savedProfile().getFieldOfStudies()));
        assertEquals(0, studies.getAdapter().getItemCount());
    }
}
