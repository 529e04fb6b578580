/*
 * Builds a library home screen from the org, login and device ids passed in the fragment
 * arguments. In Credai or RA-resources mode it hides its own grids and nests a HomePageFragment.
 * Otherwise it fills two auto-fit grids from the visible menu items stored in preferences: catalog
 * tiles at half the screen width and explore tiles at a third. It then fetches the sections list
 * into preferences, and a failed request signs the user out. Tile and shortcut taps go to the
 * hosting BlankActivity by item name, and search-bar taps open SearchActivity with the same ids.
 */
package com.app.knimbusnewapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.adapter.NewHomeEcatalogAdapter;
import com.app.knimbusnewapp.adapter.NewHomePageAdapter;
import com.app.knimbusnewapp.models.GetAllSectionsResponse;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.request.GetAllSectionRequest;
import com.app.knimbusnewapp.pojo.NewHomePageData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.service.SectionService;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so the four shortcut layouts share one onClick that tells them
 * apart by view identity.
 */
public class NewHomePageFragment extends Fragment implements View.OnClickListener {
    RecyclerView recyclerViewCategory, recyclerViewContentType;

    /**
     * The category list holds Source and Content tiles for the two-column grid; the content-type
     * list holds Section, Subject and Course tiles for the three-column grid.
     */
    private List<NewHomePageData> dataListCategory, dataListContentType;
    NewHomePageAdapter rcAdapter;
    private boolean isLoading = false;

    private String orgId;
    private String deviceId;
    private String loginId;
    private String username;
    private String emailId = null;
    private TextView tvCategoryHeader, tvContentTypeHeader, tvMyLibHeader, tvOnlineClassroomHeader, tvWebLinks;
    private ImageView homeLibLogo;
    private TextView homeLibName;
    private EditText searchEditText;
    private LinearLayout myshelfLayout, notesLayout, usefulLinksLayout, onlineClassroomLayout;
    private int notificationCount = 0;

    private LoaderAnimation dialog;
    private FrameLayout flLoadFragment;
    private View ll_home_page_menu, svDefaultContainer;

    private GridAutofitLayoutManager gridLayoutManager;

    PreferenceManager preference;

    boolean isTablet = false;
    boolean flag = false;

    /**
     * Target column widths in pixels for the auto-fit grids, taken from the full display width.
     */
    private int mColumnWidth;
    private int mColumnWidthCatalog;

