package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.CustomDropDownAdapter;
import com.app.knimbusnewapp.adapter.LibraryDescriptionRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.MyCheckedItemAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.models.AdvanceSearchDO;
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
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.MyLinearLayoutManager;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

public class SearchActivity extends BaseActivity implements CustomDropDownAdapter.Callback {

    private EditText searchEditText;
    private CustomTextView recentTextViewHeader;
    private TextView textViewTitle;
    private TextView searchDropDownTv;
    private ListView simpleList;
    private ConstraintLayout bottomBar;
    private LinearLayout llRealtimeBar;
    private TextView tvResultCount;
    private ImageView ivSaveSearch;
    private Button btnGetMore;
    private ProgressBar progessGetMore;
    private RadioButton multimediaTabButton;
    private RadioButton sectionTabButton;
    private RadioButton realtimeTabButton;
    private RadioButton opacTabButton;
    private RadioButton calalogTabButton;

    /**
     * Last facetMap from a results reply. It is replaced on every page, feeds
     * initializeFilterDataFromWebService and is handed as JSON text to the filter screen by
     * startFilter; being static, it outlives this instance.
     */
    public static JSONObject facetMap;
    /*The recyclerView shows the items list on UI*/
    private RecyclerView recyclerView;
    private RecyclerView searchFilterRv;
    private CustomDropDownAdapter customDropDownAdapter;

    /**
     * Every result shown for the current tab and filters, appended page by page. The adapter is
     * built on this same list, so clearing it and setting rcAdapter to null go together before a
     * fresh first page.
     */
    private List<LibraryDescriptionData> catalogListMain;
    /**
     * Refreshed on each scroll event from whichever layout manager is active; together they tell
     * when the last row is on screen.
     */
    private int lastVisibleItem, totalItemCount;

    /*'rcAdapter' is the object of LibraryDescriptionRecyclerViewAdapter*/
    LibraryDescriptionRecyclerViewAdapter rcAdapter;
    /**
     * Created while the activity is built, so the delayed polling steps of callAgainAfterSeconds
     * run on that same thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Paging offset of the next request: zero for a fresh first page and advanced by the page size
     * in loadMore.
     */
    int count;
    private PreferenceManager preference;
    Button filterLayout, sortLayout;

    /*The layout shows the search button on search activity top bar*/
    private ImageView searchButton;

    /*The switchView button gives option to switch list view from list to grid view vice versa*/
    private ImageView switchView;
    /**
     * Page sizes from integer resources. getRequestParam sends one of them as limit and loadMore
     * advances count by the same one, both choosing by isTablet, so a page request and the next
     * offset always agree.
     */
    int numberOfItemsOnMobile, numberOfItemsOnTablet;
    private LinearLayout llSearchBar;


    /**
     * Static selection keyed by filter name; here only the sort entry under FILTER_SORT_KEY is
     * read. prepareDefaultSortIfEmpty fills a default sort when the map is empty, and tab switches
     * and onDestroy clear it.
     */
    public static HashMap<String, List<String>> selectedFilters = new HashMap<String, List<String>>();
    /**
     * Rebuilt from every reply: key "0" holds the sort options for the active tab and keys "1",
     * "2" and so on hold one facet each, as "value (count)" strings in filterMap and as plain
     * values in filterMapWithoutCount.
     */
    public static HashMap<String, List<String>> filterMap, filterMapWithoutCount;

    /**
     * Used both as the request code when starting the filter screen and as the result code that
     * onActivityResult tests.
     */
    public static int FILTER_CODE = 2;
    /**
     * Label of the active tab, taken from the preference's ignored-menu map when that map has the
     * tab's key; otherwise it keeps its earlier value.
     */
    public static String SELECTED_TAB_NAME = "";
    private ImageView backButton;
    private LinearLayout tabLayout;
    List<String> tabListData;
    private HorizontalScrollView hsvTabs;

    private MyLinearLayoutManager linearLayoutManager;

    /**
     * Active tab key. It picks the endpoint, the sort options, the default sort and whether
     * polling runs; being static, it carries over between instances.
     */
    public static String SERVICE_TAG;
    /**
     * Collects the document JSON objects of every page received; it is reset only in onCreate.
     */
    public static JSONArray json_arrayDocList = null;
    private String searchInputData = null;
    boolean flag = false;
    public JSONArray jsonArrayTabData = null;

    private View noRecordFoundView;
    public JSONArray doclist = null;
    boolean isGridView = true;
    private LoaderAnimation dialog = null;

    private String callFrom;
    public static String orgId, deviceId, loginId;
    public static String searchFilter;
    /**
     * Recent-history entries are stored as query + BY_PREFIX + field label + BY_SUFFIX, e.g.
     * "java\n(By: Title)", so one query searched under two fields gives two entries.
     */
    private static String BY_PREFIX = "\n(By: ";
    private static String BY_SUFFIX = ")";

    /**
     * Regex forms for String.split, used when a history row is tapped; the parentheses are escaped
     * because split treats its argument as a regular expression.
     */
    private static String BY_PREFIX_REGEX = "\n\\(By: ";
    private static String BY_SUFFIX_REGEX = "\\)";
    public static String searchFrom;
    int totalPublishers;
    /**
     * Server-side block offset for the real-time and OPAC result sets: the Get More button steps
     * it by 50 and tapping either tab resets it to 0. getRequestParam sends it under a key that
     * depends on the tab.
     */
    int RTSEARCH_OFFSET = 0;
    public boolean isTablet = false;
    /**
     * totalHits from the latest reply; paging stops once catalogListMain holds this many items.
     */
    int totalHits = 0;
    /**
     * Zero until a page with items arrives, then that page's totalHits. While it is zero and
     * polling is on, a real-time or OPAC reply starts refreshRealTimeCrawlerApi.
     */
    int oldTotalListOfElement = 0;
    /**
     * isLoading marks that the end of the list was reached with hits left; isPageLoading blocks a
     * second page request until the current one returns or fails.
     */
    private boolean isLoading = false;
    private boolean isPageLoading = false;
    /**
     * Grid column width in pixels, half the device width minus 100: on a 1080-pixel-wide device
     * that is 1080 / 2 - 100 = 440.
     */
    private int mColumnWidth;
    private GridAutofitLayoutManager gridLayoutManager;
    private ArrayList<String> filterDataString = new ArrayList<String>();
    /**
     * Server total for real-time and OPAC searches; it is only shown when the reply carries the
     * totalSearchResults key, which hasTotalResultsKey records.
     */
    private int totalSearchResults = 0;
    private boolean hasTotalResultsKey = false;
    /**
     * Gate for the polling loop. callAgainAfterSeconds checks it when scheduling and again when
     * the delay ends, so setting it false (catalog, section or multimedia tab, onDestroy) drops
     * the next pending step.
     */
    private boolean enabledTimerTask = true;
    /**
     * Polling interval in milliseconds, 1.8 seconds.
     */
    private static final long delay = 1800L;
    /**
     * API field name sent as searchField; SELECTED_SEARCH_FILTER_UI holds the matching label shown
     * in the dropdown and written into history entries.
     */
    private String SELECTED_SEARCH_FILTER = "doc_title";
    private String SELECTED_SEARCH_FILTER_UI = "";
    /**
     * True from sending /performSearch until its reply or error; a poll step does not refetch
     * while it is set.
     */
    private boolean searchAPIProgress = false;
    /**
     * Set only on the advancedSearch path, and addAdvanceSearchParam reads it only on that path.
     */
    private AdvanceSearchDO advanceSearchDO;

    /*Recent Search List Data*/
    private ArrayList<String> recentSearchList;
    private Set searrchHashSet;
    /**
     * Used here only for its network check and its no-network alert.
     */
    public SplashScreen obj;

