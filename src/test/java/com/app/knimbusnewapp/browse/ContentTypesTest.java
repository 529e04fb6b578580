/*
 * Drives the signed-in home screen's Content Types tile down to the eBook type and checks that
 * type's document list. The helper eBooks taps the tile and then the eBook entry. It returns the
 * content type page once the page's list has an adapter and rows. Each test then pages that list,
 * switches between grid and list, keeps a favourite, sorts or filters. For this they reuse the
 * helpers of FavouritesTest and TitleDocumentsTest.
 */
package com.app.knimbusnewapp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.fragments.ContentListFragment;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;

import org.junit.Test;

/** The Content Types tile: the library's content types, and the documents of one of them. */
public class ContentTypesTest extends BrowseTest {

    /**
     * Returns the whole page view rather than only its list, because the tests also need the
     * page's Filter, Sort and switch controls.
     */
    private static View eBooks(BlankActivity home) {
        tap(home, "Content Types");
        tap(screen(home, ContentListFragment.class), "eBook");
        View screen = screen(home, ContentTypeFragment.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view_library);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return screen;
    }

    @Test
    public void aContentTypeShowsPagesOfItsDocumentsInAGridOrAList() {
        BlankActivity home = home();
        View screen = eBooks(home);
        RecyclerView list = screen.findViewById(R.id.recycler_view_library);
        // The title is searched for from the window's root and not from the page view, so it may
        // sit anywhere on the home screen.
        assertEquals("eBook", ((TextView) screen.getRootView().findViewById(R.id.textview_title)).getText().toString());
        assertEquals("Algorithms Unlocked", rows(list, R.id.textViewTitle).get(0));
        // A favourite kept in a row's details reaches the row's bookmark.
        FavouritesTest.favouriteAndGoBack(FavouritesTest.details(list), home);
        waitFor(() -> FavouritesTest.bookmarked(list));
        // The first page brings ten rows. Scrolling to the last row loads a second page, which
        // brings the count to eleven.
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        scrollToEnd(list, 11);

        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // The list stays the same RecyclerView; only the kind of its layout manager is checked
        // before and after the tap.
        screen.findViewById(R.id.switchView).performClick();
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
    }

    @Test
    public void closingTheFilterAfterASecondPageShowsTheContentTypeFromItsStart() {
        BlankActivity home = home();
        View screen = eBooks(home);
        RecyclerView list = screen.findViewById(R.id.recycler_view_library);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        scrollToEnd(list, 11);

        tap(screen, "Filter");
        ItemListActivity filter = next(ItemListActivity.class);
        filter.findViewById(R.id.closeFilterButton).performClick();
        // The result goes to the home screen because the content type page is one of its
        // fragments, not a screen of its own.
        returnResult(filter, home);
        // After closing the filter, the list is back to a single page of ten, and its first row is
        // again the first title rather than a row of the second page.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        waitFor(() -> rows(list, R.id.textViewTitle).get(0).equals("Algorithms Unlocked"));
    }

    @Test
    public void sortAndFilterReloadTheContentType() {
        BlankActivity home = home();
        View screen = eBooks(home);
        RecyclerView list = screen.findViewById(R.id.recycler_view_library);
        // The sort is done first, so that the filtered reload below can show whether the order is
        // kept.
        TitleDocumentsTest.sortBy(screen, "Newest first", "Human-Computer Interaction");

        tap(screen, "Filter");
        ItemListActivity filter = next(ItemListActivity.class);
        TitleDocumentsTest.pick(filter.findViewById(R.id.list), "Publishers");
        waitFor(() -> texts(filter).contains("Harbour Academic (5)"));
        tap(filter, "Harbour Academic (5)");
        tap(filter, "Apply");
        returnResult(filter, home);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("Filter (1)", ((TextView) screen.findViewById(R.id.filterLayout)).getText().toString());
        // The sort picked before still holds.
        assertEquals("Applied Cryptology", rows(list, R.id.textViewTitle).get(0));
    }
}
