/*
 * Shows a grid of subjects that loads page by page from the "/getSubjects" web service and adds
 * pages as the user scrolls. onCreate and getDataFromActivity read the organisation, login and
 * device ids from the fragment arguments. onCreateView checks the network, requests the first page
 * at offset 0, and builds the grid, the adapter and a scroll listener. When the last item comes
 * into view, loadMore moves the offset forward by one page and requests again. Each response is
 * appended to the list the adapter shares. The fields count, totalSubjects, flag and isLoading
 * carry the paging state between these steps.
 */
package com.app.knimbusnewapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.SubjectRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.SubjectsData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private String title;
    private  String deviceId;
    private  String loginId;
    private GridAutofitLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;
    SubjectRecyclerViewAdapter rcAdapter;
    private List<SubjectsData> subjectsListMain;
    private List<String> rowListItem;
    private int visibleThreshold = 2;
    private boolean isLoading = false;

    private int previousTotal = 0;
    private int firstVisibleItem, lastVisibleItem, totalItemCount;

    private int next = 0;
    private int totalItem = 0;

    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    /**
     * Total number of subjects, taken from "totalCount" in each response. It stays 0 until the
     * first response arrives, so until then loadMore finds no pages left.
     */
    int totalSubjects;
     int numberOfItemsOnTablet;
     int numberOfItemsOnMobile;

    private int mColumnWidth;

    TextView resultText;
    private String orgId = null;  // logged OrgId
    /**
     * Offset of the most recently requested page. It grows by one page size in loadMore and is
     * sent as "offset".
     */
    int count = 0;
    boolean isTablet = false;
    boolean flag  = false;               // call webservice flag check


    /**
     * Creates a new fragment instead of configuring this one. The keys set here must match those
     * read in onCreate and getDataFromActivity; "someInt" is not read anywhere in this class.
     */
    public HomeFragment newInstance(int page, String title, String orgId, String deviceId, String loginId) {
        HomeFragment fragmentFirst = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);

        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been created with arguments; if getArguments() returns
        // null, this line throws.
        title = getArguments().getString("someTitle");
        orgId = getArguments().getString("orgId");
        deviceId = getArguments().getString("deviceId");
        loginId = getArguments().getString("loginId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subjects_fragment_layout, container, false);
        DisplayMetrics metrics = new DisplayMetrics();

        //Calculate width of screen
        WindowManager wm = (WindowManager)
                getActivity().getApplicationContext().
                        getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        Log.d("TAG", "Width :"+widthPixels+",Height :"+ heightPixels);

        // Only a width of exactly 720 pixels gets the 260 column-width resource; every other
        // width, such as 1080, gets the 400 resource. GridAutofitLayoutManager then uses that
        // width for the grid.
        if (widthPixels == 720) {
            // change column width according to screen width
            mColumnWidth = getResources().getInteger(R.integer.card_view_column_width_260);
        } else {
            mColumnWidth = getResources().getInteger(R.integer.card_view_column_width_400);
        }

        // Page sizes per device type. Each one is both the "limit" of a request and the step by
        // which count moves forward.
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        //First time set offSet value
        count = 0;
        subjectsListMain = new ArrayList<SubjectsData>();   // init Arraylist for items
        // Reads the same three ids again that onCreate has already set.
        getDataFromActivity();  // OrgId , loginId , deviceId
        isTablet = Utils.isTablet(getActivity());
        // checkNetwork connectivity and call webservice
        final SplashScreen splashScreen = new SplashScreen();
        // The network check and the offline alert are borrowed from a SplashScreen instance; when
        // offline, no request is made and the grid stays empty.
        boolean isConnectInternet = splashScreen.haveNetworkConnection(getActivity());
        if(isConnectInternet){
            flag = false;
            // The response callback uses rcAdapter, which is assigned further down in this method,
            // so the first page has to arrive after onCreateView returns.
            getDataFromWebService(count);
        }else {
            splashScreen.setAlertMessage(getActivity());
        }

        //Set GridLayout Manager on the base of column width auto fill
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The image paths are passed here with whatever values they hold now. The response assigns
        // these fields later, and each response hands them to the adapter.
        rcAdapter = new SubjectRecyclerViewAdapter(getContext(), subjectsListMain, squarImagesPath, rectangleImagesPath, imageExtension);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                if (!isLoading) {
                    // Example: with 20 items loaded, the last visible position is 19, so 20 == 19
                    // + 1. If totalSubjects is 50, isLoading becomes true and loadMore runs.
                    if (totalItemCount == lastVisibleItem + 1) {
                        if (totalSubjects > totalItemCount) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }

                // Once every subject is loaded, loadMore leaves isLoading true, so each later
                // scroll calls loadMore again; it finds no pages left and sends nothing.
                if (isLoading) {
                    loadMore();
                }
            }
        });
        rcAdapter.setDataFromSubjectFragment(orgId, loginId, deviceId);
        recyclerView.setAdapter(rcAdapter);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clears the host activity's title each time the fragment resumes.
        getActivity().setTitle("");

    }
    // load one page of subjects from the web service
    private void getDataFromWebService(int offSetData) {

        // While this stays true, loadMore sends no further page request. It is cleared when a
        // non-null result or an error arrives.
        flag = true;
        new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if(results != null){
                    flag = false;

                    // Each of these lookups throws if the key is missing or has the wrong type,
                    // and the exception leaves the callback before any rows are added. flag is
                    // already false by then.
                    JSONArray data = (JSONArray) results.get("data");
                    totalSubjects = results.getInt("totalCount");
                    // The chained assignment puts the image path both on this fragment and on the
                    // adapter's public field, so rows drawn after this response use the server's
                    // values.
                    rcAdapter.squarImagesPath = squarImagesPath = results.getString("squarePath");
                    rcAdapter.rectangleImagesPath = rectangleImagesPath = results.getString("cdnRectanglePath");
                    rcAdapter.imageExtension = imageExtension = results.getString("imgExtension");

                    if (data != null && data instanceof JSONArray) {
                        List<SubjectsData> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = (JSONObject) data.get(i);
                            list.add(new SubjectsData(obj.getString("subjectCode"), obj.getString("subjectName"), obj.getString("subjectDesc")));
                        }
                        // Each page is appended, so rows build up in the order the responses
                        // arrive.
                        subjectsListMain.addAll(list);
                        rcAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                flag = false;
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject object) throws Exception {

            }

        }, true).execute("/getSubjects", getRequestParam(offSetData));
    }

    private void errorHandler(JSONObject object) {
        try {
            int errorCode = 0;
            // If object is null, errorCode stays 0, which matches none of the sign-out codes, so
            // nothing happens.
            if((object instanceof JSONObject) && object != null) {
                errorCode = object.getInt("responseCode");
            }

            String errorMsg = errorCode == AppConstant.KEY_CODE_105 ? AppConstant.CODE_105_ALREADY_LOGGED_IN
                    : errorCode == AppConstant.KEY_CODE_107 ? AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE : errorCode == AppConstant.KEY_CODE_108 ? AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE : null;

            if (errorCode == AppConstant.KEY_CODE_105 || errorCode == AppConstant.KEY_CODE_107 || errorCode == AppConstant.KEY_CODE_108) {
                if (object != null) errorMsg = object.getString("responseMessage");
                // Assumes the host is a BlankActivity. Any exception here, a failed cast included,
                // is caught below and only printed.
                BlankActivity activity = (BlankActivity) getActivity();
                if (activity != null) {
                    activity.callSignoutAPI(errorMsg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Serialises the request body with Gson, for example offset 20 with limit 20 on a phone whose
     * page size is 20.
     */
    private String getRequestParam(int offSetData) {

        Map<String, Object> knimbusParam = new HashMap<>();
        knimbusParam.put("orgId", orgId);
        knimbusParam.put("deviceId", deviceId);
        knimbusParam.put("loginId", loginId);
        knimbusParam.put("offset", offSetData);
        if(isTablet){
            knimbusParam.put("limit", numberOfItemsOnTablet);
        }else {
            knimbusParam.put("limit", numberOfItemsOnMobile);
        }
        return new Gson().toJson(knimbusParam);
    }
    private void getDataFromActivity() {

        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the title once the view exists, and onResume clears it again.
        getActivity().setTitle("");
    }


    public void loadMore() {
        // More pages exist only while fewer subjects are held than the server's totalCount.
        if(subjectsListMain.size() < totalSubjects)
        {
            // While a request is in flight, count is not advanced, so no offset is skipped.
            // Example: tablet page size 12, count 0 becomes 12, and the request is sent with
            // offset 12.
            if (!flag) {
                if (isTablet) {
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count);
            }

            // Resetting isLoading lets the next scroll that reaches the bottom try again. flag
            // still blocks a second request until the current one answers.
            isLoading = false;
        }else{
            isLoading = true;
        }

    }

}
