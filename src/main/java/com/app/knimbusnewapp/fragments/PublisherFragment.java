/*
 * Shows an organisation's publishers in two grids, subscribed and open, filled page by page from
 * the /getSources service. onCreateView reads the ids from the arguments, starts the first fetch
 * at offset 0 when the network is up, and puts a scroll listener on the subscribed grid. That
 * listener calls loadMore near the end of the grid, and loadMore moves the offset forward by one
 * page and fetches again. Each response appends to the two lists behind the adapters, and each
 * adapter is created on its first non-empty page. The static flag and requestGeneration mark one
 * request as current so stale replies are dropped, and the show-all button switches the bql filter
 * and restarts paging from zero.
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

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.LibraryRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.SourceRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.PublishersData;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class PublisherFragment extends Fragment {

    /**
     * recyclerView shows the subscribed publishers and drives paging through its scroll listener;
     * recyclerView2 shows the open publishers and has no paging listener.
     */
    private RecyclerView recyclerView, recyclerView2;
    /**
     * Collects subscribed publishers across pages. The subscribed adapter is built on this same
     * list, and loadMore compares its size with totalPublishers to decide whether to fetch
     * further.
     */
    private List<PublishersData> publishersListMain;
    private List<PublishersData> publisherOpenList;
    private PreferenceManager preference;
    private int mColumnWidth;
    /**
     * Set by the scroll listener when the last item is visible and the service reports more
     * publishers than the grid holds; loadMore clears it after asking for a page.
     */
    private boolean isLoading = false;
    private String orgId = null;
    private String loginId;
    private String deviceId;
    private int totalItemCount;
    private int lastVisibleItem;
    private Group linearLayoutSubscribe,linearLayoutOpen;
    private GridAutofitLayoutManager gridLayoutManager;
    private GridAutofitLayoutManager gridLayoutManager2;
    /**
     * totalCount of the latest response, the upper bound loadMore pages towards.
     */
    int totalPublishers;
    int subscribedTotalCount;
    int openTotalCount;
    /**
     * True while a request is in flight; loadMore does not move the offset while it is set.
     */
    public static boolean flag;
    /**
     * Incremented for each request; a callback whose captured value no longer matches belongs to a
     * superseded request.
     */
    private int requestGeneration;

    public boolean isTablet = false;

    public String squarImagesPath;
    public String imageExtension;
    public String rectangleImagesPath;

    /**
     * The openData array of the latest response, replaced on each reply.
     */
    public JSONArray json_arrayDataOpen = null;
    RelativeLayout noRecordFoundView;
    TextView resultText;
    /**
     * Offset of the page last requested. It grows by one page per loadMore, returns to zero on a
     * mode switch and steps back one page when the current request fails.
     */
    int count;
    /**
     * Page sizes read from integer resources; isTablet picks which one is sent as limit and used
     * as the offset step.
     */
    int numberOfItemsOnTablet, numberOfItemsOnMobile;
    /**
     * When true the request carries show=bql; it starts true and the show-all button flips it.
     */
    private boolean showBqlData;

    private Button showAllButton;

    LibraryRecyclerViewAdapter rcAdapter;
    SourceRecyclerViewAdapter rcAdapter2;

    /**
     * Packs the three ids into the arguments, which the framework keeps when it recreates the
     * fragment; getDataFromActivity reads them back in onCreateView.
     */
    static PublisherFragment init(String orgId, String deviceId, String loginId) {
        PublisherFragment publisherFragment = new PublisherFragment();

        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        publisherFragment.setArguments(args);
        return publisherFragment;
    }


    /**
     * Public no-argument constructor, which fragment recreation requires; a new fragment starts in
     * bql mode.
     */
    public PublisherFragment() {
        this.showBqlData = true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.publisher_fragment_layout, container, false);
        // fetching the preference
        preference = new PreferenceManager(getContext());
        noRecordFoundView = v.findViewById(R.id.noRecordFoundView);
        showAllButton = v.findViewById(R.id.show_all_btn);
        // column width
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;
        count = 0;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        publishersListMain = new ArrayList<>();
        publisherOpenList = new ArrayList<>();
        // Must come before the first fetch, since getRequestParam sends orgId, deviceId and
        // loginId.
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();
        boolean isNetworkConnected = splashScreen.haveNetworkConnection(getActivity());
        // Without a connection only an alert is shown and no request is made here.
        if (isNetworkConnected) {
            flag = false;
            getDataFromWebService(count, showBqlData);
        } else {
            splashScreen.setAlertMessage(getActivity());
        }
        int numOfColumn = 2;
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        gridLayoutManager2 = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        linearLayoutSubscribe = v.findViewById(R.id.linearLayoutSubscribe);
        linearLayoutOpen = v.findViewById(R.id.linearLayoutOpen);
        recyclerView = v.findViewById(R.id.recycler_view_library);
        recyclerView2 = v.findViewById(R.id.recycler_view_library2);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(spacingInPixels,numOfColumn,requireActivity()));
        recyclerView2.addItemDecoration(new TwoItemSpaceDecoration(spacingInPixels,numOfColumn,requireActivity()));
        // The button's tag, not its label, selects the action, so the tag must hold one of the two
        // show-all strings.
        showAllButton.setOnClickListener(view -> clickOnShowAllButton(showAllButton.getTag().toString()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                // The check runs only when the last item of the subscribed grid is visible; for
                // example, 40 reported publishers with 20 loaded and item 19 visible sets
                // isLoading.
                if (!isLoading && totalItemCount == (lastVisibleItem + 1)) {
                    isLoading = totalPublishers > totalItemCount;
                }
                // While isLoading is set, every scroll event calls loadMore.
                if (isLoading) {
                    loadMore();
                }
            }
        });
        return v;
    }

    /**
     * Both checks test the argument taken before the tag changes, so as long as the two strings
     * differ the second check cannot undo the first within one click. Either branch swaps the
     * label, tag and icon, flips showBqlData, empties both lists and restarts paging at offset 0.
     */
    private void clickOnShowAllButton(CharSequence btnText) {
        if (btnText.equals(getContext().getString(R.string.show_all_btn_text_1))) {
            showAllButton.setText(R.string.show_all_btn_text_2);
            showAllButton.setTag(getString(R.string.show_all_btn_text_2));
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_left_circled, 0);
            showBqlData = false;
            count = 0;
            // The lists are cleared in place, keeping the instances the adapters were given, and
            // the adapters are then notified.
            publishersListMain.clear();
            publisherOpenList.clear();
            if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
            if (rcAdapter2 != null) rcAdapter2.notifyDataSetChanged();
            getDataFromWebService(count, showBqlData);
        }
        if (btnText.equals(getContext().getString(R.string.show_all_btn_text_2))) {
            showAllButton.setText(R.string.show_all_btn_text_1);
            showAllButton.setTag(getString(R.string.show_all_btn_text_1));
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_show_all, 0);
            showBqlData = true;
            count = 0;
            publishersListMain.clear();
            publisherOpenList.clear();
            if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
            if (rcAdapter2 != null) rcAdapter2.notifyDataSetChanged();
            getDataFromWebService(count, showBqlData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so when the preference menu items contain the Source key, its
        // label replaces the literal title; otherwise the literal stays.
        CustomTextView mTitle = getActivity().findViewById(R.id.textview_title);
        if (preference.getVisibleMenuItems().containsKey("Source"))
            mTitle.setText(preference.getVisibleMenuItems().get("Source").toString());
        mTitle.setVisibility(View.VISIBLE);
    }

    private void getDataFromWebService(int count, boolean showBqlData) {
        // The flag is static, so every instance shares it. It stays true from here until the
        // response or error of the latest request arrives.
        flag = true;
        // Captured by the callbacks below. Only the reply to the most recent request may append to
        // the lists, clear the flag or roll back the offset.
        final int generation = ++requestGeneration;
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject jsonObj) throws Exception {
                // A newer request has started, for example after a show-all click, so this older
                // page is dropped and flag stays set for the newer one.
                if (generation != requestGeneration) {
                    return;
                }
                flag = false;
                if (jsonObj != null) {
                    try {
                        // A response with neither array is treated as having no records.
                        if (!jsonObj.has("subscribedData") && !jsonObj.has("openData")) {
                            linearLayoutSubscribe.setVisibility(View.GONE);
                            linearLayoutOpen.setVisibility(View.GONE);
                            showAllButton.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        } else {
                            // Getting JSON Array node
                            JSONArray json_arraySubscribedData = (JSONArray) jsonObj.get("subscribedData");
                            // This read, the subscribedData read above and the count and path
                            // reads below throw if their key is missing; the outer catch then
                            // prints the trace and skips the rest of the response.
                            json_arrayDataOpen = (JSONArray) jsonObj.get("openData");
                            // totalCount, not the subscribed count, bounds paging in loadMore.
                            totalPublishers = jsonObj.getInt("totalCount");
                            squarImagesPath = jsonObj.getString("squarePath");
                            rectangleImagesPath = jsonObj.getString("cdnRectanglePath");
                            imageExtension = jsonObj.getString("imgExtension");
                            subscribedTotalCount = jsonObj.getInt("subscribedTotalCount");
                            openTotalCount = jsonObj.getInt("openTotalCount");
                            // With both counts zero every section is hidden; the two branches
                            // below then hide each section again.
                            if (subscribedTotalCount == 0 && openTotalCount == 0) {
                                linearLayoutSubscribe.setVisibility(View.GONE);
                                linearLayoutOpen.setVisibility(View.GONE);
                                showAllButton.setVisibility(View.GONE);
                                noRecordFoundView.setVisibility(View.VISIBLE);
                            }
                            if (subscribedTotalCount > 0) {
                                // An entry lacking any of the three fields throws to the outer
                                // catch, so no subscribed item of that page is added and the open
                                // array is not read.
                                if (json_arraySubscribedData != null && json_arraySubscribedData instanceof JSONArray) {
                                    List<PublishersData> PublisherSubscribe = new ArrayList<>();
                                    for (int i = 0; i < json_arraySubscribedData.length(); i++) {
                                        JSONObject c = (JSONObject) json_arraySubscribedData.get(i);
                                        String publisherId = c.getString("publisherId");
                                        String publisherName = c.getString("publisherName");
                                        String publisherDesc = c.getString("publisherDesc");
                                        PublishersData publishersData = new PublishersData(publisherId, publisherName, publisherDesc);
                                        PublisherSubscribe.add(publishersData);
                                    }
                                    // An empty page hides the subscribed section and the show-all
                                    // button only when no items were shown from earlier
                                    // pages.
                                    if (PublisherSubscribe.size() > 0) {
                                        linearLayoutSubscribe.setVisibility(View.VISIBLE);
                                        noRecordFoundView.setVisibility(View.GONE);
                                        publishersListMain.addAll(PublisherSubscribe);
                                        // The adapter is made on the first non-empty page, with
                                        // the list itself and the image settings of that response;
                                        // later pages only append to the list and notify.
                                        if (rcAdapter == null) {
                                            rcAdapter = new LibraryRecyclerViewAdapter(getContext(), publishersListMain, squarImagesPath, rectangleImagesPath, imageExtension);
                                            rcAdapter.setDataFromPublisherFragment(orgId,loginId,deviceId);
                                            recyclerView.setLayoutManager(gridLayoutManager);
                                            recyclerView.setAdapter(rcAdapter);
                                        } else {
                                            rcAdapter.notifyDataSetChanged();
                                        }
                                    } else if (publishersListMain.isEmpty()) {
                                        linearLayoutSubscribe.setVisibility(View.GONE);
                                        showAllButton.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without a subscribed array, the section and the show-all
                                    // button are hidden.
                                    linearLayoutSubscribe.setVisibility(View.GONE);
                                    showAllButton.setVisibility(View.GONE);
                                }
                            } else {
                                linearLayoutSubscribe.setVisibility(View.GONE);
                            }

                            if (openTotalCount > 0) {
                                if (json_arrayDataOpen != null) {
                                    List<PublishersData> publisherOpen = new ArrayList<>();
                                    // Unlike the subscribed loop, a bad entry here is caught
                                    // locally, so entries parsed before it are still shown and the
                                    // response is processed to its end.
                                    try {
                                        for (int i = 0; i < json_arrayDataOpen.length(); i++) {
                                            JSONObject sub = (JSONObject) json_arrayDataOpen.get(i);
                                            String publisherId = sub.getString("publisherId");
                                            String publisherName = sub.getString("publisherName");
                                            String publisherDesc = sub.getString("publisherDesc");
                                            PublishersData publishersData = new PublishersData(publisherId, publisherName, publisherDesc);
                                            publisherOpen.add(publishersData);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (publisherOpen.size() > 0) {
                                        linearLayoutOpen.setVisibility(View.VISIBLE);
                                        publisherOpenList.addAll(publisherOpen);
                                        // Created the same lazy way as the subscribed adapter, on
                                        // the second grid with its own layout manager.
                                        if (rcAdapter2 == null) {
                                            rcAdapter2 = new SourceRecyclerViewAdapter(getContext(), publisherOpenList, squarImagesPath, rectangleImagesPath, imageExtension);
                                            rcAdapter2.setDataFromPublisherFragment(orgId,loginId,deviceId);
                                            recyclerView2.setLayoutManager(gridLayoutManager2);
                                            recyclerView2.setAdapter(rcAdapter2);
                                        } else {
                                            rcAdapter2.notifyDataSetChanged();
                                        }
                                    } else if (publisherOpenList.isEmpty()) {
                                        // A later page past the open list's end keeps what is shown.
                                        linearLayoutOpen.setVisibility(View.GONE);
                                        showAllButton.setVisibility(View.GONE);
                                    }
                                } else {
                                    linearLayoutOpen.setVisibility(View.GONE);
                                    showAllButton.setVisibility(View.GONE);
                                }
                            } else {
                                linearLayoutOpen.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // do nothing when json object is null
            }

            @Override
            public void onErrorExecute(JSONObject jsonObject) throws Exception {
                if (generation == requestGeneration) {
                    flag = false;
                    // Here count is the failed request's offset parameter, not the field. The
                    // field is set one page back from it, floored at zero, so with a page of 10 a
                    // failure at offset 20 leaves count at 10 and the next loadMore asks for 20
                    // again.
                    PublisherFragment.this.count = Math.max(0, count - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile));
                }
                // Runs for stale requests too, so their sign-out and no-records handling still
                // applies.
                errorHandler(jsonObject);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean b, JSONObject jsonObj) throws Exception {
                // do nothing here
            }
        }, true);
        knimbusAsyncLoader.execute("/getSources", getRequestParam(count, showBqlData));
    }

    /**
     * Maps the response code to an action: 105, 107 and 108 sign the user out through the parent
     * activity, 109 shows the no-records view, and any other code does nothing. A null object
     * leaves the code at 0.
     */
    private void errorHandler(JSONObject jsonObject) {
        try {
            int responseCode = 0;
            String responseMessage = null;
            if (jsonObject instanceof JSONObject && jsonObject != null) {
                // getInt throws when responseCode is absent, and the catch below then skips all
                // handling.
                responseCode = jsonObject.getInt("responseCode");
            }
            if (responseCode == AppConstant.KEY_CODE_105) {
                responseMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                responseMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                responseMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_109) {
                showAllButton.setVisibility(View.GONE);
                linearLayoutSubscribe.setVisibility(View.GONE);
                linearLayoutOpen.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
                responseMessage = null;
            }
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                if (jsonObject != null) {
                    // The server's own message replaces the constant chosen above whenever the
                    // object is present.
                    responseMessage = jsonObject.getString("responseMessage");
                }
                // The cast throws for any other host activity, and the catch then skips the
                // sign-out.
                BlankActivity parentActivity = (BlankActivity) getActivity();
                if (parentActivity != null) {
                    parentActivity.callSignoutAPI(responseMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the request with Gson, which by default leaves out entries whose value is null.
     * On a mobile with a page of 10 at offset 20, the body carries offset 20, limit 10 and, in bql
     * mode, show set to bql.
     */
    private String getRequestParam(int count, boolean showBqlData) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        AppServiceImpl appService = new AppServiceImpl();
        jsonParams.put("orgId", orgId);
        jsonParams.put("deviceId", deviceId);
        jsonParams.put("loginId", loginId);
        jsonParams.put("offset", count);
        if (isTablet) {
            jsonParams.put("limit", numberOfItemsOnTablet);
        } else {
            jsonParams.put("limit", numberOfItemsOnMobile);
        }
        if( showBqlData ){
            jsonParams.put("show", "bql");
        }
        return new Gson().toJson(jsonParams);
    }

    /**
     * Requires the arguments set by init, since getArguments returns null on a fragment made
     * without them.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets a literal title; onResume runs later and may replace it with the preference label.
        TextView mTitle = getActivity().findViewById(R.id.textview_title);
        mTitle.setText("Source");
    }


    /*
     * Loads the next page of publishers when more are available
     * */

    public void loadMore() {
        // Paging is bounded by the subscribed list alone, against totalCount. While a request is
        // in flight only isLoading is cleared, so the offset stays put and the next scroll at the
        // end tries again.
        if (publishersListMain.size() < totalPublishers) {
            if( !flag ) {
                if (isTablet) {
                    // Moves forward by one page; on a mobile with a page of 10, offset 10 becomes
                    // 20.
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count, showBqlData);
            }
            // Logs the subscribed list size right after the request is started, before its reply
            // has been added.
            Log.d("Knimbus", "@@@@@@ after Load " + publishersListMain.size()
            );
            isLoading = false;
        } else {
            // Everything reported is already loaded; isLoading stays set, so later scroll events
            // keep reaching this branch without making a request.
            isLoading = true;
        }
    }
}
