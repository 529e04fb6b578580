/*
 * Covers the three lists of My Library: downloads, favourites and saved searches. Each test first
 * makes its entries through the app itself: a reader download through DownloadTest's helpers, the
 * favourite icon on publisher rows, or the save icon in search. It then opens My Library from the
 * home tile, switches tab and acts on the row found by its title. Removals are proven by polling
 * until the file, database row, list row or empty-list text reflects them.
 */
package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class MyLibraryTest extends ReadingScreens {

    @Test
    public void downloadsOpenAndDeleteTheirFileAndRow() throws Exception {
        BlankActivity home = home();
        // The download goes through the reader and DownloadService, so the file and its database
        // row both exist before My Library opens; the downloads list shows the row's display
        // title.
        DownloadTest.download(DownloadTest.openThePdf(publisher(home, "Riverbank Press")), DownloadTest.PDF);
        DownloadsDataEntity saved = DownloadTest.saved(DownloadTest.PDF);
        File file = DownloadTest.file(saved);
        myLibrary(home);
        waitFor(() -> find(home.getWindow().getDecorView(), saved.getDisplayTitle()) != null);

        // Registers an activity that accepts ACTION_VIEW for application/pdf in the shadow package
        // manager, so the open button's intent has a viewer to resolve to.
        ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.View");   // the phone has a PDF viewer
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addDataType("application/pdf");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        row(home, saved.getDisplayTitle()).findViewById(R.id.imageViewOpenFile).performClick();
        Intent opened = nextStarted();
        assertEquals("com.app.knimbusnewapp.provider", opened.getData().getAuthority());
        assertTrue(opened.getData().getPath().endsWith("/" + file.getName()));

        // Delete asks first and button1 confirms. The file must be gone right after the click,
        // while the database row is polled for until it disappears.
        row(home, saved.getDisplayTitle()).findViewById(R.id.imageViewDeleteFile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertFalse(file.exists());
        waitFor(() -> DownloadTest.saved(DownloadTest.PDF) == null);
        assertEquals("File Deleted Successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** A favourite opens with its own document even after the list is loaded again (the rows index the docAttrs by position). */
    @Test
    public void favouritesOpenAndAreRemoved() {
        BlankActivity home = home();
        LibraryDescriptionActivity journals = publisher(home, "Open Science Collective");
        row(journals, "Journal of Applied Thermodynamics").findViewById(R.id.imageViewFavorite).performClick();
        row(journals, "Compact Heat Exchanger Design").findViewById(R.id.imageViewFavorite).performClick();
        myLibrary(home);
        home.findViewById(R.id.favoriteTabButton).performClick();
        waitFor(() -> find(home.getWindow().getDecorView(), "Compact Heat Exchanger Design") != null);
        read(home, "Journal of Applied Thermodynamics");
        Intent reader = nextStarted();
        assertEquals(WebViewActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(BASE + "/read/RIV-D2", reader.getStringExtra("web_url"));
        assertTrue(reader.getStringExtra("docAttr").contains("RIV-D2"));

        // Removing a favourite reloads the list. The wait needs both the removed title gone and
        // the kept one shown, so the reload has finished before the next Read.
        row(home, "Journal of Applied Thermodynamics").findViewById(R.id.imageViewCrossBtn).performClick();
        waitFor(() -> find(home.getWindow().getDecorView(), "Journal of Applied Thermodynamics") == null
                && find(home.getWindow().getDecorView(), "Compact Heat Exchanger Design") != null);
        read(home, "Compact Heat Exchanger Design");
        // After the reload the remaining row must carry its own id, RIV-D30, and not the removed
        // item's RIV-D2.
        assertTrue(nextStarted().getStringExtra("docAttr").contains("RIV-D30"));
    }

    /** Back from a favourite's details (My Library gets their answer, then comes up again), each favourite shows once. */
    @Test
    public void favouritesShowOnceAfterAnItemsDetails() {
        BlankActivity home = home();
        row(publisher(home, "Riverbank Press"), "Foundations of Data Structures").findViewById(R.id.imageViewFavorite).performClick();
        myLibrary(home);
        home.findViewById(R.id.favoriteTabButton).performClick();
        waitFor(() -> find(home.getWindow().getDecorView(), "Foundations of Data Structures") != null);
        settle();
        // row climbs to the view whose parent is a RecyclerView, so this parent is the favourites
        // list itself.
        RecyclerView list = (RecyclerView) row(home, "Foundations of Data Structures").getParent();
        int shown = list.getAdapter().getItemCount();

        row(home, "Foundations of Data Structures").performClick();
        BookDetailsActivity details = next(BookDetailsActivity.class);
        // The home is paused, and later resumed, by calling Activity's hidden lifecycle methods
        // through reflection. Its resume then comes after the details screen's result has been
        // delivered, in the order a real return follows.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
        details.findViewById(R.id.back).performClick();
        // Delivers the back button's result code and result intent to the home as the answer to
        // the intent that started the details.
        shadowOf(home).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        settle();
        // If the answer and the resume each loaded the favourites onto the existing list, the
        // count would grow; it must stay as before.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void savedSearchesOpenInSearchAndAreDeleted() {
        BlankActivity home = home();
        SearchActivity search = search(home, "heat", "Compact Heat Exchanger Design");
        search.findViewById(R.id.iv_save_search).performClick();
        // Saving the same term a second time gives this toast instead of a second saved search.
        waitFor(() -> "Search has been saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        search.findViewById(R.id.iv_save_search).performClick();
        waitFor(() -> "You already have saved this search query".equals(ShadowToast.getTextOfLatestToast()));
        search.finish();
        myLibrary(home);
        home.findViewById(R.id.savedSearchTabButton).performClick();
        waitFor(() -> find(home.getWindow().getDecorView(), "heat") != null);
        row(home, "heat").performClick();
        // Tapping a saved search reopens search with the term in searchFilter and
        // saved_search_text in searchedFrom, and the search runs again until its result line
        // shows.
        SearchActivity again = next(SearchActivity.class);
        assertEquals("heat", again.getIntent().getStringExtra("searchFilter"));
        assertEquals("saved_search_text", again.getIntent().getStringExtra("searchedFrom"));
        waitFor(() -> texts(again).contains("Showing 1 results for heat"));

        row(home, "heat").findViewById(R.id.imageViewCrossBtn).performClick();
        // This confirmation uses its own layout, whose confirm button is positiveButton rather
        // than the platform's button1, so it is looked up in the dialog's window.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> find(home.getWindow().getDecorView(), "No saved searches!") != null);
    }

    /** The home page's My Library tile. */
    private static void myLibrary(BlankActivity home) {
        // Waits until the download tab button can be found, which marks My Library as shown.
        home.findViewById(R.id.llMySelf).performClick();
        waitFor(() -> home.findViewById(R.id.downloadTabButton) != null);
    }
}
