/*
 * Shows the home screen as tabs: sections, subjects, or sources split into subscribed and open
 * publishers, plus an embedded off-campus resources view that takes the source button's place.
 * onCreateView reads which tabs the stored menu allows, labels and shows the two tab buttons, and
 * loads the first allowed tab. Each tab loader clears the shared lists and adapters, marks its
 * button, sets the static SERVICE_TAG and calls getDataFromWebService. That method posts the
 * request and parses the reply by the tag it was sent with into lists and grid adapters. Subjects
 * page in through the scroll listener and loadMore, which share count, totalSubjects, isLoading
 * and flag. The show-all button toggles the show=bql request filter, and failed requests go to
 * errorHandling, which can ask the host activity to sign out.
 */
package com.app.knimbusnewapp.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.PremiumContentActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.LibraryRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.SectionRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.SubjectRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.PublishersData;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.pojo.SubjectsData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps all tab state in instance fields plus the static SERVICE_TAG, so the tab loaders, the
 * reply callback, the scroll listener and loadMore all read and write the same lists, counters and
 * adapters.
 */
public class HomePageFragment extends Fragment {

    /**
     * Half the device width minus 100, used as the target column width of all three grids; with a
     * device width of 1080 it is 1080 / 2 - 100 = 440.
     */
    private int mColumnWidth;
    private GridAutofitLayoutManager gridLayoutManager;
    private GridAutofitLayoutManager gridLayoutManagerSubscribe;
    private GridAutofitLayoutManager gridLayoutManagerOpen;
    /**
     * The totalCount from the most recent reply that carried one; the scroll listener and loadMore
     * compare it with what is loaded to decide whether another page exists. Tab switches do not
     * reset it.
     */
    int totalSubjects;
    /**
     * totalItemCount and lastVisibleItem are refilled from the main grid's layout manager on every
     * scroll event.
     */
    private int lastVisibleItem, totalItemCount, previousTotal = 0;
    /**
     * Set by the scroll listener when the last row is visible and the server reports more items;
     * loadMore clears it whether or not it sends a request.
     */
    private boolean isLoading = false;
    private List<SubjectsData> subjectsListMain;
    RecyclerView recyclerView, recyclerViewSubscribe, recyclerViewOpen;

    LibraryRecyclerViewAdapter publisherAdapter;
    private List<PublishersData> publisherListMain;
    private List<SectionData> sectionListMain;
    private List<String> rowListItem;

