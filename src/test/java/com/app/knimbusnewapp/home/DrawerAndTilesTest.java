/*
 * Drives the signed-in home page through its tiles, the search bar and its drawer entries, and
 * checks which fragment or activity each one opens. A fragment destination is confirmed by waiting
 * for the activity's current fragment to be of the expected type. Back is then pressed so the next
 * step starts from the home page again. An activity destination is confirmed from the component of
 * the next started intent. The second test follows the "More" drawer group into web pages and a
 * sub-page list, reading the HTML or URL that each WebView was given.
 */
package com.app.knimbusnewapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.AboutLibrarySubPage;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ChooseLanguageActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.LaunchWebViewActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.PremiumContentActivity;
import com.app.knimbusnewapp.activities.ResearchActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.fragments.ContentListFragment;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.fragments.NotesFragment;
import com.app.knimbusnewapp.fragments.PublisherFragment;
import com.app.knimbusnewapp.fragments.RaResourcesFragment;
import com.app.knimbusnewapp.fragments.SectionFragment;
import com.app.knimbusnewapp.fragments.SubjectFragment;
import com.app.knimbusnewapp.fragments.WebLinksFragment;

import org.junit.Test;

public class DrawerAndTilesTest extends HomeSteps {

    /**
     * Pressing back after the fragment shows returns to the home page, so the next tap in the
     * sequence finds its tile instead of acting on the fragment just opened.
     */
    private static void opens(BlankActivity home, Class<?> fragment) {
        waitFor(() -> fragment.isInstance(home.fragment));
        home.onBackPressed();
    }

    private static Intent started(Class<? extends Activity> screen) {
        // A one-element array lets the polling lambda keep the intent it pulled, since a lambda
        // can only capture effectively final locals.
        Intent[] started = new Intent[1];
        // An intent without a component is consumed and the polling goes on, so implicit intents
        // started in between are passed over until an explicit one arrives.
        waitFor(() -> (started[0] = nextStarted()) != null && started[0].getComponent() != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void eachTileAndDrawerEntryOpensItsScreen() {
        BlankActivity home = home();
        tap(home, "Publishers");
        opens(home, PublisherFragment.class);
        tap(home, "Content Types");
        opens(home, ContentListFragment.class);
        tap(home, "Sections");
        opens(home, SectionFragment.class);
        tap(home, "Subjects");
        opens(home, SubjectFragment.class);
        tap(home, "My Library");
        opens(home, MyLibraryFragment.class);
        tap(home, "Useful Links");
        opens(home, WebLinksFragment.class);
        tap(home, "Notes");
        opens(home, NotesFragment.class);
        tap(home, "Courses");
        // Courses opens an activity titled "Course Material" rather than a fragment, so no back
        // press follows.
        assertEquals("Course Material", started(LibraryDescriptionActivity.class).getStringExtra("title"));
        home.findViewById(R.id.search_edit_text).performClick();
        assertEquals("searchBar", started(SearchActivity.class).getStringExtra("searchedFrom"));

        // The third argument names an entry under a drawer group; null taps the group itself.
        drawer(home, "Off-Campus Access", null);
        opens(home, RaResourcesFragment.class);
        drawer(home, "Explore", "Subjects");
        opens(home, SubjectFragment.class);
        drawer(home, "Content Types", "Journal");
        // Content Types > Journal opens a fragment whose arguments carry the chosen type under
        // "searchTermFilter", checked on the next line.
        waitFor(() -> home.fragment instanceof ContentTypeFragment);
        assertEquals("Journal", home.fragment.getArguments().getString("searchTermFilter"));
        home.onBackPressed();
        drawer(home, "Research+", null);
        started(ResearchActivity.class);
        drawer(home, "Premium Content", null);
        started(PremiumContentActivity.class);
        drawer(home, "Change Language", null);
        started(ChooseLanguageActivity.class);
        // The edit-profile link sits in the drawer header, so the menu icon has to open the drawer
        // first.
        home.findViewById(R.id.iv_menu).performClick();
        home.findViewById(R.id.tv_edit_profile).performClick();
        started(EditProfileActivity.class);
        drawer(home, "Home", null);
        // "Home" starts the home activity again instead of popping back to it.
        started(BlankActivity.class);
    }

    @Test
    public void theMorePagesOpenTheirTextTheirSubPagesAndTheirLinks() {
        BlankActivity home = home();
        drawer(home, "More", "About the Library");
        LaunchWebViewActivity about = next(LaunchWebViewActivity.class);
        assertTrue(texts(about).contains("About the Library"));
        // Robolectric renders no HTML, so the page is checked through the HTML string handed to
        // the WebView's last loadData call.
        String page = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadData().data;
        assertTrue(page, page.contains("Open 8am to 10pm"));

        drawer(home, "More", "Library Services");
        AboutLibrarySubPage services = next(AboutLibrarySubPage.class);
        assertTrue(texts(services).containsAll(java.util.Arrays.asList("Library Services", "Inter-library Loan", "Useful Repository")));
        tap(services, "Inter-library Loan");
        LaunchWebViewActivity loan = next(LaunchWebViewActivity.class);
        page = shadowOf((WebView) loan.findViewById(R.id.web_view)).getLastLoadData().data;
        assertTrue(page, page.contains("Ask at the front desk"));
        tap(services, "Useful Repository");
        LaunchWebViewActivity link = next(LaunchWebViewActivity.class);
        // This entry loads a URL rather than inline HTML. The URL is built from the server's port
        // and compared with the WebView's last loaded URL.
        assertEquals("http://127.0.0.1:" + server.port() + "/read/WL1", shadowOf((WebView) link.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
