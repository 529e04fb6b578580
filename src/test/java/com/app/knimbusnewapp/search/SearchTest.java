/*
 * Covers the main search screen opened from the home page: a search's tabs and results, the
 * polling of the real-time and OPAC tabs, paging, sorting, facet filters and the recent-search
 * history. Searches go through the shared search helper, which picks a field and presses the
 * keyboard's search key. server.calls counts the requests per endpoint, so tests compare counts
 * taken before and after an action. Filters run in a separate activity whose result is handed back
 * with receiveResult. History is seeded through PreferenceManager before the screen opens.
 */
package com.app.knimbusnewapp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.service.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends SearchScreens {

    @Test
    public void searchFromTheHomePageOffersItsTabsAndOpensAResult() {
        SearchActivity search = openSearch();
        search.findViewById(R.id.search_drop_down_tv).performClick();
        // The field drop-down must list Title, Author and Everything before one is chosen.
        waitFor(() -> texts(search).containsAll(List.of("Title", "Author", "Everything")));
        find(search.findViewById(R.id.search_dropdown_rv), "Everything").performClick();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("engi");
        // Typing four letters without searching brings suggestions, among them the print copy.
        waitFor(() -> texts(search).contains("Engineering Mathematics (print copy)"));

        search(search, "Everything", "engineering");
        // The count line of the catalogue search confirms that the first tab's results arrived.
        waitFor(() -> texts(search).contains("Showing 2 results for engineering"));
        // The organisation's own names for the tabs the server offers; the catalogue is loaded first.
        assertTrue(texts(search).containsAll(List.of("Catalogue", "Sections", "Research+", "OPAC", "News & Media",
                "Journal of Applied Thermodynamics", "Interactive Circuits Lab")));

        // Details opens the book screen, whose intent carries the title in a BooksDetails bundle.
        shown(search, "Details").performClick();
        BookDetailsActivity details = next(BookDetailsActivity.class);
        assertEquals("Journal of Applied Thermodynamics",
                details.getIntent().getBundleExtra("BooksDetails").getString("doc_title"));
    }

    @Test
    public void theRealTimeAndOpacTabsPollUntilTheCrawlIsDoneAndEachSearchCrawlsAfresh() {
        SearchActivity search = openSearch();
        search(search, "Everything", "engineering");
        waitFor(() -> texts(search).contains("Showing 2 results for engineering"));

        // Baselines are taken after the first search because it may already have polled; the later
        // checks add to these numbers.
        int polls = server.calls("refreshForSearchOrAdvSearch"), opacPolls = server.calls("refreshForOpacSearchOrAdvSearch");
        search.findViewById(R.id.realtimeTabButton).performClick();
        waitFor(() -> texts(search).contains("Showing 1 of 1 total results"));
        assertTrue(texts(search).contains("Thermal Management in Data Centres"));
        // runFor advances the main looper ten seconds in 100 ms steps, so any further poll timer
        // would fire and be counted.
        runFor(10);
        // Two counts, then "true" on the third poll: no poll after that.
        assertEquals(polls + 3, server.calls("refreshForSearchOrAdvSearch"));
        // Once the crawl is done, the Get more button is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_get_more).getVisibility());

        search.findViewById(R.id.opacTabButton).performClick();
        waitFor(() -> texts(search).contains("Engineering Mathematics (print copy)"));
        runFor(10);
        assertEquals(opacPolls + 3, server.calls("refreshForOpacSearchOrAdvSearch"));
        // The OPAC tab also makes its own search call at least once.
        assertTrue(server.calls("performOpacSearch") > 0);

        // A new search of the same words gets a new search cookie, and the server crawls again.
        search.findViewById(R.id.searchImageView).performClick();
        // The search icon opens a fresh search screen for the repeated query.
        SearchActivity again = next(SearchActivity.class);
        search(again, "Everything", "engineering");
        waitFor(() -> texts(again).contains("Showing 2 results for engineering"));
        again.findViewById(R.id.realtimeTabButton).performClick();
        waitFor(() -> texts(again).contains("Showing 1 of 1 total results"));
        runFor(10);
        // Six more than the baseline means that the new search polled three more times instead of
        // reusing the finished crawl.
        assertEquals(polls + 6, server.calls("refreshForSearchOrAdvSearch"));
    }

    @Test
    public void resultsArePagedSortedAndFiltered() {
        SearchActivity search = openSearch();
        search(search, "Title", "monsoon");
        waitFor(() -> texts(search).contains("Showing 11 results for monsoon"));
        RecyclerView results = search.findViewById(R.id.recycler_view_library);
        // The list pages by ten: eleven matches show ten rows until the last row is scrolled to,
        // which loads the eleventh.
        assertEquals(10, results.getAdapter().getItemCount());
        results.scrollToPosition(9);
        waitFor(() -> results.getAdapter().getItemCount() == 11);

        search.findViewById(R.id.sortLayout).performClick();
        // The sort dialog's list holds the options; clicking index 1, Newest first, re-sorts so
        // that Study 11 comes first.
        ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        assertEquals("Newest first", sorts.getAdapter().getItem(1));
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        waitFor(() -> firstTitle(results).equals("Monsoon Rainfall Study 11: Kanara"));

        search.findViewById(R.id.filterLayout).performClick();
        // The filter screen is started for a result, and its request intent is peeked here so it
        // can be passed to receiveResult later.
        Intent filterIntent = shadowOf(search).peekNextStartedActivityForResult().intent;
        ItemListActivity filter = next(ItemListActivity.class);
        ListView facets = filter.findViewById(R.id.list);
        // The facet names are scanned for Author; the loop has no bound, so that facet must exist.
        int author = 0;
        while (!facets.getAdapter().getItem(author).toString().equals("Author")) author++;
        facets.performItemClick(null, author, author);
        waitFor(() -> texts(filter).contains("Rohan Mehta (5)"));
        shown(filter, "Rohan Mehta (5)").performClick();
        filter.findViewById(R.id.applyButton).performClick();
        // The filter screen's result code and intent are passed back to the search screen by hand.
        shadowOf(search).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> texts(search).contains("Showing 5 results for monsoon"));
        // One applied facet shows as Filter (1), and the five results keep the newest-first order,
        // headed by Study 10.
        assertTrue(texts(search).contains("Filter (1)"));
        assertEquals("Monsoon Rainfall Study 10: Goa", firstTitle(results));
    }

    @Test
    public void aFilterValueChosenFurtherDownTheListStaysChosenWhenAnotherIsAdded() {
        SearchActivity search = openSearch();
        search(search, "Title", "monsoon");
        waitFor(() -> texts(search).contains("Showing 11 results for monsoon"));
        search.findViewById(R.id.filterLayout).performClick();
        Intent filterIntent = shadowOf(search).peekNextStartedActivityForResult().intent;
        ItemListActivity filter = next(ItemListActivity.class);
        ListView facets = filter.findViewById(R.id.list);
        int year = 0;
        while (!facets.getAdapter().getItem(year).toString().equals("Publication Year")) year++;
        facets.performItemClick(null, year, year);
        // The year list opens with 2010 shown, while 2020 is not yet in view.
        waitFor(() -> texts(filter).contains("2010 (1)"));
        // The last year is below the shown rows: scrolled to and chosen.
        ((ListView) filter.findViewById(R.id.simpleListView)).setSelection(10);
        // After setSelection(10) the eleventh year's row is laid out, and the wait ends once it
        // can be clicked.
        waitFor(() -> texts(filter).contains("2020 (1)"));
        shown(filter, "2020 (1)").performClick();
        // Another facet, then back to the years (shown from the top again), and a second year.
        facets.performItemClick(null, 0, 0);
        // Switching to facet 0 and back rebuilds the year list from the top, so 2020 is off screen
        // again while its choice must be kept.
        facets.performItemClick(null, year, year);
        waitFor(() -> texts(filter).contains("2010 (1)") && !texts(filter).contains("2020 (1)"));
        shown(filter, "2010 (1)").performClick();
        filter.findViewById(R.id.applyButton).performClick();
        shadowOf(search).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Two years chosen give two results, which proves that the first choice survived.
        waitFor(() -> texts(search).contains("Showing 2 results for monsoon"));
    }

    @Test
    public void historyKeepsTheTwentyLatestSearchesAndShortQueriesAreRefused() {
        ArrayList<String> history = new ArrayList<>();
        // Nineteen title searches and one author search fill the history to twenty; the entry
        // stored last is shown first.
        for (int i = 1; i <= 19; i++) history.add("topic " + i + "\n(By: Title)");
        history.add("Rohan Mehta\n(By: Author)");
        new PreferenceManager(RuntimeEnvironment.getApplication()).saveRecentHistoryDataOnPreferences(history);
        SearchActivity search = openSearch();
        // searchAvlTabs counts searches, and the count must not grow for the refused query.
        int searches = server.calls("searchAvlTabs");
        ListView list = search.findViewById(R.id.simpleListView);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Rohan Mehta\n(By: Author)", list.getAdapter().getItem(0));

        // Fewer than three letters (spaces left out) start no search.
        EditText box = search.findViewById(R.id.search_edit_text);
        // "a b" has two letters once spaces are dropped, which is below the minimum of three.
        box.setText("a b");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two seconds of looper time give any request the chance to be sent before counting.
        runFor(2);
        assertEquals(searches, server.calls("searchAvlTabs"));
        // Suggestions take the history's place while typing; words nothing suggests bring it back.
        box.setText("monso");
        waitFor(() -> list.getAdapter().getItem(0).equals("Monsoon Rainfall Study 1: Konkan"));
        box.setText("zzzq");
        waitFor(() -> list.getAdapter().getItem(0).equals("Rohan Mehta\n(By: Author)"));

        // A history entry searches its words again in its own field, and moves to the top once.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first entry, an Author search, runs again in the Author field and finds five
        // records.
        waitFor(() -> texts(search).contains("Showing 5 results for Rohan Mehta"));
        search.findViewById(R.id.searchImageView).performClick();
        SearchActivity second = next(SearchActivity.class);
        search(second, "Title", "monsoon");
        waitFor(() -> texts(second).contains("Showing 11 results for monsoon"));
        second.findViewById(R.id.searchImageView).performClick();
        SearchActivity again = next(SearchActivity.class);
        ListView list2 = again.findViewById(R.id.simpleListView);
        // After two more searches the list still holds twenty: monsoon is new on top, the reused
        // author entry moves to second instead of appearing twice, and the oldest, topic 1, drops
        // off, which leaves topic 2 last.
        assertEquals(20, list2.getAdapter().getCount());
        assertEquals("monsoon\n(By: Title)", list2.getAdapter().getItem(0));
        assertEquals("Rohan Mehta\n(By: Author)", list2.getAdapter().getItem(1));
        assertEquals("topic 2\n(By: Title)", list2.getAdapter().getItem(19));
    }

    /**
     * Returns an empty string while the first row is not bound, so a waitFor on the title keeps
     * polling instead of failing on null.
     */
    private static String firstTitle(RecyclerView results) {
        RecyclerView.ViewHolder first = results.findViewHolderForAdapterPosition(0);
        return first == null ? "" : ((TextView) first.itemView.findViewById(R.id.textViewTitle)).getText().toString();
    }
}
