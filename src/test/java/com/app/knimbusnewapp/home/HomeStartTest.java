/*
 * Covers what follows sign-in: the home page's texts and drawer headers, and the values saved to
 * preferences during start-up. It also covers start from the launcher with a stored session, and
 * the profile gate for a member who lacks mandatory fields. Stored values are awaited rather than
 * read at once, because they arrive after the home page is shown.
 */
package com.app.knimbusnewapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.fragments.NewHomePageFragment;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class HomeStartTest extends HomeSteps {

    @Test
    public void afterSignInTheHomePageShowsTheLibraryItsTilesAndTheDrawer() {
        BlankActivity home = home();
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Riverside Institute of Technology",
                "Browse your eCatalog", "Publishers", "Content Types", "Explore", "Sections", "Subjects", "Courses",
                "My Library", "Useful Links")));
        // The drawer headers are compared as an exact ordered list, so adding, dropping or
        // reordering an entry fails this line.
        assertEquals(Arrays.asList("Home", "My Library", "Research+", "Premium Content", "Useful Links", "Off-Campus Access",
                "Publishers", "Content Types", "Explore", "More", "Change Language", "Sign out"), home.listDataHeader);
        PreferenceManager stored = new PreferenceManager(home);
        // The section lists are read only once the unread count and the LTI list have been stored,
        // so they are checked after start-up has saved its data.
        waitFor(() -> stored.getNotificationCount() == 3 && stored.getOrgLtiInfoDtoList() != null);
        assertEquals(Arrays.asList("SEC-PREM", "SEC-CLIN"), stored.getPaidSectionIds());
        assertEquals(13, stored.getAllSectionsList().size());
    }

    @Test
    public void aStoredSessionOnALaterDayStartsHomeFromTheLauncherAndSyncsTheLibrarysAddresses() {
        signIn(ASHA, ASHA_PASSWORD);
        // A bare Activity supplies a Context for the preferences before any app screen exists.
        PreferenceManager stored = new PreferenceManager(Robolectric.buildActivity(Activity.class).get());
        // A past login date makes this start count as a later day, which the test expects to
        // refresh the stored org details.
        stored.saveUserLoginDate("01 January 2024");
        Robolectric.buildActivity(SplashScreen.class).setup();
        BlankActivity home = next(BlankActivity.class);
        waitFor(() -> home.fragment instanceof NewHomePageFragment);
        // The org details are awaited until they hold the host value, then checked for the port
        // value as well.
        waitFor(() -> stored.getOrgDetails().containsValue("203.0.113.25"));
        assertTrue(stored.getOrgDetails().toString(), stored.getOrgDetails().containsValue("3128"));
    }

    @Test
    public void aMemberMissingAMandatoryProfileFieldCompletesTheProfileBeforeHome() {
        BlankActivity home = signIn("meera.iyer@riverside.test", "Profile#2024");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(EditProfileActivity.class.getName(), started[0].getComponent().getClassName());
        // This member's data sets both blocking flags on the profile intent.
        assertTrue(started[0].getBooleanExtra("needToBlockOnProfile", false));
        assertTrue(started[0].getBooleanExtra("needToBlockOnContact", false));
        // The home fragment must not be shown while the profile is still pending.
        assertFalse(home.fragment instanceof NewHomePageFragment);
        // The profile screen hands back RESULT_OK once the field is filled in.
        shadowOf(home).receiveResult(started[0], Activity.RESULT_OK, null);
        waitFor(() -> home.fragment instanceof NewHomePageFragment);
    }
}
