/*
 * Exercises the Research+ screen reached from the home drawer: its connector tabs, the selection
 * handed to the query screen, and searches run from that query screen. openResearch opens the
 * screen, and connectors switches tabs and returns a tab's list. A click on the query bar starts
 * the query screen, whose intent carries an AdvanceSearchDO with the selected tab name and
 * connector ids. Query rows are reached through row and their pop-ups through pick. search presses
 * Search, keeps the results screen in lastResults and returns its count line.
 */
package com.app.knimbusnewapp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ResearchActivity;
import com.app.knimbusnewapp.activities.ResearchQueryActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.models.AdvanceSearchDO;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ResearchTest extends SearchScreens {

    @Test
    public void researchPlusShowsTheLiveConnectorsByTabAndTakesTheChosenOnesToTheQuery() {
        ResearchActivity research = openResearch(home());
        // The tab names and a Default-tab connector must be shown, while a connector that is not
        // live must be absent.
        assertTrue(texts(research).containsAll(List.of("Default", "Subscribed", "Open", "All", "Open Research Index")));
        assertFalse(texts(research).contains("Standards Online"));  // not live
        // Tab 1 lists one connector and tab 2 lists two, in this order; connectors returns only
        // after the list has rows.
        assertEquals(List.of("Engineering Abstracts Plus"), texts(connectors(research, 1)));
        assertEquals(List.of("Open Research Index", "Open Theses Archive"), texts(connectors(research, 2)));
        // Select all, then back to the default: the Open tab's default connectors.
        View openTab = research.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        // Tab 2 is the Open tab; its fragment can be found by tag here only because
        // connectors(research, 2) above already attached it.
        TextView selectAll = openTab.findViewById(R.id.btn_select_all);
        selectAll.performClick();
        // The button's label turning to Default shows that the select-all took effect; the second
        // click restores the default choice, which leaves only CN-OPEN-1 of the two Open
        // connectors.
        waitFor(() -> selectAll.getText().toString().equals("Default"));
        selectAll.performClick();
        research.findViewById(R.id.ll_query).performClick();
        // next returns the query screen the click started, and its ADVANCE_SEARCH extra is the
        // serialised choice.
        AdvanceSearchDO openAsked = (AdvanceSearchDO) next(ResearchQueryActivity.class).getIntent().getSerializableExtra("ADVANCE_SEARCH");
        assertEquals("Open", openAsked.getSelectedTab());
        assertEquals(List.of("CN-OPEN-1"), openAsked.getConnectorIds());

        // Tab 3 is All, which lists the live connectors of both other tabs.
        RecyclerView all = connectors(research, 3);
        assertEquals(List.of("Engineering Abstracts Plus", "Open Research Index", "Open Theses Archive"), texts(all));

        ((View) find(all, "Open Theses Archive").getParent().getParent()).performClick();
        // The click above toggles one connector through its title's grandparent, which is the
        // clickable row; the query then receives all three ids in list order.
        research.findViewById(R.id.ll_query).performClick();
        AdvanceSearchDO asked = (AdvanceSearchDO) next(ResearchQueryActivity.class).getIntent().getSerializableExtra("ADVANCE_SEARCH");
        // The All tab reports its name in lower case, unlike Open.
        assertEquals("all", asked.getSelectedTab());
        assertEquals(List.of("CN-SUB-1", "CN-OPEN-1", "CN-OPEN-2"), asked.getConnectorIds());

        // With no connector chosen there is nothing to search.
        research.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.btn_clear_all).performClick();
        research.findViewById(R.id.ll_query).performClick();
        waitFor(() -> "Kindly select one or more resources to perform the search".equals(ShadowToast.getTextOfLatestToast()));
        // An empty choice only raises the toast, and nextStarted returning null proves that no
        // query screen was launched.
        assertNull(nextStarted());
    }

    @Test
    public void aResearchQueryRunsAsARealTimeSearchOfTheDefaultConnectors() {
        ResearchActivity research = openResearch(home());
        research.findViewById(R.id.ll_query).performClick();
        ResearchQueryActivity query = next(ResearchQueryActivity.class);
        ((EditText) row(query, 0).findViewById(R.id.et_enter_search_query)).setText("graph");
        query.findViewById(R.id.btn_search).performClick();
        SearchActivity results = next(SearchActivity.class);
        // The results screen shows the real-time count line once the crawl has answered.
        waitFor(() -> texts(results).contains("Showing 1 of 1 total results"));
        assertTrue(texts(results).containsAll(List.of("Research+", "Graph Neural Networks: A Survey")));
        // The Catalogue tab must not appear on the results of a Research+ query.
        assertFalse(texts(results).contains("Catalogue"));
    }

    @Test
    public void theAdvancedSearchSendsItsConnectorsEachRowAndItsYears() {
        ResearchActivity research = openResearch(home());
        // The organisation calls the "Any" match "Any word". The Open tab has only one live connector chosen.
        connectors(research, 2);
        ResearchQueryActivity openOnly = query(research, "graph thermal", "Any word");
        assertEquals("Showing 1 of 1 total results", search(openOnly));
        assertTrue(texts(lastResults).contains("Graph Neural Networks: A Survey"));

        ((ViewPager2) research.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        // Back on tab 0 the Default connectors apply, and the same words now match two records.
        ResearchQueryActivity query = query(research, "graph thermal", "Any word");
        assertEquals("Showing 2 of 2 total results", search(query));

        ((EditText) query.findViewById(R.id.et_from)).setText("2024");
        ((EditText) query.findViewById(R.id.et_to)).setText("2021");
        // From 2024 to 2021 runs backwards, and Search stays disabled until the range is put in
        // order.
        assertFalse(query.findViewById(R.id.btn_search).isEnabled());  // the years run backwards
        ((EditText) query.findViewById(R.id.et_from)).setText("2021");
        ((EditText) query.findViewById(R.id.et_to)).setText("2024");
        // Limiting the years to 2021–2024 narrows the two matches to one.
        assertEquals("Showing 1 of 1 total results", search(query));
        assertTrue(texts(lastResults).contains("Graph Neural Networks: A Survey"));
        ((EditText) query.findViewById(R.id.et_from)).setText("");
        ((EditText) query.findViewById(R.id.et_to)).setText("");

        // Each add appends a row; after the second add there are three rows, and the add button
        // turns disabled.
        query.findViewById(R.id.btn_add_query).performClick();
        pick(row(query, 1).findViewById(R.id.et_query_type), "Author");
        ((EditText) row(query, 1).findViewById(R.id.et_enter_search_query)).setText("Pillai");
        query.findViewById(R.id.btn_add_query).performClick();
        assertFalse(query.findViewById(R.id.btn_add_query).isEnabled());  // three rows at most
        // Row 1 as an Author row adds a condition that leaves one of the two matches.
        assertEquals("Showing 1 of 1 total results", search(query));
        assertTrue(texts(lastResults).contains("Thermal Management in Data Centres"));

        // The author row emptied again no longer narrows the search.
        ((EditText) row(query, 1).findViewById(R.id.et_enter_search_query)).setText("");
        // The empty author row adds no condition, so the count goes back to two.
        assertEquals("Showing 2 of 2 total results", search(query));
    }

    /** Opens the query screen from Research+ and fills its first row. */
    private static ResearchQueryActivity query(ResearchActivity research, String words, String match) {
        research.findViewById(R.id.ll_query).performClick();
        ResearchQueryActivity query = next(ResearchQueryActivity.class);
        ((EditText) row(query, 0).findViewById(R.id.et_enter_search_query)).setText(words);
        pick(row(query, 0).findViewById(R.id.et_match), match);
        return query;
    }

    /**
     * Set by search so that a test can inspect the results screen after search has returned only
     * the count line; it holds the last screen opened.
     */
    private static SearchActivity lastResults;

    /** Presses Search on the query screen; returns the count line of the results once the crawl is done. */
    private static String search(ResearchQueryActivity query) {
        query.findViewById(R.id.btn_search).performClick();
        SearchActivity results = lastResults = next(SearchActivity.class);
        // The count line appears only after the crawl answers, so the wait repeats until some text
        // ends with total results, and the first such text is returned.
        waitFor(() -> texts(results).stream().anyMatch(t -> t.endsWith("total results")));
        return texts(results).stream().filter(t -> t.endsWith("total results")).findFirst().get();
    }

    static ResearchActivity openResearch(BlankActivity home) {
        ExpandableListView drawer = home.findViewById(R.id.left_drawer);
        // The loop has no upper bound, so a Research+ group must exist in the drawer.
        int group = 0;
        while (!"Research+".equals(drawer.getExpandableListAdapter().getGroup(group))) group++;
        // performItemClick needs the flat list position, which getFlatListPosition derives from
        // the group's packed position.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        ResearchActivity research = next(ResearchActivity.class);
        // The screen is returned only once a Default-tab connector is shown, which means the
        // connector list has loaded.
        waitFor(() -> texts(research).contains("Engineering Abstracts Plus"));
        return research;
    }

    /** The connectors listed on a tab of Research+. */
    private static RecyclerView connectors(ResearchActivity research, int tab) {
        ((ViewPager2) research.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        // The page's fragment is attached after the pager switch, so its tag, f plus the tab
        // index, is polled for before the view is read.
        waitFor(() -> research.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        RecyclerView list = research.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(R.id.rv_default);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static View row(ResearchQueryActivity query, int i) {
        RecyclerView rows = query.findViewById(R.id.rv_query);
        // Scrolling to the row makes the RecyclerView bind a holder for it, and the wait ends once
        // that holder exists.
        rows.scrollToPosition(i);
        waitFor(() -> rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks a type or match for a row from its pop-up, by the label shown. */
    private static void pick(View field, String label) {
        field.performClick();
        // The click opens the pop-up; the wait ends once the latest pop-up menu is showing.
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null && shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            // Each item whose title equals the label is passed straight to the menu's click
            // listener, as a tap would be; a label that matches nothing selects nothing.
            if (item.getTitle().toString().equals(label)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        }
        // Dismissing the menu means the next pick's wait passes only once a new menu is showing.
        popup.dismiss();
    }
}
