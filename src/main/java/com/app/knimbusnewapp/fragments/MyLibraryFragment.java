/*
 * Shows the user's library in one RecyclerView with three tabs: downloaded files loaded from a
 * local repository, and favourite items and saved searches fetched page by page from the
 * /getDocsFromLc endpoint. Tab clicks swap the item decoration and layout manager, then call
 * getDownloadsData, getFavoritesData or getSavedSearchData. The two server loaders reset the
 * offset, list and adapter and request offset 0; the scroll listener then calls loadMore for
 * further pages while totalHits exceeds what is loaded. Each response is parsed from docAttrs into
 * LibraryDescriptionData, appended to libraryListMain and shown through an adapter that is built
 * on the first page and notified on later ones. Responses from an older requestGeneration are
 * dropped, and the static flag keeps loadMore from sending a page request while another is
 * pending. Removing an item posts to /deleteDataFromLc and reloads the matching tab from offset 0.
 */
package com.app.knimbusnewapp.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.DownloadFileListRecyclerAdapter;
import com.app.knimbusnewapp.adapter.MyLibraryListRecyclerAdapter;
import com.app.knimbusnewapp.adapter.SavedSearchRecyclerAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.interfaces.FetchDownloadsDBServiceListener;
import com.app.knimbusnewapp.interfaces.MyLibraryAdapterCallbacks;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.repository.DownloadsDataEntityRepository;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLibraryFragment extends Fragment implements AbsListView.OnScrollListener, MyLibraryAdapterCallbacks, FetchDownloadsDBServiceListener {

    /**
     * Adapter for the favourites tab. getFavoritesData nulls it, so the first page of a reload
     * builds a new adapter and later pages only notify it.
     */
    MyLibraryListRecyclerAdapter rcAdapter;
    /**
     * Adapter for the saved searches tab, reset and rebuilt the same way by getSavedSearchData.
     */
    SavedSearchRecyclerAdapter savedSearchRecyclerAdapter;
    int totalPublishers;
    /**
     * Offset of the most recently requested page. Reloads reset it to 0, loadMore advances it by
     * one page size, and a failed current request moves it back one page. For example, with a page
     * size of 10, successive requests use offsets 0, 10 and 20.
     */
    int count;
    /**
     * Page sizes read from integer resources. isTablet picks one of them, and that value is both
     * the request limit and the step by which count advances.
     */
    int numberOfItemsOnTablet;
    int numberOfItemsOnMobile;
    /**
     * Shown in place of the list when a tab has nothing to display. contentNotAvailableTextview
     * holds the tab-specific message.
     */
    RelativeLayout noRecordFoundView;
    TextView contentNotAvailableTextview;
    /**
     * Set by the scroll listener when the last item is visible and more hits remain on the server.
     * Cleared by loadMore after it runs.
     */
    private boolean isLoading = false;
    /**
     * Static. It is true while the favourites tab is being loaded and false for saved searches. It
     * decides which layout manager the scroll listener reads, which request type is sent, and
     * which adapter receives the parsed items.
     */
    public static boolean isLoadingFavourite = false;
    private String title;
    private RecyclerView recyclerView;
    /**
     * Grid manager whose column width is mColumnWidth. The favourites and downloads tabs use it;
     * saved searches use linearLayoutManager.
     */
    private GridAutofitLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private TwoItemSpaceDecoration twoItemSpaceDecoration;
    private LinearSpaceDecoration linearSpaceDecoration;
    /**
     * Items of every page accepted so far for the active server tab. Both server adapters are
     * built on this list, and loadMore compares its size with totalListOfElement.
     */
    private List<LibraryDescriptionData> libraryListMain;
    /**
     * Created with this fragment as its listener, so the results of getDownloadsData arrive
     * through onFetchDownloadsServiceSuccess.
     */
    private DownloadsDataEntityRepository downloadsDataEntityRepository;
    private RadioButton downloadTabButton;
    private RadioButton favoriteTabButton;
    private RadioButton savedSearchTabButton;
    private PreferenceManager preferenceManager;
    /**
     * Half the device width minus 100 pixels. On a 1080-pixel-wide screen that gives 440.
     */
    private int mColumnWidth;
    /**
     * Chooses between the tablet and mobile page sizes for both the request limit and the offset
     * step.
     */
    public boolean isTablet = false;
    /**
     * Set to true when a server request starts. It is cleared by getFavoritesData, by
     * getSavedSearchData, by a non-null response and by a failed request. While it is true,
     * loadMore sends nothing.
     */
    public static boolean flag = false;
    /**
     * Static identity values that getDataFromActivity copies from the fragment arguments. Every
     * request body includes them, and they are passed to both server adapters.
     */
    public static String orgId = null;
    public static String loginId = null;
    public static String deviceId = null;
    public static String squarImagesPath;
    public static String rectangleImagesPath;
    private int page;
    /**
     * Incremented by each of the three tab loaders. A server request captures the value when it is
     * sent, and its callbacks act only if the value is still the same. For example, if a
     * favourites request captured 3 and the user then opens saved searches (4), the late
     * favourites response is ignored.
     */
    private int requestGeneration;
    /**
     * Static. Every doc item received from /getDocsFromLc is appended to this array, which a reload
     * from offset 0 empties, so that the adapters find each item's docAttrs at its list position.
     */
    public static JSONArray json_arrayDocList = new JSONArray();
    public static String imageExtension;
    /**
     * The totalHits value of the last accepted response. The scroll listener and loadMore compare
     * it with the loaded count to decide whether another page exists.
     */
    int totalListOfElement = 0;

    private int lastVisibleItem, totalItemCount;
    private static String SERVICE_TAG;

    /**
     * Runs every time the fragment returns to the foreground. It shows the activity's title view
     * and reloads favourites from offset 0 when that tab is selected, so changes made on other
     * screens become visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        CustomTextView textView = getActivity().findViewById(R.id.textview_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(Utils.getHeaderLabelName("My Library"));
        if (favoriteTabButton.isChecked()) {
            getFavoritesData();
        }
    }

    /**
     * getDataFromActivity reads getArguments(), so the fragment must be created with an arguments
     * bundle; without one the call throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = 0;
        getDataFromActivity();
    }

    /**
     * Only request code 420 is handled. Favourites are reloaded when the returned intent carries a
     * favourited or unfavourited extra other than the -1 default, and the favourites tab is
     * selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 420 && data != null) {
            int favourited = data.getIntExtra("favourited", -1);
            int unfavourited = data.getIntExtra("unfavourited", -1);
            if (favourited != -1 || unfavourited != -1) {
                if (favoriteTabButton.isChecked()) {
                    getFavoritesData();
                }
            }
        }
    }

    /**
     * Builds the views and managers, opens on the downloads tab, and wires the three tab buttons
     * and the paging scroll listener. The downloads tab is set checked before the first load, so
     * the initial list comes from the local repository.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.mylibrary_fragment_layout, viewGroup, false);
        downloadsDataEntityRepository = new DownloadsDataEntityRepository(getActivity().getApplication(), this);
        preferenceManager = new PreferenceManager(getContext());

        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        libraryListMain = new ArrayList<>();
        isTablet = Utils.isTablet(getActivity());
        // Two-item spacing used with the grid, using grid_spacing for the gap.
        twoItemSpaceDecoration = new TwoItemSpaceDecoration(getResources().getDimensionPixelSize
                (R.dimen.grid_spacing), 2, requireActivity());
        linearSpaceDecoration = new LinearSpaceDecoration(getResources().getDimensionPixelSize
                (R.dimen.dp8));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = rootView.findViewById(R.id.recycler_view_library);
        noRecordFoundView = rootView.findViewById(R.id.noRecordFoundView);
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        downloadTabButton = rootView.findViewById(R.id.downloadTabButton);
        favoriteTabButton = rootView.findViewById(R.id.favoriteTabButton);
        savedSearchTabButton = rootView.findViewById(R.id.savedSearchTabButton);
        contentNotAvailableTextview = rootView.findViewById(R.id.textview_content_not_available);

        // Sets the initial selection to downloads, matching the getDownloadsData call below.
        favoriteTabButton.setChecked(false);
        savedSearchTabButton.setChecked(false);
        downloadTabButton.setChecked(true);

        favoriteTabButton.setText(Utils.getMyLibLabelName("Favourites"));
        savedSearchTabButton.setText(Utils.getMyLibLabelName("Saved Searches"));

        // Returning true consumes any touch that reaches the root view, so it is not passed on to
        // views behind the fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Used only for its haveNetworkConnection check before the server tabs load.
        final SplashScreen splashScreen = new SplashScreen();

        recyclerView.addItemDecoration(twoItemSpaceDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        getDownloadsData();

        // The favourites tab's visibility follows isSectionAvailable only when showRAresources is
        // set; otherwise it keeps the layout's visibility.
        if (MyApplication.showRAresources) {
            if (MyApplication.isSectionAvailable) {
                favoriteTabButton.setVisibility(View.VISIBLE);
            } else {
                favoriteTabButton.setVisibility(View.GONE);
            }
        }

        // With a network connection, this switches to the grid, disables the clicked tab so it
        // cannot trigger a second reload, enables the others and loads favourites from offset 0.
        // Without a connection, it re-checks the downloads button, shows a toast and leaves the
        // current list in place.
        favoriteTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashScreen.haveNetworkConnection(getActivity())) {
                    // The old decoration must be removed before the new one is added, or the
                    // spacing of both tabs would be applied together.
                    removeExistingItemsDecor();
                    recyclerView.addItemDecoration(twoItemSpaceDecoration);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    favoriteTabButton.setEnabled(false);
                    downloadTabButton.setEnabled(true);
                    downloadTabButton.setChecked(false);
                    savedSearchTabButton.setEnabled(true);
                    savedSearchTabButton.setChecked(false);
                    favoriteTabButton.setChecked(true);
                    getFavoritesData();
                } else {
                    downloadTabButton.setChecked(true);
                    ViewExtentionsKt.showToast(getActivity(), "No internet connection");
                }
            }
        });

        // Same flow as the favourites tab, but it uses the linear manager and linear spacing
        // because saved searches are listed in one column.
        savedSearchTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (splashScreen.haveNetworkConnection(getActivity())) {
                    removeExistingItemsDecor();
                    recyclerView.addItemDecoration(linearSpaceDecoration);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    savedSearchTabButton.setEnabled(false);
                    downloadTabButton.setEnabled(true);
                    downloadTabButton.setChecked(false);
                    savedSearchTabButton.setChecked(true);
                    favoriteTabButton.setEnabled(true);
                    favoriteTabButton.setChecked(false);
                    getSavedSearchData();
                } else {
                    downloadTabButton.setChecked(true);
                    ViewExtentionsKt.showToast(getActivity(), "No internet connection");
                }
            }
        });

        // Downloads come from the local repository, so this tab skips the network check.
        downloadTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeExistingItemsDecor();
                recyclerView.addItemDecoration(twoItemSpaceDecoration);
                recyclerView.setLayoutManager(gridLayoutManager);
                downloadTabButton.setEnabled(false);
                favoriteTabButton.setEnabled(true);
                savedSearchTabButton.setEnabled(true);
                savedSearchTabButton.setChecked(false);
                downloadTabButton.setChecked(true);
                favoriteTabButton.setChecked(false);
                getDownloadsData();

            }
        });


        recyclerView.setHasFixedSize(true);

        // Paging listener: it marks that a new page is needed when the last item scrolls into
        // view, and calls loadMore while that mark is set.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // For example, with 20 items showing, the last visible position at 19 and
            // totalListOfElement at 45, isLoading becomes true and loadMore runs. If
            // totalListOfElement were 20, isLoading would stay false.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads whichever manager the last server load used: the grid for favourites and
                // the linear manager for saved searches.
                if (isLoadingFavourite) {
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                } else {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }

                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);
                if (!isLoading && totalItemCount == (lastVisibleItem + 1)) {
                    if (totalListOfElement > totalItemCount) {
                        isLoading = true;
                    } else {
                        isLoading = false;
                    }
                }

                if (isLoading) {
                    loadMore();
                }
            }
        });


        return rootView;
    }

    /**
     * Runs before a tab adds its own decoration, so that spacing from the previous tab is not
     * stacked on the new one.
     */
    private void removeExistingItemsDecor() {
        int length = recyclerView.getItemDecorationCount();
        for (int i = 0; i < length; i++) {
            recyclerView.removeItemDecorationAt(i);
        }
    }


    /**
     * Resets the offset, the list, the doc array and the adapter, then bumps requestGeneration
     * before the network check. As a result, any pending response from an earlier tab is discarded
     * even when no new request can be sent.
     */
    private void getSavedSearchData() {
        count = 0;
        libraryListMain.clear();
        json_arrayDocList = new JSONArray();
        savedSearchRecyclerAdapter = null;
        requestGeneration++;
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            // The false value makes getRequestParam send type SAVED_SEARCH and routes the parsed
            // items to savedSearchRecyclerAdapter.
            isLoadingFavourite = false;
            getDataFromWebService(count, isLoadingFavourite);
        }
    }

    /**
     * Mirror of getSavedSearchData for type SAVED_ITEM, with rcAdapter as the target adapter.
     */
    private void getFavoritesData() {
        count = 0;
        libraryListMain.clear();
        json_arrayDocList = new JSONArray();
        rcAdapter = null;
        requestGeneration++;
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            isLoadingFavourite = true;
            getDataFromWebService(count, isLoadingFavourite);
        }
    }

    /**
     * Bumps requestGeneration so that a pending server page cannot overwrite the downloads list.
     * It then asks the repository for the downloads of the stored login id, and the result arrives
     * asynchronously in onFetchDownloadsServiceSuccess.
     */
    private void getDownloadsData() {
        requestGeneration++;
        downloadsDataEntityRepository.getDownloadsDataEntity(preferenceManager.getUserDetailsData().get("loginId"));
    }

    /**
     * Sends one page request at offset count. It sets flag so loadMore waits, and captures the
     * current generation so that its callbacks can recognise a response that arrives after a
     * reload or a tab switch.
     */
    private void getDataFromWebService(int count, final boolean isLoadingFavourite) {
        MyLibraryFragment.flag = true;
        final int generation = requestGeneration;
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onErrorExecute(JSONObject jsonObject) throws Exception {
                if (generation == requestGeneration) {
                    flag = false;
                    MyLibraryFragment.this.count = Math.max(0, count - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile));
                }
                errorHandler(jsonObject);
            }

            @Override
            public void onPostExecute(JSONObject jsonObjectResult) throws Exception {
                // A null result or a stale generation skips all parsing, so the list,
                // totalListOfElement and the adapters stay unchanged.
                if (jsonObjectResult != null && generation == requestGeneration) {
                    flag = false;
                    // The response must hold a data object with doclist and totalHits. A missing
                    // key makes get throw before any item is added.
                    JSONObject jsonObjectData = (JSONObject) jsonObjectResult.get("data");
                    JSONArray jsonArrayDocList = (JSONArray) jsonObjectData.get("doclist");
                    totalListOfElement = jsonObjectData.getInt("totalHits");
                    if (jsonArrayDocList != null && jsonArrayDocList.length() > 0) {
                        List<LibraryDescriptionData> libraryDescriptionData = new ArrayList<>();

                        // Most docAttrs fields are JSON arrays, and only their first element is
                        // kept. A field that is absent leaves the value null.
                        for (int index = 0; index < jsonArrayDocList.length(); index++) {
                            JSONObject item = (JSONObject) jsonArrayDocList.get(index);
                            json_arrayDocList.put(item);
                            JSONObject jsonObjectDocAttr = (JSONObject) item.get("docAttrs");

                            StringBuilder authorName = null;
                            StringBuilder categoryName;
                            JSONArray jsonArrayAuthorNames;
                            JSONArray jsonArraycategory;
                            String docTitle = null;
                            String subCategoryCode = null;
                            String category = null;
                            String publicationYear = null;
                            String authors = null;
                            String thumbnailUrl = null;
                            String youtubeLinkUrl = jsonObjectDocAttr.has("youtube_link_url") ? ((JSONArray) jsonObjectDocAttr.get("youtube_link_url")).get(0).toString() : null;
                            String accessType = null;
                            String publicationName = null;
                            String firstComment = null;
                            String sourceType = null;
                            String sourceTypeName = null;
                            String fulltextUrl = null;
                            String publisherSource = null;
                            String sjrRank = null;
                            String publicationUrl = null;
                            String issn_print = null;
                            String eigenFactor = null;
                            String impactFactor = null;
                            String peerReviewed = null;
                            String eIssn = null;
                            String isbn = null;
                            String language = null;
                            String uniqueID = null;

                            //Condition for consortia validation
                            boolean isValidated = false;

                            if (jsonObjectDocAttr.has("doc_title")) {
                                docTitle = ((JSONArray) jsonObjectDocAttr.get("doc_title")).get(0).toString();
                            }
                            if (jsonObjectDocAttr.has("publication_year")) {
                                publicationYear = ((JSONArray) jsonObjectDocAttr.get("publication_year")).get(0).toString();
                            }

                            // Joins every author with ", ". For example, ["A","B","C"] gives "A,
                            // B, C" and a single author gives just "A". An empty array yields an
                            // empty string rather than null.
                            if (jsonObjectDocAttr.has("author")) {
                                jsonArrayAuthorNames = (JSONArray) jsonObjectDocAttr.get("author");
                                authorName = new StringBuilder();
                                for (int i2 = 0; i2 < jsonArrayAuthorNames.length(); i2++) {
                                    if (i2 == jsonArrayAuthorNames.length() - 1) {
                                        authorName.append(jsonArrayAuthorNames.get(i2));
                                    } else {
                                        authorName.append(jsonArrayAuthorNames.get(i2)).append(", ");
                                    }
                                }
                                authors = authorName.toString();
                            }

                            // Joins sub_category_name entries with the same separator rule as the
                            // authors.
                            if (jsonObjectDocAttr.has("sub_category_name")) {
                                jsonArraycategory = (JSONArray) jsonObjectDocAttr.get("sub_category_name");
                                categoryName = new StringBuilder();
                                for (int i3 = 0; i3 < jsonArraycategory.length(); i3++) {
                                    if (i3 == (jsonArraycategory.length() - 1)) {
                                        categoryName.append(jsonArraycategory.get(i3));
                                    } else {
                                        categoryName.append(jsonArraycategory.get(i3)).append(", ");
                                    }
                                }
                                category = categoryName.toString();
                            }

                            if (jsonObjectDocAttr.has("thumbnail_url")) {
                                thumbnailUrl = ((JSONArray) jsonObjectDocAttr.get("thumbnail_url")).get(0).toString();
                            }

                            // isValidated becomes true when an entry of the org_id array equals
                            // BlankActivity.ORG_ID, or when the JSON text of the consortia_id
                            // array contains any of BlankActivity.CONSORTIUM_IDS.
                            if (jsonObjectDocAttr.has("org_id")) {
                                JSONArray jsonArrayOrganization = (JSONArray) jsonObjectDocAttr.get("org_id");
                                if (Utils.containsId(jsonArrayOrganization, BlankActivity.ORG_ID)) {
                                    isValidated = true;
                                }
                            }

                            if (jsonObjectDocAttr.has("consortia_id")) {
                                JSONArray jsonArrayConsotia = (JSONArray) jsonObjectDocAttr.get("consortia_id");
                                if (jsonArrayConsotia != null) {
                                    for (String CID : BlankActivity.CONSORTIUM_IDS) {
                                        if (jsonArrayConsotia.toString().contains(CID)) {
                                            isValidated = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Only codes "1", "2" and "5" map to the Premium, Open and opac
                            // labels. Any other first value leaves accessType null.
                            if (jsonObjectDocAttr.has("access_type")) {
                                JSONArray accessTypeArray = (JSONArray) jsonObjectDocAttr.get("access_type");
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

                            if (jsonObjectDocAttr.has("publication_name")) {
                                publicationName = ((JSONArray) jsonObjectDocAttr.get("publication_name")).get(0).toString();
                            }
                            // snippet takes priority over body. When snippet exists but its first
                            // entry is invalid or the array is empty, body is not consulted,
                            // because of the else-if, and firstComment stays null.
                            if (jsonObjectDocAttr.has("body") || jsonObjectDocAttr.has("snippet")) {
                                JSONArray snippetArray = null;
                                if (jsonObjectDocAttr.has("snippet")) {
                                    snippetArray = ((JSONArray) jsonObjectDocAttr.get("snippet"));
                                    if (snippetArray.length() > 0) {
                                        if (!Utils.isStringInvalid(snippetArray.get(0).toString())) {
                                            firstComment = snippetArray.get(0).toString();
                                        }
                                    }
                                } else if (jsonObjectDocAttr.has("body")) {
                                    snippetArray = ((JSONArray) jsonObjectDocAttr.get("body"));
                                    if (snippetArray.length() > 0) {
                                        if (!Utils.isStringInvalid(snippetArray.get(0).toString())) {
                                            firstComment = snippetArray.get(0).toString();
                                        }
                                    }
                                }
                            }
                            if (jsonObjectDocAttr.has("source_type_code")) {
                                sourceType = ((JSONArray) jsonObjectDocAttr.get("source_type_code")).get(0).toString();
                            }
                            // Unlike the other fields, sub_category_code is read with getString as
                            // a whole value rather than as the first array element.
                            if (jsonObjectDocAttr.has("sub_category_code"))
                                subCategoryCode = jsonObjectDocAttr.getString("sub_category_code");

                            if (jsonObjectDocAttr.has("source_type_name")) {
                                sourceTypeName = ((JSONArray) jsonObjectDocAttr.get("source_type_name")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("fulltext_url")) {
                                fulltextUrl = ((JSONArray) jsonObjectDocAttr.get("fulltext_url")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("publisher_source")) {
                                publisherSource = ((JSONArray) jsonObjectDocAttr.get("publisher_source")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("isbn")) {
                                isbn = ((JSONArray) jsonObjectDocAttr.get("isbn")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("language")) {
                                language = ((JSONArray) jsonObjectDocAttr.get("language")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("sjrrank")) {
                                sjrRank = ((JSONArray) jsonObjectDocAttr.get("sjrrank")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("publication_url")) {
                                publicationUrl = ((JSONArray) jsonObjectDocAttr.get("publication_url")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("issn_print")) {
                                issn_print = ((JSONArray) jsonObjectDocAttr.get("issn_print")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("eissn")) {
                                eIssn = ((JSONArray) jsonObjectDocAttr.get("eissn")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("eigen_factor")) {
                                eigenFactor = ((JSONArray) jsonObjectDocAttr.get("eigen_factor")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("impact_factor")) {
                                impactFactor = ((JSONArray) jsonObjectDocAttr.get("impact_factor")).get(0).toString();
                            }

                            if (jsonObjectDocAttr.has("peer_reviewed")) {
                                peerReviewed = ((JSONArray) jsonObjectDocAttr.get("peer_reviewed")).get(0).toString();
                            }

                            // Whenever unique_id is present, peerReviewed is set back to null,
                            // even if peer_reviewed was read above.
                            if (jsonObjectDocAttr.has("unique_id")) {
                                uniqueID = ((JSONArray) jsonObjectDocAttr.get("unique_id")).get(0).toString();
                                peerReviewed = null;
                            }

                            boolean isAlreadyAddedToFavourites = true;

                            // A missing favourite key means the item is treated as not favourited.
                            // The initial true is always overwritten.
                            if (jsonObjectDocAttr.has("favourite")) {
                                isAlreadyAddedToFavourites = jsonObjectDocAttr.getBoolean("favourite");
                            } else {
                                isAlreadyAddedToFavourites = false;
                            }

                            // The constructor arguments are positional and many of them are
                            // Strings, so swapping two of them would still compile while mixing up
                            // the fields.
                            libraryDescriptionData.add(new LibraryDescriptionData(publicationYear, authors, docTitle, category, thumbnailUrl, isValidated, accessType, publicationName, sourceType, publisherSource, isbn, language, sjrRank, publicationUrl, issn_print, eIssn, eigenFactor, impactFactor, peerReviewed, sourceTypeName, fulltextUrl, subCategoryCode, youtubeLinkUrl, isAlreadyAddedToFavourites, firstComment, jsonObjectDocAttr, uniqueID));
                        }

                        if (libraryDescriptionData.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noRecordFoundView.setVisibility(View.GONE);
                            // Appends rather than replaces, so later pages extend the list that
                            // the first page created.
                            libraryListMain.addAll(libraryDescriptionData);
                            if (isLoadingFavourite) {
                                // The first page of a reload creates the adapter on
                                // libraryListMain and attaches it. Later pages only call
                                // notifyDataSetChanged.
                                if (rcAdapter == null) {
                                    rcAdapter = new MyLibraryListRecyclerAdapter(
                                            getActivity(), libraryListMain,
                                            MyLibraryFragment.this);
                                    rcAdapter.setDataFromSearchFragment(orgId, loginId, deviceId);
                                    recyclerView.setAdapter(rcAdapter);
                                } else {
                                    rcAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (savedSearchRecyclerAdapter == null) {
                                    savedSearchRecyclerAdapter = new SavedSearchRecyclerAdapter(
                                            getActivity(), libraryListMain,
                                            MyLibraryFragment.this);
                                    savedSearchRecyclerAdapter.setDataFromSearchFragment(orgId, loginId, deviceId);
                                    recyclerView.setAdapter(savedSearchRecyclerAdapter);
                                } else {
                                    savedSearchRecyclerAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                            if (isLoadingFavourite) {
                                // Places the bookmark icon over whatever character sits at index 3
                                // of the no-data message, so that message needs at least four
                                // characters.
                                SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.favourites_message_no_data));
                                ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.ic_bookmark_o_small);
                                builder.setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                contentNotAvailableTextview.setText(builder, TextView.BufferType.SPANNABLE);
                            } else {
                                contentNotAvailableTextview.setText("No saved searches!");
                            }
                        }
                    } else {
                        // An empty doclist hides the list and shows the no-record view, with the
                        // icon message for favourites or plain text for saved searches.
                        recyclerView.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                        if (isLoadingFavourite) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.favourites_message_no_data));
                            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.ic_bookmark_o_small);
                            builder.setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            contentNotAvailableTextview.setText(builder, TextView.BufferType.SPANNABLE);
                        } else {
                            contentNotAvailableTextview.setText("No saved searches!");
                        }
                    }
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean aBoolean, JSONObject jsonObject) throws Exception {

            }

        }, true);

        // The request body is the JSON built by getRequestParam for the same offset and tab type.
        knimbusAsyncLoader.execute("/getDocsFromLc", getRequestParam(count, isLoadingFavourite));


    }

    /**
     * Response codes 105, 107 and 108 lead to sign-out through BlankActivity.callSignoutAPI, using
     * the server's responseMessage in place of the matching constant. A null error object leaves
     * responseCode at 0, so nothing happens. A missing key, or a host activity that is not a
     * BlankActivity, throws inside the try and is only printed.
     */
    private void errorHandler(JSONObject jsonObjectError) {
        try {
            String responseMessage = null;
            int responseCode = 0;
            if (jsonObjectError instanceof JSONObject) {
                if (jsonObjectError != null) {
                    responseCode = jsonObjectError.getInt("responseCode");
                }
            }
            if (responseCode == AppConstant.KEY_CODE_105) {
                responseMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                responseMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                responseMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                if (jsonObjectError != null) {
                    responseMessage = jsonObjectError.getString("responseMessage");
                }
                BlankActivity blankActivity = (BlankActivity) getActivity();
                if (blankActivity != null) {
                    blankActivity.callSignoutAPI(responseMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the page request JSON. For example, loading favourites on a device with page size 10
     * at the third page sends type SAVED_ITEM, offset 20 and limit 10, along with orgId, deviceId
     * and loginId.
     */
    private String getRequestParam(int offset, boolean isFavourite) {
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("deviceId", deviceId);
        map.put("loginId", loginId);
        if (isFavourite) {
            map.put("type", "SAVED_ITEM");
        } else {
            map.put("type", "SAVED_SEARCH");
        }
        map.put("offset", offset);

        if (isTablet) {
            map.put("limit", numberOfItemsOnTablet);
        } else {
            map.put("limit", numberOfItemsOnMobile);
        }

        return new Gson().toJson(map);
    }

    /**
     * Overwrites the static identity fields each time a fragment is created, so the most recent
     * arguments apply to all later requests.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");

    }

    /**
     * Sets the title text once the view exists; onResume later sets it again and makes it visible.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTextView textView = getActivity().findViewById(R.id.textview_title);
        textView.setText(Utils.getHeaderLabelName("My Library"));
    }


    /**
     * When the list holds fewer items than totalHits and no request is pending, this advances
     * count by one page and requests it. For example, with a page size of 12, 24 items loaded and
     * 30 hits, count moves from 12 to 24 and offset 24 is requested. While flag is set nothing is
     * sent, but isLoading is still cleared so that a later scroll can try again.
     */
    public void loadMore() {
        if (libraryListMain.size() < totalListOfElement) {
            if (!flag) {
                if (isTablet) {
                    count += numberOfItemsOnTablet;
                } else {
                    count += numberOfItemsOnMobile;
                }
                getDataFromWebService(count, isLoadingFavourite);
            }
            Log.d("Knimbus", "@@@@@@ after Load " + libraryListMain.size());
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    /**
     * These come from AbsListView.OnScrollListener. onScroll only logs, and paging is driven by
     * the RecyclerView listener added in onCreateView.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d("Knimbus", "@@@ onScroll");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Adapter callback for favourites. The item is removed at once, with no confirmation dialog,
     * unlike saved searches.
     */
    @Override
    public void clickOnRemoveFavourite(String itemId, String itemUrl) {
        //callWebservice
        removeItem(itemId, itemUrl, true);
    }

    /**
     * Asks for confirmation before deleting a saved search. The dialog cannot be cancelled by back
     * or an outside tap; only its two buttons close it.
     */
    @Override
    public void clickOnRemoveSavedSearch(final String itemId, final String itemData) {
        View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_saved_search, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext())
                .setView(viewDialog)
                .setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnNegative = viewDialog.findViewById(R.id.negativeButton);
        Button btnPositive = viewDialog.findViewById(R.id.positiveButton);

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //callWebservice
                removeItem(itemId, itemData, false);
            }
        });

        alertDialog.show();
    }

    /**
     * An invalid itemId is replaced by the current time in milliseconds, so the body always
     * carries an itemId. The second argument is sent as itemUrl for favourites and as itemData for
     * saved searches.
     */
    private String getRequestParamRemoveFav(String itemId, String itemUrl, boolean isFavourite) {
        Map<String, Object> map = new HashMap<>();
        String reqItemId = itemId;
        if (Utils.isStringInvalid(reqItemId)) {
            reqItemId = System.currentTimeMillis() + "";
        }
        map.put("orgId", orgId);
        map.put("deviceId", deviceId);
        map.put("loginId", loginId);
        map.put("itemId", reqItemId);
        if (isFavourite) {
            map.put("itemUrl", itemUrl);
            map.put("itemType", "SAVED_ITEM");
        } else {
            map.put("itemData", itemUrl);
            map.put("itemType", "SAVED_SEARCH");
        }

        return new Gson().toJson(map);
    }

    /**
     * Sets flag so that loadMore sends nothing while the delete is pending. On a non-null response
     * it reloads the affected tab from offset 0, which bumps the generation and resets the list
     * and adapter. Errors only go through errorHandler.
     */
    private void removeItem(String itemId, String itemUrl, final boolean isFavourite) {
        flag = true;
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onErrorExecute(JSONObject jsonObject) throws Exception {
                errorHandler(jsonObject);
            }

            @Override
            public void onPostExecute(JSONObject jsonObjectResult) throws Exception {
                if (jsonObjectResult != null) {
                    // The same removeFavoriteItem message is shown for both favourites and saved
                    // searches. getActivity() must still be attached here.
                    ViewExtentionsKt.showToast(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.removeFavoriteItem));

                    if (isFavourite) {
                        getFavoritesData();
                    } else {
                        getSavedSearchData();
                    }
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean aBoolean, JSONObject jsonObject) throws Exception {

            }
        }, true);

        knimbusAsyncLoader.execute("/deleteDataFromLc", getRequestParamRemoveFav(itemId, itemUrl, isFavourite));
    }

    /**
     * Builds a new download adapter on every result instead of updating the previous one. A null
     * or empty list shows the download no-data message in its place.
     */
    @Override
    public void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> downloadsDataEntityList) {
        if (downloadsDataEntityList != null) {
            if (downloadsDataEntityList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noRecordFoundView.setVisibility(View.GONE);
                DownloadFileListRecyclerAdapter downloadFileListAdapter = new DownloadFileListRecyclerAdapter(getActivity(), downloadsDataEntityList, this);
                recyclerView.setAdapter(downloadFileListAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
                contentNotAvailableTextview.setText(R.string.download_message_no_data);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            noRecordFoundView.setVisibility(View.VISIBLE);
            contentNotAvailableTextview.setText(R.string.download_message_no_data);
        }
    }

    @Override
    public void onFetchDownloadWithID(DownloadsDataEntity downloadsDataEntity) {

    }

    /**
     * Deletes the row through the repository. This method does not reload the list itself.
     */
    public void deleteFromDatabase(DownloadsDataEntity downloadsDataEntity) {
        downloadsDataEntityRepository.deleteDownload(downloadsDataEntity);
    }
}
