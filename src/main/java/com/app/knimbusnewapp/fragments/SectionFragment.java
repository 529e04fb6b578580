/*
 * Shows a paged grid of sections, leaving out those the user has already paid for, and loads more
 * pages as the user scrolls to the end. Each page is requested with an offset and a limit, and the
 * limit comes from a device-dependent integer resource. The success callback parses the "data"
 * array, reads the server's totalCount into totalPublishers and appends the unpaid sections to
 * sectionListMain, which the adapter shares. The scroll listener compares the loaded item count
 * with totalPublishers and calls loadMore. loadMore advances count by one page and requests it,
 * while the static flag keeps a second request from starting while one is in flight.
 */
package com.app.knimbusnewapp.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.SectionRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.service.AppServiceImpl;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionFragment extends Fragment implements AbsListView.OnScrollListener {

    RelativeLayout noRecordFoundView;
    private Button showAllButton;
    private PreferenceManager preference;
    private String orgId = null;
    private String loginId;
    private String deviceId;
    public String sectionDefaultLogo;
    public boolean isTablet = false;
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static boolean flag = false;

    /**
     * Set by the scroll listener when the last item is visible and more sections exist; loadMore
     * clears it after issuing a fetch.
     */
    private boolean isLoading = false; //to trigger loading of the next page
    private int lastVisibleItem, totalItemCount;
    SectionRecyclerViewAdapter rcAdapter;
    private GridAutofitLayoutManager gridLayoutManager;
    /**
     * Backing list shared with the adapter; pages are appended, never replaced.
     */
    private List<SectionData> sectionListMain;
    /**
     * Offset of the most recently requested page; starts at 0, grows by one page in loadMore and
     * is stepped back one page when a request fails.
     */
    int count;
    /**
     * Server-reported total from the last successful response; it is 0 until one arrives, so the
     * scroll listener cannot trigger paging before that.
     */
    int totalPublishers;
    int numberOfItemsOnTablet, numberOfItemsOnMobile;
    RecyclerView recyclerView;
    private int mColumnWidth;
    private boolean showTitle = false;
    TextView resultText;

    /**
     * Factory that stores the three IDs as arguments; showTitle is not set here, so
     * getDataFromActivity defaults it to true.
     */
    static SectionFragment init(String orgId, String deviceId, String loginId) {
        SectionFragment sectionFragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        sectionFragment.setArguments(args);
        return sectionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // show_all_btn is hidden at once, and every path below that changes it keeps it hidden.
        View view = inflater.inflate(R.layout.subjects_fragment_layout, container, false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);
        showAllButton = (Button) view.findViewById(R.id.show_all_btn);
        showAllButton.setVisibility(View.GONE);

        /*********** Set Column Width Using device Width ************/
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;

        /**********Get number of item from Resource ************/
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        sectionListMain = new ArrayList<>();

        /********* Get Data from Activity **********/
        getDataFromActivity();

        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            // First page: count is still 0, so the request asks for offset 0 with one page's
            // limit.
            getDataFromWebService(count);
        } else {
           splashScreen.setAlertMessage(getActivity());
        }

        /********** Set Layout manager **********/
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_library);
        // Adds the grid_spacing dimension as the gap between cells; 2 is passed as the second
        // constructor argument.
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2,  requireActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("Knimbus", "onScrollStateChanged");

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values come from the layout manager after every scroll event.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);

                // Example: with 10 items loaded and the last one at position 9 visible, 10 == 9 +
                // 1; if totalPublishers is 25, isLoading becomes true and loadMore runs below.
                if (!isLoading && totalItemCount == (lastVisibleItem + 1)) {
                    if (totalPublishers > totalItemCount) {
                        isLoading = true;
                    } else {
                        isLoading = false;
                    }
                }
                // Once every section is loaded, loadMore leaves isLoading true, so each later
                // scroll calls loadMore again, and it finds nothing more to fetch.
                if (isLoading) {
                    loadMore();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomTextView textTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            // Runs after onViewCreated, so this label from preferences, when present, replaces
            // "Section".
            if (preference.getVisibleMenuItems().containsKey("Section"))
                textTitle.setText(preference.getVisibleMenuItems().get("Section").toString());
            // The title view lives in the activity and is shared, so it is only made visible when
            // showTitle is true.
            textTitle.setVisibility(View.VISIBLE);
        }
    }

    private void getDataFromWebService(int offset) {
        // flag guards against a second request while one is in flight. It is cleared when the
        // request completes or fails.
        flag = true;

        //Call Async task
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                // flag is cleared before the null check, so a null result also allows the next
                // page request.
                flag = false;
                if (results != null) {
                    try {
                        // A response without "data" shows the empty view even if earlier pages
                        // were already loaded.
                        if (!results.has("data")) {
                            recyclerView.setVisibility(View.GONE);
                            showAllButton.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        } else {
                            JSONArray jsonArray = (JSONArray) results.get("data");
                            sectionDefaultLogo = results.getString("sectionDefaultLogo");
                            // getInt throws if "totalCount" is missing; the catch then only prints
                            // the trace, and this page is dropped.
                            totalPublishers = results.getInt("totalCount");
                            if (jsonArray != null && jsonArray instanceof JSONArray) {
                                List<SectionData> sectionListList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    // Each item needs all listed keys, with createdDate, sequence
                                    // and docCount readable as ints; one bad item throws, and the
                                    // whole page is lost in the catch.
                                    SectionData sectionData = new SectionData(jsonObject.getString("sectionId"), jsonObject.getString("orgId"), jsonObject.getString("sectionName"), jsonObject.getString("sectionDesc"), jsonObject.getString("sectionCoverImage"), jsonObject.getString("sectionLogo"), jsonObject.getInt("createdDate"), jsonObject.getString("modifiedDate"), jsonObject.getInt("sequence"), sectionDefaultLogo, jsonObject.getInt("docCount"));
                                    sectionListList.add(sectionData);
                                }
                                if (sectionListList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);

                                    // Skip sections that are already paid
                                    ArrayList<String> paidSectionList = preference.getPaidSectionIds();
                                    // Example: a page of five sections with two of them in the
                                    // stored paid list adds only three to sectionListMain.
                                    for (SectionData sData : sectionListList) {
                                        if (!paidSectionList.contains(sData.getSectionId())) {
                                            sectionListMain.add(sData);
                                        }
                                    }


                                    // The first non-empty page builds the adapter over the shared
                                    // list; later pages only notify it, because the items were
                                    // already appended to that same list.
                                    if (rcAdapter == null) {
                                        rcAdapter = new SectionRecyclerViewAdapter(getContext(), sectionListMain);
                                        //set values to adapter
                                        rcAdapter.setDataFromSectionFragment(orgId, loginId, deviceId);
                                        recyclerView.invalidate();
                                        recyclerView.setAdapter(rcAdapter);
                                    } else {
                                        // Refresh adapter
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                } else if (sectionListMain.isEmpty()) {
                                    // An empty page after earlier pages keeps the current grid;
                                    // the empty view appears only if nothing was ever loaded.
                                    recyclerView.setVisibility(View.GONE);
                                    showAllButton.setVisibility(View.GONE);
                                    noRecordFoundView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                showAllButton.setVisibility(View.GONE);
                                noRecordFoundView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSussess, JSONObject jsonObject) throws Exception {

            }

            @Override
            public void onErrorExecute(JSONObject jsonObject) throws Exception {
                flag = false;
                // Rolls count back one page so the next loadMore requests the failed offset again,
                // e.g. offset 20 with a page size of 10 gives count 10, and the floor keeps it at
                // 0 when offset is below one page.
                count = Math.max(0, offset - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile));
                errorHandler(jsonObject);
            }
        }, true);

        //calling webservice From Async Loader
        knimbusAsyncLoader.execute("/getAllSection", getRequestParam(offset));
    }

    /**
     * Maps the server's responseCode: 109 shows the empty state, and 105, 107 and 108 ask the
     * hosting BlankActivity to sign out; results missing a code leave responseCode at 0.
     */
    private void errorHandler(JSONObject results) {
        try {
            int responseCode = 0;
            if (results instanceof JSONObject && results != null) {
                responseCode = results.getInt("responseCode");
            }
            String message = null;
            if (responseCode == AppConstant.KEY_CODE_105) {
                message = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                message = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                message = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_109) {
                recyclerView.setVisibility(View.GONE);
                showAllButton.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }
            if (results != null) {
                // Whenever a result exists, its responseMessage replaces the preset message, so
                // the preset text is used only if results is null.
                message = results.getString("responseMessage");
            }
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                BlankActivity blankActivity = (BlankActivity) getActivity();
                // A null activity, e.g. after the fragment is detached, skips the sign-out.
                if (blankActivity != null) {
                    blankActivity.callSignoutAPI(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body for one page, e.g. offset 10 with limit get_number_of_item_mobiles on a
     * phone, so offset and limit always step by the same page size that loadMore uses.
     */
    private String getRequestParam(int offset) {
        AppServiceImpl appService = new AppServiceImpl();
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("orgId", orgId);
        requestParamMap.put("deviceId", deviceId);
        requestParamMap.put("loginId", loginId);
        requestParamMap.put("offset", offset);
        if (isTablet) {
            requestParamMap.put("limit", numberOfItemsOnTablet);
        } else {
            requestParamMap.put("limit", numberOfItemsOnMobile);
        }
        Gson gson = new Gson();
        return gson.toJson(requestParamMap);
    }

    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        // Defaults to true, unlike a missing "showTitle" argument in other callers, so fragments
        // made by init show the title.
        showTitle = getArguments().getBoolean("showTitle", true);
    }

    /**
     * Sets the default "Section" header early; onResume runs later and may replace it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTextView textTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            textTitle.setText("Section");
        }
    }

    /**
     * Runs from the scroll listener; a new page is requested only while fewer sections are held
     * than totalPublishers and no request is in flight.
     */
    public void loadMore() {
        // sectionListMain holds only unpaid sections; the server's totalCount counts those too.
        if (sectionListMain.size() < totalPublishers) {
            if (flag == false) {
                if (isTablet) {
                    // Example: on a phone with a page size of 10, count moves from 0 to 10 and the
                    // next request asks for offset 10.
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count);
            }
            Log.d("Knimbus", "@@@@@@ after Load " + sectionListMain.size());
            // Cleared even when flag blocked the fetch, so a later scroll can try again once the
            // pending request finishes.
            isLoading = false;
        } else {
            // Nothing is left to load, so the flag stays set and no request is made.
            isLoading = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d("Knimbus", "@@@  onScroll");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Item decoration that puts a fixed space on the left, right and bottom of each item, and on
     * the top only for the item at position 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With a space of 8 px, rows are separated by the 8 px bottom offset of the row above,
            // and only the first item gets an extra 8 px above it.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.top = space;
            else
                outRect.top = 0;
        }
    }
}
