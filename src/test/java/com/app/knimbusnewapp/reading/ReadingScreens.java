package com.app.knimbusnewapp.reading;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;


import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The way to an item: sign in, open a publisher's documents from the Publishers tile, find a row by its title. */
abstract class ReadingScreens extends AppTest {
    static final String BASE = "http://127.0.0.1:18080";
    static final String ASHA = "asha.rao@riverside.test";

    static BlankActivity home() {
        BlankActivity home = signIn(ASHA, "Reader#2024");
        waitFor(() -> find(home.getWindow().getDecorView(), "Publishers") != null);
        return home;
    }

    /** Opens the Publishers tile and the named publisher's documents (after "Show all" if need be). */
    static LibraryDescriptionActivity publisher(BlankActivity home, String name) {
        if (home.findViewById(R.id.recycler_view_library2) == null) row(home, "Publishers").performClick();
        for (int shown : new int[]{3, 4}) {
            RecyclerView[] lists = new RecyclerView[2];
            waitFor(() -> (lists[0] = home.findViewById(R.id.recycler_view_library)) != null
                    && (lists[1] = home.findViewById(R.id.recycler_view_library2)) != null
                    && lists[0].getChildCount() + lists[1].getChildCount() >= shown);
            for (RecyclerView list : lists) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    list.getChildAt(i).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
                    Intent started = nextStarted();
                    if (name.equals(started.getStringExtra("title"))) {
                        LibraryDescriptionActivity documents = Robolectric.buildActivity(LibraryDescriptionActivity.class, started).setup().get();
                        waitFor(() -> find(documents.getWindow().getDecorView(), "Details") != null);
                        return documents;
                    }
                }
            }
            home.findViewById(R.id.show_all_btn).performClick();
        }
        throw new AssertionError("no publisher " + name);
    }

    /** Searches the catalogue from the home page's search box; returns the results screen once the title shows. */
    static SearchActivity search(BlankActivity home, String term, String title) {
        home.findViewById(R.id.search_edit_text).performClick();
        SearchActivity search = next(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_edit_text);
        box.setText(term);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the OPAC and real-time tabs poll the server's crawl every 1.8 s before they show results
        for (int step = 0; step < 100 && lists(search.getWindow().getDecorView(), new ArrayList<>()).stream().noneMatch(list -> find(list, title) != null); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return search;
    }

    /** The list row that shows the title, scrolling the lists to it if need be. */
    static View row(Activity screen, String title) {
        View view = null;
        for (RecyclerView list : lists(screen.getWindow().getDecorView(), new ArrayList<>())) {
            view = view != null ? view : find(list, title);
            for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                view = find(list, title);
            }
        }
        assertNotNull(title, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView && view.isShown()) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Taps the Read (or Watch) button of the row with the title. */
    static void read(Activity screen, String title) {
        row(screen, title).findViewById(R.id.buttonRead).performClick();
    }

    /** Waits until the web view has been asked to load a page, and returns it. */
    static String loaded(WebView webView) {
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
