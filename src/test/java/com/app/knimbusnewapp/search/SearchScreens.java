package com.app.knimbusnewapp.search;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SearchActivity;

import java.time.Duration;

/** The steps the search tests share: the home page's search box, typing, and finding a shown text. */
abstract class SearchScreens extends AppTest {

    /** Signs in; returns the home screen once its page is up. */
    static BlankActivity home() {
        BlankActivity home = signIn("asha.rao@riverside.test", "Reader#2024");
        waitFor(() -> home.findViewById(R.id.search_edit_text) != null);
        return home;
    }

    /** Opens the search from the home page's search box. */
    static SearchActivity openSearch(BlankActivity home) {
        home.findViewById(R.id.search_edit_text).performClick();
        return next(SearchActivity.class);
    }

    static SearchActivity openSearch() {
        return openSearch(home());
    }

    /** Picks the search field in the drop-down, types the query and presses the keyboard's search key. */
    static void search(SearchActivity search, String field, String query) {
        search.findViewById(R.id.search_drop_down_tv).performClick();
        View fields = search.findViewById(R.id.search_dropdown_rv);
        waitFor(() -> find(fields, field) != null);
        find(fields, field).performClick();
        EditText box = search.findViewById(R.id.search_edit_text);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The shown view with exactly this text. */
    static View shown(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        return v;
    }

    /** Lets the app run for the given time on its clock (timers fire, replies arrive). */
    static void runFor(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
