/*
 * Shows a paged list of library documents under up to three tabs: catalog, multimedia and section.
 * onCreate reads the intent extras and asks /searchAvlTabs which tabs exist. It then shows those
 * tabs and opens one, and each tab handler resets the list, adapter, filters and offset before
 * calling getDataFromWebService. That method posts to /performSearch, turns every returned
 * document into a LibraryDescriptionData appended to libraryListMain, and rebuilds the sort and
 * facet maps. Scrolling to the last item calls loadMore, which moves the offset on by one page.
 * The static SERVICE_TAG, selectedFilters, filterMap and filterJsonObject are shared by the sort
 * dialog, the filter screen and onActivityResult.
 */
package com.app.knimbusnewapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.LibraryDescriptionRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.MyCheckedItemAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.request.LogoutRequest;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.service.ApiService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.LinearSpaceDecoration;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the tab, paging and filter state for one list screen. The instance fields are reset by the
 * tab handlers, while the static ones persist across instances until onDestroy clears them.
 */
public class LibraryDescriptionActivity extends BaseActivity {

    /**
     * Set to null by every tab switch, sort change and filter result, so the next /performSearch
     * response builds a fresh adapter that carries the current SERVICE_TAG and isGridView; while
     * it is non-null, later pages only notify it.
     */
    LibraryDescriptionRecyclerViewAdapter rcAdapter;
    /**
     * The totalHits value from the latest search response. The scroll listener and loadMore
     * compare it with the loaded count to decide whether another page exists.
     */
    int totalListOfElement;
    /**
     * Offset of the most recently requested page. loadMore advances it by the page size, tab
     * changes, sort changes and filter results reset it to 0, and a failed search moves it back by
     * one page.
     */
    int count = 0;
    /**
     * Used only for its network check and offline alert before each request.
     */
    public SplashScreen obj;
    ImageView searchImageView;
    ImageView switchView;
    RelativeLayout noRecordFoundView;
    /**
     * True from the moment a /performSearch or /getAllSection request is sent until its response
     * or error arrives; loadMore sends nothing while it is set.
     */
    boolean flag = false;
    /**
     * Page sizes read from integer resources. They are sent as the request limit and added to
     * count on each loadMore, with the tablet value chosen when isTablet is set.
     */
    int numberOfItemsOnTablet,numberOfItemsOnMobile;
    boolean isTablet = false;
    /**
     * Tab names from the latest /searchAvlTabs response. It stays null until that response
     * arrives, and the filter button refuses to open the filter screen while it is null or empty.
     */
    public List tempList;
    private List<String> rowListItem;
    private RecyclerView recyclerView;
    private String orgId;
    private String deviceId;
    private String loginId;
    private String searchedFrom;
    private String sectionId;
    private JSONArray json_arrayData;
    /**
     * The string "null" in secDesc is treated the same as a missing description, both when showing
     * the info icon and when opening its dialog.
     */
    private String titleText, secDesc;
    private List<LibraryDescriptionData> libraryListMain;
    private TextView textViewTitle;
    private TextView textViewError;
    private ImageView back;
    ImageView ivSecDesc;
    /**
     * Set by the scroll listener when the last row is visible and more hits exist, then reset by
     * loadMore; see onScrolled for the full cycle.
     */
    private boolean isLoading = false;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private int next = 0, totalItem = 0;
    private GridAutofitLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Width passed to GridAutofitLayoutManager: half the device width minus 100 pixels. For a 1080
     * px wide device that gives 1080 / 2 - 100 = 440.
     */
    private int mColumnWidth;
    private RadioButton multimediaTabButton;
    private RadioButton sectionTabButton;
    private RadioButton calalogTabButton;
    private HorizontalScrollView hsvTabs;
    private String searchTermFilter;
    private PreferenceManager preference;
    /**
     * Filled on each scroll event from whichever layout manager is attached; lastVisibleItem is
     * also reset to 0 when a new sort or filter restarts paging.
     */
    private int totalItemCount, firstVisibleItem, lastVisibleItem;
    /**
     * Starts true because initializeActivity attaches the grid layout manager and the two-column
     * spacing.
     */
    boolean isGridView = true;
    private String year = null;
    public JSONArray jsonArrayTabData = null;
    TextView resultText;
    Button sortLayout, filterLayout;
    /**
     * Static maps rebuilt on every search response. Key "0" always holds the sort options, and
     * keys "1", "2" and onward hold facet lists in the order the facets were read; filterMap
     * entries read "value (count)", while filterMapWithoutCount holds the bare values under the
     * same keys.
     */
    public static HashMap<String, List<String>> filterMap, filterMapWithoutCount;
    /**
     * Static selection state. Under FILTER_SORT_KEY it holds a one-element list with the chosen
     * sort label, which getRequestParam translates into the request's sort field.
     */
    public static HashMap<String, List<String>> selectedFilters = new HashMap<String, List<String>>();
    /**
     * Static array that every document object from every page is appended to. It is replaced with
     * an empty array in onCreate, and tab switches leave it untouched.
     */
    public static JSONArray json_arrayDocList = null;
    /**
     * Static result type of the current tab. It is sent as resultType, chooses the default sort
     * and the sort options, and goes to the filter screen as "TAB".
     */
    public static String SERVICE_TAG = null;
    /**
     * Request code for the filter screen; onActivityResult checks it first, before any other code.
     */
    public static int FILTER_CODE = 2;
    /**
     * Filter strings returned by the filter screen in "FilterRequest". While it is non-empty it is
     * sent under KEY_FILTER with every page request, and tab switches clear it only when a sort or
     * filter had been selected.
     */
    private ArrayList<String> filterDataString = null;
    /**
     * The facetMap object of the latest search response. updateFacetMapFromService reads it, and
     * startFilter passes it to the filter screen as JSON text.
     */
    public static JSONObject filterJsonObject;

