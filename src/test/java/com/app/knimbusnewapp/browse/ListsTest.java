/*
 * Checks each list on the home screen: subjects, publishers, sections, off-campus resources and
 * useful links. Every test signs in through home, opens one list from a tile or from the drawer,
 * and waits for its rows. It then checks the rows' names and paging, opens a row and checks where
 * it leads. Subjects, publishers and sections lead to a title's documents screen. Off-campus
 * resources and useful links lead to the in-app reader, checked through the URL it is given.
 */
package com.app.knimbusnewapp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.fragments.PublisherFragment;
import com.app.knimbusnewapp.fragments.RaResourcesFragment;
import com.app.knimbusnewapp.fragments.SectionFragment;
import com.app.knimbusnewapp.fragments.SubjectFragment;
import com.app.knimbusnewapp.fragments.WebLinksFragment;

import org.junit.Test;

import java.util.List;

/** The home screen's lists: subjects, publishers, sections, off-campus resources, useful links. */
public class ListsTest extends BrowseTest {

    /**
     * Clicks the row's thumbnail, which is the view that opens the row. row is a child index, so
     * the row must have a view on screen.
     */
    private static void open(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
    }

    /**
     * Checks that the documents screen is titled after the row that was opened. It also waits for
     * the screen's first rows, so callers can read them straight away.
     */
    private static LibraryDescriptionActivity documents(String title) {
        LibraryDescriptionActivity docs = next(LibraryDescriptionActivity.class);
        assertEquals(title, ((TextView) docs.findViewById(R.id.title)).getText().toString());
        RecyclerView list = docs.findViewById(R.id.recycler_view_library);
        waitFor(() -> list.getChildCount() > 0);
        return docs;
    }

    @Test
    public void subjectsShowTheFeaturedOnesThenAllPageByPage() {
        BlankActivity home = home();
        tap(home, "Subjects");
        RecyclerView list = screen(home, SubjectFragment.class).findViewById(R.id.recycler_view_library);
        // Before Show all is tapped, only four subjects are listed.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(List.of("Computer Science", "Mechanical Engineering", "Physics", "Mathematics"), rows(list, R.id.imageViewText));

        tap(screen(home, SubjectFragment.class), "Show all");
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        // The first page holds ten subjects; the second brings the total to twelve.
        scrollToEnd(list, 12);
        waitFor(() -> rows(list, R.id.imageViewText).contains("Architecture"));
        // The button that showed all of them now offers to show less.
        assertEquals("Show less", ((TextView) screen(home, SubjectFragment.class).findViewById(R.id.show_all_btn)).getText().toString());

        // Rows out of sight have no views, so the list scrolls back before row 0 is read or
        // clicked.
        list.scrollToPosition(0);
        waitFor(() -> list.getChildAt(0) != null && rows(list, R.id.imageViewText).get(0).equals("Computer Science"));
        open(list, 0);
        LibraryDescriptionActivity docs = documents("Computer Science");
        waitFor(() -> texts(docs).contains("Algorithms Unlocked"));
    }

    @Test
    public void publishersShowSubscribedAndOpenOnesAndPageTheSubscribed() {
        BlankActivity home = home();
        tap(home, "Publishers");
        View screen = screen(home, PublisherFragment.class);
        RecyclerView subscribed = screen.findViewById(R.id.recycler_view_library);
        RecyclerView open = screen.findViewById(R.id.recycler_view_library2);
        waitFor(() -> subscribed.getAdapter() != null && open.getAdapter() != null);
        // One subscribed and two open publishers before Show all is tapped.
        assertEquals(1, subscribed.getAdapter().getItemCount());
        assertEquals(2, open.getAdapter().getItemCount());

        tap(screen, "Show all");
        waitFor(() -> subscribed.getAdapter().getItemCount() >= 10);
        scrollToEnd(subscribed, 11);
        // The second page has no open publishers: those of the first stay, and so does the toggle.
        assertEquals(2, open.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutOpen).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_all_btn).getVisibility());

        waitFor(() -> open.getChildCount() == 2);
        open(open, 0);
        // The first open publisher leads to its own documents.
        LibraryDescriptionActivity docs = documents("Open Science Collective");
        waitFor(() -> texts(docs).contains("Journal of Applied Thermodynamics"));
    }

    @Test
    public void sectionsLeaveOutThePaidOnesAndPageToTheEnd() {
        BlankActivity home = home();
        tap(home, "Sections");
        RecyclerView list = screen(home, SectionFragment.class).findViewById(R.id.recycler_view_library);
        // The wait is for at least eight rows, the ones the first page shows, since more may come
        // once paging starts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 8);
        // The first page holds ten sections, two of them paid and hidden; the second the rest.
        scrollToEnd(list, 11);
        // Only rows that have views are read here, that is, those on screen after the scroll to
        // the end.
        List<String> names = rows(list, R.id.section_name_tv);
        assertFalse(names.contains("Premium Collection"));
        assertFalse(names.contains("Clinical Skills Pack"));

        list.scrollToPosition(0);
        waitFor(() -> list.getChildAt(0) != null && rows(list, R.id.section_name_tv).get(0).equals("Core Reading"));
        // The count under a section's name is its number of documents, and the next screen shows
        // both of Core Reading's documents.
        assertEquals("Includes 2 Document(s)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_section_count)).getText().toString());
        open(list, 0);
        LibraryDescriptionActivity docs = documents("Core Reading");
        waitFor(() -> texts(docs).contains("Interactive Circuits Lab"));
        assertTrue(texts(docs).contains("Foundations of Data Structures"));
    }

    @Test
    public void offCampusResourcesOpenTheirSiteInTheReader() {
        BlankActivity home = home();
        // Off-Campus Access is reached through the drawer, as a header with no entry under it.
        drawer(home, "Off-Campus Access", null);
        RecyclerView list = screen(home, RaResourcesFragment.class).findViewById(R.id.recycler_view_library);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("Engineering Abstracts Plus", "Riverbank Press eBooks"), rows(list, R.id.section_name_tv));
        open(list, 1);
        WebViewActivity reader = next(WebViewActivity.class);
        // The expected address carries the port of the running replacement server, read from the
        // server itself, and the resource's code in its path.
        assertEquals("http://127.0.0.1:" + server.port() + "/read/RA-RBP", reader.getIntent().getStringExtra("web_url"));
    }

    @Test
    public void usefulLinksOpenInTheReader() {
        BlankActivity home = home();
        tap(home, "Useful Links");
        RecyclerView list = screen(home, WebLinksFragment.class).findViewById(R.id.recycler_view_library);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("National Digital Repository", "Standards Reading Room"), rows(list, R.id.textViewTitle));
        // The title is tapped by its text, so the click reaches the text or its nearest parent
        // that takes clicks.
        tap(list, "Standards Reading Room");
        WebViewActivity reader = next(WebViewActivity.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/read/WL2", reader.getIntent().getStringExtra("web_url"));
    }
}
