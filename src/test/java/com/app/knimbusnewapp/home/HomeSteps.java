package com.app.knimbusnewapp.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;

/** What the home tests do as a member would: reach the home page, tap what it shows, use the drawer. */
abstract class HomeSteps extends AppTest {

    static final String ASHA = "asha.rao@riverside.test", ASHA_PASSWORD = "Reader#2024";

    /** Signs in and waits until the home page shows and the drawer holds the library's "More" pages. */
    static BlankActivity home() {
        BlankActivity home = signIn(ASHA, ASHA_PASSWORD);
        waitFor(() -> home.listDataHeader != null && home.listDataHeader.contains("More"));
        return home;
    }

    /** Taps the view that shows this text, or the nearest parent of it that takes taps. */
    static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a header of the drawer, or (child not null) one of the entries under it. */
    static void drawer(BlankActivity home, String header, String child) {
        home.findViewById(R.id.iv_menu).performClick();
        ExpandableListView list = home.findViewById(R.id.left_drawer);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int group = home.listDataHeader.indexOf(header);
        long packed = ExpandableListView.getPackedPositionForGroup(group);
        if (child != null) {
            list.expandGroup(group);
            for (int c = 0; c < adapter.getChildrenCount(group); c++) {
                if (child.equals(adapter.getChild(group, c))) packed = ExpandableListView.getPackedPositionForChild(group, c);
            }
        }
        list.performItemClick(null, list.getFlatListPosition(packed), 0);
    }
}
