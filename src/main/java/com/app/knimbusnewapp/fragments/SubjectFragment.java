/*
 * Shows the organisation's subjects as a grid that pages in from the "/getSubjects" service as the
 * user scrolls to the end. Each request sends an offset (count) and a page size that depends on
 * whether the device is a tablet. The show-all button switches between the "bql" subset and every
 * subject, and each switch restarts paging at offset 0. Each page is appended to subjectsListMain,
 * which the adapter shows. The flag field allows only one request in flight, and requestGeneration
 * makes callbacks from before the last switch do nothing.
 */
package com.app.knimbusnewapp.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.SubjectRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.SubjectsData;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectFragment extends Fragment {
    RecyclerView recyclerView;
    SubjectRecyclerViewAdapter rcAdapter;
    TextView resultText;
    private GridAutofitLayoutManager gridLayoutManager;
    private int mColumnWidth;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private int firstVisibleItem, lastVisibleItem, totalItemCount, next = 0,
            totalItem = 0;
    /**
     * Set by onScrolled when the last loaded item is visible and the server reports more subjects;
     * while true, every scroll event calls loadMore.
     */
    private boolean isLoading = false;
    /**
     * Incremented on each filter switch; every request captures the value it was sent under, and
     * its callbacks compare against it to tell stale pages from current ones.
     */
    private int requestGeneration = 0;
    /**
     * Holds every subject loaded so far for the current filter; the adapter is built on this list,
     * so it is only cleared or appended to and then the adapter is notified.
     */
    private List<SubjectsData> subjectsListMain;
    RelativeLayout noRecordFoundView;
    private PreferenceManager preference;
    private String deviceId, orgId = null, loginId;
    /**
     * count is the offset of the newest page requested, and totalSubjects is the server's
     * totalCount for the current filter; paging stops once the list reaches totalSubjects.
     */
    int count = 0, numberOfItemsOnMobile, totalSubjects,
            numberOfItemsOnTablet;
    /**
     * flag is true while a page request is outstanding; isTablet picks which page-size resource is
     * used for both the limit and the offset step.
     */
    boolean isTablet = false, flag = false;
    private List<String> rowListItem;
    private Button showAllButton;
    /**
     * When true, requests carry show=bql, so only that subset is returned; the show-all button
     * clears it to fetch everything.
     */
    private boolean showBqlData = true;
    /**
     * Set from each response and handed to the adapter when it is first created, together with the
     * image extension.
     */
    public String squarImagesPath,rectangleImagesPath,imageExtension;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.subjects_fragment_layout, container,
                false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = (RelativeLayout) view
                .findViewById(R.id.noRecordFoundView);
        showAllButton = view.findViewById(R.id.show_all_btn);
        // Half the screen width minus 100 pixels is the column width given to the grid layout
        // manager; for example, a 1080 px wide device gives 440.
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        Log.d("TAG", mColumnWidth + ",Mob : " + numberOfItemsOnMobile + ", Tab:" + numberOfItemsOnTablet);
        subjectsListMain = new ArrayList<>();
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        // A SplashScreen is created here only for its network check and its no-network alert;
        // without a connection no first page is requested.
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            getDataFromWebService(count, showBqlData);
        } else {
            splashScreen.setAlertMessage(getActivity());
        }
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(spacingInPixels, 2, requireActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The button's tag holds the label text, so the click handler can tell which of the two
        // states it is in.
        showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnShowAllButton(showAllButton.getTag().toString());
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("Knimbus", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After each scroll, the item count and the last visible position show whether the
                // user has reached the end; with 20 items loaded, position 19 being visible counts
                // as the end.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);
                // isLoading becomes true only if the server total exceeds what is loaded, so
                // scrolling to the end of the full list requests nothing.
                if (!isLoading && totalItemCount == lastVisibleItem + 1) {
                    if (totalSubjects > totalItemCount) {
                        isLoading = true;
                    } else {
                        isLoading = false;
                    }

                }

                // loadMore resets isLoading to false after asking for a page, so a single scroll
                // event does not start repeated requests.
                if (isLoading) {
                    loadMore();
                }
            }
        });


        return view;
    }

    /**
     * Both branches compare against the tag value passed in, not the tag just set, so only one
     * branch runs per click. Either branch swaps the label and icon, flips showBqlData, empties
     * the list, resets count and bumps requestGeneration before fetching offset 0 for the new
     * filter.
     */
    private void clickOnShowAllButton(CharSequence tag) {
        if (tag.equals(getContext().getString(R.string.show_all_btn_text_1))) {
            showAllButton.setText(R.string.show_all_btn_text_2);
            showAllButton.setTag(getString(R.string.show_all_btn_text_2));
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_left_circled, 0);
            showBqlData = false;
            subjectsListMain.clear();
            if (rcAdapter != null) {
                rcAdapter.notifyDataSetChanged();
            }
            count = 0;
            // Bumping the generation before the new request makes any page still arriving for the
            // old filter be ignored, so it is not mixed into the freshly cleared list.
            requestGeneration++;
            getDataFromWebService(0, showBqlData);
        }

        if (tag.equals(getContext().getString(R.string.show_all_btn_text_2))) {
            showAllButton.setText(R.string.show_all_btn_text_1);
            showAllButton.setTag(getString(R.string.show_all_btn_text_1));
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_show_all, 0);

            showBqlData = true;
            subjectsListMain.clear();
            if (rcAdapter != null) {
                rcAdapter.notifyDataSetChanged();
            }
            count = 0;
            requestGeneration++;
            getDataFromWebService(0, showBqlData);
        }
    }

    /**
     * Runs after onViewCreated, so a "Subject" entry from the saved visible-menu map replaces the
     * fixed title set there.
     */
    @Override
    public void onResume() {
        super.onResume();
        CustomTextView title = getActivity().findViewById(R.id.textview_title);
        if (preference.getVisibleMenuItems().containsKey("Subject"))
            title.setText(preference.getVisibleMenuItems().get("Subject").toString());
        title.setVisibility(View.VISIBLE);

    }

    /**
     * Sends one page request at offset requestCount and either appends its subjects to the shared
     * list or shows the no-record view. The error callback rolls count back so the failed page can
     * be asked for again.
     */
    private void getDataFromWebService(int requestCount, boolean showBqlData) {
        // While true, loadMore sends no new request. It is cleared when a response or an error for
        // the current filter arrives, so at most one page request is in flight at a time.
        flag = true;
        // Captured at send time; both callbacks compare it with the field, which any filter switch
        // has since incremented.
        final int generation = requestGeneration;
        KnimbusAsyncLoader loader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                List<SubjectsData> subListTmp = null;
                // A page requested before the filter last changed is dropped.
                if (generation != requestGeneration) {
                    return;
                }
                if (results != null) {
                    //The flag is set while the webservice is processing
                    flag = false;
                    try {

                        // The no-record view is shown for a missing "data" key only while no total
                        // has been received, that is, before any page for the current filter
                        // succeeded.
                        if (!results.has("data") && (totalSubjects == 0)) {
                            recyclerView.setVisibility(View.GONE);
                            showAllButton.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        } else {
                            // totalSubjects is overwritten from every page, so loadMore always
                            // compares against the latest server total.
                            JSONArray jsonArray = (JSONArray) results.get("data");
                            totalSubjects = results.getInt("totalCount");
                            squarImagesPath = results.getString("squarePath");
                            rectangleImagesPath = results.getString("cdnRectanglePath");
                            imageExtension = results.getString("imgExtension");
                            if ((jsonArray != null && jsonArray
                                    instanceof JSONArray)
                                    && jsonArray != null) {
                                subListTmp = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject_latest = (JSONObject) jsonArray
                                            .get(i);
                                    subListTmp.add(new SubjectsData(jsonObject_latest.getString("subjectCode"),
                                            jsonObject_latest.getString("subjectName"),
                                            jsonObject_latest.getString("subjectDesc")));
                                }

                                // A page with an empty array hides the grid and the button only when
                                // no subjects were shown from earlier pages.
                                if (subListTmp.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    subjectsListMain.addAll(subListTmp);
                                    if (rcAdapter == null) {
                                        // The adapter is created on the first non-empty page and
                                        // keeps the subjectsListMain reference, so later pages
                                        // need only notifyDataSetChanged, and clearing the list on
                                        // a filter switch empties the grid too.
                                        rcAdapter = new SubjectRecyclerViewAdapter(getContext(), subjectsListMain, squarImagesPath,rectangleImagesPath,imageExtension);
                                        rcAdapter.setDataFromSubjectFragment(orgId, loginId, deviceId);

                                        recyclerView.setAdapter(rcAdapter);
                                        recyclerView.invalidate();
                                    } else {
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                } else if (subjectsListMain.isEmpty()) {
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

                } else {
                    recyclerView.setVisibility(View.GONE);
                    showAllButton.setVisibility(View.GONE);
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                if (generation == requestGeneration) {
                    flag = false;
                    // Rolls count back by one page so the next loadMore asks for the same offset
                    // again; for example, with a page size of 10, a failed request at offset 20
                    // leaves count at 10. Math.max keeps count from going below zero.
                    count = Math.max(0, requestCount - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile));
                }
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean key, JSONObject results) throws Exception {

            }
        }, true);
        loader.execute("/getSubjects", getRequestParam(requestCount, showBqlData));

    }

    /**
     * Maps the response code of a failed request to an action. A null result leaves the code at 0
     * and does nothing.
     */
    private void errorHandler(JSONObject results) {
        String message = null;
        int responseCode = 0;
        try {
            if (results instanceof JSONObject && results != null) {
                responseCode = results.getInt("responseCode");
            }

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
            // For these three codes the results object is non-null, since the code was read from
            // it, so the sign-out message comes from its responseMessage. If that key is missing,
            // the exception is caught and sign-out is skipped.
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                if (results != null) {
                    message = results.getString("responseMessage");
                }
                BlankActivity activity = (BlankActivity) getActivity();
                if (activity != null) {
                    activity.callSignoutAPI(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the JSON request body with Gson.
     */
    private String getRequestParam(int count, boolean showBqlData) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orgId", orgId);
        map.put("deviceId", deviceId);
        map.put("loginId", loginId);
        // The offset is an item index, not a page number; loadMore advances it by the same value
        // that is sent as the limit.
        map.put("offset", count);
        if (isTablet) {
            map.put("limit", numberOfItemsOnTablet);
        } else {
            map.put("limit", numberOfItemsOnMobile);
        }
        if (showBqlData) {
            map.put("show", "bql");
        }
        return new Gson().toJson(map);
    }

    /**
     * The fragment must be created with an arguments bundle, since getArguments() is dereferenced
     * directly. A missing key leaves that id null, and the null is sent with every request.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    /**
     * Sets a fixed title that onResume may replace with the configured menu label.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleName = getActivity().findViewById(R.id.textview_title);
        titleName.setText("Subject");

    }

    /**
     * Requests the next page only while fewer subjects are loaded than the server total and no
     * request is outstanding; each request advances count by one page size first.
     */
    public void loadMore() {
        if (subjectsListMain.size() < totalSubjects) {
            if (!flag) {
                if (isTablet) {
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count, showBqlData);
            }
            isLoading = false;
        } else {
            // Once every subject is loaded, isLoading stays true, so each later scroll calls this
            // method again, and it finds nothing to fetch.
            isLoading = true;
        }
    }

}