    /**
     * Builds fresh per-instance lists, reads the intent, binds views, then picks the start path by
     * callFrom and wires every click, text and scroll listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Log.d("Shelfly", "onCreate");
        setSupportActionBar(toolbar);
        recentSearchList = new ArrayList<String>();
        catalogListMain = new ArrayList<>();
        json_arrayDocList = new JSONArray();
        searrchHashSet = new HashSet();
        obj = new SplashScreen();
        rcAdapter = null;
        preference = new PreferenceManager(getApplicationContext());
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        // getDataFromActivity must run before initialize, which reads callFrom to decide which
        // bars and tabs are shown at start.
        getDataFromActivity();
        initialize();
        searchDropDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFilterRv.setVisibility(View.VISIBLE);
            }
        });

        // The subscribed path skips /searchAvlTabs: the tab list is fixed to the catalog tab and
        // its first page is fetched at offset 0.
        if(callFrom.equals("subscribed")) {
            searchFilter =  "subscribed";
            searchFrom = "home";
            textViewTitle.setText("Subscribed");
            SERVICE_TAG = AppConstant.KEY_ECATALOG;
            if (preference.getIgnoredMenuItems().containsKey("eCatalog")) {
                SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("eCatalog").toString();
            }
            tabListData = new ArrayList<>();
            tabListData.add(AppConstant.KEY_ECATALOG);
            getDataFromWebService(0, SERVICE_TAG, false);
        }  else if(callFrom.equals("open")) {
            searchFilter =  "open";
            searchFrom = "home";
            getAvailableTABFromService();
        } else if (callFrom.equals("advancedSearch")) {
            SERVICE_TAG = AppConstant.KEY_ECATALOG;
            searchFrom = "advancedSearch";
            searchFilter = "";
            getAvailableTABFromService();
        } else if (callFrom.equals("saved_search_text")) {
            callToSearchService(searchFilter);
        } else {
            ArrayList<String> recentHistoryList = getRecentHistoryElement();
            if (recentHistoryList != null) {
                Collections.reverse(recentHistoryList); /* Recent Data reverse(Top) */
                String[] recentSearchList = recentHistoryList.toArray(new String[recentHistoryList.size()]);
                simpleList.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                recentTextViewHeader.setVisibility(View.VISIBLE);
                ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.search_listview, R.id.textView, recentSearchList);
                simpleList.setAdapter(arrayAdapter);

            } else {
                recentTextViewHeader.setVisibility(View.GONE);
            }
        }

        simpleList.setNestedScrollingEnabled(true);
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CustomTextView customTextView = view.findViewById(R.id.textView);
                String searchTerm = customTextView.getOriginalText();
                // Swaps the search-field chrome for the results chrome before the request goes
                // out.
                bottomBar.setVisibility(View.VISIBLE);
                llSearchBar.setVisibility(View.GONE);
                textViewTitle.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.VISIBLE);

                // A tapped row is either a history entry or a bare suggestion. For "java\n(By:
                // Author)" the first split gives "java" and "Author)", and the second split on the
                // escaped parenthesis leaves "Author"; a bare text has no prefix and falls back to
                // the Title label. The label is then mapped back to its API field before
                // searching.
                String[] searchData = searchTerm.split(BY_PREFIX_REGEX);
                if (searchData.length > 1) {
                    searchTerm = searchData[0];
                    SELECTED_SEARCH_FILTER_UI = searchData[1].split(BY_SUFFIX_REGEX)[0];
                } else {
                    SELECTED_SEARCH_FILTER_UI = Utils.getSearchLabelName("Title");
                }
                SELECTED_SEARCH_FILTER = getSelectedFilter(SELECTED_SEARCH_FILTER_UI);
                callToSearchService(searchTerm);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only with at least three non-space characters: "a b" has length 3 but
                // becomes "ab" once spaces are removed, so it is ignored. Returning true consumes
                // the search action even when the text is too short.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().toString().replace(" ", "").length() > 2) {
                        performSearch(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Suggestions start at three characters, spaces included; shorter text brings back
                // the recent-history list unless its header is already visible.
                if (charSequence.length() > 2) {
                    callSearchAutoSuggestService(charSequence);
                } else {
                    if (recentTextViewHeader.getVisibility() != View.VISIBLE) {
                        onNoResultsFound();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        multimediaTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setText(getString(R.string.filter_text));
                getMultimediaData();
            }
        });

        ivSaveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentSearch();
            }
        });

        btnGetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for the next block of 50 on the server and replaces, rather than
                // appends to, the shown list: clearDataList(true) empties it and turns polling on,
                // and getRealTimeData(false) keeps the current filters. On the OPAC tab
                // getRealTimeData stays on OPAC.
                RTSEARCH_OFFSET += 50;
                clearDataList(true);
                getRealTimeData(false);
            }
        });

        calalogTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setText(getString(R.string.filter_text));
                getCatelogData();
            }
        });

        sectionTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hsvTabs.fullScroll(View.FOCUS_RIGHT);
                filterLayout.setText(getString(R.string.filter_text));
                getSectionData();
            }
        });

        realtimeTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setText(getString(R.string.filter_text));
                // SERVICE_TAG is set before getRealTimeData because that method keeps the OPAC tag
                // when it is already set; the server block goes back to the first one.
                SERVICE_TAG = AppConstant.KEY_REALTIME;
                RTSEARCH_OFFSET = 0;
                getRealTimeData(true);
            }
        });

        opacTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setText(getString(R.string.filter_text));
                // Tapping OPAC restarts at the first server block and, through getOpacData(true),
                // clears the list and filters and turns polling on.
                SERVICE_TAG = AppConstant.KEY_OPAC;
                RTSEARCH_OFFSET = 0;
                getOpacData(true);
            }
        });

        recyclerView.setHasFixedSize(true);
        // The grid manager is the start layout; the switch methods swap it later, and the scroll
        // listener reads whichever manager isGridView names.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isGridView) {
                    /*Several variable for lastvisibleItem are taken for different layout List view and Grid view*/
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                } else {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }

                // Page trigger: when the last item is visible and the server has more hits than
                // are loaded, isLoading is set. With 20 items loaded, last visible index 19 and
                // totalHits 45 it becomes true; with totalHits 20 it stays false. While it is set,
                // each scroll event calls loadMore, which returns early if a page is already
                // pending.
                if (!isLoading) {
                    if (totalItemCount == lastVisibleItem + 1) {
                        isLoading = (totalHits > totalItemCount) ? true : false;
                    }
                }
                if (isLoading) {
                    loadMore(SERVICE_TAG);
                }
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen needs at least one tab; when the MyApplication flag tested
                // below is set it also needs the section tab, else a toast says no filter is
                // available.
                if (tabListData.size() > 0) {
                    if (MyApplication.isCredaiApp) {
                        if (tabListData.contains(AppConstant.KEY_SECTION)) {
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

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sort options come from key "0" of filterMap, which exists only after a results
                // reply, so before that a toast is shown. The loop stops at the first option
                // present in the selected sort list, and that row is checked and scrolled to when
                // the dialog opens.
                if ((filterMap != null)) {
                    int position;
                    final SearchActivity activity = SearchActivity.this;
                    final String finalSortArr[];
                    final AlertDialog dialog;
                    List<String> allFile = filterMap.get(String.valueOf(0));
                    if (allFile != null) {
                        finalSortArr = allFile.toArray(new String[allFile.size()]);
                        List<String> selectedSortKeys = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
                        //This 'for' loop finds the position of the selected sort key
                        for (position = 0; position < allFile.size(); position++) {
                            if (selectedSortKeys.contains(allFile.get(position))) {
                                break;
                            }
                        }
                        //create alert dialog
                        LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
                        View view1 = inflater.inflate(R.layout.dialog_sort, null);
                        MyCheckedItemAdapter adapterSort = new MyCheckedItemAdapter(activity, R.layout.layout_sort_item, android.R.id.text1, finalSortArr);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SearchActivity.this);
                        alertDialog.setView(view1).setCancelable(true);
                        dialog = alertDialog.create();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ListView lvItem = view1.findViewById(R.id.lv_items);
                        lvItem.setAdapter(adapterSort);

                        if (position > -1) {
                            lvItem.setItemChecked(position, true);
                            lvItem.setSelection(position);
                        }
                        // Choosing a row stores it as the only sort value and refetches from
                        // offset 0 through onSortBySelected before the dialog closes.
                        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                onSortBySelected(i, finalSortArr);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        showErrorForSort();
                    }
                } else {
                    showErrorForSort();
                }

            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance on the search-bar path with the same ids and finishes this
                // one, which gives an empty search field; finishing also lets this instance's
                // onDestroy turn its polling off.
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("loginId", loginId);
                intent.putExtra("searchedFrom", "searchBar");
                finish();
                startActivity(intent);
            }
        });

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnSwitchViewButton();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Back first closes the search-field dropdown when it is open; only a later press leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (searchFilterRv.getVisibility() == View.VISIBLE) {
            searchFilterRv.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Posts the current query to /saveSearch. Any error reply shows the already-saved toast,
     * whatever its code.
     */
    private void saveCurrentSearch() {
        KnimbusAsyncLoader objKnimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
                ViewExtentionsKt.showToast(getApplicationContext(), "Search has been saved successfully");
            }

            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                ViewExtentionsKt.showToast(getApplicationContext(), "You already have saved this search query");
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCall, JSONObject json) throws Exception {

            }
        }, false);
        Log.d("SearchV2", "/saveSearch");
        objKnimbusAsyncLoader.execute("/saveSearch", getRequestParam());
    }

    /**
     * Body for /saveSearch: the ids come from BlankActivity's static fields rather than this
     * activity's, and searchKeyword is the current query in searchFilter.
     */
    private String getRequestParam() {
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("orgId", BlankActivity.orgId);
        requestParam.put("deviceId", BlankActivity.deviceId);
        requestParam.put("loginId", BlankActivity.loginId);
        requestParam.put("searchKeyword", searchFilter);
        return new Gson().toJson(requestParam);
    }

    /**
     * Stores the chosen option as the one sort value in a new list, then restarts paging: list,
     * adapter, offset and scroll position reset and the first page of the active tab is fetched at
     * offset 0. clearDataList receives enabledTimerTask, so polling keeps its current state.
     */
    private void onSortBySelected(int i, String[] finalSortArr) {
        List<String> list = new ArrayList<>();
        list.add(finalSortArr[i]);
        selectedFilters.put(AppConstant.FILTER_SORT_KEY, new ArrayList<String>(new HashSet<String>(list)));
        clearDataList(enabledTimerTask);
        catalogListMain.clear();
        rcAdapter = null;
        count = 0;
        lastVisibleItem = 0;
        getDataFromWebService(0, SERVICE_TAG, false);
    }

    private void showErrorForFilter() {
        ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.no_filter_available));
    }

    private void showErrorForSort() {
        ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.no_sort_available));
    }

    /**
     * Hands the filter screen the last facetMap as JSON text (left out before any results), the
     * search filter tag and the active tab; its answer comes back to onActivityResult under
     * FILTER_CODE.
     */
    private void startFilter() {
        Intent intent = new Intent(getApplicationContext(), ItemListActivity.class);
        if (facetMap != null) {
            intent.putExtra("FILTER_JSON_OBJECT", facetMap.toString());
        }
        intent.putExtra("FILTER_TAG", AppConstant.KEY_FILTER_SEARCH_TAG);
        intent.putExtra("SECTION_ID", "");
        intent.putExtra("TAB", SERVICE_TAG);
        startActivityForResult(intent, FILTER_CODE);
    }

    /**
     * Auto-suggest runs only with a network connection; otherwise the shared no-network alert is
     * shown.
     */
    private void callSearchAutoSuggestService(CharSequence charSequence) {
        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            getSearchAutoSuggestorData(charSequence);
        } else {
            obj.setAlertMessage(SearchActivity.this);
        }
    }

    /**
     * Posts the typed text to /getAutoSuggestSearch. A non-empty data array replaces the list with
     * the suggestions, an empty one shows recent history again, and errors go to
     * errorHandlerAutoSearch, which also shows history for the no-result codes.
     */
    private void getSearchAutoSuggestorData(CharSequence charSequence) {
        KnimbusAsyncLoader objKnimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
                if (json != null) {
                    JSONArray data = (JSONArray) json.get("data");
                    if (data.length() > 0) {
                        onResultsFound(data);
                    } else {
                        onNoResultsFound();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                errorHandlerAutoSearch(json);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCall, JSONObject json) throws Exception {

            }
        }, false);
        Log.d("SearchV2", "/getAutoSuggestSearch");
        objKnimbusAsyncLoader.execute("/getAutoSuggestSearch", getRequestParamAutoSuggest(charSequence.toString()));
    }

    /**
     * Layouts toggle only when some tab exists; the switch methods themselves do nothing until an
     * adapter exists.
     */
    private void clickOnSwitchViewButton() {
        if (!tabListData.isEmpty()) {
            if (isGridView) {
                switchToListView();
            } else {
                switchToGridView();
            }
        } else {
            ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.no_switch_view_available));
        }
    }

    /**
     * Swaps the layout manager and the single item decoration together: the decoration at index 0
     * is removed first so spacing does not pile up on each switch. The adapter is told the view
     * type so it builds grid cells. Nothing happens while rcAdapter is null, which is why the
     * first page creates the adapter before switching.
     */
    private void switchToGridView() {
        if (rcAdapter != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, this));
            rcAdapter.toggleViewType(true);
            switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_list));
            isGridView = true;
        }
    }

    /**
     * Mirror of switchToGridView for the linear manager and list spacing; afterwards the icon
     * offers the grid view.
     */
    private void switchToListView() {
        if (rcAdapter != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new LinearSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing)));
            rcAdapter.toggleViewType(false);
            switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_grid));
            isGridView = false;
        }
    }

    /**
     * Hides the soft keyboard each time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Shelfly", "onResume");
        Utils.hideSoftKeyboard(this);
    }

    /**
     * Reads the ids and the entry path into static fields. The searchedFrom extra is required,
     * since a switch on a null String throws NullPointerException. Unknown values fall to the
     * search-bar path while searchFrom keeps the raw value; a saved search runs as from the search
     * bar, with its query in searchFilter.
     */
    private void getDataFromActivity() {
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        deviceId = intent.getStringExtra("deviceId");
        loginId = intent.getStringExtra("loginId");
        String searchFromValue = intent.getStringExtra("searchedFrom");
        searchFrom = searchFromValue;
        switch (searchFromValue) {
            case "subscribed":
                callFrom = "subscribed";
                break;
            case "open":
                callFrom = "open";
                break;
            case "saved_search_text":
                callFrom = "saved_search_text";
                searchFrom = "searchBar";
                searchFilter = intent.getStringExtra("searchFilter");
                break;
            case "advancedSearch":
                callFrom = "advancedSearch";
                advanceSearchDO = (AdvanceSearchDO) intent.getSerializableExtra("ADVANCE_SEARCH");
                break;
            default:
                callFrom = "searchBar";
                break;
        }

    }

    /**
     * Stores the typed query, switches to the results chrome and hands over to
     * callToSearchService.
     */
    private void performSearch(String searchInputData) {
        this.searchInputData = searchInputData;

        llSearchBar.setVisibility(View.GONE);
        textViewTitle.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        switchView.setVisibility(View.VISIBLE);
        callToSearchService(this.searchInputData);
    }

    /*Stores the search in the recent history and fetches the available tabs from the webserver*/
    private void callToSearchService(String searchInputData) {
        this.searchFilter = searchInputData;
        // The entry keeps the field label as well, so history taps can restore both query and
        // field.
        String data = searchInputData + BY_PREFIX + SELECTED_SEARCH_FILTER_UI + BY_SUFFIX;
        ArrayList<String> recentHistoryList = getRecentHistoryElement();
        if (recentHistoryList == null) {
            recentHistoryList = new ArrayList<>();
        }
        // A repeat is moved to the end, leaving one copy marked newest; past 20 entries the
        // oldest, at index 0, is dropped. Display code reverses the list so the newest shows
        // first.
        if (recentHistoryList.contains(data)) {
            recentHistoryList.remove(data);
        }
        recentHistoryList.add(data);
        if (recentHistoryList.size() > 20) {
            recentHistoryList.remove(0);
        }

        preference.saveRecentHistoryDataOnPreferences(recentHistoryList);

        // A new query needs the tab list again, because which tabs have hits depends on the query.
        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            getAvailableTABFromService();
        } else {
            obj.setAlertMessage(this);
        }
    }

    /**
     * Parses the stored JSON string array into a new list, oldest first. Returns null, not an
     * empty list, when nothing has been stored, and every caller tests for that.
     */
    private ArrayList<String> getRecentHistoryElement() {
        ArrayList<String> arrayList = new ArrayList<String>();
        String recentSearchData = preference.getRecentSearchHistory();
        if (recentSearchData != null) {
            Collections.addAll(arrayList, new Gson().fromJson(recentSearchData, String[].class));
            return arrayList;
        }
        return null;
    }

    /**
     * Binds views and sets the start chrome. The search-field dropdown offers the Title, Author
     * and Everything labels from Utils.getSearchLabelName, with Title chosen first. Paths other
     * than the search bar start with the results chrome and the catalog tab checked; the
     * search-bar path starts with the search field and hides the results controls.
     */
    private void initialize() {
        ArrayList<String> filterData = new ArrayList<>();
        filterData.add(Utils.getSearchLabelName("Title"));
        filterData.add(Utils.getSearchLabelName("Author"));
        filterData.add(Utils.getSearchLabelName("Everything"));
        SELECTED_SEARCH_FILTER_UI = Utils.getSearchLabelName("Title");
        llSearchBar = findViewById(R.id.ll_search_bar);
        customDropDownAdapter = new CustomDropDownAdapter(this);
        searchDropDownTv = findViewById(R.id.search_drop_down_tv);
        searchFilterRv = findViewById(R.id.search_dropdown_rv);
        searchFilterRv.setLayoutManager(new LinearLayoutManager(this));
        searchFilterRv.setAdapter(customDropDownAdapter);
        customDropDownAdapter.setData(filterData);
        searchEditText = findViewById(R.id.search_edit_text);
        backButton = findViewById(R.id.back);
        simpleList = findViewById(R.id.simpleListView);
        tabLayout = findViewById(R.id.tab_layout);
        recentTextViewHeader = findViewById(R.id.recentSearchText);
        noRecordFoundView = findViewById(R.id.noRecordFoundView);
        textViewTitle = findViewById(R.id.textViewTitle);
        filterLayout = findViewById(R.id.filterLayout);
        sortLayout = findViewById(R.id.sortLayout);
        searchButton = findViewById(R.id.searchImageView);
        switchView = findViewById(R.id.switchView);
        hsvTabs = findViewById(R.id.hsv_tabbar);
        isTablet = Utils.isTablet(this);
        gridLayoutManager = new GridAutofitLayoutManager(this, mColumnWidth);
        linearLayoutManager = new MyLinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_view_library);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One decoration is added at start; the switch methods rely on it sitting at index 0 when
        // they replace it.
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, this));

        multimediaTabButton = findViewById(R.id.sourceTabButton);
        sectionTabButton = findViewById(R.id.sectionTabButton);
        realtimeTabButton = findViewById(R.id.realtimeTabButton);
        opacTabButton = findViewById(R.id.opacTabButton);
        calalogTabButton = findViewById(R.id.subjectTabButton);
        bottomBar = findViewById(R.id.bottomBar);
        llRealtimeBar = findViewById(R.id.ll_realtime_bar);
        tvResultCount = findViewById(R.id.tv_result_count);
        btnGetMore = findViewById(R.id.btn_get_more);
        ivSaveSearch = findViewById(R.id.iv_save_search);
        progessGetMore = findViewById(R.id.get_more_progress);
        // When the label lookup returns the key text unchanged, the default placeholder resource
        // is used instead.
        String searchPlaceHolderText = Utils.getSearchLabelName("Search Bar Placeholder");
        if (searchPlaceHolderText.equalsIgnoreCase("Search Bar Placeholder")) {
            searchEditText.setHint(R.string.default_search_placeholder);
        } else {
            searchEditText.setHint(searchPlaceHolderText);
        }
        searchDropDownTv.setText(filterData.get(0));
        if (callFrom.equals("subscribed") || callFrom.equals("open") || callFrom.equals("saved_search_text") || callFrom.equals("advancedSearch")) {
            llSearchBar.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            switchView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            sectionTabButton.setChecked(false);
            if (callFrom.equals("subscribed")) {
                calalogTabButton.setVisibility(View.VISIBLE);
                if (preference.getIgnoredMenuItems().containsKey("eCatalog")) {
                    calalogTabButton.setText(preference.getIgnoredMenuItems().get("eCatalog").toString());
                }
                calalogTabButton.setChecked(true);
                multimediaTabButton.setChecked(false);
            } else {
                // At start the multimedia tab is shown on the open and saved-search paths but not
                // on the advanced path.
                if (!callFrom.equals("advancedSearch")) {
                    multimediaTabButton.setVisibility(View.VISIBLE);
                }
                if (preference.getIgnoredMenuItems().containsKey("Multimedia")) {
                    multimediaTabButton.setText(preference.getIgnoredMenuItems().get("Multimedia").toString());
                }
                calalogTabButton.setChecked(true);
                multimediaTabButton.setChecked(false);
            }
            ivSaveSearch.setVisibility(View.GONE);
        } else {
            multimediaTabButton.setChecked(false);
            sectionTabButton.setChecked(false);
            realtimeTabButton.setChecked(false);
            bottomBar.setVisibility(View.GONE);
            llSearchBar.setVisibility(View.VISIBLE);
            ivSaveSearch.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
        }


    }

    /**
     * Asks /searchAvlTabs which tabs have results for the current query and rebuilds the tab bar
     * from the data array; SERVICE_TAG holds the entry path until a tab handler replaces it. The
     * first fetch goes to the first tab present in this order: catalog, section, real-time, OPAC,
     * multimedia. An empty array shows the no-record view and fetches no tab.
     */
    private void getAvailableTABFromService() {
        SERVICE_TAG = searchFrom;
        KnimbusAsyncLoader objKnimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
                doclist = null;
                if (json != null) {
                    noRecordFoundView.setVisibility(View.GONE);
                    recentTextViewHeader.setVisibility(View.VISIBLE);
                    simpleList.setVisibility(View.VISIBLE);
                    flag = false;
                    tabListData = new ArrayList<>();
                    jsonArrayTabData = (JSONArray) json.get("data");
                    if (jsonArrayTabData.length() > 0) {
                        hsvTabs.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArrayTabData.length(); i++) {
                            tabListData.add(jsonArrayTabData.getString(i));
                        }
                        // Sorted case-insensitively; below, only membership is tested, so the
                        // order does not change which tab loads first.
                        Collections.sort(tabListData, new SortIgnoreCase());
                        recentTextViewHeader.setVisibility(View.GONE);
                        simpleList.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.VISIBLE);
                        // Each present tab is made visible and takes its label from the
                        // ignored-menu map when that map has the key. The checked flags set in
                        // these blocks are overwritten by whichever tab handler runs next.
                        if (tabListData.contains(AppConstant.KEY_ECATALOG)) {
                            calalogTabButton.setVisibility(View.VISIBLE);
                            calalogTabButton.setChecked(true);
                            if (preference.getIgnoredMenuItems().containsKey("eCatalog")) {
                                calalogTabButton.setText(preference.getIgnoredMenuItems().get("eCatalog").toString());
                            }
                            calalogTabButton.setChecked(true);
                            multimediaTabButton.setChecked(false);
                        }
                        if (tabListData.contains(AppConstant.KEY_NEWS_MULTIMEDIA)) {
                            multimediaTabButton.setVisibility(View.VISIBLE);
                            if (preference.getIgnoredMenuItems().containsKey("Multimedia")) {
                                multimediaTabButton.setText(preference.getIgnoredMenuItems().get("Multimedia").toString());
                            }
                            calalogTabButton.setChecked(true);
                            multimediaTabButton.setChecked(false);
                        }

                        if (tabListData.contains(AppConstant.KEY_SECTION)) {
                            sectionTabButton.setVisibility(View.VISIBLE);
                            if (preference.getIgnoredMenuItems().containsKey("Section")) {
                                sectionTabButton.setText(preference.getIgnoredMenuItems().get("Section").toString());
                            }
                            calalogTabButton.setChecked(false);
                            multimediaTabButton.setChecked(true);
                        }

                        if (tabListData.contains(AppConstant.KEY_OPAC)) {
                            opacTabButton.setVisibility(View.VISIBLE);
                            if (preference.getIgnoredMenuItems().containsKey("OPAC")) {
                                opacTabButton.setText(preference.getIgnoredMenuItems().get("OPAC").toString());
                            }
                            calalogTabButton.setChecked(true);
                            multimediaTabButton.setChecked(false);
                        }

                        if (tabListData.contains(AppConstant.KEY_REALTIME)) {
                            realtimeTabButton.setVisibility(View.VISIBLE);
                            if (preference.getIgnoredMenuItems().containsKey("Research")) {
                                realtimeTabButton.setText(preference.getIgnoredMenuItems().get("Research").toString());
                            }
                        }
                        if (tabListData.contains(AppConstant.KEY_ECATALOG)) {
                            getCatelogData();
                        } else if (tabListData.contains(AppConstant.KEY_SECTION)) {
                            getSectionData();
                        } else if (tabListData.contains(AppConstant.KEY_REALTIME)) {
                            getRealTimeData(true);
                        } else if (tabListData.contains(AppConstant.KEY_OPAC)) {
                            getOpacData(true);
                        } else if (tabListData.contains(AppConstant.KEY_NEWS_MULTIMEDIA)) {
                            getMultimediaData();
                        }
                    } else {
                        simpleList.setVisibility(View.GONE);
                        recentTextViewHeader.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                    }
                    // The title is "Open Access" on the open path; otherwise it is the header
                    // constant plus the quoted query, or "Search" when the query is blank.
                    if (callFrom.equals("open")) {
                        textViewTitle.setText("Open Access");
                    } else {
                        if(!Utils.isStringInvalid(searchFilter) ) {
                            textViewTitle.setText(AppConstant.SEARCH_QUERY_TEXT_HEADER +"\""+searchFilter+"\"");
                        } else {
                            textViewTitle.setText("Search");
                        }
                        textViewTitle.setSelected(true);
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                errorHandler(json);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCall, JSONObject json) throws Exception {

            }
        }, true);
        Log.d("SearchV2", "/searchAvlTabs");
        objKnimbusAsyncLoader.execute("/searchAvlTabs", getRequestParamAvailableTAB());
    }

    /**
     * Reads responseCode and responseMessage from an error reply; codes 105, 107 and 108 call
     * callSignoutAPI with the reply's responseMessage, and other codes do nothing here. A missing
     * key throws JSONException, which is caught and printed, so the reply is then ignored.
     */
    private void errorHandler(JSONObject json) {
        try {
            int code = 0;
            if (json instanceof JSONObject) {
                if (json != null) {
                    code = json.getInt("responseCode");
                }
            }
            String msg = null;
            if (code == AppConstant.KEY_CODE_105) {
                msg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (code == AppConstant.KEY_CODE_107) {
                msg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (code == AppConstant.KEY_CODE_108) {
                msg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (code == AppConstant.KEY_CODE_500) {
                msg = AppConstant.CODE_500_SERVER_ERROR;
            }

            if (json != null) {
                msg = json.getString("responseMessage");
            }
            if (code == AppConstant.KEY_CODE_105 || code == AppConstant.KEY_CODE_107 || code == AppConstant.KEY_CODE_108) {
                callSignoutAPI(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sign-out rule as errorHandler; in addition codes 101, 116 and 109 bring back the
     * recent-history list in place of suggestions.
     */
    private void errorHandlerAutoSearch(JSONObject json) {
        try {
            int code = 0;
            if (json instanceof JSONObject) {
                if (json != null) {
                    code = json.getInt("responseCode");
                }
            }
            String msg = null;
            if (code == AppConstant.KEY_CODE_105) {
                msg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (code == AppConstant.KEY_CODE_107) {
                msg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (code == AppConstant.KEY_CODE_108) {
                msg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (code == AppConstant.KEY_CODE_500) {
                msg = AppConstant.CODE_500_SERVER_ERROR;
            } else if (code == AppConstant.KEY_CODE_101 || code == AppConstant.KEY_CODE_116 || code == AppConstant.KEY_CODE_109) {
                onNoResultsFound();
            }

            if (json != null) {
                msg = json.getString("responseMessage");
            }
            if (code == AppConstant.KEY_CODE_105 || code == AppConstant.KEY_CODE_107 || code == AppConstant.KEY_CODE_108) {
                callSignoutAPI(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out on the server with the current ids. The Google sign-out and local logout happen on
     * any HTTP response and on a network failure.
     */
    public void callSignoutAPI(String respMsg) {
        ApiService apiService = ApiManager.getRetroFit().create(ApiService.class);

        LogoutRequest logoutRequest = new LogoutRequest();

        logoutRequest.setDeviceId(deviceId);
        logoutRequest.setEmail(loginId);
        logoutRequest.setOrgId(orgId);
        logoutRequest.setLoginType(preference.getLoginType().getApiKey());

        Call<ResponseBody> logOutCall = apiService.logoutJava(logoutRequest);
        logOutCall.enqueue(new Callback<ResponseBody>() {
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
     * Shows recent history, newest first, and hides the tabs; with no stored history the screen is
     * left as it is.
     */
    private void onNoResultsFound() {
        ArrayList<String> recentHistoryList = getRecentHistoryElement();
        if (recentHistoryList != null) {
            Collections.reverse(recentHistoryList); /* Recent Data reverse(Top) */
            String[] recentSearchList = recentHistoryList.toArray(new String[recentHistoryList.size()]);
            simpleList.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            recentTextViewHeader.setVisibility(View.VISIBLE);
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.search_listview, R.id.textView, recentSearchList);
            simpleList.setAdapter(arrayAdapter);
        }
    }

    /**
     * Shows the suggestion strings as plain rows and hides the history header; a tapped suggestion
     * has no BY_PREFIX, so the list click handler searches it under the Title label.
     */
    private void onResultsFound(JSONArray data) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            list.add(data.getString(i));
        }
        String[] recentSearchList = list.toArray(new String[list.size()]);
        simpleList.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        recentTextViewHeader.setVisibility(View.GONE);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.search_listview, R.id.textView, recentSearchList);
        simpleList.setAdapter(arrayAdapter);
    }

    /**
     * Body for /searchAvlTabs. RTSEARCH_OFFSET is always 0 here and resultType is the catalog key,
     * but addAdvanceSearchParam runs last and on the advanced path replaces resultType with the
     * real-time key; that path also sends no searchField.
     */
    private String getRequestParamAvailableTAB() {
        HashMap<String, Object> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        postParameters.put("searchedFrom", searchFrom);
        postParameters.put("RTSEARCH_OFFSET", 0);
        postParameters.put("searchTermFilter", searchFilter);
        postParameters.put("resultType", AppConstant.KEY_ECATALOG);
        if (!callFrom.equals("advancedSearch")) {
            postParameters.put("searchField", SELECTED_SEARCH_FILTER);
        }
        addAdvanceSearchParam(postParameters);

        return new Gson().toJson(postParameters);
    }

    /**
     * Auto-suggest body: the three ids plus the typed text as queryString.
     */
    private String getRequestParamAutoSuggest(String queryText) {
        HashMap<String, Object> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        postParameters.put("queryString", queryText);

        return new Gson().toJson(postParameters);
    }

    /**
     * Switches to the catalog tab. Its button is disabled so repeat taps do nothing, polling is
     * turned off, paging resets, and the first page is fetched at offset 0 when a network
     * connection exists.
     */
    private void getCatelogData() {
        enabledTimerTask = false;
        realtimeTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        calalogTabButton.setEnabled(false);
        opacTabButton.setEnabled(true);
        calalogTabButton.setChecked(true);
        multimediaTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(false);
        count = 0;
        catalogListMain.clear();
        // The filter maps and the filter request list are cleared only when selectedFilters has
        // entries; filterMapWithoutCount is cleared with filterMap because both are built
        // together.
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            if (filterMap != null) {
                filterMap.clear();
                filterMapWithoutCount.clear();
            }
            if(filterDataString != null) {
                filterDataString.clear();
            }
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_ECATALOG;
        if (preference.getIgnoredMenuItems().containsKey("eCatalog")) {
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("eCatalog").toString();
        }
        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,false);
        } else {
            obj.setAlertMessage(SearchActivity.this);
        }
    }

    /**
     * Switches to the OPAC tab. A tab tap (isButtonClick true) empties the list, resets the
     * counters and filters and turns polling on; a call with false keeps the list and count.
     * isButtonClick also reaches getDataFromWebService, where it decides the switch to list view.
     */
    private void getOpacData(boolean isButtonClick) {
        realtimeTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        opacTabButton.setEnabled(false);
        calalogTabButton.setChecked(false);
        multimediaTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(true);

        // count is reset by clearDataList only on a tap; otherwise the current offset is reused
        // for the request.
        if (isButtonClick) {
            clearDataList(true);
            if (selectedFilters.size() > 0) {
                selectedFilters.clear();
                if (filterMap != null) {
                    filterMap.clear();
                    filterMapWithoutCount.clear();
                }
                if(filterDataString != null) {
                    filterDataString.clear();
                }
            }
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_OPAC;
        if (preference.getIgnoredMenuItems().containsKey("OPAC")) {
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("OPAC").toString();
        }
        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            if (isButtonClick) {
                // Polling is turned on only for a tap; otherwise enabledTimerTask keeps its value.
                enabledTimerTask = true;
            }
            getDataFromWebService(count, SERVICE_TAG, isButtonClick);
        } else {
            obj.setAlertMessage(SearchActivity.this);
        }
    }

    /**
     * Resets paging and counters, empties the list and sets polling from the argument. Resetting
     * oldTotalListOfElement to 0 lets the next real-time or OPAC reply start polling again when
     * the flag is on. rcAdapter is left alone; callers starting a fresh first page set it to null
     * themselves.
     */
    private void clearDataList(boolean isEnableRefresh) {
        count = 0;
        totalHits = 0;
        totalSearchResults = 0;
        oldTotalListOfElement = 0;
        enabledTimerTask = isEnableRefresh;
        catalogListMain.clear();
    }

    /**
     * Shared by the real-time and OPAC tabs. With isButtonClick true the list, counters and
     * filters are cleared and polling is turned on; with false, as from Get More or a finished
     * poll, filters are kept.
     */
    private void getRealTimeData(boolean isButtonClick) {
        // Read before anything changes SERVICE_TAG. On OPAC the OPAC button is checked and
        // disabled and the real-time button enabled; on any other tag the real-time button is
        // checked and disabled instead.
        boolean opacResultType = SERVICE_TAG.equals(AppConstant.KEY_OPAC);
        calalogTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        multimediaTabButton.setChecked(false);
        realtimeTabButton.setChecked(!opacResultType);
        opacTabButton.setChecked(opacResultType);
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        realtimeTabButton.setEnabled(opacResultType);
        opacTabButton.setEnabled(!opacResultType);
        if (isButtonClick) {
            clearDataList(true);
            if (selectedFilters.size() > 0) {
                selectedFilters.clear();
                if (filterMap != null) {
                    filterMap.clear();
                    filterMapWithoutCount.clear();
                }
                if(filterDataString != null) {
                    filterDataString.clear();
                }
            }
        }
        rcAdapter = null;
        if(SERVICE_TAG.equals(AppConstant.KEY_OPAC)){
            if (preference.getIgnoredMenuItems().containsKey("OPAC")) {
                SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("OPAC").toString();
            }
        } else {
            // Any tag other than OPAC becomes the real-time tag here, so Get More on a non-OPAC
            // tab lands on real-time.
            SERVICE_TAG = AppConstant.KEY_REALTIME;
            if (preference.getIgnoredMenuItems().containsKey("Research")) {
                SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("Research").toString();
            }
        }
        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,isButtonClick);
        } else {
            obj.setAlertMessage(SearchActivity.this);
        }
    }

    /**
     * Same reset pattern as getCatelogData, for the multimedia tab, with polling off.
     */
    private void getMultimediaData() {
        enabledTimerTask = false;
        realtimeTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(false);
        opacTabButton.setEnabled(true);
        calalogTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        multimediaTabButton.setChecked(true);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(false);
        count = 0;
        catalogListMain.clear();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            if (filterMap != null) {
                filterMap.clear();
                filterMapWithoutCount.clear();
            }
            if(filterDataString != null) {
                filterDataString.clear();
            }
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_NEWS_MULTIMEDIA;
        if (preference.getIgnoredMenuItems().containsKey("Multimedia")) {
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("Multimedia").toString();
        }
        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,false);
        } else {
            obj.setAlertMessage(SearchActivity.this);
        }
    }

    /**
     * Like the other tab switches, but it first asks for the section list; that reply saves
     * section ids and names with saveSectionMap, and initializeFilterDataFromWebService reads a
     * section map from preference to show list_name facet values by name.
     */
    private void getSectionData() {
        enabledTimerTask = false;
        getAllSectionDataFromWebService(AppConstant.KEY_SECTION);
        realtimeTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(false);
        opacTabButton.setEnabled(true);
        sectionTabButton.setChecked(true);
        multimediaTabButton.setChecked(false);
        calalogTabButton.setChecked(false);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(false);
        count = 0;
        catalogListMain.clear();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            if (filterMap != null) {
                filterMap.clear();
                filterMapWithoutCount.clear();
            }
            if(filterDataString != null) {
                filterDataString.clear();
            }
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_SECTION;
        if (preference.getIgnoredMenuItems().containsKey("Section")) {
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("Section").toString();
        }

        if (obj.haveNetworkConnection(SearchActivity.this)) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,false);
        } else {
            obj.setAlertMessage(SearchActivity.this);
        }
    }


    /**
     * One polling step for the real-time or OPAC tab. It shows the spinner in place of Get More
     * and posts to the OPAC or real-time refresh endpoint with offset 0. The reply's data decides
     * what follows: "true" ends polling and refetches the block; a positive document count while
     * nothing is listed fetches the results; anything else schedules another step after the delay.
     */
    private void refreshRealTimeCrawlerApi() {
        // The spinner replaces Get More only on the real-time and OPAC tabs.
        if(SERVICE_TAG.equals(AppConstant.KEY_REALTIME) || SERVICE_TAG.equals(AppConstant.KEY_OPAC)){
            progessGetMore.setVisibility(View.VISIBLE);
            btnGetMore.setVisibility(View.INVISIBLE);
        }

        flag = true;
        KnimbusAsyncLoader objKnimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
                if (json.has("data") && json.getString("data") != null) {
                    String data = json.getString("data");
                    // docCount stays -1 when data is not a number, e.g. "true", and -1 never
                    // passes the docCount > 0 test below.
                    int docCount = -1;
                    try {
                        docCount = Integer.parseInt(data);
                    } catch (Exception e) {

                    }
                    Log.d("SearchV2", data);
                    // "true" means the refresh is done: clearDataList(false) stops polling, and
                    // getRealTimeData(false) loads the block again with the filters kept and Get
                    // More visible.
                    if (data.equals("true")) {
                        if(SERVICE_TAG.equals(AppConstant.KEY_REALTIME) || SERVICE_TAG.equals(AppConstant.KEY_OPAC)){
                            progessGetMore.setVisibility(View.GONE);
                            btnGetMore.setVisibility(View.VISIBLE);
                            clearDataList(false);
                            getRealTimeData(false);
                        }
                    } else if (docCount > 0 && catalogListMain.isEmpty()) {
                        // Documents exist but none are listed: they are fetched when polling is on
                        // and no /performSearch is pending; otherwise the step is rescheduled, and
                        // callAgainAfterSeconds ends the loop when polling is off.
                        if(enabledTimerTask && !searchAPIProgress) {
                            getRealTimeData(false);
                        } else {
                            callAgainAfterSeconds();
                        }
                    } else {
                        callAgainAfterSeconds();
                    }
                } else {
                    callAgainAfterSeconds();
                }
            }


            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                errorHandler(json);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCall, JSONObject json) throws Exception {

            }
        }, false);
        // OPAC and real-time use separate refresh endpoints; both send offset 0, while
        // getRequestParam still adds the current server block.
        if(SERVICE_TAG.equals(AppConstant.KEY_OPAC)){
            Log.d("SearchV2", "/refreshForOpacSearchOrAdvSearch");
            objKnimbusAsyncLoader.execute("/refreshForOpacSearchOrAdvSearch", getRequestParam(0, AppConstant.KEY_OPAC));
        } else {
            Log.d("SearchV2", "/refreshForSearchOrAdvSearch");
            objKnimbusAsyncLoader.execute("/refreshForSearchOrAdvSearch", getRequestParam(0, AppConstant.KEY_REALTIME));
        }


    }

    /**
     * Schedules the next refreshRealTimeCrawlerApi after delay. The flag is checked now and again
     * when the delay ends, so turning polling off in between drops the pending step.
     */
    private void callAgainAfterSeconds() {
        if(!enabledTimerTask){
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enabledTimerTask) {
                    refreshRealTimeCrawlerApi();
                }
            }
        }, delay);
    }

    /**
     * Fetches one page of results for the given tab and appends it to catalogListMain.
     * offset is the paging offset sent to the server and isButtonClick tells whether a tab button
     * started the fetch. The response's facetMap replaces the static one and rebuilds the filter
     * and sort option maps. The first page after a reset (rcAdapter null) creates the adapter;
     * later pages only notify it.
     */
    private void getDataFromWebService(int offset, final String callServiceTAG, final boolean isButtonClick) {
        flag = true;
        KnimbusAsyncLoader objKnimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
                doclist = null;
                // Both pending markers are cleared first, whatever the reply holds, so paging and
                // polling can go on.
                searchAPIProgress = false;
                isPageLoading = false;
                if (json != null) {
                    try {
                        flag = false;
                        // Reply shape read here: data.documentList.doclist (the page),
                        // data.documentList.totalHits, data.facetMap and an optional
                        // data.totalSearchResults. A missing part throws, and the catch below then
                        // shows the no-record view.
                        if (json.has("data") && (json.get("data") != "null") && (json.get("data") != null)) {

                            JSONObject getDataObject = (JSONObject) json.get("data");
                            JSONObject documentList = (JSONObject) getDataObject.get("documentList");
                            doclist = (JSONArray) documentList.get("doclist");
                            totalHits = documentList.getInt("totalHits");
                            facetMap = (JSONObject) getDataObject.get("facetMap");
                            hasTotalResultsKey = false;
                            // JSONObject.NULL equals null through its equals method, so a JSON
                            // null total leaves hasTotalResultsKey false.
                            if (getDataObject.has("totalSearchResults") && !getDataObject.get("totalSearchResults").equals(null)) {
                                hasTotalResultsKey = true;
                                totalSearchResults = getDataObject.getInt("totalSearchResults");
                            }
                            // The filter maps are rebuilt from this page's facetMap before the
                            // documents are parsed.
                            initializeFilterDataFromWebService();
                            for (int i = 0; i < doclist.length(); i++) {
                                JSONObject docJson = (JSONObject) doclist.get(i);
                                json_arrayDocList.put(docJson);
                            }
                            // Catalog, section and multimedia tabs show "Showing <hits> results
                            // for <query>", built from HTML font spans, and hide the Get More
                            // controls.
                            if (!(callServiceTAG.equals(AppConstant.KEY_REALTIME) || callServiceTAG.equals(AppConstant.KEY_OPAC))) {
                                bottomBar.setVisibility(View.VISIBLE);
                                llRealtimeBar.setVisibility(View.VISIBLE);
                                btnGetMore.setVisibility(View.INVISIBLE);
                                progessGetMore.setVisibility(View.GONE);
                                ivSaveSearch.setVisibility(View.VISIBLE);
                                String showingMsg = getColoredSpanned("Showing", getResources().getString(R.color.checked_tab_color));
                                String hitsMsg = getColoredSpanned(String.valueOf(totalHits), "#2E75B6");
                                String connectorMsg = getColoredSpanned("results for", getResources().getString(R.color.checked_tab_color));

                                String searchTitleMsg = "<b>" + getColoredSpanned(searchFilter, getResources().getString(R.color.checked_tab_color)) + "</b>";
                                tvResultCount.setText(Html.fromHtml(showingMsg + " " + hitsMsg + " " + connectorMsg + " " + searchTitleMsg));
                            } else {
                                // Real-time and OPAC with a server total show "Showing <hits> of
                                // <total> total results"; without a total the wait message and
                                // spinner are shown while polling starts.
                                if (hasTotalResultsKey) {
                                    llRealtimeBar.setVisibility(View.VISIBLE);
                                    String showingMsg = getColoredSpanned("Showing", getResources().getString(R.color.checked_tab_color));
                                    String hitsMsg = getColoredSpanned(String.valueOf(totalHits), "#2E75B6");
                                    String connectorMsg = getColoredSpanned("of", getResources().getString(R.color.checked_tab_color));
                                    String totalCountMsg = getColoredSpanned(String.valueOf(totalSearchResults), "#2E75B6");
                                    String totalResults = getColoredSpanned("total results", getResources().getString(R.color.checked_tab_color));
                                    tvResultCount.setText(Html.fromHtml(showingMsg + " " + hitsMsg + " " + connectorMsg + " " + totalCountMsg + " " + totalResults));

                                    ivSaveSearch.setVisibility(View.VISIBLE);
                                    // Zero here means no results were listed since the last reset,
                                    // so with polling on the bottom bar hides and polling starts;
                                    // once a page with items has set it, later pages only show the
                                    // bar.
                                    if(oldTotalListOfElement == 0 && enabledTimerTask) {
                                        bottomBar.setVisibility(View.GONE);
                                        refreshRealTimeCrawlerApi();
                                    } else {
                                        bottomBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if(oldTotalListOfElement == 0 && enabledTimerTask) {
                                        bottomBar.setVisibility(View.GONE);
                                        llRealtimeBar.setVisibility(View.VISIBLE);
                                        ivSaveSearch.setVisibility(View.GONE);
                                        tvResultCount.setText("Kindly wait. System is still searching in real time...");
                                        btnGetMore.setVisibility(View.INVISIBLE);
                                        progessGetMore.setVisibility(View.VISIBLE);
                                        refreshRealTimeCrawlerApi();
                                    } else {
                                        llRealtimeBar.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // Most docAttrs fields are arrays whose first entry is used; an absent
                            // key leaves its field null.
                            if (doclist != null && doclist.length() > 0) {
                                List<LibraryDescriptionData> list = new ArrayList<LibraryDescriptionData>();
                                for (int i = 0; i < doclist.length(); i++) {
                                    JSONObject getDocObject = (JSONObject) doclist.get(i);

                                    JSONObject docAttrs = (JSONObject) getDocObject.get("docAttrs");

                                    String title = null;
                                    if (docAttrs.has("doc_title")) {
                                        title = ((JSONArray) docAttrs.get("doc_title")).get(0).toString();
                                    }

                                    String author = null;
                                    if (docAttrs.has("author")) {
                                        // Authors are joined with ", ": ["A", "B", "C"] gives "A,
                                        // B, C". sub_category_name below is joined the same way.
                                        StringBuilder stringBuilder = new StringBuilder();
                                        JSONArray authorArr = (JSONArray) docAttrs.get("author");
                                        for (int j = 0; j < authorArr.length(); j++) {
                                            if (j == (authorArr.length() - 1)) {
                                                stringBuilder.append(authorArr.get(j));
                                            } else {
                                                stringBuilder.append(authorArr.get(j) + ", ");
                                            }
                                        }
                                        author = stringBuilder.toString();
                                    }

                                    String strSubCategoryName = null;
                                    if (docAttrs.has("sub_category_name")) {
                                        JSONArray subCategoryName = (JSONArray) docAttrs.get("sub_category_name");
                                        StringBuilder stbSubCatName = new StringBuilder();
                                        for (int j = 0; j < subCategoryName.length(); j++) {
                                            if (j == (subCategoryName.length() - 1)) {
                                                stbSubCatName.append(subCategoryName.get(j));
                                            } else {
                                                stbSubCatName.append(subCategoryName.get(j) + ", ");
                                            }
                                        }
                                        strSubCategoryName = stbSubCatName.toString();
                                    }

                                    String thumbNailUrl = null;
                                    if (docAttrs.has("thumbnail_url")) {
                                        thumbNailUrl = ((JSONArray) docAttrs.get("thumbnail_url")).get(0).toString();
                                    }

                                    String coverageDepth = null;
                                    if (docAttrs.has("coverage_depth")) {
                                        coverageDepth = ((JSONArray) docAttrs.get("coverage_depth")).get(0).toString();
                                    }

                                    String cwtsIpp = null;
                                    if (docAttrs.has("doc_cwts_ipp")) {
                                        cwtsIpp = ((JSONArray) docAttrs.get("doc_cwts_ipp")).get(0).toString();
                                    }
                                    String cwtsSnip = null;
                                    if (docAttrs.has("doc_cwts_snip")) {
                                        cwtsSnip = ((JSONArray) docAttrs.get("doc_cwts_snip")).get(0).toString();
                                    }

                                    String cwtsSelfCitationPercentage = null;
                                    if (docAttrs.has("doc_cwts_self_citation_percentage")) {
                                        cwtsSelfCitationPercentage = ((JSONArray) docAttrs.get("doc_cwts_self_citation_percentage")).get(0).toString();
                                    }


                                    String indexedBy = null;
                                    if (docAttrs.has("indexed_by")) {
                                        indexedBy = ((JSONArray) docAttrs.get("indexed_by")).get(0).toString();
                                    }

                                    String publication_year = null;
                                    if (docAttrs.has("publication_year")) {
                                        publication_year = ((JSONArray) docAttrs.get("publication_year")).get(0).toString();
                                    }

                                    boolean isOrg = false;
                                    if (docAttrs.has("org_id")) {
                                        JSONArray org_id = (JSONArray) docAttrs.get("org_id");
                                        if (org_id != null) {
                                            // Marked as the user's own organisation when an entry
                                            // of the org_id array equals BlankActivity.ORG_ID.
                                            // Otherwise any listed consortium id found in
                                            // consortia_id marks it.
                                            if (Utils.containsId(org_id, BlankActivity.ORG_ID)) {
                                                isOrg = true;
                                            }
                                        }
                                    }
                                    if (!isOrg) {
                                        if (docAttrs.has("consortia_id")) {
                                            JSONArray consortia_id = (JSONArray) docAttrs.get("consortia_id");
                                            if (consortia_id != null) {
                                                for (String consortiaId : BlankActivity.CONSORTIUM_IDS) {
                                                    if (consortia_id.toString().contains(consortiaId)) {
                                                        isOrg = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                    }

                                    // access_type codes map to labels: "1" Premium, "2" Open, "5"
                                    // the OPAC label; any other code leaves accessType null.
                                    String accessType = null;
                                    if (docAttrs.has("access_type")) {
                                        JSONArray access_type = (JSONArray) docAttrs.get("access_type");
                                        if (access_type != null) {
                                            if (access_type.get(0).equals("1")) {
                                                accessType = getResources().getString(R.string.Premium);
                                            } else if (access_type.get(0).equals("2")) {
                                                accessType = getResources().getString(R.string.Open);
                                            } else if (access_type.get(0).equals("5")) {
                                                accessType = getResources().getString(R.string.opac);
                                            }
                                        }
                                    }

                                    // sub_category_code is read as the whole value's string form,
                                    // not its first array entry.
                                    String subjectValue = null;
                                    if (docAttrs.has("sub_category_code")) {
                                        subjectValue = docAttrs.getString("sub_category_code");
                                    }

                                    String publicationName = null;
                                    if (docAttrs.has("publication_name")) {
                                        publicationName = ((JSONArray) docAttrs.get("publication_name")).get(0).toString();
                                    }

                                    if (callServiceTAG.equals(AppConstant.KEY_REALTIME)) {
                                        if (docAttrs.has("connector_name")) {
                                            ((JSONArray) docAttrs.get("connector_name")).get(0).toString();
                                        }
                                    }


                                    String contentTypeValue = null;
                                    if (docAttrs.has("source_type_code")) {
                                        contentTypeValue = ((JSONArray) docAttrs.get("source_type_code")).get(0).toString();
                                    }

                                    // Without source_type_name the name comes from a reverse
                                    // lookup: the stored content-type JSON maps names to codes,
                                    // and the first key whose value equals the code becomes the
                                    // name. On the multimedia tab the code "14" is then labelled
                                    // Video, overriding the lookup.
                                    String contentTypeName = null;
                                    if (docAttrs.has("source_type_name")) {
                                        contentTypeName = ((JSONArray) docAttrs.get("source_type_name")).get(0).toString();
                                    } else {
                                        if (contentTypeValue != null) {
                                            // jsonPreference holds the JSON list of all content types from source_type.
                                            boolean found = false;
                                            JSONObject jsonPreference = getContentTypeValueFromPreferences();
                                            Iterator<String> iterator = jsonPreference.keys();
                                            try {
                                                while (iterator.hasNext() && !found) {
                                                    String key = iterator.next();
                                                    if (contentTypeValue.equals(jsonPreference.getString(key))) {
                                                        contentTypeName = key;
                                                        found = true;

                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if(SERVICE_TAG.equals(AppConstant.KEY_NEWS_MULTIMEDIA) && contentTypeValue.equalsIgnoreCase("14")) {
                                                contentTypeName = "Video";
                                            }
                                        }
                                    }

                                    // Document link order: fulltext_url, then publication_url,
                                    // then abstract_url; the separate url field below skips
                                    // fulltext_url.
                                    String docUrl = null;
                                    if (docAttrs.has("fulltext_url")) {
                                        docUrl = ((JSONArray) docAttrs.get("fulltext_url")).get(0).toString();
                                    } else if (docAttrs.has("publication_url")) {
                                        docUrl = ((JSONArray) docAttrs.get("publication_url")).get(0).toString();
                                    } else if (docAttrs.has("abstract_url")) {
                                        docUrl = ((JSONArray) docAttrs.get("abstract_url")).get(0).toString();
                                    }

                                    String publisherSource = null;
                                    if (docAttrs.has("publisher_source")) {
                                        publisherSource = ((JSONArray) docAttrs.get("publisher_source")).get(0).toString();
                                    }

                                    // snippet wins over body when both exist; if the first snippet
                                    // entry fails Utils.isStringInvalid, author_Bio stays null and
                                    // body is not tried.
                                    String author_Bio = null;
                                    if (docAttrs.has("body") || docAttrs.has("snippet")) {
                                        if (docAttrs.has("snippet")) {
                                            JSONArray snippet = (JSONArray) docAttrs.get("snippet");
                                            if (snippet.length() > 0 && !Utils.isStringInvalid(snippet.get(0).toString())) {
                                                author_Bio = snippet.get(0).toString();
                                            }
                                        } else if (docAttrs.has("body")) {
                                            JSONArray snippet = (JSONArray) docAttrs.get("body");
                                            if (snippet.length() > 0 && !Utils.isStringInvalid(snippet.get(0).toString())) {
                                                author_Bio = snippet.get(0).toString();
                                            }
                                        }
                                    }
                                    String isbn = null;
                                    if (docAttrs.has("isbn")) {
                                        isbn = ((JSONArray) docAttrs.get("isbn")).get(0).toString();
                                    }
                                    String language = null;
                                    if (docAttrs.has("language")) {
                                        language = ((JSONArray) docAttrs.get("language")).get(0).toString();
                                    }

                                    String sjrRank = null;
                                    if (docAttrs.has("sjrrank")) {
                                        sjrRank = ((JSONArray) docAttrs.get("sjrrank")).get(0).toString();
                                    }

                                    String url = null;
                                    if (docAttrs.has("publication_url")) {
                                        url = ((JSONArray) docAttrs.get("publication_url")).get(0).toString();
                                    } else if (docAttrs.has("abstract_url")) {
                                        url = ((JSONArray) docAttrs.get("abstract_url")).get(0).toString();
                                    }

                                    String issnPrint = null;
                                    if (docAttrs.has("issn_print")) {
                                        issnPrint = ((JSONArray) docAttrs.get("issn_print")).get(0).toString();
                                    }

                                    String eissn = null;
                                    if (docAttrs.has("eissn")) {
                                        eissn = ((JSONArray) docAttrs.get("eissn")).get(0).toString();
                                    }

                                    String eigenFactor = null;
                                    if (docAttrs.has("eigen_factor")) {
                                        eigenFactor = ((JSONArray) docAttrs.get("eigen_factor")).get(0).toString();
                                    }

                                    String impactFactor = null;
                                    if (docAttrs.has("impact_factor")) {
                                        impactFactor = ((JSONArray) docAttrs.get("impact_factor")).get(0).toString();
                                    }

                                    String peerReviewed = null;
                                    if (docAttrs.has("peer_reviewed")) {
                                        peerReviewed = ((JSONArray) docAttrs.get("peer_reviewed")).get(0).toString();
                                    }

                                    boolean isFavourite = false;
                                    if (docAttrs.has("favourite")) {
                                        isFavourite = docAttrs.getBoolean("favourite");
                                    }

                                    // A document carrying unique_id has its peer-reviewed value
                                    // set to null.
                                    String uniqueId = null;
                                    if (docAttrs.has("unique_id")) {
                                        uniqueId = ((JSONArray) docAttrs.get("unique_id")).get(0).toString();
                                        peerReviewed = null;
                                    }

                                    // A code that is not an integer leaves the string equivalent
                                    // null.
                                    String contentTypeStringEquivalent = null;
                                    if (null != contentTypeValue) {
                                        try {
                                            contentTypeStringEquivalent = Utils.getContentTypeName(Integer.parseInt(contentTypeValue));
                                        } catch (NumberFormatException ex) {
                                            // literal sent doesn't correspond to any content types
                                        }
                                    }

                                    String courseName = null;
                                    if (docAttrs.has("ir_course_name")) {
                                        courseName = ((JSONArray) docAttrs.get("ir_course_name")).get(0).toString();
                                    }

                                    String tag = null;
                                    if (docAttrs.has("tag")) {
                                        tag = ((JSONArray) docAttrs.get("tag")).get(0).toString();
                                    }

                                    String deptName = null;
                                    if (docAttrs.has("ir_dept")) {
                                        deptName = ((JSONArray) docAttrs.get("ir_dept")).get(0).toString();
                                    }
                                    String youtubeLinkUrl = docAttrs.has("youtube_link_url") ? ((JSONArray) docAttrs.get("youtube_link_url")).get(0).toString() : null;


                                    if (callServiceTAG.equals(AppConstant.KEY_REALTIME)) {
                                        list.add(new LibraryDescriptionData(publication_year, author, title,
                                                strSubCategoryName, thumbNailUrl, isOrg, accessType, publicationName, contentTypeValue,
                                                publisherSource, isbn, language, sjrRank, url, issnPrint,
                                                eissn, eigenFactor, impactFactor, peerReviewed, contentTypeName,
                                                docUrl, subjectValue, youtubeLinkUrl, isFavourite,
                                                author_Bio, docAttrs,uniqueId,contentTypeStringEquivalent,courseName,tag, deptName,
                                                coverageDepth, cwtsIpp,cwtsSnip, cwtsSelfCitationPercentage, indexedBy));

                                    } else {
                                        list.add(new LibraryDescriptionData(publication_year, author, title,
                                                strSubCategoryName, thumbNailUrl, isOrg, accessType, publicationName, contentTypeValue,
                                                publisherSource, isbn, language, sjrRank, url, issnPrint,
                                                eissn, eigenFactor, impactFactor, peerReviewed, contentTypeName,
                                                docUrl, subjectValue, youtubeLinkUrl, isFavourite,
                                                author_Bio, docAttrs,uniqueId,contentTypeStringEquivalent,courseName,tag, deptName,
                                                coverageDepth, cwtsIpp,cwtsSnip, cwtsSelfCitationPercentage, indexedBy));
                                    }
                                }

                                // A page with items is appended. The first page after a reset
                                // creates the adapter on catalogListMain and picks the layout:
                                // grid for catalog, section and multimedia; list for real-time and
                                // OPAC on a tab tap or at server block 0, so a later Get More
                                // block keeps the current layout. The adapter is attached after
                                // the switch, since the switch methods need rcAdapter set.
                                if (list.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    bottomBar.setVisibility(View.VISIBLE);
                                    catalogListMain.addAll(list);
                                    if (rcAdapter == null) {
                                        rcAdapter = new LibraryDescriptionRecyclerViewAdapter(SearchActivity.this, catalogListMain,
                                                SERVICE_TAG, searchFrom, SearchActivity.this, isGridView);
                                        rcAdapter.setDataFromContentTypeFragment(doclist);
                                        if (!(callServiceTAG.equals(AppConstant.KEY_REALTIME) || callServiceTAG.equals(AppConstant.KEY_OPAC))) {
                                            switchToGridView();
                                        } else {
                                            if(isButtonClick || RTSEARCH_OFFSET == 0) {
                                                switchToListView();
                                            }
                                        }
                                        hideLoader();
                                        recyclerView.setAdapter(rcAdapter);

                                    } else {
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                    // Records that results have been shown, so later replies start
                                    // no new poll until clearDataList resets it.
                                    oldTotalListOfElement = totalHits;
                                } else {
                                    if (catalogListMain.isEmpty()) {
                                        recyclerView.setVisibility(View.GONE);
                                        noRecordFoundView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // An empty page with nothing listed shows the no-record view,
                                // except on real-time and OPAC while polling is on, where results
                                // may still arrive.
                                if (catalogListMain.isEmpty()) {
                                    recyclerView.setVisibility(View.GONE);
                                    if (callServiceTAG.equals(AppConstant.KEY_REALTIME) || callServiceTAG.equals(AppConstant.KEY_OPAC)) {
                                        if (!enabledTimerTask) {
                                            noRecordFoundView.setVisibility(View.VISIBLE);
                                        } else {
                                            noRecordFoundView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        noRecordFoundView.setVisibility(View.VISIBLE);
                                    }

                                }
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        recyclerView.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                    }
                }
            }


            // Clears the pending markers so paging and polling can run again, then applies the
            // sign-out rule.
            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                searchAPIProgress = false;
                isPageLoading = false;
                errorHandler(json);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCall, JSONObject json) throws Exception {

            }
        }, !SERVICE_TAG.equals(AppConstant.KEY_OPAC));
        // OPAC pages go to /performOpacSearch without marking searchAPIProgress; other tabs go to
        // /performSearch and mark it pending, which a poll step checks before refetching.
        if(SERVICE_TAG.equals(AppConstant.KEY_OPAC)){
            Log.d("SearchV2", "/performOpacSearch");
            objKnimbusAsyncLoader.execute("/performOpacSearch", getRequestParam(offset, callServiceTAG));
        } else {
            Log.d("SearchV2", "/performSearch");
            searchAPIProgress = true;
            objKnimbusAsyncLoader.execute("/performSearch", getRequestParam(offset, callServiceTAG));
        }


    }

    private void showLoader() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = new LoaderAnimation(SearchActivity.this, "");
                dialog.setCancelable(false);
                dialog.show();
            }

        } else {
            dialog = new LoaderAnimation(SearchActivity.this, "");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void hideLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Wraps text in an HTML font tag for Html.fromHtml: ("of", "#2E75B6") gives <font
     * color=#2E75B6>of</font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Orders tab keys by their lower-cased form, so "OPAC" and "eCatalog" compare as "opac" and
     * "ecatalog" and eCatalog comes first. Elements must be Strings, or the cast throws
     * ClassCastException.
     */
    public class SortIgnoreCase implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    private boolean isFilterNull() {
        if (filterDataString == null || filterDataString.size() <= 0)
            return true;
        return false;
    }

    /**
     * Puts a default sort only when selectedFilters is entirely empty: newest first for the
     * section tab and FILTER_SORT_DETAILS for the catalog, multimedia, real-time and OPAC tabs. An
     * unknown tag stores an empty sort list.
     */
    private void prepareDefaultSortIfEmpty(String service_tag) {
        if (selectedFilters.size() == 0) {
            List<String> sortList = new ArrayList<>();
            if (AppConstant.KEY_ECATALOG.equals(service_tag)) {
                sortList.add(AppConstant.FILTER_SORT_DETAILS);
            } else if (AppConstant.KEY_SECTION.equals(service_tag)) {
                sortList.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
            } else if (AppConstant.KEY_NEWS_MULTIMEDIA.equals(service_tag)) {
                sortList.add(AppConstant.FILTER_SORT_DETAILS);
            } else if (AppConstant.KEY_REALTIME.equals(service_tag)) {
                sortList.add(AppConstant.FILTER_SORT_DETAILS);
            } else if (AppConstant.KEY_OPAC.equals(service_tag)) {
                sortList.add(AppConstant.FILTER_SORT_DETAILS);
            }
            selectedFilters.put(AppConstant.FILTER_SORT_KEY, sortList);
        }
    }

    /**
     * On the advanced path only, adds the saved content, connector and tab choices and the
     * optional from and to bounds as strings, and replaces any resultType already set with the
     * real-time key; callers put resultType first so this replacement holds.
     */
    private void addAdvanceSearchParam(HashMap<String, Object> postParameters) {
        if (callFrom.equals("advancedSearch")) {
            postParameters.put("resultType", AppConstant.KEY_REALTIME);
            postParameters.put("contentItems", advanceSearchDO.getContentItems());
            postParameters.put("connectorIds", advanceSearchDO.getConnectorIds());
            postParameters.put("connectorNames", advanceSearchDO.getConnectorNames());
            postParameters.put("selectedTab", advanceSearchDO.getSelectedTab());
            if (advanceSearchDO.getFrom() != null) {
                postParameters.put("from", advanceSearchDO.getFrom().toString());
            }
            if (advanceSearchDO.getTo() != null) {
                postParameters.put("to", advanceSearchDO.getTo().toString());
            }
        }
    }

    /**
     * Body for /performSearch, /performOpacSearch and the refresh endpoints. offset pages through
     * the current result set while RTSEARCH_OFFSET picks the server block; limit is the tablet or
     * mobile page size, the same step loadMore adds to count.
     */
    private String getRequestParam(int offset, String callServiceTAG) {


        HashMap<String, Object> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        postParameters.put("searchedFrom", searchFrom);
        postParameters.put("searchTermFilter", searchFilter);
        postParameters.put("resultType", callServiceTAG);
        // OPAC sends its block offset under OPAC_RTSEARCH_OFFSET, every other tab under
        // RTSEARCH_OFFSET.
        if(callServiceTAG.equals(AppConstant.KEY_OPAC)){
            postParameters.put("OPAC_RTSEARCH_OFFSET", RTSEARCH_OFFSET);

        } else {
            Log.d("SearchV2", "RT "+RTSEARCH_OFFSET);
            postParameters.put("RTSEARCH_OFFSET", RTSEARCH_OFFSET);
        }


        if (!callFrom.equals("advancedSearch")) {
            postParameters.put("searchField", SELECTED_SEARCH_FILTER);
        }
        postParameters.put("offset", offset);
        addAdvanceSearchParam(postParameters);
        if (isTablet) {
            postParameters.put("limit", numberOfItemsOnTablet);
        } else {
            postParameters.put("limit", numberOfItemsOnMobile);
        }
        // The default sort is filled in for the active SERVICE_TAG before reading. One sort is
        // sent, picked in this order: newest first, alphabetical, sequence, source, SJR;
        // FILTER_SORT_DETAILS or no match sends an empty sort list.
        List<Object> sortListAPIParam = new ArrayList<>();
        Map<String, Object> sortParam = new HashMap<>();
        prepareDefaultSortIfEmpty(SERVICE_TAG);
        if (selectedFilters.containsKey(AppConstant.FILTER_SORT_KEY) && selectedFilters.size() > 0) {
            List<String> sortValues = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
            if(!sortValues.contains(AppConstant.FILTER_SORT_DETAILS)) {
                if (sortValues.contains(AppConstant.KEY_NEWEST_FIRST_VALUE)) {
                    sortParam.put(AppConstant.KEY_PUBLICATION_YEAR, AppConstant.KEY_SORT_DESC);
                } else if (sortValues.contains(AppConstant.KEY_ALPHABETICAL_VALUE)) {
                    sortParam.put(AppConstant.KEY_ALPHABETICALLY, AppConstant.KEY_SORT_ASC);
                } else if (sortValues.contains(AppConstant.KEY_SEQUENCE_VALUE)) {
                    sortParam.put(AppConstant.KEY_SEQUENCE, AppConstant.KEY_SORT_ASC);
                } else if (sortValues.contains(AppConstant.KEY_SOURCE_VALUE)) {
                    sortParam.put(AppConstant.KEY_SOURCE_DATA, AppConstant.KEY_SORT_ASC);
                } else if(sortValues.contains(AppConstant.KEY_SJR_VALUE)){
                    sortParam.put(AppConstant.KEY_SJR_DATA, AppConstant.KEY_SORT_DESC);
                }
            }
            if (!sortParam.isEmpty()) {
                sortListAPIParam.add(sortParam);
            }
            postParameters.put(AppConstant.KEY_SORT_BY, sortListAPIParam);
        }

        // The filter values returned by the filter screen are sent as they came.
        if (filterDataString != null && filterDataString.size() > 0) {
            postParameters.put(AppConstant.KEY_FILTER, filterDataString);
        }
        // isNewRemoteAccess goes with every result type except OPAC.
        if(!callServiceTAG.equals(AppConstant.KEY_OPAC)) {
            postParameters.put("isNewRemoteAccess", "true");
        }
        return new Gson().toJson(postParameters);
    }

    /**
     * Rebuilds filterMap and filterMapWithoutCount from the static facetMap. Key "0" is the sort
     * list for the active tab: details and newest first, plus alphabetical and SJR for the
     * catalog, alphabetical and sequence for section, and source for real-time and OPAC. Facets
     * follow under "1", "2" and so on in the JSON object's key order, skipping empty ones.
     */
    private void initializeFilterDataFromWebService() {
        filterMap = new HashMap<String, List<String>>();
        filterMapWithoutCount = new HashMap<>();
        int index = 0;
        if (filterMap.size() == 0) {
            List<String> arr = new ArrayList<>();
            arr.add(AppConstant.FILTER_SORT_DETAILS);
            arr.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
            if (SERVICE_TAG.equals(AppConstant.KEY_ECATALOG)) {
                arr.add(AppConstant.KEY_ALPHABETICAL_VALUE);
                arr.add(AppConstant.KEY_SJR_VALUE);
            } else if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                arr.add(AppConstant.KEY_ALPHABETICAL_VALUE);
                arr.add(AppConstant.KEY_SEQUENCE_VALUE);
            } else if (SERVICE_TAG.equals(AppConstant.KEY_REALTIME)) {
                arr.add(AppConstant.KEY_SOURCE_VALUE);
            } else if (SERVICE_TAG.equals(AppConstant.KEY_OPAC)) {
                arr.add(AppConstant.KEY_SOURCE_VALUE);
            }
            filterMap.put(String.valueOf(index), arr);
            filterMapWithoutCount.put(String.valueOf(index), arr);
            index++;
        }
        // connector_name is removed from facetMap itself, so the filter screen, which receives
        // facetMap through startFilter, does not list it either.
        if(facetMap.has("connector_name")) {
            facetMap.remove("connector_name");
        }
        Iterator<String> keyIterator = facetMap.keys();

        while (keyIterator.hasNext()) {
            Map<String, String> sectionMap = new HashMap<>();
            List<String> filterValue = new ArrayList<String>();
            List<String> filterValueNoCount = new ArrayList<String>();
            String keyItem = keyIterator.next();
            // The added-type facet is not listed on the section tab
            if (SERVICE_TAG.equals(AppConstant.KEY_SECTION) && keyItem.equals(AppConstant.KEY_ADDED_TYPE)) {
                continue;
            }
            // The list-name facet is left out when the MyApplication flag tested here is set.
            if (MyApplication.isCredaiApp && keyItem.equals(AppConstant.KEY_LIST_NAME)) {
                continue;
            }
            try {
                JSONArray getFilterArray = facetMap.getJSONArray(keyItem);
                // On the section tab the list-name facet values are section ids, turned into names
                // through the stored section map; an id missing from that map gives a null value,
                // shown as "null (count)".
                if (SERVICE_TAG.equals(AppConstant.KEY_SECTION) && keyItem.equals(AppConstant.KEY_LIST_NAME)) {
                    String sectionList = preference.getSectionMap();
                    if (sectionList != null && !sectionList.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(sectionList);
                            Iterator<String> iteratorSection = jsonObject.keys();
                            while (iteratorSection.hasNext()) {
                                String sectionId = iteratorSection.next();
                                sectionMap.put(sectionId, jsonObject.getString(sectionId));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (getFilterArray.length() > 0) {
                    for (int i = 0; i < getFilterArray.length(); i++) {
                        JSONObject filterDataObject = getFilterArray.getJSONObject(i);
                        String count = filterDataObject.getString("count");
                        String value = filterDataObject.getString("value");
                        if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                            if (keyItem.equals(AppConstant.KEY_LIST_NAME)) {
                                value = sectionMap.get(value);
                            }
                            if (keyItem.equals(AppConstant.KEY_ADDED_TYPE)) {
                                if (value.equals(AppConstant.KEY_LP)) {
                                    value = AppConstant.KEY_LP_VALUE;
                                }
                            }
                        }
                        // {"value": "English", "count": "12"} gives "English (12)" here and
                        // "English" in the no-count list, at the same position.
                        filterValue.add(value + " " + "(" + count + ")");
                        filterValueNoCount.add(value);
                    }

                    filterMap.put(String.valueOf(index), filterValue);
                    filterMapWithoutCount.put(String.valueOf(index), filterValueNoCount);
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the next page while fewer items are listed than totalHits: count grows by the page
     * size, e.g. 0, then 10, then 20 with a page of 10. A page already pending makes it clear
     * isLoading and return, so a later scroll asks again. When everything is loaded isLoading
     * stays set.
     */
    public void loadMore(String callServiceTAG) {
        if (isPageLoading) {
            isLoading = false;
            return;
        }
        if (catalogListMain.size() < totalHits) {
            if (isTablet) {
                count += numberOfItemsOnTablet;
            } else {
                count += numberOfItemsOnMobile;
            }
            isPageLoading = true;
            getDataFromWebService(count, callServiceTAG,false);
            Log.d("Shelfly", "@@@@@@ after Load " + catalogListMain.size());
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    /**
     * Parses the stored content-type JSON; on a parse failure it returns null.
     */
    private JSONObject getContentTypeValueFromPreferences() {
        PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
        String jsonStringSourceCount = preferenceManager.getContentTypeDetails();
        JSONObject jsonPreference = null;
        try {
            jsonPreference = new JSONObject(jsonStringSourceCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonPreference;
    }

    /**
     * Two answers are handled. The filter screen returns FILTER_CODE as its result code: a
     * FilterRequest list reloads the first page with those filters and shows the selected count on
     * the button, while no list clears every filter and reloads; both reloads need a network
     * connection. The other case updates the favourite flag for request code 420 with a result
     * that is neither OK nor cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FILTER_CODE) {
            count = 0;
            lastVisibleItem = 0;
            if (data != null) {
                filterDataString = data.getStringArrayListExtra("FilterRequest");
                data.getStringExtra("clearFilter");
                if (filterDataString != null) {
                    if( new SplashScreen().haveNetworkConnection(this)) {
                        clearDataList(enabledTimerTask);
                        catalogListMain.clear();
                        // The recycled view pool and laid-out rows are dropped so views from the
                        // old adapter are not reused by the new one.
                        recyclerView.getRecycledViewPool().clear();
                        recyclerView.removeAllViewsInLayout();
                        rcAdapter = null;
                        getDataFromWebService(count, SERVICE_TAG, false);
                        filterLayout.setText("Filter" + " (" + ItemListActivity.selectedFilterCount + ")");
                    }
                } else {
                    if( new SplashScreen().haveNetworkConnection(this)) {
                        count = 0;
                        totalHits = 0;
                        clearDataList(enabledTimerTask);
                        oldTotalListOfElement = 0;
                        catalogListMain.clear();
                        selectedFilters.clear();
                        filterMap.clear();
                        filterMapWithoutCount.clear();
                        if (filterDataString != null) {
                            filterDataString.clear();
                        }
                        recyclerView.getRecycledViewPool().clear();
                        recyclerView.removeAllViewsInLayout();
                        rcAdapter = null;
                        getDataFromWebService(count, SERVICE_TAG, false);
                        filterLayout.setText("Filter");
                    }
                }
            }

        } else if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED && requestCode == 420) {
            int favourited = data.getIntExtra("favourited", -1);
            int unFavourited = data.getIntExtra("unfavourited", -1);

            // -1 means no position was returned; the positions index catalogListMain, so the list
            // must still hold the same items in the same order.
            if (favourited != -1) {
                catalogListMain.get(favourited).setFavourite(true);
                rcAdapter.notifyDataSetChanged();
            }

            if (unFavourited != -1) {
                catalogListMain.get(unFavourited).setFavourite(false);
                rcAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns polling off so a pending delayed step does nothing, and clears the static sort and
     * filter maps, which would otherwise carry into the next search screen.
     */
    @Override
    public void onDestroy() {
        Log.d("Shelfly", "onDestroy");
        enabledTimerTask = false;
        selectedFilters.clear();
        if (filterMap != null) {
            filterMap.clear();
            filterMapWithoutCount.clear();
        }
        super.onDestroy();
    }

    /**
     * Fetches every section from /getAllSection and saves a sectionId to sectionName map with
     * saveSectionMap, used later to name list_name facet values. Errors go to errorHandling; for
     * any tag but the section key nothing is requested.
     */
    private void getAllSectionDataFromWebService(final String callServiceTAG) {
        flag = true;
        KnimbusAsyncLoader objKnimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
                if (json != null) {
                    flag = false;
                    try {
                        JSONArray data = (JSONArray) json.get("data");
                        String sectionDefaultLogo = null;
                        if (json.has("sectionDefaultLogo")) {
                            sectionDefaultLogo = json.getString("sectionDefaultLogo");
                        }
                        if (data != null && data instanceof JSONArray && callServiceTAG.equals(AppConstant.KEY_SECTION)) {
                            PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
                            List<SectionData> sectionData = new ArrayList<>();
                            Map<String, String> sectionDataId = new HashMap<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = (JSONObject) data.get(i);
                                SectionData currentData;
                                // Each section entry must carry every field read here; one missing
                                // key throws, and the catch then skips saving the map for the
                                // whole reply.
                                sectionDataId.put(jsonObject.getString("sectionId"), jsonObject.getString("sectionName"));
                                currentData = new SectionData(jsonObject.getString("sectionId"), jsonObject.getString("orgId"), jsonObject.getString("sectionName"),
                                        jsonObject.getString("sectionDesc"), jsonObject.getString("sectionCoverImage"), jsonObject.getString("sectionLogo"),
                                        jsonObject.getInt("createdDate"), jsonObject.getString("modifiedDate"), jsonObject.getInt("sequence"), sectionDefaultLogo);
                                sectionData.add(currentData);
                            }
                            preferenceManager.saveSectionMap(sectionDataId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                errorHandling(json);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isCall, JSONObject json) throws Exception {

            }
        }, true);
        if (callServiceTAG.equals(AppConstant.KEY_SECTION)) {
            Log.d("SearchV2", "/getAllSection");
            objKnimbusAsyncLoader.execute("/getAllSection", getAllSectionDataRequestParam());
        }
    }

    /**
     * Sign-out rule for the section request: codes 105, 107 and 108 call callSignoutAPI with the
     * reply's responseMessage; unlike errorHandler there is no 500 case.
     */
    private void errorHandling(JSONObject json) {
        try {
            int code = 0;
            if (json instanceof JSONObject) {
                if (json != null) {
                    code = json.getInt("responseCode");
                }
            }
            String msg = null;
            if (code == AppConstant.KEY_CODE_105) {
                msg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (code == AppConstant.KEY_CODE_107) {
                msg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (code == AppConstant.KEY_CODE_108) {
                msg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if (json != null) {
                msg = json.getString("responseMessage");
            }

            if (code == AppConstant.KEY_CODE_105 || code == AppConstant.KEY_CODE_107 || code == AppConstant.KEY_CODE_108) {
                callSignoutAPI(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dropdown callback: the chosen label is shown, the dropdown closed, and both the API field
     * and the label stored for the next search and its history entry.
     */
    @Override
    public void onSearchFilterClick(String filterValue) {
        searchDropDownTv.setText(filterValue);
        searchFilterRv.setVisibility(View.GONE);
        String filter = getSelectedFilter(filterValue);
        SELECTED_SEARCH_FILTER = filter;
        SELECTED_SEARCH_FILTER_UI = filterValue;
    }

    private String getSelectedFilter(String filterValue) {

        return Utils.getSelectedFilter(filterValue);
    }

    /**
     * Body for /getAllSection: only the three ids.
     */
    private String getAllSectionDataRequestParam() {
        HashMap<String, Object> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        return new Gson().toJson(postParameters);
    }
}
