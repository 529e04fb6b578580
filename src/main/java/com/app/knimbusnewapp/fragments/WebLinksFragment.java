/*
 * Shows a paged grid of web links for an organisation, loaded from the "/getDocsFromLc" service
 * with type WEB_LINK. onCreateView reads the ids from the arguments, requests the first page at
 * offset 0 and wires the grid and its scroll listener. Each response is appended to linksDataMain,
 * which the adapter shares, and nearing the end of the grid calls loadMore, which advances count
 * by one page and requests again. The static flag keeps a second request from starting while one
 * is pending, and errors roll count back and may sign the user out through the host activity.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.WebLinksRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.WebLinksData;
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

public class WebLinksFragment extends Fragment implements AbsListView.OnScrollListener{

    RecyclerView recyclerView;
    private List<WebLinksData> linksDataMain;
    /**
     * Total hit count reported by the server ("totalHits"); paging stops once linksDataMain holds
     * this many items.
     */
    int totalPublishers;
    private int lastVisibleItem;
    private boolean isLoading = false;
    /**
     * Offset of the most recently requested page; starts at 0 and moves by one page size per
     * loadMore.
     */
    int count;
    int numberOfItemsOnMobile;
    int numberOfItemsOnTablet;
    private String orgId = null;
    private String loginId;
    private String deviceId;
    TextView resultText;
    private PreferenceManager preference;
    private int totalItemCount;
    private GridAutofitLayoutManager gridLayoutManager;
    RelativeLayout noRecordFoundView;
    WebLinksRecyclerViewAdapter rcAdapter;
    private int mColumnWidth;

    public static boolean flag = false;
    public boolean isTablet = false;
    private boolean showTitle = false;


    /**
     * Builds the fragment with the three ids that getDataFromActivity reads back; "showTitle" is
     * not set here, so such fragments show the title.
     */
    static WebLinksFragment init(String orgId, String deviceId,String loginId) {
        WebLinksFragment fragment = new WebLinksFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weblinks_fragment_layout, container, false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);
        // Column width passed to the autofit grid: half the device width less 100, so a 1080-wide
        // device gives 540 - 100 = 440.
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;

        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        linksDataMain = new ArrayList<>();

        // Must run before the first request, since getRequestParam sends these ids.
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();
        // Without a connection no request is made and only an alert is shown, so the grid stays
        // empty until the fragment is recreated.
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            getDataFromWebService(count);
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(),mColumnWidth);
        recyclerView = view.findViewById(R.id.recycler_view_library);
        int margin = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(margin,2,requireActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter holds the same list object that responses are appended to, so
        // notifyDataSetChanged is enough to show new pages.
        rcAdapter = new WebLinksRecyclerViewAdapter(getContext(), linksDataMain);
        recyclerView.setAdapter(rcAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("Knimbus", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both values are re-read on every scroll event because pages grow the item count.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);
                // The end counts as reached only when the last item is visible; paging is wanted
                // only while the server reports more hits than the grid holds.
                if (!isLoading && (totalItemCount == (lastVisibleItem + 1))) {
                    // End has been reached

                    if (totalPublishers > totalItemCount) {
                        isLoading = true;
                    } else {
                        isLoading = false;
                    }

                }

                // Once every hit is loaded, loadMore leaves isLoading true, so later scrolls keep
                // calling it, but its size check then sends nothing.
                if (isLoading) {
                    loadMore();
                }

            }
        });

        rcAdapter.notifyDataSetChanged();

        // The adapter gets the ids after construction, and is set on the view again afterwards.
        rcAdapter.setDataFromWebLinkFragment(orgId, loginId, deviceId);
        recyclerView.setAdapter(rcAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        CustomTextView textView_title = getActivity().findViewById(R.id.textview_title);
        // onViewCreated runs before this, so the "Weblinks" menu label, when present, replaces the
        // "Section" text set there.
        if (showTitle) {
            if (preference.getVisibleMenuItems().containsKey("Weblinks"))
                textView_title.setText(preference.getVisibleMenuItems().get("Weblinks").toString());
            textView_title.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Marks a request as in flight in the static flag, shared by every instance. Any result or
     * error clears it, and loadMore sends nothing while it is set.
     */
    private void getDataFromWebService(int offSetData) {
        flag = true;

        KnimbusAsyncLoader.KnimbusAsyncListener callback = new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {

                // Cleared before parsing, so a malformed page does not block later loadMore calls.
                flag = false;
                if (results != null) {

                    try {

                        // A response without "data" is treated as no records and replaces the grid
                        // with the empty view, even if earlier pages were shown.
                        if (!results.has("data")) {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                            return;
                        }

                        JSONObject childData = results.getJSONObject("data");
                        JSONArray searchData = (JSONArray) childData.get("doclist");
                        // Updated on every page, so the paging limit follows the latest total from
                        // the server.
                        totalPublishers = childData.getInt("totalHits");


                        if ((searchData != null && searchData instanceof JSONArray)) {
                            List<WebLinksData> webLinksDataList = new ArrayList<>();
                            for (int i = 0; i < searchData.length(); i++) {
                                // The snippet is optional and defaults to empty; the id, title,
                                // thumbnail and URL are required and each is the first element of
                                // its array.
                                String snippet = "";
                                JSONObject jsonObject1 = (JSONObject) searchData.get(i);
                                JSONObject docs = jsonObject1.getJSONObject("docAttrs");

                                if (docs.has("snippet")) {
                                    snippet = docs.getJSONArray("snippet").getString(0);
                                }

                                // A missing required array throws, and the catch below drops the
                                // rest of that page without adding any of it.
                                WebLinksData webLinksData = new WebLinksData(docs.getJSONArray("unique_id").getString(0), docs.getJSONArray("doc_title").getString(0),
                                        docs.getJSONArray("thumbnail_url").getString(0), docs.getJSONArray("publication_url").getString(0), snippet);

                                webLinksDataList.add(webLinksData);
                            }

                            // An empty page shows the empty view only when nothing was loaded
                            // before; otherwise earlier items stay visible.
                            if (webLinksDataList != null && webLinksDataList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noRecordFoundView.setVisibility(View.GONE);

                                linksDataMain.addAll(webLinksDataList);
                                if (rcAdapter == null) {
                                    rcAdapter = new WebLinksRecyclerViewAdapter(getContext(), linksDataMain);
                                    rcAdapter.setDataFromWebLinkFragment(orgId, loginId, deviceId);
                                    recyclerView.invalidate();
                                    recyclerView.setAdapter(rcAdapter);
                                } else {
                                    rcAdapter.notifyDataSetChanged();
                                }

                            } else if (linksDataMain.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                noRecordFoundView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {

            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                flag = false;
                // Rolls the offset back by one page so the next loadMore asks for the failed page
                // again; e.g. offset 20 with a mobile limit of 10 gives count 10, and a failed
                // first request gives max(0, -10) = 0.
                count = Math.max(0, offSetData - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile));
                errorHandler(result);
            }
        };

        KnimbusAsyncLoader asyncLoader = new KnimbusAsyncLoader(getContext(), callback, true);
        String lastParam = getRequestParam(offSetData);
        asyncLoader.execute("/getDocsFromLc", lastParam);

    }

    /**
     * Maps the service's response codes: 105, 107 and 108 sign the user out, 109 shows the empty
     * view, and any other code, or a null result leaving responseCode at 0, does nothing.
     */
    private void errorHandler(JSONObject result) {
        try {

            int responseCode = 0;
            String dialogMessage = null;
            if (result instanceof JSONObject && result != null) {

                responseCode = result.getInt("responseCode");

                if (responseCode == AppConstant.KEY_CODE_105) {
                    dialogMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
                } else if (responseCode == AppConstant.KEY_CODE_107) {
                    dialogMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
                } else if (responseCode == AppConstant.KEY_CODE_108) {
                    dialogMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
                } else if (responseCode == AppConstant.KEY_CODE_109) {
                    recyclerView.setVisibility(View.GONE);
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            }


            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {

                if (result != null) {
                    // The server's own message replaces the constant chosen above as the text
                    // passed to the sign-out call.
                    dialogMessage = result.getString("responseMessage");
                }

                // Assumes the host is a BlankActivity; any other host throws here and the catch
                // below swallows it.
                BlankActivity blankActivity = (BlankActivity) getActivity();
                if (blankActivity != null) {
                    blankActivity.callSignoutAPI(dialogMessage);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serialises one page request as JSON, e.g. offset 10 and limit 10 on a phone; key order
     * follows the HashMap and is not fixed.
     */
    private String getRequestParam(int offSetData) {
        Map<String, Object> page_data = new HashMap<>();
        page_data.put("orgId", orgId);
        page_data.put("deviceId", deviceId);
        page_data.put("loginId", loginId);
        page_data.put("type", "WEB_LINK");
        page_data.put("offset", offSetData);
        // The same tablet or mobile limit is used as the step in loadMore and the rollback in
        // onErrorExecute, so offsets stay aligned with page sizes.
        if (isTablet) {
            page_data.put("limit", numberOfItemsOnTablet);
        } else {
            page_data.put("limit", numberOfItemsOnMobile);
        }

        Gson gson = new Gson();
        return gson.toJson(page_data);
    }


    /**
     * Requires arguments to be set, as init does; showTitle defaults to true when the key is
     * absent.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        showTitle = getArguments().getBoolean("showTitle", true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CustomTextView textView_title = getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            textView_title.setText("Section");
        }
    }

    public void loadMore() {
        // Sends a request only while fewer items are loaded than the server reported and no
        // request is pending; a skipped request still resets isLoading, so the next end-of-list
        // scroll tries again.
        if (linksDataMain.size() < totalPublishers) {
            if (!flag) {
                if (isTablet) {
                    // Advances the offset before sending, so after the first page at 0 the next
                    // tablet request starts at numberOfItemsOnTablet.
                    count += numberOfItemsOnTablet;
                } else {
                    count += numberOfItemsOnMobile;
                }
                getDataFromWebService(count);
            }
            Log.d("Knimbus", "@@@@@@ after Load " + linksDataMain.size());
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        Log.d("Knimbus", "@@@  onScroll");

    }


    /**
     * Adds equal left, right and bottom spacing around each item, with top spacing on the first
     * item only.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }


}
