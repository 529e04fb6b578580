/*
 * Checks the documents screen of a title, reached by opening the first subject, Computer Science.
 * FavouritesTest and ContentTypesTest share the helpers computerScience, list, pick and sortBy.
 * pick clicks a ListView row through the list, as that list reports its clicks. sortBy opens the
 * sort dialog, picks a choice and waits for the list's adapter to be replaced, which shows that
 * the server's new reply has arrived. The tests cover the tabs, paging, the grid and list switch,
 * the sort choices, and the filter screen with its facets, values, counts and clearing.
 */
package com.app.knimbusnewapp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.fragments.SubjectFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A title's documents (here a subject's): tabs, pages, grid or list, sort and filter. */
public class TitleDocumentsTest extends BrowseTest {

    /** Computer Science from the Subjects tile: eleven eBooks and a sectioned one. */
    static LibraryDescriptionActivity computerScience() {
        // Signs in afresh, so each caller starts from a new start of the app.
        BlankActivity home = home();
        tap(home, "Subjects");
        RecyclerView subjects = screen(home, SubjectFragment.class).findViewById(R.id.recycler_view_library);
        waitFor(() -> subjects.getChildCount() > 0);
        subjects.getChildAt(0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        LibraryDescriptionActivity docs = next(LibraryDescriptionActivity.class);
        // The documents screen is handed back only once its list has rows.
        waitFor(() -> docs.<RecyclerView>findViewById(R.id.recycler_view_library).getChildCount() > 0);
        return docs;
    }

    static RecyclerView list(LibraryDescriptionActivity docs) {
        return docs.findViewById(R.id.recycler_view_library);
    }

    /** Picks a row of a list that reports its clicks to the list (not to the row). */
    static void pick(ListView list, String text) {
        // Waits for rows first, since the list may fill only after its dialog or screen is shown.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to carry its text in android.R.id.text1, as the platform's
            // simple item layouts do; a row without it would give null here.
            TextView row = list.getChildAt(i).findViewById(android.R.id.text1);
            if (row.getText().toString().equals(text)) {
                // The child index counts from the first row with a view, so the adapter position
                // adds getFirstVisiblePosition. For example, with positions 3 to 7 on screen,
                // child 2 is position 5.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Only rows that have views are searched, so a choice scrolled out of sight is reported as
        // missing.
        throw new AssertionError("no " + text + " in the list");
    }

    /** Sorts, and waits for the list the server sends back (a new one) to start with the expected title. */
    static void sortBy(View screen, String choice, String expected) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_library);
        // The old adapter is kept to tell the server's new list apart from the rows already shown;
        // the wait ends only when the adapter has been replaced.
        RecyclerView.Adapter<?> before = list.getAdapter();
        tap(screen, "Sort");
        // The choices are looked up in the most recent dialog, the one the Sort tap has just
        // opened.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        pick(choices, choice);
        waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
        assertEquals(expected, rows(list, R.id.textViewTitle).get(0));
    }

    @Test
    public void aSubjectShowsItsTabsAndPagesOfDocumentsInAGridOrAList() {
        LibraryDescriptionActivity docs = computerScience();
        RecyclerView list = list(docs);
        // A subject shows the catalogue and section tabs, but not the source tab.
        assertEquals(View.VISIBLE, docs.findViewById(R.id.subjectTabButton).getVisibility());
        assertEquals(View.VISIBLE, docs.findViewById(R.id.sectionTabButton).getVisibility());
        assertEquals(View.GONE, docs.findViewById(R.id.sourceTabButton).getVisibility());
        assertEquals(List.of("Catalogue", "Sections"), List.of(
                ((TextView) docs.findViewById(R.id.subjectTabButton)).getText().toString(),
                ((TextView) docs.findViewById(R.id.sectionTabButton)).getText().toString()));
        // The first page, alphabetical by default; the second comes when the last row shows.
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertEquals("Algorithms Unlocked", rows(list, R.id.textViewTitle).get(0));
        // Ten rows on the first page, eleven after the second page loads.
        scrollToEnd(list, 11);

        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        docs.findViewById(R.id.switchView).performClick();
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
        waitFor(() -> list.getChildCount() > 0);
        // In the list layout, each row shows a Read button.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.buttonRead).getVisibility());

        tap(docs, "Sections");
        // The Sections tab lists a single document.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && rows(list, R.id.textViewTitle).equals(List.of("Foundations of Data Structures")));
    }

    @Test
    public void sortingAsksTheServerForTheWholeListInTheNewOrder() {
        LibraryDescriptionActivity docs = computerScience();
        View screen = docs.getWindow().getDecorView();
        tap(screen, "Sort");
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        // There are four sort choices, and Alphabetical is checked as the default.
        assertEquals(4, choices.getCount());
        assertEquals("Alphabetical", choices.getItemAtPosition(choices.getCheckedItemPosition()));
        // The dialog is closed without a pick, so that sortBy below opens it afresh.
        ShadowDialog.getLatestDialog().dismiss();

        sortBy(screen, "Newest first", "Human-Computer Interaction");
        assertEquals(List.of("Human-Computer Interaction", "Applied Cryptology", "Foundations of Data Structures"),
                rows(list(docs), R.id.textViewTitle).subList(0, 3));
        // The oldest title is on the second page now.
        scrollToEnd(list(docs), 11);
        // After paging, sorting again replaces the whole list, so its first row is the first title
        // in alphabetical order again.
        sortBy(screen, "Alphabetical", "Algorithms Unlocked");
    }

    @Test
    public void aFilterNarrowsTheListAndClearingItBringsAllBack() {
        LibraryDescriptionActivity docs = computerScience();
        RecyclerView list = list(docs);
        tap(docs, "Filter");
        ItemListActivity filter = next(ItemListActivity.class);
        ListView facets = filter.findViewById(R.id.list);
        // The first facet is picked and its values are shown beside the facets.
        assertEquals(0, facets.getCheckedItemPosition());
        ListView values = when(() -> filter.findViewById(R.id.simpleListView));
        assertTrue(values.getCount() > 0);

        pick(facets, "Publishers");
        waitFor(() -> texts(filter).contains("Harbour Academic (5)"));
        tap(filter, "Harbour Academic (5)");
        // The count of selected filters shows as soon as a value is tapped, while the facet's own
        // count is waited for.
        assertTrue(texts(filter).contains("Selected Filters (1)"));
        waitFor(() -> texts(filter).contains("Publishers (1)"));
        tap(filter, "Apply");
        returnResult(filter, docs);
        // Five documents come from that publisher, and the filter button shows how many filters
        // are applied.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("Filter (1)", ((TextView) docs.findViewById(R.id.filterLayout)).getText().toString());

        tap(docs, "Filter (1)");
        ItemListActivity again = next(ItemListActivity.class);
        tap(again, "Clear all");
        returnResult(again, docs);
        // Clearing brings back one full page of ten and the plain Filter label.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("Filter", ((TextView) docs.findViewById(R.id.filterLayout)).getText().toString());

        // The section tab of a title that is no section offers the sections as a facet.
        tap(docs, "Sections");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tap(docs, "Filter");
        ItemListActivity sections = next(ItemListActivity.class);
        pick(sections.findViewById(R.id.list), "Section");
        // Core Reading is offered with one document from this title's sections.
        waitFor(() -> texts(sections).contains("Core Reading (1)"));
    }
}
