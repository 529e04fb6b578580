package com.app.knimbusnewapp.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.activities.BlankActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** What the browse tests share: the plain member's home screen and the taps a member makes. */
abstract class BrowseTest extends AppTest {

    static BlankActivity home() {
        BlankActivity home = signIn("asha.rao@riverside.test", "Reader#2024");
        waitFor(() -> texts(home).contains("Subjects"));
        return home;
    }

    /** The view of the home screen's page of the given kind, once it is up. */
    static View screen(BlankActivity home, Class<? extends Fragment> kind) {
        return when(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) return f.getView();
            }
            return null;
        });
    }

    /** The texts of one view of each row the list shows. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Scrolls to the last row (where a page ends) and waits for the count the list should reach. */
    static void scrollToEnd(RecyclerView list, int expected) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == expected);
    }

    static <T> T when(Supplier<T> value) {
        Object[] got = new Object[1];
        waitFor(() -> (got[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /** Hands the result a screen finished with back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
