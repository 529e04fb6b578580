/*
 * Checks an item's details screen and the favourite mark, set either from those details or from
 * the bookmark icon of a list row. A row counts as bookmarked when its icon's drawable was made
 * from the filled bookmark resource. savedOnTheServer re-sorts the list, so that a fresh reply
 * from the server is checked and not the row's local state. ContentTypesTest also uses the helpers
 * details and favouriteAndGoBack.
 */
package com.app.knimbusnewapp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An item's details, and favourites kept from the details or straight from a list. */
public class FavouritesTest extends BrowseTest {

    /**
     * Looks only at the first row, which is the row every test here opens or taps.
     */
    static boolean bookmarked(RecyclerView list) {
        ImageView icon = list.getChildAt(0).findViewById(R.id.imageViewFavorite);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_filled;
    }

    /** Asks the server for the list again (a sort reloads it) and tells whether the first row is a favourite. */
    private static boolean savedOnTheServer(LibraryDescriptionActivity docs) {
        // Alphabetical order keeps Algorithms Unlocked first, so the same item is checked after
        // the reload; sortBy fails if any other title comes first.
        TitleDocumentsTest.sortBy(docs.getWindow().getDecorView(), "Alphabetical", "Algorithms Unlocked");
        return bookmarked(TitleDocumentsTest.list(docs));
    }

    static BookDetailsActivity details(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.root_layout).performClick();
        return next(BookDetailsActivity.class);
    }

    /** Favourites the item in its details, then goes back to the screen that opened them. */
    static void favouriteAndGoBack(BookDetailsActivity details, Activity opener) {
        tap(details, "Favourite");
        waitFor(() -> texts(details).contains("Favourited"));
        details.findViewById(R.id.back).performClick();
        // The details screen only finishes. Its result has to be handed back by hand before the
        // opener can refresh its row.
        returnResult(details, opener);
    }

    @Test
    public void detailsShowTheItemAndTheirFavouriteReachesTheList() {
        LibraryDescriptionActivity docs = TitleDocumentsTest.computerScience();
        RecyclerView list = TitleDocumentsTest.list(docs);
        BookDetailsActivity details = details(list);
        assertTrue(texts(details).containsAll(List.of("Algorithms Unlocked", "Meera Nair", "Computer Science",
                "Harbour Academic", "2015", "English", "Searching, sorting and their analysis.", "Favourite")));

        favouriteAndGoBack(details, docs);
        waitFor(() -> bookmarked(list));
        assertTrue(savedOnTheServer(docs));

        BookDetailsActivity again = details(list);
        // Tapping the same button again, now labelled Favourited, takes the favourite away.
        tap(again, "Favourited");
        again.findViewById(R.id.back).performClick();
        returnResult(again, docs);
        waitFor(() -> !bookmarked(list));
        assertFalse(savedOnTheServer(docs));
    }

    @Test
    public void theBookmarkOfAListRowSavesAndRemovesTheFavourite() {
        LibraryDescriptionActivity docs = TitleDocumentsTest.computerScience();
        RecyclerView list = TitleDocumentsTest.list(docs);
        View icon = list.getChildAt(0).findViewById(R.id.imageViewFavorite);
        icon.performClick();
        // The icon has to change as the tap is handled, because it is checked with no wait; the
        // toast may come later, so it is waited for.
        assertTrue(bookmarked(list));
        waitFor(() -> docs.getString(R.string.AddFavoriteItem).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedOnTheServer(docs));

        // The first row is fetched anew instead of reusing icon, so the click reaches whatever
        // view now holds that row.
        list.getChildAt(0).findViewById(R.id.imageViewFavorite).performClick();
        assertFalse(bookmarked(list));
        waitFor(() -> docs.getString(R.string.removeFavoriteItem).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(savedOnTheServer(docs));
    }
}
