/*
 * Shows a grid of content types taken from the stored content-type JSON. onCreateView reads the
 * arguments and checks for a network connection. When connected, it builds one item per JSON key,
 * sorted case-insensitively, before attaching the adapter. Tapping an item goes through tapOnItem
 * to the host BlankActivity. onResume backs out with a toast when no items were loaded; otherwise
 * it sets the toolbar title from the "Content" visible-menu entry when showTitle is on.
 */
package com.app.knimbusnewapp.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.NewHomeEcatalogAdapter;
import com.app.knimbusnewapp.pojo.NewHomePageData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ContentListFragment extends Fragment implements AbsListView.OnScrollListener {
    private String orgId = null;
    public boolean isTablet = false;
    RecyclerView recyclerView;
    private GridAutofitLayoutManager gridLayoutManager;
    private boolean showTitle = false;
    RelativeLayout noRecordFoundView;
    private int mColumnWidth;
    private List<NewHomePageData> dataListContent;
    int totalPublishers;
    /**
     * Static, so every instance shares it. It is reset to false before each load.
     */
    public static boolean flag = false;
    private PreferenceManager preference;
    int count;
    int numberOfItemsOnTablet;
    int numberOfItemsOnMobile;

    private String deviceId, loginId;

    /**
     * Builds the fragment with its three string arguments. showTitle is not set here, so
     * getDataFromActivity defaults it to true.
     */
    static ContentListFragment init(String orgId, String deviceId, String loginId) {
        ContentListFragment contentListFragment = new ContentListFragment();

        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        contentListFragment.setArguments(args);

        return contentListFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.content_list_fragment_layout, container, false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = v.findViewById(R.id.noRecordFoundView);
        // Half the device width minus 100. For example, a 1080 px wide device gives 1080 / 2 - 100
        // = 440 px.
        mColumnWidth = ((MyApplication.getDeviceWidth()) / 2) - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        dataListContent = new ArrayList<>();
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        // The SplashScreen instance is used only for its network check and alert helpers.
        SplashScreen splashScreen = new SplashScreen();
        boolean isNetworkAvailable = splashScreen.haveNetworkConnection(getActivity());


        // When offline the list stays empty, so onResume shows the "No content present" toast and
        // backs out.
        if (isNetworkAvailable) {
            flag = false;
            // Runs synchronously before the adapter is created, so the adapter is built with the
            // filled list.
            getContentListData();
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_library);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.dp8), 2, requireActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);


        // The adapter receives the item list and this fragment.
        final NewHomeEcatalogAdapter adapter = new NewHomeEcatalogAdapter(getContext(), dataListContent, ContentListFragment.this);

        recyclerView.setAdapter(adapter);
        return v;
    }




    private void getContentListData() {
        try {
            // The stored string must parse as a JSON object. Only its keys are used. A null or
            // invalid string throws, and the catch leaves the list empty.
            String strTypeDetails = preference.getContentTypeDetails();
            JSONObject contentObj = new JSONObject(strTypeDetails);

            Iterator<?> keys = contentObj.keys();
            List<String> contentKeyList = new ArrayList<>();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                contentKeyList.add(key);
            }

            // For example, keys "journals", "Audio" and "eBooks" sort to Audio, eBooks, journals.
            Collections.sort(contentKeyList, new SortIgnoreCase());

            for (String typeKey : contentKeyList) {

                // Each content type key serves as both of the first two values of its item, and
                // every item gets the same image URL.
                NewHomePageData newHomePageData = new NewHomePageData(typeKey, typeKey, "https://cdn.example/images/dbmssdsdsds1.jpg"); // static placeholder image
                dataListContent.add(newHomePageData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts both arguments to String, so a non-String value throws ClassCastException. Names
     * differing only in case compare as 0, and the stable Collections.sort keeps their original
     * order.
     */
    public class SortIgnoreCase implements Comparator<Object> {
        // sorts ascending
        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    public void tapOnItem(String selectedItemType) {
        // Throws ClassCastException if the host is not a BlankActivity.
        BlankActivity activity = (BlankActivity) getActivity();
        activity.tapOnItem(selectedItemType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty list means loading failed, there was no network, or the stored JSON had no
        // keys.
        if (dataListContent.size() == 0) {
            ViewExtentionsKt.showToast(getContext(), "No content present");
            if (getActivity() instanceof BlankActivity) {
                ((BlankActivity) getActivity()).onBackPressed();
            }
        } else {
            TextView toolBarTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
            if (showTitle) {
                // Uses the "Content" entry of the visible-menu map when present, as onViewCreated
                // does.
                Object contentTitle = preference.getVisibleMenuItems().get("Content");
                if (contentTitle != null)
                    toolBarTitle.setText(contentTitle.toString());
                toolBarTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * showTitle defaults to true when the argument is absent.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        showTitle = getArguments().getBoolean("showTitle", true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView toolBarTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            // The "Content" value is cast to CharSequence, so a non-text value throws
            // ClassCastException. onResume uses toString instead.
            HashMap menuItemsMap = preference.getVisibleMenuItems();
            boolean isContentPresent = menuItemsMap.containsKey("Content");
            if (isContentPresent)
                toolBarTitle.setText((CharSequence) menuItemsMap.get("Content"));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only logs.
        Log.d("LibraryApp","@@@  onScroll");
    }


    /**
     * Spaces grid cells by position within a row. With columnCount 2 and space 8: position 0 gets
     * left 0, right 8, top 0. Position 1 gets left 8, right 0, top 0. Position 2 gets left 0,
     * right 8, top 8. Every cell gets bottom 8.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int columnCount;

        public SpacesItemDecoration(int space, int columnCount) {
            this.space = space;
            this.columnCount = columnCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // For a view with no layout position RecyclerView returns -1. That value falls through
            // to left = space, right = 0 and top = space.
            int position = parent.getChildLayoutPosition(view);

            if (position != 0 && position % columnCount != 0) {
                outRect.left = space;
            } else {
                outRect.left = 0;
            }


            if ((position + 1) % columnCount == 0) {
                outRect.right = 0;
            } else {
                outRect.right = space;
            }


            if (isFirstRow(position)) {
                outRect.top = 0;
            } else {
                outRect.top = space;
            }
            outRect.bottom = space;
        }


        /**
         * True only for positions 0 to columnCount - 1.
         */
        private boolean isFirstRow(int position) {
            if (position >= 0 && position < columnCount) {
                return true;
            } else {
                return false;
            }
        }
    }
}