    /**
     * Reads the extras, wires the views, then requests the tab list; the list itself loads only
     * once that response picks a tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_description);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Worked example: on a 1080 px wide device the grid column width becomes 540 - 100 = 440
        // px, and initializeActivity needs this value when it builds the grid layout manager.
        int gridWidth = MyApplication.getDeviceWidth();
        mColumnWidth = (gridWidth / 2) - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        // Resets the static document array so a new screen does not keep documents appended by an
        // earlier instance.
        json_arrayDocList = new JSONArray();
        preference = new PreferenceManager(getApplicationContext());
        libraryListMain = new ArrayList<>();
        json_arrayDocList = new JSONArray();
        // SplashScreen is created here only to reach haveNetworkConnection and setAlertMessage.
        obj = new SplashScreen();

        isTablet = Utils.isTablet(this);

        // initializeActivity must run first because getDataFromActivity writes the title and the
        // info icon visibility into views it looks up, and both must finish before the tab
        // request, which sends the extras they read.
        initializeActivity();
        getDataFromActivity();

        // When offline only the alert is shown: no tab request goes out, tempList stays null, and
        // the filter button keeps showing its error toast.
        if (obj.haveNetworkConnection(LibraryDescriptionActivity.this)) {
            flag = false;
            getAvailableTABFromService();
        } else {
            obj.setAlertMessage(LibraryDescriptionActivity.this);
        }

        // Each tab button reloads its tab from offset 0 with any sort and filter selections
        // cleared; the handler disables the active button, so tapping the open tab again does
        // nothing.
        multimediaTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMultimediaData();

            }
        });
        // The filter label goes back to the plain text because getCatelogData discards the
        // selected filters, which may have been shown as "Filter (n)".
        calalogTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setText(getString(R.string.filter_text));
                getCatelogData();
            }
        });
        // Scrolls the tab strip to its right end and refreshes the stored sectionId-to-name map,
        // which updateFacetMapFromService uses to label the list-name facet, before loading
        // section data.
        sectionTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hsvTabs.fullScroll(View.FOCUS_RIGHT);
                filterLayout.setText(getString(R.string.filter_text));
                getAllSectionDataFromWebService(AppConstant.KEY_SECTION);
                getSectionData();
            }
        });
        // The label reset matches clickOnSwitchViewButton, which changes only the layout and
        // leaves the filters and the loaded data as they are.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setText(getString(R.string.filter_text));
                clickOnSwitchViewButton();
            }
        });
        // Opens SearchActivity with this screen's ids and marks the search as coming from
        // "searchBar", whatever searchedFrom this screen was opened with.
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                i.putExtra("orgId", orgId);
                i.putExtra("deviceId", deviceId);
                i.putExtra("loginId", loginId);
                i.putExtra("searchedFrom", "searchBar");
                startActivity(i);
            }
        });

        // The dialog opens only for a real description; an empty string or the text "null" is
        // ignored, even though the icon is already hidden in those cases.
        ivSecDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secDesc != null && !secDesc.isEmpty() && !secDesc.equals("null"))
                    showSecDescDialog(titleText, secDesc);
            }
        });
        // Paging is driven by scroll events: once the last row becomes visible and totalHits is
        // larger than the item count, loadMore is called.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("Knimbus", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads from whichever manager matches isGridView, because only that one is
                // attached to recyclerView and reports positions.
                if (isGridView) {
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                } else {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);

                // Worked example with a page size of 10, totalHits 25 and 10 items loaded: the
                // last visible index 9 gives 10 == 9 + 1, and 25 > 10 sets isLoading. loadMore
                // then requests offset 10 and clears isLoading. Once all 25 items are loaded,
                // loadMore leaves isLoading set, so later scroll events keep calling it without
                // sending anything.
                if (!isLoading) {
                    if ((totalItemCount) == lastVisibleItem + 1) {
                        if (totalListOfElement > totalItemCount) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }
                // This runs on every scroll event while isLoading is set; loadMore's check of flag
                // is what stops a second request for a page already in flight.
                if (isLoading) {
                    loadMore(SERVICE_TAG);
                }
            }
        });
    }

    /**
     * Builds a title-less, cancelable dialog whose header shows the screen title and whose body
     * shows the section description; the button only dismisses it.
     */
    private void showSecDescDialog(String titleText, String secDesc) {
        final Dialog dialog = new Dialog(LibraryDescriptionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout_sec_desc);
        // The window background is made transparent so only the dialog layout's own shape is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button bt = dialog.findViewById(R.id.button1);
        CustomTextView tv = dialog.findViewById(R.id.title);
        CustomTextView header = dialog.findViewById(R.id.header);
        header.setText(titleText);
        tv.setText(secDesc);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * isGridView flips on each tap even when rcAdapter is null, because the two switch methods act
     * only while an adapter exists.
     */
    private void clickOnSwitchViewButton() {
        if (isGridView) {
            switchToListView();
            isGridView = false;
        } else {
            switchToGridView();
            isGridView = true;
        }
    }

    /**
     * Replaces the list spacing with two-column grid spacing and tells the adapter to use grid
     * item views; the icon changes to the list symbol, which is the mode the next tap switches to.
     */
    private void switchToGridView() {
        if (rcAdapter != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            // Only one decoration is kept on recyclerView, so removing the one at index 0 before
            // adding stops the spacing from stacking on every toggle.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(
                    new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, this)
            );
            rcAdapter.toggleViewType(true);
            switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_list));
        }

    }

    /**
     * Mirror of switchToGridView: attaches the linear manager, swaps the decoration for
     * single-column spacing and switches the adapter to list item views.
     */
    private void switchToListView() {
        if (rcAdapter != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(
                    new LinearSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing))
            );
            rcAdapter.toggleViewType(false);
            switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_grid));
        }
    }

    /**
     * Asks which tabs this screen offers. SERVICE_TAG starts as the caller's searchedFrom, so a
     * caller-requested tab wins when the server lists it; otherwise the first available tab in the
     * order catalog, multimedia, section is opened.
     */
    private void getAvailableTABFromService() {
        SERVICE_TAG = searchedFrom;

        KnimbusAsyncLoader loader = new KnimbusAsyncLoader(LibraryDescriptionActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {

            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                // Both radio buttons are unchecked first, so only the tab chosen below ends up
                // checked.
                multimediaTabButton.setChecked(false);
                sectionTabButton.setChecked(false);
                json_arrayData = null;
                if (results != null) {
                    flag = false;
                    tempList = new ArrayList();
                    try {
                        // data is expected to be an array of tab names; if it is missing or is not
                        // an array, the exception is caught and no tab is shown or loaded.
                        jsonArrayTabData = (JSONArray) results.get("data");
                        for (int i = 0; i < jsonArrayTabData.length(); i++) {
                            tempList.add(jsonArrayTabData.getString(i));
                        }
                        // An unknown requested tab is dropped, so the first available tab below is
                        // opened instead. Example: with searchedFrom set to the section key and
                        // only catalog listed, SERVICE_TAG becomes null and catalog opens.
                        if (!tempList.contains(SERVICE_TAG)) {
                            SERVICE_TAG = null;
                        }
                        // Each block makes its tab visible, relabels it from the
                        // ignored-menu-items preference map when that map has a matching key, and
                        // opens it only if no tab is chosen yet or it is the requested one.
                        if (tempList.contains(AppConstant.KEY_ECATALOG)) {
                            calalogTabButton.setVisibility(View.VISIBLE);
                            if(preference.getIgnoredMenuItems().containsKey("eCatalog")) {
                                calalogTabButton.setText(preference.getIgnoredMenuItems().get("eCatalog").toString());
                            }
                            // Once catalog is chosen SERVICE_TAG is no longer null, so the
                            // multimedia and section blocks below only show their buttons and do
                            // not load.
                            if (SERVICE_TAG == null || (SERVICE_TAG != null && SERVICE_TAG.equals(AppConstant.KEY_ECATALOG))) {
                                SERVICE_TAG = AppConstant.KEY_ECATALOG;
                                calalogTabButton.setChecked(true);
                                getCatelogData();
                            }

                        }
                        if (tempList.contains(AppConstant.KEY_NEWS_MULTIMEDIA)) {
                            multimediaTabButton.setVisibility(View.VISIBLE);
                            if(preference.getIgnoredMenuItems().containsKey("Multimedia")) {
                                multimediaTabButton.setText(preference.getIgnoredMenuItems().get("Multimedia").toString());
                            }
                            if (SERVICE_TAG == null || (SERVICE_TAG != null && AppConstant.KEY_NEWS_MULTIMEDIA.equals(SERVICE_TAG))) {
                                SERVICE_TAG = AppConstant.KEY_NEWS_MULTIMEDIA;
                                multimediaTabButton.setChecked(true);
                                getMultimediaData();
                            }

                        }
                        // Worked example: tabs [catalog, section] with searchedFrom set to the
                        // section key. Catalog is shown but skipped because SERVICE_TAG names
                        // section, and then section is shown, checked and loaded.
                        if (tempList.contains(AppConstant.KEY_SECTION)) {
                            sectionTabButton.setVisibility(View.VISIBLE);
                            if(preference.getIgnoredMenuItems().containsKey("Section")) {
                                sectionTabButton.setText(preference.getIgnoredMenuItems().get("Section").toString());
                            }
                            if (SERVICE_TAG == null || (SERVICE_TAG != null && AppConstant.KEY_SECTION.equals(SERVICE_TAG))) {
                                SERVICE_TAG = AppConstant.KEY_SECTION;
                                sectionTabButton.setChecked(true);
                                getSectionData();
                            }
                        }
                        // An empty tab list shows the no-record view and loads nothing, and
                        // tempList stays empty, which blocks the filter button.
                        if (tempList.isEmpty()) {
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // show error msg
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                // Server errors on the tab request go to the sign-out handling, which acts only on
                // the three session codes.
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecuted, JSONObject results) throws Exception {
            }

        }, true);

        // The body comes from getRequestParamAvailableTAB, which always sends the catalog result
        // type whichever tab is wanted.
        loader.execute("/searchAvlTabs", getRequestParamAvailableTAB());
    }

    /**
     * Signs out only for response codes 105, 107 or 108; any other code, or a null result, which
     * leaves responseValue at 0, does nothing. A result without "responseCode" throws inside the
     * try, and that error is only printed.
     */
    private void errorHandler(JSONObject results) {
        int responseValue = 0;
        String messageValue = null;
        try {
            // For the three session codes, the server's responseMessage replaces the fixed message
            // picked above, and the message is then handed to callSignoutAPI for display after the
            // local sign-out.
            if (results instanceof JSONObject) {
                if (results != null)
                    responseValue = results.getInt("responseCode");
            }
            if (responseValue == AppConstant.KEY_CODE_105) {
                messageValue = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseValue == AppConstant.KEY_CODE_107) {
                messageValue = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseValue == AppConstant.KEY_CODE_108) {
                messageValue = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if (responseValue == AppConstant.KEY_CODE_105 || responseValue == AppConstant.KEY_CODE_107 || responseValue == AppConstant.KEY_CODE_108) {
                if(results != null){
                    messageValue = results.getString("responseMessage");
                }
                callSignoutAPI(messageValue);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Logs out on the server with the ids held by BlankActivity, not this activity's intent
     * extras. Local sign-out (Google client and saved session) follows any response or a
     * network failure.
     */
    public void callSignoutAPI(final String respMsg) {
        // The request body is built from BlankActivity's static ids and the stored login type's
        // API key.
        ApiService service = ApiManager.getRetroFit().create(ApiService.class);
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setDeviceId(BlankActivity.deviceId);
        logoutRequest.setEmail(BlankActivity.loginId);
        logoutRequest.setOrgId(BlankActivity.orgId);
        logoutRequest.setLoginType(preference.getLoginType().getApiKey());
        Call<ResponseBody> logoutJava = service.logoutJava(logoutRequest);
        // Both callbacks run the same local sign-out, so a failed network call still ends the
        // local session with the same message.
        logoutJava.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                signOutLocally(preference, respMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                signOutLocally(preference, respMsg);
            }
        });
    }

    /**
     * Builds the /searchAvlTabs body as JSON. With a sectionId, the title-based search term is
     * replaced by an empty string and the request is scoped by sectionId instead.
     */
    private String getRequestParamAvailableTAB() {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orgId", orgId);
        hashMap.put("deviceId", deviceId);
        hashMap.put("loginId", loginId);
        hashMap.put("searchedFrom", searchedFrom);
        hashMap.put("searchTermFilter", searchTermFilter);
        if (sectionId != null) {
            hashMap.put("searchTermFilter", "");
            hashMap.put("sectionId", sectionId);
        }
        // resultType is fixed to the catalog key here, unlike the per-tab value in
        // getRequestParam.
        hashMap.put("resultType", AppConstant.KEY_ECATALOG);
        return new Gson().toJson(hashMap);
    }

    /**
     * Resets the screen for the catalog tab and loads its first page. getMultimediaData and
     * getSectionData follow the same steps for their own tabs.
     */
    private void getCatelogData() {

        // Disabling the active tab's button stops a second tap from reloading it, and the other
        // two buttons are re-enabled so the user can switch back.
        multimediaTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        calalogTabButton.setEnabled(false);
        calalogTabButton.setChecked(true);
        multimediaTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        // Offset, list and adapter are reset together: the old adapter is notified of the empty
        // list first, so no stale rows stay on screen before the new adapter replaces it.
        count = 0;
        libraryListMain.clear();
        if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
        // Sort and filter selections are cleared only when something was selected; with
        // selectedFilters empty, getRequestParam then applies the tab's default sort.
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            if (filterMap != null) {
                filterMap.clear();
                filterMapWithoutCount.clear();
            }
            if (filterDataString != null) {
                filterDataString.clear();
            }
        }
        // SERVICE_TAG must be set before the request because getRequestParam's default sort and
        // updateFacetMapFromService both read it.
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_ECATALOG;

        // When offline the list stays cleared, the alert is shown and no page is requested.
        if (obj.haveNetworkConnection(this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG);
        } else {
            obj.setAlertMessage(LibraryDescriptionActivity.this);
        }

    }

    // If no sort selected by user then add default to json.
    private void prepareDefaultSortIfEmpty(String tag) {
        // Acts only when selectedFilters holds no entry at all; a map that already holds filters
        // but no sort is left unchanged, so no sort is sent for it.
        boolean isEmpty = selectedFilters.size() == 0;
        if (isEmpty) {
            List<String> sort = new ArrayList<>();
            // Defaults: catalog sorts alphabetically, section sorts newest first, and multimedia
            // uses the details label, which getRequestParam turns into no sort entry. Any other
            // tag stores an empty list, which also sends an empty sort list.
            if (AppConstant.KEY_ECATALOG.equals(tag)) {
                sort.add(AppConstant.KEY_ALPHABETICAL_VALUE);
            } else if (AppConstant.KEY_SECTION.equals(tag)) {
                sort.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
            } else if (AppConstant.KEY_NEWS_MULTIMEDIA.equals(tag)) {
                sort.add(AppConstant.FILTER_SORT_DETAILS);
            }
            selectedFilters.put(AppConstant.FILTER_SORT_KEY, sort);
        }
    }

    /**
     * Same reset and load as getCatelogData, for the multimedia tab.
     */
    private void getMultimediaData() {
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(false);
        calalogTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        multimediaTabButton.setChecked(true);
        count = 0;
        libraryListMain.clear();
        if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            if (filterMap != null) {
                filterMap.clear();
                filterMapWithoutCount.clear();
            }
            if (filterDataString != null) {
                filterDataString.clear();
            }
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_NEWS_MULTIMEDIA;

        if (obj.haveNetworkConnection(this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG);
        } else {
            obj.setAlertMessage(LibraryDescriptionActivity.this);
        }
    }

    /**
     * Same reset and load as getCatelogData, for the section tab.
     */
    private void getSectionData() {
        multimediaTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(false);
        sectionTabButton.setChecked(true);
        multimediaTabButton.setChecked(false);
        calalogTabButton.setChecked(false);
        count = 0;
        libraryListMain.clear();
        if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            if (filterMap != null) {
                filterMap.clear();
                filterMapWithoutCount.clear();
            }
            if (filterDataString != null) {
                filterDataString.clear();
            }
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_SECTION;

        if (obj.haveNetworkConnection(this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG);
        } else {
            obj.setAlertMessage(LibraryDescriptionActivity.this);
        }
    }

    /**
     * The filter and sort listeners are attached on each resume, each replacing the previous
     * listener on the same button.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The filter screen opens only after a non-empty tab list has arrived; when
        // MyApplication.isCredaiApp is set it also requires the section tab to be listed, and
        // otherwise a toast is shown.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempList != null && tempList.size() > 0) {
                    if (MyApplication.isCredaiApp) {
                        if (tempList.contains(AppConstant.KEY_SECTION)) {
                            startFilter();
                        } else {
                            showErrorForFilter();
                        }
                    } else {
                        startFilter();
                    }
                } else {
                    showErrorForFilter();
                }
            }
        });

        // Opens a single-choice dialog of the sort options for the current tab, taken from key "0"
        // of filterMap, with the active sort pre-checked.
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterMap stays null until the first search response, so tapping Sort earlier
                // shows a toast. After a tab reset clears the map, get("0") returns null and the
                // tap does nothing.
                if (filterMap != null) {
                    List<String> filterSortList = filterMap.get(String.valueOf(0));
                    if (filterSortList != null) {
                        final String[] finalSortArr = filterSortList.toArray(new String[filterSortList.size()]);

                        // The sort entry is always present once a request has gone out, because
                        // getRequestParam fills in the default before every search.
                        List<String> checkedSortList = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
                        int checkItem = 0;
                        // Leaves checkItem at the index of the first option found in the selected
                        // list, or at the list size when none matches. Example: options [details,
                        // newest, alphabetical, sjr] with alphabetical selected give 2.
                        for (; checkItem < filterSortList.size(); checkItem++) {
                            if (checkedSortList.contains(filterSortList.get(checkItem))) {
                                break;
                            }
                        }

                        View view1 = LayoutInflater.from(LibraryDescriptionActivity.this).inflate(R.layout.dialog_sort, null);
                        // finalSortArr supplies the row texts, so a row's position maps straight
                        // back to its sort label in onSortBySelected.
                        MyCheckedItemAdapter adapter = new MyCheckedItemAdapter(LibraryDescriptionActivity.this, R.layout.layout_sort_item, android.R.id.text1, finalSortArr);
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LibraryDescriptionActivity.this);
                        alertBuilder.setView(view1);
                        alertBuilder.setCancelable(true);

                        // The dialog reference is final so the row click listener can dismiss it
                        // after applying the choice.
                        final AlertDialog dialog = alertBuilder.create();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ListView b = (ListView) view1.findViewById(R.id.lv_items);

                        b.setAdapter(adapter);
                        if (checkItem > -1) {
                            b.setItemChecked(checkItem, true);
                            b.setSelection(checkItem);
                        }

                        // Choosing a row applies the sort and reloads before the dialog closes.
                        b.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                onSortBySelected(position, finalSortArr);
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                } else {
                    showErrorForSort();
                }
            }
        });
    }

    /**
     * Replaces only the sort entry of selectedFilters and keeps filterDataString, so the active
     * filters stay. Offset, lastVisibleItem, list and adapter are reset so paging starts again
     * from offset 0 under the new order.
     */
    private void onSortBySelected(int position, String[] sortList) {
        String selectedSort = sortList[position];
        List<String> sortByList = new ArrayList<>();
        sortByList.add(selectedSort);
        // The label passes through a set before it is stored, so a single-element list is stored
        // either way.
        Set<String> selectedSet = new HashSet<String>(sortByList);
        selectedFilters.put(AppConstant.FILTER_SORT_KEY, new ArrayList<String>(selectedSet));
        libraryListMain.clear();
        if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
        rcAdapter = null;
        count = 0;
        lastVisibleItem = 0;
        // No network check here, unlike the tab handlers; the request is sent straight away with
        // the new sort.
        getDataFromWebService(count, SERVICE_TAG);
    }

    private void showErrorForFilter() {
        ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.no_filter_available));
    }

    private void showErrorForSort() {
        ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.no_sort_available));
    }

    /**
     * Opens the filter screen with the latest facet JSON, a "general" tag, the sectionId and the
     * current tab; its result comes back to onActivityResult under FILTER_CODE.
     */
    private void startFilter() {
        Intent sort = new Intent(getApplicationContext(), ItemListActivity.class);
        // Before any search response filterJsonObject is null and the extra is left out.
        if (LibraryDescriptionActivity.filterJsonObject != null) {
            sort.putExtra("FILTER_JSON_OBJECT", LibraryDescriptionActivity.filterJsonObject.toString());
        }
        sort.putExtra("FILTER_TAG", "general");
        sort.putExtra("SECTION_ID", sectionId);
        sort.putExtra("TAB", SERVICE_TAG);
        startActivityForResult(sort, FILTER_CODE);
    }

    /**
     * Looks up the views and sets up the list with the grid manager and two-column spacing,
     * matching isGridView's starting value. mColumnWidth must already be computed, since the grid
     * manager reads it here.
     */
    private void initializeActivity() {
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        switchView = (ImageView) findViewById(R.id.switchView);
        ivSecDesc = (ImageView) findViewById(R.id.secInfoImageView);
        filterLayout = (Button) findViewById(R.id.filterLayout);
        sortLayout = (Button) findViewById(R.id.sortLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_library);
        multimediaTabButton = (RadioButton) findViewById(R.id.sourceTabButton);
        sectionTabButton = (RadioButton) findViewById(R.id.sectionTabButton);
        calalogTabButton = (RadioButton) findViewById(R.id.subjectTabButton);
        noRecordFoundView = (RelativeLayout) findViewById(R.id.noRecordFoundView);
        hsvTabs = (HorizontalScrollView) findViewById(R.id.hsv_tabbar);
        textViewTitle = (CustomTextView) findViewById(R.id.title);
        // Both managers are created once and reused, so toggling the layout swaps managers without
        // rebuilding them.
        gridLayoutManager = new GridAutofitLayoutManager(this, mColumnWidth);
        linearLayoutManager = new LinearLayoutManager(this);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
                new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, this)
        );
        // The back icon is forced visible and behaves the same as the system back button.
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (MyApplication.isCredaiApp) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Copies the launch extras into fields. A sectionId makes searchTermFilter empty so the search
     * is scoped by section; without one, the title is the search term.
     */
    private void getDataFromActivity() {
        orgId = getIntent().getStringExtra("orgId");
        loginId = getIntent().getStringExtra("loginId");
        deviceId = getIntent().getStringExtra("deviceId");
        titleText = getIntent().getStringExtra("title");
        searchedFrom = getIntent().getStringExtra("searchedFrom");
        sectionId = getIntent().getStringExtra("sectionId");
        secDesc = getIntent().getStringExtra("secDesc");
        textViewTitle.setText(titleText);
        if (sectionId != null) {
            searchTermFilter = "";
        } else {
            searchTermFilter = titleText;
        }

        // searchedFrom must be present in the extras, because it is dereferenced here. The info
        // icon shows only on the section-tab entry with a real description.
        if (searchedFrom.equals(AppConstant.KEY_SECTION_TAB) && (secDesc != null && !secDesc.isEmpty() && !secDesc.equals("null"))) {
            ivSecDesc.setVisibility(View.VISIBLE);
        } else {
            ivSecDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page of the given tab at the given offset. flag stays set from here until a
     * response or an error arrives, which keeps loadMore from requesting the same page twice.
     */
    private void getDataFromWebService(int offSetData, final String callServiceTAG) {
        Log.d("Knimbus", "TAG :" + callServiceTAG);
        // Set before sending; it is cleared only by a non-null response or by an error, which
        // stops loadMore from requesting pages in parallel.
        flag = true;
        KnimbusAsyncLoader loader = new KnimbusAsyncLoader(LibraryDescriptionActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                // A null result leaves flag set and skips parsing, but the adapter step below
                // still runs with the current list.
                if (results != null) {
                    flag = false;
                    // Expected shape: data.documentList.doclist holds the page's documents,
                    // documentList.totalHits holds the full count, and data.facetMap holds the
                    // facets. A missing key throws out of this callback.
                    JSONObject data = (JSONObject) results.get("data");
                    JSONObject docList = (JSONObject) data.get("documentList");
                    JSONArray dataArray = (JSONArray) docList.get("doclist");
                    totalListOfElement = docList.getInt("totalHits");
                    // Facets are refreshed on every page, so filterMap always reflects the latest
                    // response.
                    filterJsonObject = (JSONObject) data.get("facetMap");
                    updateFacetMapFromService();

                    // Every raw document is kept in the static json_arrayDocList as well as being
                    // parsed below.
                    for (int index = 0; index < dataArray.length(); index++) {
                        JSONObject object = (JSONObject) dataArray.get(index);
                        json_arrayDocList.put(object);
                    }
                    if (dataArray != null && dataArray instanceof JSONArray) {
                        List<LibraryDescriptionData> libraryList = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            year = null;
                            JSONObject result = (JSONObject) dataArray.get(i);
                            JSONObject docAttrs = (JSONObject) result.get("docAttrs");
                            // Nearly every docAttrs value is an array and only its first element
                            // is used. The title falls back to publication_name, so a document
                            // with neither field throws.
                            String docTitle = (docAttrs.has("doc_title")) ? ((JSONArray) docAttrs.get("doc_title")).get(0).toString() : ((JSONArray) docAttrs.get("publication_name")).get(0).toString();
                            // Authors are joined with ", " and no trailing separator. Example:
                            // ["A", "B", "C"] gives "A, B, C". A join that Utils.isStringInvalid
                            // rejects becomes "", and a missing author field gives null.
                            String authorData = (docAttrs.has("author")) ? ((JSONArray) docAttrs.get("author")).toString() : null;
                            if (authorData != null) {
                                JSONArray authorJsonArray = (JSONArray) docAttrs.get("author");
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int j = 0; j < authorJsonArray.length(); j++) {
                                    if (j == (authorJsonArray.length() - 1)) {
                                        stringBuilder.append(authorJsonArray.get(j));
                                    } else {
                                        stringBuilder.append(authorJsonArray.get(j) + ", ");
                                    }
                                }
                                authorData = (Utils.isStringInvalid(stringBuilder.toString()) ? "" : stringBuilder.toString());
                            }

                            String categoryData;
                            // Sub-category names are joined the same way as authors; a missing
                            // field gives null rather than "".
                            if (docAttrs.has("sub_category_name")) {
                                JSONArray subCatArray = (JSONArray) docAttrs.get("sub_category_name");
                                StringBuilder builder = new StringBuilder();
                                for (int j = 0; j < subCatArray.length(); j++) {
                                    if (j == (subCatArray.length() - 1)) {
                                        builder.append(subCatArray.get(j));
                                    } else {
                                        builder.append(subCatArray.get(j) + ", ");
                                    }
                                }
                                categoryData = (Utils.isStringInvalid(builder.toString()) ? "" : builder.toString());
                            } else {
                                categoryData = null;
                            }

                            // thumbnail_url is optional, and a document without it gets a null
                            // image URL.
                            String imageUrl = (docAttrs.has("thumbnail_url")) ? ((JSONArray) docAttrs.get("thumbnail_url")).get(0).toString() : null;


                            // year is a field, so it is reset for every document to stop one
                            // document's year carrying into the next.
                            if (docAttrs.has("publication_year")) {
                                JSONArray yearJsonArray = (JSONArray) docAttrs.get("publication_year");
                                year = yearJsonArray.get(0).toString();
                            } else {
                                year = null;
                            }

                            boolean isConsortiaId = false;
                            if (docAttrs.has("org_id")) {
                                JSONArray consortiaIdArray = (JSONArray) docAttrs.get("org_id");
                                // org_id membership is an exact match on each element; consortia_id
                                // membership is a substring test on the array's JSON text. The
                                // document counts as consortium content when org_id holds
                                // BlankActivity.ORG_ID or consortia_id contains any of
                                // CONSORTIUM_IDS.
                                if (Utils.containsId(consortiaIdArray, BlankActivity.ORG_ID)) {
                                    isConsortiaId = true;
                                }
                            }

                            if (docAttrs.has("consortia_id")) {
                                JSONArray consortiaIdArray = (JSONArray) docAttrs.get("consortia_id");
                                if (consortiaIdArray != null) {
                                    for (String consortiaId : BlankActivity.CONSORTIUM_IDS) {
                                        if (consortiaIdArray.toString().contains(consortiaId)) {
                                            isConsortiaId = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            // The first access_type element maps "1" to the Premium string, "2" to
                            // Open and "5" to opac; any other value, or a missing field, leaves
                            // accessType null.
                            String accessType = null;
                            if (docAttrs.has("access_type")) {
                                JSONArray accessTypeArray = (JSONArray) docAttrs.get("access_type");
                                if (accessTypeArray != null) {
                                    if (accessTypeArray.get(0).equals("1")) {
                                        accessType = getResources().getString(R.string.Premium);
                                    } else if (accessTypeArray.get(0).equals("2")) {
                                        accessType = getResources().getString(R.string.Open);
                                    } else if (accessTypeArray.get(0).equals("5")) {
                                        accessType = getResources().getString(R.string.opac);
                                    }
                                }
                            }
                            // favourite is read as a plain boolean, not an array, and is false
                            // when absent.
                            boolean isfavourite = docAttrs.has("favourite") ? docAttrs.getBoolean("favourite") : false;

                            String publicationname = (docAttrs.has("publication_name")) ? ((JSONArray) docAttrs.get("publication_name")).get(0).toString() : null;
                            String abstractText = null;
                            // The abstract is the first snippet element, or, when there is no
                            // snippet field, the first body element. An empty array or a value
                            // that Utils.isStringInvalid rejects gives null.
                            if (docAttrs.has("body") || docAttrs.has("snippet")) {
                                if (docAttrs.has("snippet")) {
                                    JSONArray snippetArray = (JSONArray) docAttrs.get("snippet");
                                    if (snippetArray.length() > 0) {
                                        if (!Utils.isStringInvalid(snippetArray.get(0).toString())) {
                                            abstractText = snippetArray.get(0).toString();
                                        } else {
                                            abstractText = null;
                                        }
                                    } else {
                                        abstractText = null;
                                    }
                                } else if (docAttrs.has("body")) {
                                    JSONArray snippetArray = (JSONArray) docAttrs.get("body");
                                    if (snippetArray.length() > 0) {
                                        if (!Utils.isStringInvalid(snippetArray.get(0).toString())) {
                                            abstractText = snippetArray.get(0).toString();
                                        } else {
                                            abstractText = null;
                                        }
                                    } else {
                                        abstractText = null;
                                    }
                                } else {
                                    abstractText = null;
                                }
                            } else {
                                abstractText = null;
                            }
                            // sourceTypeCode feeds both the content-type name lookup below and the
                            // numeric contentType.
                            String sourceTypeCode = null, sourceTypeName = null;
                            if (docAttrs.has("source_type_code")) {
                                sourceTypeCode = ((JSONArray) docAttrs.get("source_type_code")).get(0).toString();
                            }

                            String coverage_depth = (docAttrs.has("coverage_depth")) ? ((JSONArray) docAttrs.get("coverage_depth")).get(0).toString() : null;
                            String doc_cwts_ipp = (docAttrs.has("doc_cwts_ipp")) ? ((JSONArray) docAttrs.get("doc_cwts_ipp")).get(0).toString() : null;
                            String doc_cwts_snip = (docAttrs.has("doc_cwts_snip")) ? ((JSONArray) docAttrs.get("doc_cwts_snip")).get(0).toString() : null;
                            String doc_cwts_self_citation_percentage = (docAttrs.has("doc_cwts_self_citation_percentage")) ? ((JSONArray) docAttrs.get("doc_cwts_self_citation_percentage")).get(0).toString() : null;
                            String indexed_by = (docAttrs.has("indexed_by")) ? ((JSONArray) docAttrs.get("indexed_by")).get(0).toString() : null;

                            // sub_category_code is read as a plain string here, not as an array
                            // like the other attributes.
                            String subCategoryCode = docAttrs.has("sub_category_code") ? docAttrs.getString("sub_category_code") : null;
                            // An explicit source_type_name wins; otherwise the stored content-type
                            // JSON, which maps names to codes, is searched for the code. Example:
                            // stored {"X": "12"} and code "12" give "X". Unparsable stored JSON
                            // makes the lookup throw inside the try, and the name stays null.
                            if ((docAttrs.has("source_type_name"))) {
                                sourceTypeName = ((JSONArray) docAttrs.get("source_type_name")).get(0).toString();
                            } else if (sourceTypeCode != null) {
                                // Look up the content type name whose stored code matches
                                JSONObject sourceTypeObject = getContentTypeValueFromPreferences();
                                try {
                                    Iterator<String> keys = sourceTypeObject.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        String code = sourceTypeObject.getString(key);
                                        if (sourceTypeCode.equals(code)) {
                                            sourceTypeName = key;
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The source URL is chosen in priority order: fulltext_url, then
                            // publication_url, then abstract_url, and null if none is present.
                            String dataSrcUrl = (docAttrs.has("fulltext_url")) ? ((JSONArray) docAttrs.get("fulltext_url")).get(0).toString() : (docAttrs.has("publication_url")) ? ((JSONArray) docAttrs.get("publication_url")).get(0).toString() : (docAttrs.has("abstract_url")) ? ((JSONArray) docAttrs.get("abstract_url")).get(0).toString() : null;


                            String publisher_source = (docAttrs.has("publisher_source")) ? ((JSONArray) docAttrs.get("publisher_source")).get(0).toString() : null;
                            String isbn = (docAttrs.has("isbn")) ? ((JSONArray) docAttrs.get("isbn")).get(0).toString() : null;
                            String language = (docAttrs.has("language")) ? ((JSONArray) docAttrs.get("language")).get(0).toString() : null;
                            String sjrrank = (docAttrs.has("sjrrank")) ? ((JSONArray) docAttrs.get("sjrrank")).get(0).toString() : null;
                            // Unlike dataSrcUrl, this skips fulltext_url and falls back only from
                            // publication_url to abstract_url.
                            String publication_url = (docAttrs.has("publication_url")) ? ((JSONArray) docAttrs.get("publication_url")).get(0).toString() : (docAttrs.has("abstract_url")) ? ((JSONArray) docAttrs.get("abstract_url")).get(0).toString() : null;
                            String issn_print = (docAttrs.has("issn_print")) ? ((JSONArray) docAttrs.get("issn_print")).get(0).toString() : null;
                            String eissn = (docAttrs.has("eissn")) ? ((JSONArray) docAttrs.get("eissn")).get(0).toString() : null;
                            String eigen_factor = (docAttrs.has("eigen_factor")) ? ((JSONArray) docAttrs.get("eigen_factor")).get(0).toString() : null;
                            String impact_factor = (docAttrs.has("impact_factor")) ? ((JSONArray) docAttrs.get("impact_factor")).get(0).toString() : null;
                            String peer_reviewed = (docAttrs.has("peer_reviewed")) ? ((JSONArray) docAttrs.get("peer_reviewed")).get(0).toString() : null;

                            String unique_id = null;
                            String contentType = null;
                            // A document carrying unique_id never reports peer_reviewed, even if
                            // that field is present.
                            if (docAttrs.has("unique_id")) {
                                unique_id = ((JSONArray) docAttrs.get("unique_id")).get(0).toString();
                                peer_reviewed = null;
                            }
                            // contentType needs a numeric code; a non-numeric code is caught and
                            // leaves contentType null.
                            try {
                                if (sourceTypeCode != null) {
                                    contentType = Utils.getContentTypeName(Integer.parseInt(sourceTypeCode));
                                }
                            } catch (NumberFormatException e) {

                            }

                            String ir_course_name = (docAttrs.has("ir_course_name")) ? ((JSONArray) docAttrs.get("ir_course_name")).get(0).toString() : null;
                            String tag = (docAttrs.has("tag")) ? ((JSONArray) docAttrs.get("tag")).get(0).toString() : null;
                            String ir_dept = (docAttrs.has("ir_dept")) ? ((JSONArray) docAttrs.get("ir_dept")).get(0).toString() : null;
                            String youtube_link_url = (docAttrs.has("youtube_link_url")) ? ((JSONArray) docAttrs.get("youtube_link_url")).get(0).toString() : null;


                            // The constructor is positional, so the arguments must stay in this
                            // exact order; swapping two of these Strings would compile but store
                            // values in the wrong fields.
                            LibraryDescriptionData itemData = new LibraryDescriptionData(year, authorData, docTitle, categoryData, imageUrl,
                                    isConsortiaId, accessType, publicationname, sourceTypeCode, publisher_source, isbn, language, sjrrank, publication_url,
                                    issn_print, eissn, eigen_factor, impact_factor, peer_reviewed,
                                    sourceTypeName, dataSrcUrl, subCategoryCode, youtube_link_url, isfavourite, abstractText, docAttrs, unique_id, contentType, ir_course_name, tag, ir_dept
                                    , coverage_depth, doc_cwts_ipp, doc_cwts_snip, doc_cwts_self_citation_percentage, indexed_by
                            );
                            libraryList.add(itemData);
                        }
                        // This runs for every page, so a later page with no documents also hides
                        // the list and shows the no-record view.
                        if (libraryList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noRecordFoundView.setVisibility(View.GONE);
                            libraryListMain.addAll(libraryList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The first response after a reset creates and attaches the adapter with the
                // current tab and view mode; each later page only notifies it, since
                // libraryListMain is the same list instance.
                if (libraryListMain != null) {
                    if (rcAdapter == null) {
                        rcAdapter = new LibraryDescriptionRecyclerViewAdapter(LibraryDescriptionActivity.this, libraryListMain, SERVICE_TAG, searchedFrom, LibraryDescriptionActivity.this,isGridView);
                        recyclerView.setAdapter(rcAdapter);
                    } else {
                        rcAdapter.notifyDataSetChanged();
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            }

            // On error the offset moves back one page so the next loadMore asks for the same page
            // again. Example: a failed offset 20 with page size 10 gives count 10, and loadMore
            // then requests 20. Math.max keeps a failed first page at 0.
            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                flag = false;
                count = Math.max(0, offSetData - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile));
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecuted, JSONObject results) throws Exception {
            }
        }, true);
        // The body is built when the call is made, so the current selectedFilters and
        // filterDataString go with this page.
        loader.execute("/performSearch", getRequestParam(offSetData, callServiceTAG));
    }

    /**
     * Builds the /performSearch body: the ids, the search scope, the tab's resultType, the offset,
     * the page-size limit, the sort, any filters and the remote-access flag.
     */
    private String getRequestParam(int offSetData, String callServiceTAG) {

        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orgId", orgId);
        hashMap.put("deviceId", deviceId);
        hashMap.put("loginId", loginId);
        hashMap.put("searchedFrom", searchedFrom);
        // The title is the search term unless a sectionId is set, in which case the term is
        // blanked and sectionId is sent instead.
        hashMap.put("searchTermFilter", titleText);
        if (sectionId != null) {
            hashMap.put("sectionId", sectionId);
            hashMap.put("searchTermFilter", "");
        }
        // resultType comes from the caller's tag, while the default sort below reads SERVICE_TAG;
        // every caller passes SERVICE_TAG.
        hashMap.put("resultType", callServiceTAG);
        hashMap.put("offset", offSetData);
        if (isTablet) {
            hashMap.put("limit", numberOfItemsOnTablet);
        } else {
            hashMap.put("limit", numberOfItemsOnMobile);
        }


        List<Map<String, String>> finalData = new ArrayList<>();
        Map<String, String> map = new HashMap<String, String>();

        // Guarantees a sort entry whenever selectedFilters is empty, which is also what the sort
        // dialog relies on to find a checked item.
        prepareDefaultSortIfEmpty(SERVICE_TAG);

        // The sort label is translated in the order newest, alphabetical, sequence, SJR. Newest
        // sends publication year descending, alphabetical and sequence send ascending, and SJR
        // sends descending. The details label, or an unknown label, sends an empty sortBy list.
        if (selectedFilters.containsKey(AppConstant.FILTER_SORT_KEY)) {
            List<String> sortList = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
            if (!sortList.contains(AppConstant.FILTER_SORT_DETAILS)) {
                if (sortList.contains(AppConstant.KEY_NEWEST_FIRST_VALUE)) {
                    map.put(AppConstant.KEY_PUBLICATION_YEAR, AppConstant.KEY_SORT_DESC);
                } else if (sortList.contains(AppConstant.KEY_ALPHABETICAL_VALUE)) {
                    map.put(AppConstant.KEY_ALPHABETICALLY, AppConstant.KEY_SORT_ASC);
                } else if (sortList.contains(AppConstant.KEY_SEQUENCE_VALUE)) {
                    map.put(AppConstant.KEY_SEQUENCE, AppConstant.KEY_SORT_ASC);
                } else if (sortList.contains(AppConstant.KEY_SJR_VALUE)) {
                    map.put(AppConstant.KEY_SJR_DATA, AppConstant.KEY_SORT_DESC);
                }
            }
            if (!map.isEmpty()) {
                finalData.add(map);
            }
            hashMap.put(AppConstant.KEY_SORT_BY, finalData);
        }


        // Filters are sent only when the filter screen returned a non-empty list.
        if (filterDataString != null && filterDataString.size() > 0) {
            hashMap.put(AppConstant.KEY_FILTER, filterDataString);
        }

        // Sent as the string "true", not as a boolean.
        hashMap.put("isNewRemoteAccess", "true");

        return new Gson().toJson(hashMap);
    }


    /**
     * Parses the stored content-type details as a JSON object of name-to-code pairs. Unparsable or
     * missing text makes it return null, which the caller's try block absorbs.
     */
    private JSONObject getContentTypeValueFromPreferences() {
        // The preference field is replaced with a fresh PreferenceManager each time this runs.
        preference = new PreferenceManager(getApplicationContext());
        String contentTypeValue = preference.getContentTypeDetails();
        try {
            return new JSONObject(contentTypeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the next page when fewer items are loaded than totalHits and no request is in
     * flight. Example: page size 10, count 0 and 10 of 25 loaded set count to 10 and request
     * offset 10. When every hit is loaded, isLoading stays set.
     */
    public void loadMore(String TAG) {
        if (libraryListMain.size() < totalListOfElement) {
            // While a request is in flight count is not advanced, so the same offset is never
            // skipped.
            if (!flag) {

                if (isTablet) {
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count, TAG);
            }

            // Cleared even when flag blocked the request, so the scroll listener has to see the
            // last row again to retry.
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    /**
     * Rebuilds both static facet maps from filterJsonObject. Index 0 holds the tab's sort options,
     * and each non-empty facet gets the next index in the order the JSON keys are read. A facet
     * that throws is skipped without using up an index.
     */
    private void updateFacetMapFromService() {
        filterMap = new HashMap<>();
        filterMapWithoutCount = new HashMap<>();

        int indexData = 0;

        // Every tab offers the details and newest labels. Catalog adds alphabetical and SJR,
        // section adds alphabetical and sequence, and multimedia keeps only the first two. Both
        // maps share the same list object under key "0".
        if (filterMap.size() == 0) {
            List<String> filterSortList = new ArrayList<>();
            filterSortList.add(AppConstant.FILTER_SORT_DETAILS);
            filterSortList.add(AppConstant.KEY_NEWEST_FIRST_VALUE);

            if (SERVICE_TAG.equals(AppConstant.KEY_ECATALOG)) {
                filterSortList.add(AppConstant.KEY_ALPHABETICAL_VALUE);
                filterSortList.add(AppConstant.KEY_SJR_VALUE);
            } else if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                filterSortList.add(AppConstant.KEY_ALPHABETICAL_VALUE);
                filterSortList.add(AppConstant.KEY_SEQUENCE_VALUE);
            }

            filterMap.put(String.valueOf(indexData), filterSortList);
            filterMapWithoutCount.put(String.valueOf(indexData), filterSortList);
            indexData++;
        }

        // filterJsonObject must be set before this runs; a response without facetMap throws in the
        // caller before this point.
        Iterator<String> keysFromFacetMap = filterJsonObject.keys();
        while (keysFromFacetMap.hasNext()) {
            Map<String, String> sectionMap = new HashMap<>();
            List<String> listIncount = new ArrayList<>();
            List<String> listWoCount = new ArrayList<>();

            String key = keysFromFacetMap.next();
            // The skip rules apply only on the section tab; the other tabs show every facet.
            if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                // On the section tab skip the added-type facet, and the list-name facet once a section is chosen
                if (key.equals(AppConstant.KEY_LIST_NAME)) {
                    if (sectionId != null) {
                        continue;
                    }
                } else if (key.equals(AppConstant.KEY_ADDED_TYPE)) {
                    continue;
                }
            }

            try {
                JSONArray jsonArray = filterJsonObject.getJSONArray(key);
                if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                    if (key.equals(AppConstant.KEY_LIST_NAME)) {
                        // List-name facet values are section ids; they are replaced by names from
                        // the sectionId-to-name map saved by getAllSectionDataFromWebService.
                        String sectionMapFromPreference = preference.getSectionMap();
                        if (sectionMapFromPreference != null && !sectionMapFromPreference.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(sectionMapFromPreference);
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String sectionKey = iterator.next();
                                    String sectionValue = jsonObject.getString(sectionKey);

                                    sectionMap.put(sectionKey, sectionValue);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Each facet entry needs "count" and "value". Example: {"value": "X", "count":
                // "4"} becomes "X (4)" in filterMap and "X" in filterMapWithoutCount.
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String count = jsonObject.getString("count");
                        String value = jsonObject.getString("value");
                        if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                            if (key.equals(AppConstant.KEY_LIST_NAME)) {
                                // An id missing from the saved section map becomes null, which
                                // shows as "null (count)".
                                value = sectionMap.get(value);
                            }
                            if (key.equals(AppConstant.KEY_ADDED_TYPE)) {
                                if (value.equals(AppConstant.KEY_LP)) {
                                    value = AppConstant.KEY_LP_VALUE;
                                }
                            }
                        }
                        if (!(SERVICE_TAG.equals(AppConstant.KEY_SECTION) && key.equals(AppConstant.KEY_ADDED_TYPE))) {
                            listIncount.add(value + " (" + count + ")");
                            listWoCount.add(value);
                        }
                    }
                    // Empty facets are not stored, so the keys stay consecutive with no gaps.
                    filterMap.put(String.valueOf(indexData), listIncount);
                    filterMapWithoutCount.put(String.valueOf(indexData), listWoCount);
                    indexData++;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Handles the filter screen result and list-item results. A filter result reloads from offset
     * 0, and a favourite result updates a single row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Offset and lastVisibleItem are reset first, so even an offline filter result restarts
        // paging, although no page is then loaded.
        if (requestCode == FILTER_CODE) {
            count = 0;
            lastVisibleItem = 0;
            if (data != null) {
                // A returned list means filters were applied: the screen reloads with them and
                // shows their count from ItemListActivity. A null list means they were cleared:
                // all selections, sort included, are dropped, so the tab's default sort applies
                // again.
                filterDataString = data.getStringArrayListExtra("FilterRequest");
                data.getStringExtra("clearFilter");
                if (filterDataString != null) {
                    SplashScreen obj = new SplashScreen();
                    if (obj.haveNetworkConnection(LibraryDescriptionActivity.this)) {
                        libraryListMain.clear();
                        if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
                        rcAdapter = null;
                        getDataFromWebService(count, SERVICE_TAG);
                        // The label count comes from ItemListActivity's static counter rather than
                        // from the size of filterDataString.
                        String title = "Filter (" + ItemListActivity.selectedFilterCount + ")";
                        filterLayout.setText(title);
                    }
                } else {
                    SplashScreen obj = new SplashScreen();
                    if (obj.haveNetworkConnection(LibraryDescriptionActivity.this)) {
                        libraryListMain.clear();
                        if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
                        rcAdapter = null;
                        // Clearing selectedFilters removes the sort as well, so getRequestParam
                        // falls back to the tab's default sort.
                        selectedFilters.clear();
                        getDataFromWebService(count, SERVICE_TAG);
                        filterLayout.setText("Filter");
                    }
                }

            }
        } else if (resultCode == RESULT_OK || requestCode == 0) {
            // Any other result that comes back RESULT_OK, or under request code 0, ends handling
            // here, so the branch below runs only for non-OK results.
            return;
        } else if (requestCode == 420) {
            // The "favourited" and "unfavourited" extras hold list positions, with -1 meaning
            // unused. They index libraryListMain directly, so they must be in range and rcAdapter
            // must exist.
            if (data != null) {
                int favPos = data.getIntExtra("favourited", -1);
                int unFavPos = data.getIntExtra("unfavourited", -1);

                if (favPos != -1) {
                    libraryListMain.get(favPos).setFavourite(true);
                    rcAdapter.notifyDataSetChanged();
                }
                if (unFavPos != -1) {
                    libraryListMain.get(unFavPos).setFavourite(false);
                    rcAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The filter state is static and would otherwise carry over to the next instance of this
     * screen.
     */
    @Override
    protected void onDestroy() {
        Log.d("Knimbus", "LibraryDescription - onDestroy");
        // The facet maps are cleared in place rather than set to null, so a later screen sees
        // empty maps until its first search response.
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            selectedFilters.clear();
        }
        if (filterMap != null && !filterMap.isEmpty()) {
            filterMap.clear();
            filterMapWithoutCount.clear();
        }
        super.onDestroy();
    }

    /**
     * Fetches all sections and saves a sectionId-to-name map in preferences for labelling the
     * list-name facet. It only sends the request for the section tag.
     */
    private void getAllSectionDataFromWebService(final String callServiceTAG) {
        // Setting flag also holds off loadMore until this response or its error arrives.
        flag = true;
        KnimbusAsyncLoader loader = new KnimbusAsyncLoader(LibraryDescriptionActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    flag = false;
                    try {
                        // Each section object needs every field read below; a missing one throws
                        // and the catch drops the whole map without saving it.
                        JSONArray jsonArray = (JSONArray) results.get("data");
                        // The default logo is shared by all sections and passed into each
                        // SectionData.
                        String sectionDefaultLogo = results.has("sectionDefaultLogo")? results.getString("sectionDefaultLogo"):null;
                        if (jsonArray != null && jsonArray instanceof JSONArray) {
                            {
                                if (callServiceTAG.equals(AppConstant.KEY_SECTION)) {
                                    PreferenceManager preference = new PreferenceManager(getApplicationContext());
                                    List<SectionData> sectionListData = new ArrayList<>();
                                    Map<String, String> sectionMap = new HashMap<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject object = (JSONObject) jsonArray.get(i);
                                        // A repeated sectionId keeps the name of its last
                                        // occurrence.
                                        sectionMap.put(object.getString("sectionId"), object.getString("sectionName"));

                                        SectionData data = new SectionData(object.getString("sectionId"), object.getString("orgId"),
                                                object.getString("sectionName"), object.getString("sectionDesc"), object.getString("sectionCoverImage"),
                                                object.getString("sectionLogo"), object.getInt("createdDate"), object.getString("modifiedDate"), object.getInt("sequence"),sectionDefaultLogo);
                                        sectionListData.add(data);
                                    }
                                    // Only the id-to-name map is saved.
                                    preference.saveSectionMap(sectionMap);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                // Clears flag so paging can resume, then applies the same session-code sign-out as
                // the other requests.
                flag = false;
                errorHandling(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecuted, JSONObject results) throws Exception {
            }
        }, true);

        // Any tag other than the section key creates the loader but never sends the request.
        if (callServiceTAG.equals(AppConstant.KEY_SECTION)) {
            loader.execute("/getAllSection", getAllSectionDataRequestParam());
        }
    }


    /**
     * Applies the same rule as errorHandler: only codes 105, 107 and 108 sign out, using the
     * server's message when the result is present.
     */
    private void errorHandling(JSONObject results) {
        int responseValue = 0;
        String messageValue = null;
        try {
            if (results instanceof JSONObject) {
                if (results != null)
                    responseValue = results.getInt("responseCode");
            }
            if (responseValue == AppConstant.KEY_CODE_105) {
                messageValue = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseValue == AppConstant.KEY_CODE_107) {
                messageValue = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseValue == AppConstant.KEY_CODE_108) {
                messageValue = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if (responseValue == AppConstant.KEY_CODE_105 || responseValue == AppConstant.KEY_CODE_107 || responseValue == AppConstant.KEY_CODE_108) {
                if(results != null){
                    messageValue = results.getString("responseMessage");
                }
                callSignoutAPI(messageValue);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the three ids are needed to list every section.
     */
    private String getAllSectionDataRequestParam() {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orgId", orgId);
        hashMap.put("deviceId", deviceId);
        hashMap.put("loginId", loginId);
        return new Gson().toJson(hashMap);
    }
}