    private int firstVisibleItem, next = 0, totalItem = 0;
    private int visibleThreshold = 2;
    LibraryRecyclerViewAdapter rcAdapterSubscribe, rcAdapterOpen;
    SubjectRecyclerViewAdapter rcAdapter;
    SectionRecyclerViewAdapter sectionAdapter;
    /**
     * Request identity read from the fragment arguments, sent in every request body and handed to
     * each adapter and to the off-campus fragment.
     */
    private String orgId = null, loginId, deviceId;
    private String backStateName;
    List<PublishersData> publishersList = new ArrayList<>();
    /**
     * count is the offset of the last page requested: every tab loader sets it to 0 and loadMore
     * adds one page size. The two page sizes come from integer resources, and isTablet picks which
     * one is used.
     */
    int count = 0, numberOfItemsOnTablet, numberOfItemsOnMobile;
    boolean isTablet = false;
    boolean flag = false;
    private NestedScrollView nestedScrollView;
    /**
     * Static, so it is shared by every instance of this fragment. It names the active tab, and a
     * reply is applied only when the tag it was sent with still equals it. It stays null until a
     * tab loader or showRaResources runs.
     */
    private static String SERVICE_TAG;
    /**
     * Created only on the showRAresources paths of onCreateView. It holds the off-campus fragments
     * added by showRaResources, so a repeat visit can remove the previous one.
     */
    private Stack<Fragment> fragmentStack;
    private int notificationCount = 0;
    private boolean subscribedPublisherListVisible, openPublisherListVisible;
    private FrameLayout flRaResources;
    private Button showAllButton, btnPremiumContent;
    int subscribedTotalCount = 0;
    int openTotalCount = 0;
    PreferenceManager preference;
    RelativeLayout noRecordFoundView;
    /**
     * While true, subject and source requests carry show=bql; the show-all toggle flips it and the
     * subject and source loaders overwrite it with their argument.
     */
    private boolean showBqlData = true;
    private boolean showTitle = false;
    /**
     * Image locations and extension, overwritten by any reply that carries them and passed into
     * the subject and publisher adapters when those are built.
     */
    public static String squarImagesPath,rectangleImagesPath,imageExtension;
    LinearLayout llPremiumContent,tab_layout,hsv_tabbar;
    TextView resultText,headerPremiumContent;
    private RadioButton sourceTabButton,sectionTabButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_page_fragment, container, false);
        noRecordFoundView = rootView.findViewById(R.id.noRecordFoundView);
        showAllButton = rootView.findViewById(R.id.show_all_btn);
        btnPremiumContent = rootView.findViewById(R.id.btn_premium_content);
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        Log.d("TAG", mColumnWidth + ",Mob : " + numberOfItemsOnMobile + ", Tab:" + numberOfItemsOnTablet);
        preference = new PreferenceManager(getContext());
        subjectsListMain = new ArrayList<>();
        publisherListMain = new ArrayList<>();
        sectionListMain = new ArrayList<>();
        // Must run before any request is built, because getRequestParam and the adapters read
        // orgId, loginId and deviceId.
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        // Each grid gets its own layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        gridLayoutManagerSubscribe = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        gridLayoutManagerOpen = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_library);
        recyclerViewSubscribe = (RecyclerView) rootView.findViewById(R.id.recycler_view_library_subscribed);
        recyclerViewOpen = (RecyclerView) rootView.findViewById(R.id.recycler_view_library_open);
        nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        llPremiumContent = rootView.findViewById(R.id.ll_premium_layout);
        tab_layout = rootView.findViewById(R.id.tab_layout);
        hsv_tabbar = rootView.findViewById(R.id.hsv_tabbar);
        headerPremiumContent = rootView.findViewById(R.id.header_premium_content);
        sourceTabButton = rootView.findViewById(R.id.sourceTabButton);
        sectionTabButton = rootView.findViewById(R.id.sectionTabButton);
        flRaResources=rootView.findViewById(R.id.fl_ra_resources);

        //initially both section and sources button hide
        sectionTabButton.setVisibility(View.GONE);
        sourceTabButton.setVisibility(View.GONE);

        // Maps menu keys to display labels. The Section and Source entries rename the tab buttons,
        // and the key set decides which tabs go into dataList.
        HashMap<String, String> data = preference.getVisibleMenuItems();
        List<String> dataList=new ArrayList<>();

        if(data != null && !data.isEmpty()){

                if(!data.isEmpty()){
                    for(Map.Entry m : data.entrySet()){
                        switch ((String)m.getKey()){
                            case "Section":
                                sectionTabButton.setText((String)m.getValue());
                                break;
                            case "Source":
                                sourceTabButton.setText((String)m.getValue());
                                break;
                        }

                    }
                }

            // With showRAresources set, every key adds the off-campus label again and only the
            // Section key itself is kept, so Subject and Source keys never reach dataList. For
            // example, keys Section and Source give the label twice plus Section. Without the
            // flag, every key except Content is kept.
            for (String s : data.keySet()) {

                if (MyApplication.showRAresources) {
                    dataList.add(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"));
                    fragmentStack = new Stack<>();
                    if (s.equals("Section")){
                        dataList.add(s);
                    }
                }
                else if (!s.equals("Content")) {
                        dataList.add(s);
                    }

            }
        }
        else if (MyApplication.showRAresources) {
            dataList.add(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"));
            fragmentStack = new Stack<>();
        }
        Log.d("Data","Tab visibility : "+dataList);
        // Outside the isCredaiApp build, the source button stands for either the Source tab or the
        // off-campus view, and it takes the off-campus label when that view is present. The
        // isCredaiApp build only ever shows the section button.
        if (!MyApplication.isCredaiApp) {
            if (dataList.contains(AppConstant.KEY_SECTION_TAB)) {
                sectionTabButton.setVisibility(View.VISIBLE);
            }
            if (dataList.contains(AppConstant.KEY_SOURCE)||dataList.contains(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"))) {
                sourceTabButton.setVisibility(View.VISIBLE);
                if(dataList.contains(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"))){
                    sourceTabButton.setText(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"));
                }
            }
        }
        else {
            if (dataList.contains(AppConstant.KEY_SECTION_TAB)) {
                    sectionTabButton.setVisibility(View.VISIBLE);
                } }
        // Without connectors the source button stays hidden whatever the menu holds, even though a
        // source or off-campus load below may still run.
        if (!MyApplication.hasConnectors){
            sourceTabButton.setVisibility(View.GONE);
        }
        // Picks the first tab to load by a fixed priority: section, then subject, then source,
        // then the off-campus view. The section load is sent without show=bql and the subject and
        // source loads with it. If nothing matches, no request is made and SERVICE_TAG keeps its
        // previous value.
        if (dataList.contains(AppConstant.KEY_SECTION_TAB)){
            getSectionData(false);
        }
        else if (dataList.contains(AppConstant.KEY_SUBJECT)){
            getSubjectsData(true);
        }
        else if (dataList.contains(AppConstant.KEY_SOURCE)){
            getSourceData(true);
        }
        else if (dataList.contains(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"))){
            showRaResources();
        }

        // Returning true consumes any touch that reaches the root view, so it is not handed on to
        // views lying behind this fragment's layout.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state is carried by the button's tag, not its visible text. A tag
                // that matches neither show-all string makes the click do nothing.
                clickOnShowAllButton(showAllButton.getTag().toString());
            }
        });

        btnPremiumContent.setOnClickListener((view)->{
            navigateToPremiumContent();
        });

        sectionTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // A disabled button receives no clicks, so this only runs while another tab is
                    // active. It always reloads sections from offset 0.
                    getSectionData(false);
            }
        });

        sourceTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In off-campus mode the button opens the embedded resources view. Otherwise it
                // hides that view, puts the show-all text and tag back to their first state
                // without changing the icon, and loads sources with show=bql.
                if (MyApplication.showRAresources){
                    showRaResources();
                }
                else {
                    flRaResources.setVisibility(View.GONE);
                    showAllButton.setText(getContext().getString(R.string.show_all_btn_text_1));
                    showAllButton.setTag(getContext().getString(R.string.show_all_btn_text_1));
                    getSourceData(true);
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The main grid's spacing decoration is added once here. The publisher grids add theirs on
        // the first source reply.
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources()
                .getDimensionPixelSize(R.dimen.grid_spacing), 2,
                requireActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {

                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 items loaded, last visible position 9 and totalSubjects 25,
                // isLoading becomes true and loadMore runs. With totalSubjects 10 it stays false.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                if (!isLoading) {

                    if (totalItemCount == (lastVisibleItem + 1)) {

                        if (totalSubjects > totalItemCount) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }


                if (isLoading) {

                    // Sections come in a single request, and the section tab is never paged from
                    // here.
                    if (!SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                        loadMore(SERVICE_TAG);
                    }

                }
            }
        });
        return rootView;

    }

    /**
     * Does nothing while the fragment has no activity, since there is nothing to start the new
     * screen from.
     */
    private void navigateToPremiumContent() {

        if(getActivity()!=null) {
            startActivity(PremiumContentActivity.Companion.newInstance(getActivity()));
        }
    }

    /**
     * Switches to the off-campus view. It resets the list state the way getSourceData does and
     * marks the source button as the active tab. It sets SERVICE_TAG to the source tag, so
     * getCurrentTab reports SOURCE_TAB, the show-all toggle reloads through getSourceData, and any
     * pending reply for another tab is ignored. It then places a new RaResourcesFragment, carrying
     * the request identity and showBg false, into fl_ra_resources.
     */
    private void showRaResources() {
        flRaResources.setVisibility(View.VISIBLE);
        showAllButton.setVisibility(View.VISIBLE);
        count  = 0;subjectsListMain.clear();
        publisherListMain.clear();publisherAdapter = null;rcAdapterOpen = null; rcAdapterSubscribe = null;
        sectionTabButton.setEnabled(true);
        sourceTabButton.setEnabled(false);
        sectionTabButton.setChecked(false);
        sourceTabButton.setChecked(true);
        SERVICE_TAG = AppConstant.KEY_SOURCE_TAB;
        recyclerView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        recyclerViewSubscribe.setVisibility(View.GONE);
        recyclerViewOpen.setVisibility(View.GONE);
        noRecordFoundView.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("loginId", loginId);
        bundle.putBoolean("showBg",false);
        try {
            // The fragment is created by reflection, which is why the two checked exceptions below
            // are caught. Either one shows a toast and adds nothing to the frame, which has
            // already been made visible.
            Fragment fragment = RaResourcesFragment.class.newInstance();
            backStateName = fragment.getClass().getName();
            // Every entry pushed is a RaResourcesFragment, so a non-empty stack always has its top
            // removed first. This stops repeated visits from piling fragments up in the frame.
            if (fragmentStack.size() > 0) {
                if (fragmentStack.peek().getClass().getName().equals(backStateName)) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.remove(fragmentStack.pop());
                    transaction.commit();
                }
            }
            FragmentManager fragmentManager = getFragmentManager();
            fragmentStack.push(fragment);
            backStateName = fragment.getClass().getName();
            fragmentManager.beginTransaction().addToBackStack(backStateName);
            fragment.setArguments(bundle);
            // This is the transaction that puts the fragment into the frame. Its arguments are set
            // just before, because arguments must be in place before the fragment is added.
            fragmentManager.beginTransaction().add(R.id.fl_ra_resources, fragment).commit();

            fragmentManager.beginTransaction().commit();

        } catch (IllegalAccessException e) {

            ViewExtentionsKt.showToast(getContext(),"Some error occured");

        } catch (java.lang.InstantiationException e) {
            ViewExtentionsKt.showToast(getContext(),"Some error occured");
            }
        }

    /**
     * Flips between the two show-all states kept in the button tag. From the first string it moves
     * to the second, clears showBqlData and reloads the active tab without show=bql. From the
     * second it moves back and reloads with show=bql. Both checks test the tag passed in, not the
     * one just set, so one click runs one branch as long as the two strings differ. When
     * getCurrentTab returns -1, only the subject list is cleared and nothing reloads.
     */
    private void clickOnShowAllButton(CharSequence tag) {
        if (tag.equals(getContext().getString(R.string.show_all_btn_text_1))){
            showAllButton.setText(R.string.show_all_btn_text_2);
            showAllButton.setTag(getString(R.string.show_all_btn_text_2));
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.drawable.ic_left_circled, 0);
            showBqlData = false;
            subjectsListMain.clear();
            if (getCurrentTab() == AppConstant.SECTION_TAB) {
                getSectionData(false);
            } else if (getCurrentTab() == AppConstant.SUBJECT_TAB) {
                getSubjectsData(showBqlData);
            }
            else if (getCurrentTab() == AppConstant.SOURCE_TAB) {
                getSourceData(showBqlData);
            }
        }
        if (tag.equals(getContext().getString(R.string.show_all_btn_text_2))){
            showAllButton.setText(R.string.show_all_btn_text_1);
            showAllButton.setTag(getString(R.string.show_all_btn_text_1));

            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.drawable.ic_show_all, 0);
            showBqlData = true;
            subjectsListMain.clear();
            if (getCurrentTab() == AppConstant.SECTION_TAB) {
                getSectionData(false);
            } else if (getCurrentTab() == AppConstant.SUBJECT_TAB) {
                getSubjectsData(showBqlData);
            }
            else if (getCurrentTab() == AppConstant.SOURCE_TAB) {
                getSourceData(showBqlData);
            }
        }
    }

    /**
     * The active tab is the one whose button is disabled. The result is SOURCE_TAB, SECTION_TAB,
     * SUBJECT_TAB or -1. With both buttons enabled, as getSubjectsData leaves them, SUBJECT_TAB is
     * returned when SERVICE_TAG is the subject tag. Section is checked last, so it wins if both
     * buttons are disabled.
     */
    private int getCurrentTab() {
        int currentTab = AppConstant.KEY_SUBJECT.equals(SERVICE_TAG) ? AppConstant.SUBJECT_TAB : -1;
        if(!sourceTabButton.isEnabled()){
            currentTab = AppConstant.SOURCE_TAB;
        }
        if(!sectionTabButton.isEnabled()){
            currentTab = AppConstant.SECTION_TAB;
        }
        return currentTab;
    }

    /**
     * Resets every list and the section adapter, marks the section button active, and hides the
     * show-all button and the off-campus frame. It then requests sections from offset 0.
     * isShowBqlData is passed on, but the section request is always built without show=bql.
     */
    private void getSectionData(boolean isShowBqlData) {
        count = 0;sectionListMain.clear();subjectsListMain.clear();
        publisherListMain.clear();sectionAdapter=null;
        // The attached adapter wraps either sectionListMain or subjectsListMain, both cleared just
        // above, so this redraws the grid empty until the reply arrives.
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        showAllButton.setVisibility(View.GONE);
        sectionTabButton.setEnabled(false);
        sourceTabButton.setEnabled(true);
        sectionTabButton.setChecked(true);
        sourceTabButton.setChecked(false);
        flRaResources.setVisibility(View.GONE);
        SERVICE_TAG = AppConstant.KEY_SECTION;
        // A new SplashScreen instance is used only for its network check and its no-network alert.
        // With no network nothing is requested, and flag keeps whatever value it had.
        SplashScreen screen = new SplashScreen();
        if (screen.haveNetworkConnection(getActivity())) {
            // flag is true while a request is in flight, and loadMore will not start another.
            // getDataFromWebService sets it, and the response or an error clears it.
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,isShowBqlData);
        } else
            screen.setAlertMessage(getActivity());
    }

    /**
     * Resets the subject and publisher lists and the subject adapter, then requests the first
     * subject page. Both buttons are left enabled and unchecked, so getCurrentTab recognises the
     * subject tab only through SERVICE_TAG. The off-campus frame and the section list are left as
     * they are.
     */
    private void getSubjectsData(boolean isShowBqlData) {
        count = 0;subjectsListMain.clear();
        publisherListMain.clear();rcAdapter=null;
        showAllButton.setVisibility(View.VISIBLE);
        showBqlData = isShowBqlData;
        sectionTabButton.setEnabled(true);
        sourceTabButton.setEnabled(true);
        sectionTabButton.setChecked(false);
        sourceTabButton.setChecked(false);
        SERVICE_TAG = AppConstant.KEY_SUBJECT;
        SplashScreen screen = new SplashScreen();
        if (screen.haveNetworkConnection(getActivity())) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,isShowBqlData);
        } else
            screen.setAlertMessage(getActivity());
    }

    /**
     * Applies the same reset and button state as showRaResources, then requests sources from
     * offset 0. All three publisher adapters are dropped so that the reply builds fresh ones.
     */
    private void getSourceData(boolean isShowBqlData) {
        count  = 0;subjectsListMain.clear();
        publisherListMain.clear();publisherAdapter = null;rcAdapterOpen = null; rcAdapterSubscribe = null;
        showAllButton.setVisibility(View.VISIBLE);
        showBqlData = isShowBqlData;
        sectionTabButton.setEnabled(true);
        sourceTabButton.setEnabled(false);
        sectionTabButton.setChecked(false);
        sourceTabButton.setChecked(true);
        SERVICE_TAG = AppConstant.KEY_SOURCE_TAB;
        SplashScreen screen = new SplashScreen();
        if (screen.haveNetworkConnection(getActivity())) {
            flag = false;
            getDataFromWebService(count, SERVICE_TAG,isShowBqlData);
        } else
            screen.setAlertMessage(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host activity's title is set again after returning from
        // another screen. The host layout must contain textview_title.
        CustomTextView textview_title = (CustomTextView) getActivity()
                .findViewById(R.id.textview_title);
        if (MyApplication.isCredaiApp)
           textview_title.setText("Section");
        else
            textview_title.setText("Home");
    }

    /**
     * The parameter SERVICE_TAG hides the static field of the same name, so the callback parses
     * the response by the tab that was active when the request was sent. A reply that arrives
     * after the tab has changed is ignored.
     */
    private void getDataFromWebService(int offset, final String SERVICE_TAG, boolean isShowBqlData) {

        flag = true;
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onOtherWebserviceExecute(Boolean status, JSONObject jsonObject) throws Exception {

            }

            @Override
            public void onPostExecute(JSONObject jsonObject) throws Exception {

                // A response for a tab that is no longer selected is ignored. A null response is
                // ignored, and flag stays true.
                if (!SERVICE_TAG.equals(HomePageFragment.SERVICE_TAG)) {
                    return;
                }
                if (jsonObject != null) {
                    flag = false;
                    try {
                        // totalSubjects is not reset between tabs, so it still holds the earlier
                        // response's count. If "data" is missing and that count is non-zero,
                        // get("data") below throws. The catch at the end then prints the error
                        // and shows the empty view if the current list is empty.
                        if(!jsonObject.has("data") && totalSubjects==0){
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // A missing data key throws here, and a value that is not an array fails
                        // the cast. Either way control ends in the catch at the bottom.
                        JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                        String sectionDefaultLogo = null;
                        if (jsonObject.has("sectionDefaultLogo")) {
                            sectionDefaultLogo = jsonObject.getString("sectionDefaultLogo");
                        }
                        // totalCount is taken only when present, so a reply without it leaves the
                        // previous total in place for paging.
                        if (jsonObject.has("totalCount")) {
                            totalSubjects = jsonObject.getInt("totalCount");
                        }
                        // These static values are overwritten only when present. The source branch
                        // below reads the same keys with throwing getters.
                        if(jsonObject.has("squarePath"))
                            squarImagesPath =      jsonObject.getString("squarePath");
                        if(jsonObject.has("cdnRectanglePath"))
                            rectangleImagesPath =  jsonObject.getString("cdnRectanglePath");
                        if(jsonObject.has("imgExtension"))
                            imageExtension  =  jsonObject.getString("imgExtension");

                        if (jsonArray != null && jsonArray instanceof JSONArray) {

                            if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                                nestedScrollView.setVisibility(View.GONE);recyclerViewSubscribe.setVisibility(View.GONE);recyclerViewOpen.setVisibility(View.GONE);
                                PreferenceManager preferenceManager = new PreferenceManager(getContext());
                                sectionListMain.clear();
                                List<SectionData> sectionList = new ArrayList<>();
                                Map<String, String> sectionDataMap = new HashMap<String, String>();
                                // Every field is required, because getString and getInt throw on a
                                // missing key. One bad entry therefore abandons the whole reply in
                                // the final catch, and no section is shown.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject resultObject = (JSONObject) jsonArray.get(i);
                                    // If the same sectionId appears twice, the name seen last is
                                    // kept.
                                    sectionDataMap.put(resultObject.getString("sectionId"), resultObject.getString("sectionName"));
                                    SectionData sectionData = new SectionData(resultObject.getString("sectionId"),
                                            resultObject.getString("orgId"), resultObject.getString("sectionName"),
                                            resultObject.getString("sectionDesc"), resultObject.getString("sectionCoverImage"),
                                            resultObject.getString("sectionLogo"), resultObject.getInt("createdDate"),
                                            resultObject.getString("modifiedDate"), resultObject.getInt("sequence"), sectionDefaultLogo, resultObject.getInt("docCount"));
                                    sectionList.add(sectionData);
                                }
                                // The id-to-name map is saved before paid sections are filtered
                                // out, so it covers every section in the reply.
                                preferenceManager.saveSectionMap(sectionDataMap);
                                if (sectionList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    nestedScrollView.setVisibility(View.GONE);
                                    ArrayList<String> paidSectionIds = preferenceManager.getPaidSectionIds();

                                    //If paid section id matches with current section id,skip those section data
                                    for(SectionData data:sectionList){
                                        if(!paidSectionIds.contains(data.getSectionId())){
                                            sectionListMain.add(data);
                                        }
                                    }

                                    // getSectionData nulls the adapter, so the first reply after a
                                    // section load builds a new adapter over sectionListMain. The
                                    // else path only redraws.
                                    if (sectionAdapter == null) {
                                        sectionAdapter = new SectionRecyclerViewAdapter(getContext(), sectionListMain);
                                        sectionAdapter.setDataFromSectionFragment(orgId, loginId, deviceId);
                                        recyclerView.setAdapter(sectionAdapter);
                                        recyclerView.invalidate();
                                        sectionAdapter.notifyDataSetChanged();
                                    } else {
                                        recyclerView.invalidate();
                                        sectionAdapter.notifyDataSetChanged();
                                    }

                                    // When every section was paid and filtered out, and the build
                                    // has no connectors but shows premium content, the premium
                                    // panel replaces the tabs.
                                    if(sectionListMain.isEmpty() && !MyApplication.hasConnectors && MyApplication.showPremiumContent)
                                        showPremiumContentUI();


                                }
                             else {
                                 // An empty section array shows the premium panel under the same
                                 // two flags, and it always shows the empty view.
                                 if(!MyApplication.hasConnectors && MyApplication.showPremiumContent)
                                     showPremiumContentUI();

                                recyclerView.setVisibility(View.GONE);
                                noRecordFoundView.setVisibility(View.VISIBLE);
                             }

                            } else if (SERVICE_TAG.equals(AppConstant.KEY_SOURCE_TAB)) {
                                recyclerView.setVisibility(View.GONE);nestedScrollView.setVisibility(View.VISIBLE);
                                try {
                                    recyclerViewSubscribe.setHasFixedSize(true);recyclerViewSubscribe.setLayoutManager(gridLayoutManagerSubscribe);
                                    recyclerViewOpen.setHasFixedSize(true);recyclerViewOpen.setLayoutManager(gridLayoutManagerOpen);
                                    // This code runs on every source reply, so a decoration is
                                    // added only to a grid that has none yet; adding one each time
                                    // would stack the spacing.
                                    if (recyclerViewSubscribe.getItemDecorationCount() == 0)
                                    recyclerViewSubscribe.addItemDecoration(new TwoItemSpaceDecoration(getResources()
                                            .getDimensionPixelSize(R.dimen.grid_spacing), 2,
                                            requireActivity()));
                                    if (recyclerViewOpen.getItemDecorationCount() == 0)
                                    recyclerViewOpen.addItemDecoration(new TwoItemSpaceDecoration(getResources()
                                            .getDimensionPixelSize(R.dimen.grid_spacing), 2,
                                            requireActivity()));
                                    subscribedTotalCount = 0;
                                    openTotalCount = 0;
                                    // Either key lets the reply into this block, but both arrays
                                    // and all five path and count values are then read with
                                    // throwing getters. A reply missing any of them stops here in
                                    // the inner catch, which only prints, so the views stay as
                                    // they were.
                                    if (jsonObject.has("subscribedData") || jsonObject.has("openData")) {
                                        JSONArray subscribedJsonArray = (JSONArray) jsonObject.get("subscribedData");
                                        JSONArray openJsonArray = (JSONArray) jsonObject.get("openData");
                                        squarImagesPath = jsonObject.getString("squarePath");
                                        rectangleImagesPath    = jsonObject.getString("cdnRectanglePath");
                                        imageExtension   =jsonObject.getString("imgExtension");
                                        subscribedTotalCount=jsonObject.getInt("subscribedTotalCount");
                                        openTotalCount=jsonObject.getInt("openTotalCount");
                                        // Example: subscribedTotalCount 0 and openTotalCount 3
                                        // shows only the open grid; both at 0 hides both grids and
                                        // shows the empty view.
                                        if(subscribedTotalCount==0 && openTotalCount==0){
                                            recyclerViewSubscribe.setVisibility(View.GONE);
                                            recyclerViewOpen.setVisibility(View.GONE);
                                            subscribedPublisherListVisible = false;openPublisherListVisible = false;
                                            noRecordFoundView.setVisibility(View.VISIBLE);
                                        }
                                        // The count only gates this branch; the entries come from
                                        // subscribedData. A malformed entry throws out of the loop
                                        // into the inner catch, so neither grid is updated.
                                        if (subscribedTotalCount>0){
                                            if (subscribedJsonArray != null && subscribedJsonArray instanceof JSONArray) {
                                                List<PublishersData> sublistPublishers = new ArrayList<>();
                                                for (int i = 0; i < subscribedJsonArray.length(); i++) {
                                                    JSONObject resultSectionObject = (JSONObject) subscribedJsonArray.get(i);
                                                    PublishersData publishersData = new PublishersData(resultSectionObject.getString("publisherId"), resultSectionObject.getString("publisherName"), resultSectionObject.getString("publisherDesc"));
                                                    sublistPublishers.add(publishersData);
                                                }
                                                if (sublistPublishers.size() > 0) {
                                                    subscribedPublisherListVisible = true;
                                                    recyclerViewSubscribe.setVisibility(View.VISIBLE);noRecordFoundView.setVisibility(View.GONE);
                                                    // A new adapter is built only when none exists, and
                                                    // getSourceData and showRaResources null it. Each
                                                    // source load therefore gets one adapter, built over
                                                    // that reply's entries.
                                                    if (rcAdapterSubscribe == null) {
                                                        rcAdapterSubscribe = new LibraryRecyclerViewAdapter(getContext(), sublistPublishers,squarImagesPath,rectangleImagesPath,imageExtension);
                                                        rcAdapterSubscribe.setDataFromPublisherFragment(orgId, loginId, deviceId);
                                                        recyclerViewSubscribe.setNestedScrollingEnabled(false);
                                                        recyclerViewSubscribe.invalidate();
                                                        recyclerViewSubscribe.setAdapter(rcAdapterSubscribe);
                                                    }
                                                } else {
                                                    subscribedPublisherListVisible = false;
                                                    recyclerViewSubscribe.setVisibility(View.GONE);
                                                }
                                            } else {
                                                subscribedPublisherListVisible = false;
                                                recyclerViewSubscribe.setVisibility(View.GONE);
                                      }
                                        }
                                        else {
                                            subscribedPublisherListVisible = false;
                                             recyclerViewSubscribe.setVisibility(View.GONE);
                                    }

                                        if (openTotalCount>0) {
                                            if (openJsonArray != null){
                                                List<PublishersData> openListPublishers = new ArrayList<>();
                                                // Unlike the subscribed loop, a malformed entry here
                                                // only ends this loop, and the publishers parsed
                                                // before it are still shown.
                                                try {
                                                    for (int i = 0; i < openJsonArray.length(); i++) {
                                                        JSONObject resultOpenObject = (JSONObject) openJsonArray.get(i);
                                                        PublishersData publishersData = new PublishersData(resultOpenObject.getString("publisherId"), resultOpenObject.getString("publisherName"), resultOpenObject.getString("publisherDesc"));
                                                        openListPublishers.add(publishersData);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                if (openListPublishers.size() > 0) {
                                                    openPublisherListVisible = true;
                                                    recyclerViewOpen.setVisibility(View.VISIBLE);
                                                    if (rcAdapterOpen == null) {
                                                        rcAdapterOpen = new LibraryRecyclerViewAdapter(getContext(), openListPublishers, squarImagesPath,rectangleImagesPath,imageExtension);
                                                        rcAdapterOpen.setDataFromPublisherFragment(orgId, loginId, deviceId);
                                                        recyclerViewOpen.setNestedScrollingEnabled(false);
                                                        recyclerViewOpen.invalidate();
                                                        recyclerViewOpen.setAdapter(rcAdapterOpen);
                                                    }
                                                } else {
                                                    openPublisherListVisible = false;
                                                    recyclerViewOpen.setVisibility(View.GONE);
                                                }
                                            } else {
                                                openPublisherListVisible = false;
                                                recyclerViewOpen.setVisibility(View.GONE);
                                            }
                                        }
                                        else {
                                            openPublisherListVisible = false;
                                            recyclerViewOpen.setVisibility(View.GONE);
                                    }
                                    }
                                   else{
                                        recyclerViewSubscribe.setVisibility(View.GONE);
                                        recyclerViewOpen.setVisibility(View.GONE);
                                        noRecordFoundView.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (SERVICE_TAG.equals(AppConstant.KEY_SUBJECT)) {
                                nestedScrollView.setVisibility(View.GONE);recyclerViewSubscribe.setVisibility(View.GONE);recyclerViewOpen.setVisibility(View.GONE);
                                List<SubjectsData> allList = new ArrayList<>();
                                // Each subject needs subjectCode, subjectName and subjectDesc, and
                                // a missing one aborts the reply in the final catch.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject resultObject = (JSONObject) jsonArray.get(i);

                                    SubjectsData subjectsData = new SubjectsData(resultObject.getString("subjectCode"),
                                            resultObject.getString("subjectName"),
                                            resultObject.getString("subjectDesc"));
                                    allList.add(subjectsData);

                                }
                                if (allList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    // Pages accumulate, because only the tab loaders and the
                                    // show-all toggle clear subjectsListMain. For example, a page
                                    // fetched at offset 10 is appended after the first 10 rows.
                                    subjectsListMain.addAll(allList);

                                    // The first page attaches an adapter over subjectsListMain,
                                    // and later pages only notify it of the appended rows.
                                    if (rcAdapter == null) {
                                        rcAdapter = new SubjectRecyclerViewAdapter(getContext(), subjectsListMain,squarImagesPath,rectangleImagesPath,imageExtension);
                                        rcAdapter.setDataFromSubjectFragment(orgId, loginId, deviceId);
                                        recyclerView.setAdapter(rcAdapter);
                                    } else {
                                        recyclerView.invalidate();
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                }
                                else{
                                    recyclerView.setVisibility(View.GONE);
                                    noRecordFoundView.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            if(!MyApplication.hasConnectors && MyApplication.showPremiumContent && SERVICE_TAG.equals(AppConstant.KEY_SECTION))
                                showPremiumContentUI();

                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                        // The section tab checks sectionListMain, and every other tab checks
                        // subjectsListMain.
                        boolean listEmpty = SERVICE_TAG.equals(AppConstant.KEY_SECTION) ? sectionListMain.isEmpty() : subjectsListMain.isEmpty();
                        if (listEmpty) {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject jsonObject) throws Exception {
                // Clears flag so paging can resume after a failed request, then decodes the error.
                // Unlike onPostExecute, this runs whichever tab is now active.
                flag = false;
                errorHandling(jsonObject);
            }

        },
                true);

        // The endpoint follows the tag captured in the parameter, and section requests never carry
        // show=bql. A tag matching none of the three sends nothing and leaves flag true.
        if (SERVICE_TAG.equals(AppConstant.KEY_SOURCE_TAB)) {
            knimbusAsyncLoader.execute("/getSources" ,getRequestParam(offset,isShowBqlData));
        } else if (SERVICE_TAG.equals(AppConstant.KEY_SUBJECT)) {
            knimbusAsyncLoader.execute("/getSubjects",getRequestParam(offset,isShowBqlData));
        }
        else if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)){
            knimbusAsyncLoader.execute("/getAllSection", getRequestParam(offset,false));
        }
    }

    /**
     * Replaces the tab bar, the tab layout and the scroll area with the premium panel. Its header
     * is the premium_content_section_header format filled with MyApplication.orgName. Nothing in
     * this class makes the tab bar visible again.
     */
    private void showPremiumContentUI() {
        hsv_tabbar.setVisibility(View.GONE);
        headerPremiumContent.setText(String.format(getString(R.string.premium_content_section_header), MyApplication.orgName));
        nestedScrollView.setVisibility(View.GONE); tab_layout.setVisibility(View.GONE);llPremiumContent.setVisibility(View.VISIBLE);

    }




    /**
     * Reads responseCode, which stays 0 for a null reply. KEY_CODE_105, KEY_CODE_107 and
     * KEY_CODE_108 ask the host BlankActivity to sign out, KEY_CODE_109 hides every list and shows
     * the empty view, and any other code does nothing. Every exception is printed and swallowed,
     * including a missing key or a host activity that is not a BlankActivity.
     */
    private void errorHandling(JSONObject jsonObject) {
        try {
            String message = null;
            int responseCode = 0;
            if (jsonObject instanceof JSONObject && jsonObject != null) {
                responseCode = jsonObject.getInt("responseCode");
            }

            if (responseCode == AppConstant.KEY_CODE_105) {
                message = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                message = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                message = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_109) {
                nestedScrollView.setVisibility(View.GONE);recyclerViewSubscribe.setVisibility(View.GONE);recyclerViewOpen.setVisibility(View.GONE);recyclerView.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }

            // Whenever the reply is present, its responseMessage replaces the constant message
            // chosen above. If that key is missing, getString throws and no sign-out happens.
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                if (jsonObject != null)
                    message = jsonObject.getString("responseMessage");
                BlankActivity activity = (BlankActivity) getActivity();
                if (activity != null)
                    activity.callSignoutAPI(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the request identity, the offset and a page-size limit to JSON with Gson. The
     * limit is the tablet or mobile page size, the same step loadMore adds to count. Example:
     * offset 20 on a phone with the flag set gives orgId, deviceId, loginId, offset 20, limit
     * numberOfItemsOnMobile and show bql. Key order follows the HashMap and is not fixed.
     */
    private String getRequestParam(int offset,boolean isShowBqlData) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgId", orgId);
        dataMap.put("deviceId", deviceId);
        dataMap.put("loginId", loginId);
        dataMap.put("offset", offset);
        if (isTablet)
            dataMap.put("limit", numberOfItemsOnTablet);
        else
            dataMap.put("limit", numberOfItemsOnMobile);

        if(isShowBqlData)
            dataMap.put("show","bql");


        return new Gson().toJson(dataMap);

    }

    /**
     * The fragment must be created with an arguments bundle; otherwise getArguments() returns null
     * and this throws. A missing key leaves its field null.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests the next page only when fewer items are in subjectsListMain than totalSubjects and
     * no request is pending, advancing count by one page size first. Example: with a page size of
     * 10, count 10, 20 subjects loaded and totalSubjects 25, offset 20 is sent; with 25 loaded
     * nothing is sent. isLoading is cleared either way so the scroll listener can test again, and
     * the size check uses subjectsListMain whatever tag is passed.
     */
    public void loadMore(String SERVICE_TAG) {

        if (subjectsListMain.size() < totalSubjects) {
            if (!flag) {
                if (isTablet)
                    count = count + numberOfItemsOnTablet;
                else
                    count = count + numberOfItemsOnMobile;

                getDataFromWebService(count, SERVICE_TAG,showBqlData);
            }
            isLoading = false;
        } else {
            isLoading = false;

        }
    }

}