    private GridAutofitLayoutManager gridLayoutManager1;
    RelativeLayout noRecordFoundView;


    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.new_home_page_fragment, container, false);
        noRecordFoundView = rootView.findViewById(R.id.noRecordFoundView);


        // The display is measured through the application context's WindowManager, so the widths
        // are raw screen pixels, not the fragment's own width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager window = (WindowManager) getActivity().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        window.getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Log.d("TAG", "Width :"+width +","+"Height :"+height);
        // For a 1080-pixel-wide screen this gives 360 for explore columns and 540 for catalog
        // columns, which is what makes the grids show three and two tiles per row.
        mColumnWidth = width/3;
        mColumnWidthCatalog = width/2;


        preference = new PreferenceManager(getContext());

        dataListCategory = new ArrayList<>();
        dataListContentType = new ArrayList<>();

        // Must run before anything that reads orgId, loginId or deviceId; it reads getArguments()
        // without a null check, so the fragment has to be created with arguments.
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidthCatalog);
        gridLayoutManager1 = new GridAutofitLayoutManager(getActivity(), mColumnWidth);


        recyclerViewCategory = rootView.findViewById(R.id.recycler_view_category);
        recyclerViewContentType = rootView.findViewById(R.id.recycler_view_content_type);

        homeLibLogo = rootView.findViewById(R.id.iv_dp);
        homeLibName = (CustomTextView) rootView.findViewById(R.id.home_lib_name);
        tvWebLinks =rootView.findViewById(R.id.tv_weblinks_header);


        recyclerViewCategory.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContentType.setItemAnimator(new DefaultItemAnimator());
        // The column counts given to the decoration (2 and 3) match the half-width and third-width
        // column sizes, so edge tiles get no outer spacing.
        recyclerViewCategory.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp8), 2));
        recyclerViewCategory.setLayoutManager(gridLayoutManager);
        recyclerViewContentType.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp8), 3));
        recyclerViewContentType.setLayoutManager(gridLayoutManager1);
        tvCategoryHeader = rootView.findViewById(R.id.header_category);
        tvContentTypeHeader = rootView.findViewById(R.id.header_content_type);
        searchEditText = rootView.findViewById(R.id.search_edit_text);


        myshelfLayout = rootView.findViewById(R.id.llMySelf);
        notesLayout = rootView.findViewById(R.id.llNotes);
        usefulLinksLayout = rootView.findViewById(R.id.llUsefulLinks);
        onlineClassroomLayout = rootView.findViewById(R.id.llOnlineClassroom);

        tvOnlineClassroomHeader = rootView.findViewById(R.id.tv_online_class_header);
        tvMyLibHeader = rootView.findViewById(R.id.tv_my_lib_header);

        ll_home_page_menu = rootView.findViewById(R.id.ll_home_page_menu);
        flLoadFragment = rootView.findViewById(R.id.fl_load_fragment);
        svDefaultContainer = rootView.findViewById(R.id.sv_default_container);


        myshelfLayout.setOnClickListener(this);
        notesLayout.setOnClickListener(this);
        usefulLinksLayout.setOnClickListener(this);
        onlineClassroomLayout.setOnClickListener(this);

        // The loader is dismissed at the end of this method, so it covers only the synchronous
        // setup and not the sections request started later.
        dialog = new LoaderAnimation(getContext(), "");
        dialog.setCancelable(false);
        dialog.show();

        // When the lookup returns the key text unchanged, no custom label exists and the
        // string-resource placeholder is used instead.
        String searchLabelName = Utils.getSearchLabelName("Search Bar Placeholder");
        if (searchLabelName.equalsIgnoreCase("Search Bar Placeholder")) {
            searchEditText.setHint(R.string.default_search_placeholder);
        } else {
            searchEditText.setHint(searchLabelName);
        }

        tvOnlineClassroomHeader.setText(Utils.getHeaderLabelName("Online Classroom"));

        tvMyLibHeader.setText(Utils.getHeaderLabelName("My Library"));


        // Three modes: Credai and RA-resources both hand the page to a nested fragment, and the
        // default mode shows the menu and grids built here.
        if(MyApplication.isCredaiApp) {
            ll_home_page_menu.setVisibility(View.GONE);
            hideRecyclerViews();
            svDefaultContainer.setVisibility(View.GONE);
            flLoadFragment.setVisibility(View.VISIBLE);
            searchEditText.setVisibility(View.VISIBLE);
            showHomePageFragment();
        }
        else if (MyApplication.showRAresources) {
            ll_home_page_menu.setVisibility(View.GONE);
            hideRecyclerViews();
            svDefaultContainer.setVisibility(View.GONE);
            flLoadFragment.setVisibility(View.VISIBLE);
            // In RA-resources mode the search bar is shown only when sections are available.
            if(MyApplication.isSectionAvailable)
                searchEditText.setVisibility(View.VISIBLE);
            else
                searchEditText.setVisibility(View.GONE);
            showHomePageFragment();
        } else {
            ll_home_page_menu.setVisibility(View.VISIBLE);
            svDefaultContainer.setVisibility(View.VISIBLE);
            showRecyclerViews();
            flLoadFragment.setVisibility(View.GONE);
        }

        // The search field works as a button: a click opens SearchActivity, and typing is not
        // handled here.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToSearchActivity("searchBar");
            }
        });

        if (!MyApplication.libUrl.startsWith("http")) {
            MyApplication.libUrl = "https://" + MyApplication.libUrl;
        }
        PicassoTrustAll.getInstance(getContext()).load(MyApplication.libUrl + "/" + MyApplication.logoUrl).fit()
                .error(R.drawable.default_lib_logo).placeholder(R.drawable.default_lib_logo).into(homeLibLogo);

        homeLibName.setText(MyApplication.orgName);

        // Credai mode still builds the grid lists and starts the sections request even though the
        // grids are hidden; RA-resources mode skips both.
        if (!MyApplication.showRAresources){
            prepareHomeItemsList();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        Log.d("LANGUAGE_CHECK", "Current Locale: " + getResources().getConfiguration().getLocales().get(0).getLanguage());
        return rootView;
    }

    private void showRecyclerViews() {
        recyclerViewCategory.setVisibility(View.VISIBLE);
        recyclerViewContentType.setVisibility(View.VISIBLE);
        tvCategoryHeader.setVisibility(View.VISIBLE);
        // The header text comes from a format resource with the configured "eCatalog" label filled
        // in.
        tvCategoryHeader.setText(String.format(getString(R.string.browse_your_ecatalog), Utils.getHeaderLabelName("eCatalog")));
        tvContentTypeHeader.setText(Utils.getHeaderLabelName("Explore"));
        tvContentTypeHeader.setVisibility(View.VISIBLE);
    }

    private void hideRecyclerViews() {
        recyclerViewCategory.setVisibility(View.GONE);
        recyclerViewContentType.setVisibility(View.GONE);
        tvCategoryHeader.setVisibility(View.GONE);
        tvContentTypeHeader.setVisibility(View.GONE);
    }

    private void hideCategoryLayout() {
        tvCategoryHeader.setVisibility(View.GONE);
        recyclerViewCategory.setVisibility(View.GONE);
    }

    private void showCategoryLayout() {
        tvCategoryHeader.setVisibility(View.VISIBLE);
        recyclerViewCategory.setVisibility(View.VISIBLE);
    }

    private void hideExploreLayout() {
        tvContentTypeHeader.setVisibility(View.GONE);
        recyclerViewContentType.setVisibility(View.GONE);
    }

    private void showExploreLayout() {
        tvContentTypeHeader.setVisibility(View.VISIBLE);
        recyclerViewContentType.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the three ids to the nested fragment and adds it into fl_load_fragment through the
     * manager returned by getFragmentManager(); a reflection failure only shows a toast.
     */
    private void showHomePageFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("loginId", loginId);
        Fragment homePageFragment = null;
        try {
            homePageFragment = HomePageFragment.class.newInstance();
            FragmentManager fm = getFragmentManager();
             homePageFragment.setArguments(bundle);
            fm.beginTransaction().add(R.id.fl_load_fragment, homePageFragment).commit();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
           ViewExtentionsKt.showToast(getContext(),"Some error occured");
        }

    }

    private void navigateToSearchActivity(String searchedFrom) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("loginId", loginId);
        intent.putExtra("searchedFrom", searchedFrom);
        startActivity(intent);
    }

    /**
     * Iterates a HashMap, so tile order follows hash order, not any configured order. Content is
     * skipped in the loop and added after it only when the stored content-type JSON has at least
     * one key, so Content always follows Source in the catalog list. Weblinks only sets the
     * shortcut label. A JSON parse error silently leaves the Content tile out.
     */
    private void prepareHomeItemsList() {

        HashMap<String, String> visibleMenuItems = preference.getVisibleMenuItems();

        if (!visibleMenuItems.isEmpty()) {
            for (Map.Entry<String, String> pair : visibleMenuItems.entrySet()) {
                if ((pair.getKey()).equals("Content")) {
                    continue;
                } else if ((pair.getKey()).equals("Source")) {
                    dataListCategory.add(new NewHomePageData(pair.getKey(), pair.getValue(), "https://assets.example/images/dbmssdsdsds1.jpg"));
                } else if ((pair.getKey()).equals("Section") || (pair.getKey()).equals("Subject") || (pair.getKey()).equals("Course")) {
                    dataListContentType.add(new NewHomePageData(pair.getKey(), pair.getValue(), "https://assets.example/images/dbmssdsdsds1.jpg"));
                } else if ((pair.getKey()).equals("Weblinks")) {
                    tvWebLinks.setText(pair.getValue());
                }
            }
        }


        // The useful-links shortcut depends on the key being present, not on its value.
        if (visibleMenuItems.containsKey("Weblinks")) {
            usefulLinksLayout.setVisibility(View.VISIBLE);
        } else {
            usefulLinksLayout.setVisibility(View.GONE);
        }

        if (MyApplication.isOrgMsEnabled) {
            onlineClassroomLayout.setVisibility(View.VISIBLE);
        } else {
            onlineClassroomLayout.setVisibility(View.GONE);
        }


        if (visibleMenuItems.containsKey("Content")) {
            try {
                String response = preference.getContentTypeDetails();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.length() > 0) {
                    dataListCategory.add(new NewHomePageData("Content", visibleMenuItems.get("Content"), "https://assets.example/images/dbmssdsdsds1.jpg"));
                }
            } catch (JSONException e) {
            }
        }

        // Both adapters get this fragment, so tile taps come back through tapOnItem.
        NewHomeEcatalogAdapter newHomeEcatalogAdapter = new NewHomeEcatalogAdapter(getContext(), dataListCategory, this);
        NewHomePageAdapter newHomePageAdapter = new NewHomePageAdapter(getContext(), dataListContentType, this);


        newHomeEcatalogAdapter.setDataFromCoursesFragment(emailId, loginId, username, orgId, deviceId);
        newHomePageAdapter.setDataFromCoursesFragment(emailId, loginId, username, orgId, deviceId);
        recyclerViewCategory.setAdapter(newHomeEcatalogAdapter);
        recyclerViewContentType.setAdapter(newHomePageAdapter);

        // Empty lists hide their header too, so no empty section with a title is shown.
        if (dataListCategory.isEmpty()) {
            hideCategoryLayout();
        } else {
            showCategoryLayout();
        }

        if (dataListContentType.isEmpty()) {
            hideExploreLayout();
        } else {
            showExploreLayout();
        }

        // Runs after the grids are built; its result only goes to preferences and does not change
        // this screen.
        getAllSectionsList(orgId, deviceId, loginId);
    }

    @Override
    public void onResume() {
        // Hides the activity title whenever this fragment resumes; onViewCreated also clears its
        // text.
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.textview_title)).setVisibility(View.GONE);


    }


    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        username = getArguments().getString("userName");
        emailId = getArguments().getString("emailId");
    }

    private static String SERVICE_TAG;

    private void getAllSectionsList(String orgId, String deviceId, String loginId) {
        ApiManager.getRetroFit().create(SectionService.class)
                .getAllSectionsList(new GetAllSectionRequest(orgId, loginId, deviceId)).enqueue(new Callback<GetAllSectionsResponse>() {
            @Override
            public void onResponse(Call<GetAllSectionsResponse> call, Response<GetAllSectionsResponse> response) {
                GetAllSectionsResponse allSectionsResponse = response.body();
                // Only response code 100 stores the sections; a null body, such as from an HTTP
                // error, is ignored, while a non-null body is expected to carry a response object.
                if (allSectionsResponse != null && allSectionsResponse.getResponse().getResponseCode() == AppConstant.KEY_CODE_100) {
                    preference.setAllSectionsList(allSectionsResponse.getData());
                }
            }

            @Override
            public void onFailure(Call<GetAllSectionsResponse> call, Throwable t) {
                // If the fragment is already detached, getActivity() is null and the logout goes
                // through preferences instead of the activity's sign-out call.
                BlankActivity mContext = (BlankActivity) getActivity();
                if (mContext != null) {
                    mContext.callSignoutAPI("Something went wrong!");
                } else {
                    preference.logoutUser("Something went wrong!");
                }
            }
        });
    }


    /**
     * Orders strings by their lower-cased forms, so "apple" sorts before "Banana"; any non-String
     * argument throws ClassCastException.
     */
    public class SortIgnoreCase implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CustomTextView) getActivity().findViewById(R.id.textview_title)).setText("");
    }

    /**
     * The host must be a BlankActivity, since the cast and call run without checks.
     */
    public void tapOnItem(String itemName) {
        BlankActivity mActivity = (BlankActivity) getActivity();
        mActivity.tapOnItem(itemName);
    }


    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int columnCount;

        public SpacesItemDecoration(int space, int columnCount) {
            this.space = space;
            this.columnCount = columnCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets depend only on layout position, so they stay right as long as the column
            // count matches the grid.
            int position = parent.getChildLayoutPosition(view);
            // Tiles in the first column (position divisible by columnCount) get no left gap; with
            // 3 columns, positions 0, 3 and 6.
            if (position == 0 || (position != 0 && position % columnCount == 0)) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }

            // Tiles in the last column get no right gap; with 3 columns, positions 2, 5 and 8.
            // Position 4 therefore gets space on the left, right, top and bottom.
            if ((position + 1) % columnCount == 0) {
                outRect.right = 0;
            } else {
                outRect.right = space;
            }

            // Only the first row has no top gap; every tile has space below, including the last
            // row.
            if (isFirstRow(position)) {
                outRect.top = 0;
            } else {
                outRect.top = space;
            }

            outRect.bottom = space;
        }

        private boolean isFirstRow(int layoutPos) {
            if (layoutPos >= 0 && layoutPos < columnCount) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Notes goes through tapOnItem while Weblinks and online classroom cast the activity directly;
     * both paths call BlankActivity.tapOnItem with the given name.
     */
    @Override
    public void onClick(View view) {
        if (view == myshelfLayout) {
            navigateToMySelfFlow();
        } else if (view == notesLayout) {
            tapOnItem("Notes");
        } else if (view == usefulLinksLayout) {
            ((BlankActivity) getActivity()).tapOnItem("Weblinks");
        } else if (view == onlineClassroomLayout) {
            ((BlankActivity) getActivity()).tapOnItem("online_classroom");
        }
    }


    /**
     * Sends the configured "My Library" label, not a fixed key, so the activity receives whatever
     * label the org has set.
     */
    private void navigateToMySelfFlow() {
        tapOnItem(Utils.getHeaderLabelName("My Library"));
    }

}
