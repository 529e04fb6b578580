/*
 * Follows a member whose profile misses mandatory fields: after sign-in the home screen sends them
 * to the edit-profile screen, which has no back button and ignores the back key. Each save of a
 * complete tab moves the pager to the next tab still missing a field, and signing in again opens
 * on that tab. Once every mandatory field is saved, the screen finishes with RESULT_OK and a fresh
 * start from the splash screen reaches the home screen.
 */
package com.app.knimbusnewapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.fragments.ContactDetailFragment;
import com.app.knimbusnewapp.fragments.ProfileFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileBlockTest extends ProfileScreens {
    /**
     * Credentials of the member whose stored profile lacks mandatory fields, as blocked() relies
     * on.
     */
    static final String MEERA = "meera.iyer@riverside.test", MEERA_PASSWORD = "Profile#2024";

    /** After sign-in, the screen the home screen starts for a member who misses mandatory fields. */
    static EditProfileActivity blocked() {
        signIn(MEERA, MEERA_PASSWORD);
        return next(EditProfileActivity.class);
    }

    /**
     * The pager's current index, which identifies the open tab: 0 for profile, 3 for contact
     * details.
     */
    static int tab(EditProfileActivity screen) {
        return ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void aMemberMissingMandatoryFieldsIsHeldOnTheirTabsUntilTheyAreFilled() {
        EditProfileActivity screen = blocked();
        assertEquals(0, tab(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_back).getVisibility());
        // A blocked member cannot leave by the back key, so the screen does not finish.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        View profile = page(screen, 0, ProfileFragment.class);
        TextInputLayout designation = profile.findViewById(R.id.til_designation);
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(() -> string(R.string.please_enter_designation).equals(String.valueOf(designation.getError())));
        type(profile, R.id.et_designation, "Research Scholar");
        profile.findViewById(R.id.btn_save).performClick();
        // With the profile tab complete, the pager jumps to tab 3, where the nationality is still
        // missing, and the screen stays open.
        waitFor(() -> tab(screen) == 3);
        assertFalse(screen.isFinishing());

        // Signed out and in again, only the contact tab's field is missing: the screen opens on it.
        screen.findViewById(R.id.iv_logout).performClick();
        // Signing out starts another screen, which is waited for so that the next sign-in starts
        // from it.
        waitFor(() -> nextStarted() != null);
        EditProfileActivity again = blocked();
        assertEquals(3, tab(again));
        View contact = page(again, 3, ContactDetailFragment.class);
        contact.findViewById(R.id.et_select_nationality).performClick();
        Dialog nationalities = ShadowDialog.getLatestDialog();
        ListView list = nationalities.findViewById(R.id.lv_items);
        int india = 0;
        while (!"India".equals(list.getItemAtPosition(india))) india++;
        // The item is clicked at the position where "India" was found, with the same number passed
        // as its id.
        list.performItemClick(null, india, india);
        contact.findViewById(R.id.btn_save).performClick();

        waitFor(again::isFinishing);
        // Finishing with RESULT_OK reports to the caller that the mandatory fields are now filled.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("Research Scholar", savedProfile().getDesignation());
        assertEquals("India", savedProfile().getNationality());

        // Once filled, the block is over: the app starts on the home screen again.
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(BlankActivity.class);
    }
}
