/*
 * Shows the remote resources the user can reach through the off-campus access connectors, as a
 * grid of cards fetched once per view creation. onCreateView reads the fragment arguments, sets
 * the background, starts one request when the device is online and sets up the grid RecyclerView.
 * The success callback turns the "connectors" array into RaResourcesData items and appends them to
 * resourcesDataListMain. It builds the adapter on the first non-empty result and refreshes it
 * after that. Error responses go to errorHandler, which either shows the empty view or asks the
 * hosting BlankActivity to sign out.
 */
package com.app.knimbusnewapp.fragments;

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
import com.app.knimbusnewapp.adapter.RaResourcesRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.RaResourcesData;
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

public class RaResourcesFragment extends Fragment implements AbsListView.OnScrollListener {
    RelativeLayout noRecordFoundView;
    private String orgId = null;
    private String loginId;
    private String deviceId;
    private String connectorImagePath;
    public String defaultLogo;
    public boolean isTablet = false;
    /**
     * Static, so one value is shared by every instance of this fragment; it is set while a request
     * is in flight and cleared when a non-null success result arrives.
     */
    public static boolean flag = false;

    RaResourcesRecyclerViewAdapter rcAdapter;
    private GridAutofitLayoutManager gridLayoutManager;
    /**
     * Backing list handed to the adapter; results are appended to it, so the adapter and this
     * fragment always see the same list object.
     */
    private List<RaResourcesData> resourcesDataListMain;
    int count;
    int totalPublishers;
    int numberOfItemsOnTablet, numberOfItemsOnMobile;
    RecyclerView recyclerView;
    private int mColumnWidth;
    private boolean showTitle = false;
    private boolean showBg = true;
    private RelativeLayout rlRoot;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before setUI because setUI depends on showBg, which
        // getDataFromActivity fills in.
        View view = inflater.inflate(R.layout.ra_resources_fragment_layout, container, false);
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);
        rlRoot = view.findViewById(R.id.rl_root);

        /*********** Set Column Width Using device Width ************/
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;

        /**********Get number of item from Resource ************/
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        // The list must exist before the request starts, since the success callback appends into
        // it.
        resourcesDataListMain = new ArrayList<>();

        /********* Get Data from Activity **********/
        getDataFromActivity();

        setUI();

        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            // count is never assigned in this class, so this passes 0; getRequestParam takes no
            // offset, so the value is not sent.
            getDataFromWebService(count);
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        /********** Set Layout manager **********/
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        // mColumnWidth is half the device width less 100 px, e.g. a 1080 px wide screen gives 1080
        // / 2 - 100 = 440 px; GridAutofitLayoutManager gets this value as its column width.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds the grid_spacing dimension as the gap between cells; 2 is passed as the second
        // constructor argument.
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, requireActivity()));

        return view;
    }

    /**
     * showBg comes from the "showBg" argument and defaults to true, so the panel drawable is used
     * unless the caller passes false.
     */
    private void setUI() {
        if (!showBg) {
            rlRoot.setBackground(null);
        } else {
            rlRoot.setBackground(getResources().getDrawable(R.drawable.bg_main_panel));
        }
    }

    /**
     * showTitle defaults to false here, so the shared title view in the activity is only changed
     * and made visible when the caller asks for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        CustomTextView textTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            textTitle.setText(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"));
            textTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * offset is not used in the body; the request always carries only orgId, deviceId and loginId.
     */
    private void getDataFromWebService(int offset) {
        flag = true;

        //Call Async task
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                // A null result leaves the views and flag as they are.
                if (results != null) {
                    flag = false;
                    try {
                        // A response without "connectors" is treated as no data and shows the
                        // empty view.
                        if (!results.has("connectors")) {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        } else {
                            JSONArray jsonArray = (JSONArray) results.get("connectors");
                            // getString throws if either image path key is missing; the catch
                            // below then only prints the trace and the views keep their previous
                            // state.
                            defaultLogo = results.getString("defaultRAImagePath");
                            connectorImagePath = results.getString("cdnConnectorImagePath");
                            if (jsonArray != null) {
                                List<RaResourcesData> raResourcesDataList = new ArrayList<>();
                                // Each item must have all six keys, and createdDate must be
                                // readable as an int; one bad item throws, and the whole batch is
                                // dropped by the catch.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    RaResourcesData resourcesData;
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    resourcesData = new RaResourcesData(jsonObject.getString("connectorId"), jsonObject.getString("domainUrl"), jsonObject.getString("displayName"), jsonObject.getString("logo"), jsonObject.getInt("createdDate"), jsonObject.getString("modifiedDate"));
                                    raResourcesDataList.add(resourcesData);
                                }
                                if (raResourcesDataList.size() > 0 && raResourcesDataList != null) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    // Appending rather than replacing means each successful
                                    // response adds to what is already shown.
                                    resourcesDataListMain.addAll(raResourcesDataList);

                                    // Only the first non-empty result builds the adapter and
                                    // passes it the IDs and both image paths; later results reuse
                                    // it, so the image paths it holds are the first ones received.
                                    if (rcAdapter == null) {
                                        rcAdapter = new RaResourcesRecyclerViewAdapter(getContext(), resourcesDataListMain);

                                        //set values to adapter
                                        rcAdapter.setDataFromFragment(orgId, loginId, deviceId, defaultLogo, connectorImagePath);
                                        recyclerView.invalidate();
                                        recyclerView.setAdapter(rcAdapter);
                                    } else {
                                        // Refresh adapter
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noRecordFoundView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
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
                // Error responses only reach errorHandler; flag is not reset on this path.
                errorHandler(jsonObject);
            }
        }, true);

        //calling webservice From Async Loader
        knimbusAsyncLoader.execute("/getUserRemoteResources", getRequestParam());
    }

    private void errorHandler(JSONObject results) {
        try {
            int responseCode = 0;
            // Without a result, responseCode stays 0, which matches none of the handled codes, so
            // nothing happens.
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
                // Code 109 is shown as an empty list, not as a sign-out.
                recyclerView.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                // For 105, 107 and 108 the server's responseMessage replaces the preset message
                // before it is passed to the sign-out call.
                if (results != null)
                    message = results.getString("responseMessage");
                // The cast assumes the host is a BlankActivity; a null activity, e.g. after the
                // fragment is detached, skips the sign-out.
                BlankActivity blankActivity = (BlankActivity) getActivity();
                if (blankActivity != null) {
                    blankActivity.callSignoutAPI(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson turns the map into a JSON object string that is used as the request body.
     */
    private String getRequestParam() {
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("orgId", orgId);
        requestParamMap.put("deviceId", deviceId);
        requestParamMap.put("loginId", loginId);
        Gson gson = new Gson();
        return gson.toJson(requestParamMap);
    }

    /**
     * getArguments must return a Bundle; the three IDs may be null if the caller left them out.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        showTitle = getArguments().getBoolean("showTitle", false);
        showBg = getArguments().getBoolean("showBg", true);
    }

    /**
     * Sets the header text as soon as the view exists; onResume repeats this and also makes the
     * title visible.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTextView textTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            textTitle.setText(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"));
        }
    }

    /**
     * This listener method only writes a debug log line.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d("Knimbus", "@@@  onScroll");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
