/*
 * Runs the signed-in main screen: a navigation drawer whose expandable menu is built from server
 * data, and a content area where feature fragments are stacked. For a logged-in session, onCreate
 * starts either a profile check or the login-status call. That call chains visibility data, then
 * content types and courses when visible, then the standalone-RA details, before
 * enableExpandableList builds the drawer and navigateHomePageFragment opens the home page. Static
 * pages then rebuild the drawer with a More group. Results go to PreferenceManager, MyApplication
 * flags and this class's public static identity fields. fragmentStack mirrors the added fragments
 * for back handling, and rejected sessions end in callSignoutAPI.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.ExpandListAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.fragments.AboutLibrary;
import com.app.knimbusnewapp.fragments.ContentListFragment;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.fragments.NewHomePageFragment;
import com.app.knimbusnewapp.fragments.NotesFragment;
import com.app.knimbusnewapp.fragments.PublisherFragment;
import com.app.knimbusnewapp.fragments.RaResourcesFragment;
import com.app.knimbusnewapp.fragments.SectionFragment;
import com.app.knimbusnewapp.fragments.SubjectFragment;
import com.app.knimbusnewapp.fragments.WebLinksFragment;
import com.app.knimbusnewapp.interfaces.ContentTypeInterfaceCallbacks;
import com.app.knimbusnewapp.models.ElibraryInfoDTO;
import com.app.knimbusnewapp.models.GetAllSectionsResponse;
import com.app.knimbusnewapp.models.GetPaidSectionResponse;
import com.app.knimbusnewapp.models.LoginStatusModel;
import com.app.knimbusnewapp.models.LoginStatusResponse;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.models.UserExperienceDetailDTO;
import com.app.knimbusnewapp.models.UserExperienceDetailResponse;
import com.app.knimbusnewapp.models.UserProfileDTO;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.request.GetAllSectionRequest;
import com.app.knimbusnewapp.network.request.GetLoginStatusRequest;
import com.app.knimbusnewapp.network.request.GetUserProfileRequest;
import com.app.knimbusnewapp.network.request.LogoutRequest;
import com.app.knimbusnewapp.notification.activities.NotificationActivity;
import com.app.knimbusnewapp.notification.common.BadgeDrawable;
import com.app.knimbusnewapp.notification.fragments.NotificationFragment;
import com.app.knimbusnewapp.service.ApiService;
import com.app.knimbusnewapp.service.AuthService;
import com.app.knimbusnewapp.service.LtiService;
import com.app.knimbusnewapp.service.OrgPaidService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.service.ProfileService;
import com.app.knimbusnewapp.service.SectionService;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CircleImageView;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.vm.ProfileVM;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlankActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, NotificationFragment.Callback, ContentTypeInterfaceCallbacks {

    /**
     * Store for session details, cached server data and counters; created in onCreate before any
     * code here reads it, so it must not be used from a field initializer.
     */
    private PreferenceManager preference;
    /**
     * Toolbar notification action, assigned in onCreateOptionsMenu; most code that hides or shows
     * it dereferences it without a null check, so it relies on the options menu already existing.
     */
    public MenuItem notificationItem;
    /**
     * Static so other code can read the current identity without a reference to this activity;
     * first filled from the launching intent, then overwritten from stored user details and again
     * from each accepted login-status response.
     */
    public static String loginId;
    /**
     * Activity-scoped view model that holds the profile and answers the is...Mandatory checks used
     * by checkIfProfileCompleted.
     */
    private ProfileVM profileVM;

    public static String emailId;

    /**
     * Filled from the intent and set equal to ORG_ID once login status succeeds; most request
     * builders and drawer fragments read this field, while the courses call reads ORG_ID.
     */
    public static String orgId;

    /**
     * Set from the stored user details in onCreate and from the login-status data; the value
     * passed to callOrgCoursesWebService.
     */
    public static String ORG_ID;

    public static String userName;
    /**
     * Identity extra from the intent; note that the paid-section and section calls use
     * preference.getDeviceId() and the IP details request uses the system ANDROID_ID instead of
     * this field.
     */
    public static String deviceId;
    public MenuItem searchItem;
    public static String orgnizationName;
    /**
     * Scratch slot for the fragment being opened: a branch sets fragmentClass, then the class is
     * instantiated reflectively and handed to replaceFragment.
     */
    public Fragment fragment = null;
    private TextView orgNameTextView;
    public Class fragmentClass = null;
    /**
     * Menu kept from onCreateOptionsMenu so onBackPressed can hide the notification item and
     * re-run onPrepareOptionsMenu on it directly.
     */
    Menu menu_2;
    /**
     * Content type names mapped to their counts, parsed from preferences in
     * callContentTypeWebService; null until that call has succeeded in this instance.
     */
    private JSONObject jsonObjectContentType;
    /**
     * Static page names handed to ExpandListAdapter; this class only appends to it, once per page
     * on each drawer rebuild.
     */
    public ArrayList<String> dynamicArrayItems = new ArrayList<>();
    ExpandListAdapter listAdapter;
    /**
     * Top-level drawer labels in display order; the group positions reported by the expandable
     * list index straight into this list.
     */
    public ArrayList<String> listDataHeader;
    /**
     * Child labels keyed by header label; prepareListData gives entries only to the Content, More
     * and Explore headers.
     */
    HashMap listDataChild;
    /**
     * Position of the group left open, or -1 when none has been expanded yet; lets the expand
     * listener collapse the previous group.
     */
    private int lastExpandedPosition = -1;
    ExpandableListView expListView;
    String backStateName = null;

    /**
     * Fragments in the order they were added to frameLayoutContent, with the visible one on top;
     * onBackPressed, onPrepareOptionsMenu, replaceFragment and onActivityResult all read its top.
     */
    private Stack<Fragment> fragmentStack;
    /**
     * Stored login details keyed by strings such as "orgId", "loginId", "deviceID" (capital ID),
     * "password", "access_token" and "refresh_token"; stays empty unless preference.isLoggedIn()
     * in onCreate.
     */
    HashMap<String, String> userDetails;
    TextView userNameText;
    ImageView profileImage;
    private JSONObject orgCourses;
    /**
     * True after a content-type child is tapped; cleared by most other drawer actions and read
     * when the options menu is prepared.
     */
    private boolean isContentTypeChildElementUsed = false;

    public static String imageUrl;
    private boolean isTablet = false;

    /**
     * Request code for ChooseLanguageActivity; a RESULT_OK answer recreates this screen so the new
     * language takes effect.
     */
    private static final int REQUEST_LANGUAGE_CHANGE = 1002;
    /**
     * Request code passed when NotificationActivity is started on phones.
     */
    private int notificationRequestCode = 3;
    private int notificationCount;
    /**
     * Layered notification icon from the menu; assigned only when notifications are enabled, and
     * setBadgeCount draws the count into its ic_badge layer.
     */
    private LayerDrawable icon;
    /**
     * True when the stored login date equals today, in which case the daily IP sync in
     * getNotificationWebService is skipped; keeps its last value between checks.
     */
    private boolean isPerformSyncCall = false;
    /**
     * Date of the last sync, stored as text in the "dd MMMM yyyy" pattern so it can be compared
     * with today's formatted date.
     */
    public static String userLoginDate;
    private DrawerLayout navDrawer;
    private Toolbar toolbar;
    private ImageView menuBtn;
    private ImageView backBtn;

    /**
     * Created here only for its network check and no-network alert helpers; it is never shown as a
     * screen from this class.
     */
    private SplashScreen splashScreen;

    /**
     * Page size for the unread notification request, read from an integer resource so it can
     * differ by device configuration.
     */
    private int numberOfItemsOnMobile;
    /**
     * Consortium ids of the current organisation, cleared and refilled from each accepted
     * login-status response and passed on to updateLoginDetails.
     */
    public static ArrayList<String> CONSORTIUM_IDS = new ArrayList<>();

    /**
     * Non-cancelable loader shared by all calls here; created only for logged-in sessions, so
     * showLoader and hideLoader do nothing while it is null.
     */
    private LoaderAnimation dialog = null;
    /**
     * Static page name mapped to its JSON; a LinkedHashMap so the More children keep the order the
     * server returned.
     */
    private Map<String, JSONObject> pageHeaderMap;
    /**
     * Intent flag that makes onCreate run the profile check before the home flow.
     */
    private boolean fromLogin = false;

    /**
     * Reads the identity extras, wires the toolbar buttons and drawer header, then, for a
     * logged-in session with network, shows the loader and starts either the profile check or the
     * home flow. Without network it opens My Library from cached data. The update, redirection and
     * rate-dialog checks run afterwards whatever happened before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        profileVM = new ViewModelProvider(this).get(ProfileVM.class);

        fragmentStack = new Stack<>();
        userDetails = new HashMap<>();
        splashScreen = new SplashScreen();
        Intent intent = this.getIntent();
        // Any of these extras may be null; for a logged-in session loginId, imageUrl and
        // orgnizationName are replaced below from stored details, while orgId stays as passed
        // until login status succeeds.
        orgId = intent.getStringExtra("orgId");
        emailId = intent.getStringExtra("email");
        deviceId = intent.getStringExtra("deviceId");
        loginId = intent.getStringExtra("loginId");
        userName = intent.getStringExtra("Username");
        imageUrl = intent.getStringExtra("profilePic");
        orgnizationName = intent.getStringExtra("orgName");
        fromLogin = intent.getBooleanExtra("fromLogin", false);
        // Stored globally because prepareListData reads it to decide whether the Online Classroom
        // header appears.
        MyApplication.isOrgMsEnabled = intent.getBooleanExtra("isOrgMsEnabled", false);
        preference = new PreferenceManager(getApplicationContext());
        // Notification page size is a resource integer, so alternative resource folders can change
        // it without code changes.
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        toolbar = findViewById(R.id.toolbar);
        backBtn = findViewById(R.id.back);
        menuBtn = findViewById(R.id.iv_menu);
        navDrawer = findViewById(R.id.drawer_layout);
        backBtn.setOnClickListener(v -> onBackPressed());
        // In right-to-left layouts the drawer is attached to the right edge, so the side to open
        // follows the current layout direction rather than a fixed gravity.
        menuBtn.setOnClickListener(v -> {
            boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                navDrawer.openDrawer(Gravity.RIGHT);
            } else {
                navDrawer.openDrawer(Gravity.LEFT);
            }
        });
        setSupportActionBar(toolbar);
        // The toolbar's own up arrow is disabled because this screen toggles its separate back and
        // menu image buttons instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        userNameText = header.findViewById(R.id.textView_username);
        TextView edit_profile = header.findViewById(R.id.tv_edit_profile);
        profileImage = header.findViewById(R.id.profile_image);
        orgNameTextView = header.findViewById(R.id.orgnizationName);
        // The name is set only when an extra was passed; onResume replaces it from the stored
        // profile whenever one exists.
        if (userName != null) userNameText.setText(userName);
        orgNameTextView.setText(orgnizationName);
        UserExperienceDetailDTO userProfileDTO = preference.getUserProfile();
        if (userProfileDTO != null) {
            UserProfileDTO user = userProfileDTO.getUserProfileDTO();
            if (user != null) {
                // Picture URL is base_url, a slash, the profile's stored relative path, then the
                // query string from Utils.getTimestampedQueryParams; trimmed before loading.
                String url = getResources().getString(R.string.base_url) + "/" + user.getProfilePic() +
                        Utils.getTimestampedQueryParams();
                Picasso.with(this)
                        .load(url.trim())
                        .placeholder(R.drawable.user_default)
                        .transform(new CircleImageView())
                        .into(profileImage);
            }
        }
        edit_profile.setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class)));
        // Starts in drawer mode, with the menu button shown and the back button hidden.
        showHamBurgerIcon(true);

        // Any exception in the session setup is printed and swallowed, so the update, redirection
        // and rate checks below still run.
        try {
            if (preference.isLoggedIn()) {
                userDetails = preference.getUserDetailsData();
                // ORG_ID and the other identity statics come from the stored details, which
                // outlive the intent extras, for example when the screen is relaunched from the
                // Home entry.
                ORG_ID = userDetails.get("orgId");
                imageUrl = userDetails.get("profilePicture");
                loginId = userDetails.get("loginId");
                orgnizationName = userDetails.get("orgName");
                // Library URL, logo and name are published on MyApplication for use elsewhere in
                // the app.
                MyApplication.libUrl = userDetails.get("libUrl");
                MyApplication.logoUrl = userDetails.get("libLogo");
                MyApplication.orgName = orgnizationName;
                userLoginDate = preference.getUserLoginDate();
                // The loader exists only on this logged-in path; every later showLoader and
                // hideLoader call relies on it being set here.
                dialog = new LoaderAnimation(this, "");
                dialog.setCancelable(false);
                if (splashScreen.haveNetworkConnection(BlankActivity.this)) {
                    dialog.show();
                    // A fresh login checks the profile first; the home flow follows from
                    // checkIfProfileCompleted, from result 475, or when the profile cannot be loaded.
                    if (fromLogin) { // If user is coming from login page, call profile API only
                        getUserExperienceProfile(true);
                    } else {
                        callHomePageFlow();
                    }
                } else {
                    // Offline, only the cached My Library screen is opened; tapOnItem guards
                    // notificationItem in that branch because the options menu has not been
                    // created yet during onCreate.
                    tapOnItem(Utils.getHeaderLabelName("My Library"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the session setup in every case, including when it threw or the user is not
        // logged in.
        checkIfAppNeedsAnUpdate(preference.isForceUpdate());
        checkRedirectionFromIntent();
        triggerAppRateDialogIfNeed();
    }

    /**
     * true shows the menu button and hides the back button; false does the opposite and is used
     * whenever a feature fragment is opened.
     */
    private void showHamBurgerIcon(boolean isShow) {
        if (isShow) {
            backBtn.setVisibility(View.GONE);
            menuBtn.setVisibility(View.VISIBLE);
        } else {
            // Null checks here allow this to run before the views are bound, unlike the isShow
            // branch.
            if (backBtn != null) backBtn.setVisibility(View.VISIBLE);
            if (menuBtn != null) menuBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the organisation's courses, stores them only when ByCourses is a non-empty array and
     * stores null otherwise, then moveAhead reloads them from preferences and continues the home
     * flow. A null result stops the flow at this step.
     */
    private void callOrgCoursesWebService(String org_id) {
        KnimbusAsyncLoader coursesLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (result != null) {
                    try {
                        // A missing orgCourses key throws here; the catch prints it and moveAhead
                        // still runs with whatever courses were stored earlier.
                        JSONObject orgCours = (JSONObject) result.get("orgCourses");
                        if (orgCours != null && orgCours instanceof JSONObject && orgCours.has("ByCourses")) {
                            JSONArray courseList = orgCours.getJSONArray("ByCourses");
                            if (courseList != null && courseList instanceof JSONArray && courseList.length() > 0) {
                                preference.saveOrgCourses(orgCours);
                            } else {
                                preference.saveOrgCourses(null);
                            }
                        } else {
                            preference.saveOrgCourses(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    moveAhead();
                }
            }

            // Shared by the success and error paths so both continue the home flow the same way.
            public void moveAhead() throws JSONException {
                // Reads back from preferences rather than using the parsed object, so the error
                // path, which has just saved null, ends with orgCourses null.
                String data = preference.getOrgCourses();
                if (data != null) {
                    orgCourses = new JSONObject(data);
                } else {
                    orgCourses = null;
                }
                // In the isCredaiApp build the drawer and the home fragment are built here
                // directly.
                if (!MyApplication.isCredaiApp) {
                    getDetailsForStandAloneRA(org_id);
                } else {
                    enableExpandableList(jsonObjectContentType);
                    navigateHomePageFragment();
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
                preference.saveOrgCourses(null);
                moveAhead();
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) {
            }
        }, false);
        // Arguments are path, HTTP method and query string; the org id is appended as-is without
        // encoding.
        coursesLoader.execute("/getCourses", "GET", "?orgId=" + org_id);
    }

    /**
     * Entry point of the login-status chain; without network it only shows the alert, and nothing
     * further loads.
     */
    private void callHomePageFlow() {
        if (splashScreen.haveNetworkConnection(this)) {
            callLoginStatusWebService(userDetails);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    private String appendHttpInURL(String url) {
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "https://" + url;
        }
        return url;
    }

    /**
     * Refreshes the drawer header name and picture from the stored profile every time the screen
     * comes to the foreground, including right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserExperienceDetailDTO userProfileDTO = preference.getUserProfile();
        if (userProfileDTO != null) {
            UserProfileDTO user = userProfileDTO.getUserProfileDTO();
            if (user != null) {
                userNameText.setText(user.getUserName());
                String url = getResources().getString(R.string.base_url) + "/" + user.getProfilePic() +
                        Utils.getTimestampedQueryParams();
                Picasso.with(this)
                        .load(url.trim())
                        .placeholder(R.drawable.user_default)
                        .transform(new CircleImageView())
                        .into(profileImage);
            }
        }
    }


    /**
     * Loads and stores the user's profile and updates the drawer name. Only when isFromLogin is
     * true are the mandatory fields checked, which may open EditProfileActivity before the home
     * flow starts. On failure or an empty body the loader is hidden, and on the login path the
     * home flow starts without the check.
     */
    private void getUserExperienceProfile(boolean isFromLogin) {
        showLoader();
        ProfileService apiService = ApiManager.getRetroFit().create(ProfileService.class);
        apiService.getUserExperienceProfile(new GetUserProfileRequest(userDetails.get("orgId"),
                userDetails.get("loginId"),
                userDetails.get("deviceID"))).enqueue(new Callback<UserExperienceDetailResponse>() {
            @Override
            public void onResponse(Call<UserExperienceDetailResponse> call, Response<UserExperienceDetailResponse> response) {
                hideLoader();
                if (response.body() != null) {
                    UserExperienceDetailDTO userProfileDTO = response.body().getUserExperienceDetailDTO();
                    if (userProfileDTO != null) {
                        UserProfileDTO user = userProfileDTO.getUserProfileDTO();
                        if (user != null) {
                            userNameText.setText(user.getUserName());
                        }
                    }
                    // The DTO is saved as returned, even when the body holds none.
                    preference.setUserProfile(response.body().getUserExperienceDetailDTO()); // Save Logged In User Profile Details
                    if (isFromLogin) {
                        // On the login path checkIfProfileCompleted decides whether the home flow
                        // starts; the later call from the status chain only refreshes the stored
                        // profile and drawer name.
                        checkIfProfileCompleted(response.body().getUserExperienceDetailDTO());
                    }
                } else if (isFromLogin) {
                    callHomePageFlow();
                }
            }

            @Override
            public void onFailure(Call<UserExperienceDetailResponse> call, Throwable t) {
                hideLoader();
                if (isFromLogin) {
                    callHomePageFlow();
                }
            }
        });
    }

    /**
     * Checks each field that profileVM marks mandatory: empty name, designation, gender, summary,
     * staff id, affiliation, department, degree, speciality, year, rank, batch, cadre or date of
     * birth sets needProfile; mobile, phones, addresses or nationality set needContact; a missing
     * front ID card sets needIdCard. Any flag opens EditProfileActivity with the three flags as
     * extras; none starts the home flow.
     */
    private void checkIfProfileCompleted(UserExperienceDetailDTO value) {
        if (value != null) {
            UserProfileDTO userProfile = value.getUserProfileDTO();
            ElibraryInfoDTO elibraryInfo = value.getElibraryInfoDTO();
            if (userProfile != null) {
                // The view model must hold the profile and eLibrary info before its
                // mandatory-field checks below are asked, and the custom fields list is filled
                // from it here too.
                profileVM.setUserProfileDTO(userProfile);
                profileVM.setElibraryInfoDTO(elibraryInfo);
                profileVM.setCustomFieldsList(profileVM.parseElibCustomFields());
                boolean needProfile = false;
                boolean needContact = false;
                boolean needIdCard = false;
                if (profileVM.isNameMandatory() && (userProfile.getUserName() == null ||
                        userProfile.getUserName().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isDesignationMandatory() && (userProfile.getDesignation() == null ||
                        userProfile.getDesignation().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isIdCardMandatory() && (userProfile.getIdCardFront() == null ||
                        userProfile.getIdCardFront().isEmpty())) {
                    needIdCard = true;
                }
                if (profileVM.isGenderMandatory() && (userProfile.getGender() == null ||
                        userProfile.getGender().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isSummaryMandatory() && (userProfile.getAbout() == null ||
                        userProfile.getAbout().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isStudentIDMandatory() && (userProfile.getStaffId() == null ||
                        userProfile.getStaffId().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isAffiliationMandatory() && (userProfile.getAffiliation() == null ||
                        userProfile.getAffiliation().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isDepartmentMandatory() && (userProfile.getDepartment() == null ||
                        userProfile.getDepartment().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isDegreeMandatory() && (userProfile.getDegree() == null ||
                        userProfile.getDegree().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isSpecialityMandatory() && (userProfile.getSpeciality() == null ||
                        userProfile.getSpeciality().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isAdmissionYearMandatory() && (userProfile.getYear() == null ||
                        userProfile.getYear().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isRankMandatory() && (userProfile.getRank() == null ||
                        userProfile.getRank().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isBatchMandatory() && (userProfile.getBatch() == null ||
                        userProfile.getBatch().isEmpty())) {
                    needProfile = true;
                }
                if (profileVM.isCadreMandatory() && (userProfile.getCadre() == null ||
                        userProfile.getCadre().isEmpty())) {
                    needProfile = true;
                }
                // Date of birth is numeric, so a value of 0 counts as unset in the same way an
                // empty string does for the text fields.
                if (profileVM.isDateOfBirthMandatory() && (userProfile.getDob() == null ||
                        userProfile.getDob() == 0)) {
                    needProfile = true;
                }
                if (profileVM.isMobileMandatory() && (userProfile.getContactNos() == null ||
                        userProfile.getContactNos().isEmpty())) {
                    needContact = true;
                }
                if (profileVM.isOfficePhoneMandatory() && (userProfile.getOfficePhone() == null ||
                        userProfile.getOfficePhone().isEmpty())) {
                    needContact = true;
                }
                if (profileVM.isResidentialPhoneMandatory() && (userProfile.getResidentialPhone() == null ||
                        userProfile.getResidentialPhone().isEmpty())) {
                    needContact = true;
                }
                if (profileVM.isOfficeAddressMandatory() && (userProfile.getOfficeAddress() == null ||
                        userProfile.getOfficeAddress().isEmpty())) {
                    needContact = true;
                }
                if (profileVM.isResidentialAddressMandatory() && (userProfile.getResidentialAddress() == null ||
                        userProfile.getResidentialAddress().isEmpty())) {
                    needContact = true;
                }
                if (profileVM.isNationalityMandatory() && (userProfile.getNationality() == null ||
                        userProfile.getNationality().isEmpty())) {
                    needContact = true;
                }
                // For example, a mandatory mobile number left empty with every other field filled
                // gives needContact true only, so the editor opens blocking just the contact
                // section.
                if (needProfile || needContact || needIdCard) {
                    Intent intent = new Intent(this, EditProfileActivity.class);
                    intent.putExtra("needToBlockOnProfile", needProfile);
                    intent.putExtra("needToBlockOnIdCard", needIdCard);
                    intent.putExtra("needToBlockOnContact", needContact);
                    // 475 is matched in onActivityResult, where only RESULT_OK resumes the home
                    // flow.
                    startActivityForResult(intent, 475);
                } else {
                    callHomePageFlow(); //All done
                }
            }

        }
    }

    /**
     * Stores the paid section ids on response code 100; any other code, an empty body or a network
     * failure signs the user out, passing the server message when one is present.
     */
    private void getPaidSection(String orgId, String deviceId, String loginId) {
        showLoader();
        OrgPaidService apiService = ApiManager.getRetroFit().create(OrgPaidService.class);
        apiService.getPaidSections(new GetUserProfileRequest(orgId, loginId, deviceId)).enqueue(new Callback<GetPaidSectionResponse>() {
            @Override
            public void onResponse(Call<GetPaidSectionResponse> call, Response<GetPaidSectionResponse> response) {
                hideLoader();
                GetPaidSectionResponse responseValue = response.body();
                if (responseValue != null && responseValue.getResponse() != null && responseValue.getResponse().getResponseCode() == 100) {
                    preference.setPaidSectionIds(responseValue.getPaidSectionIds());
                } else {
                    if (responseValue != null && responseValue.getResponse() != null) {
                        callSignoutAPI(responseValue.getResponse().getResponseMessage());
                    } else {
                        callSignoutAPI("Something went wrong!");
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPaidSectionResponse> call, Throwable t) {
                hideLoader();
                callSignoutAPI("Something went wrong!");
            }
        });
    }


    /**
     * Stores the section list when the response code is AppConstant.KEY_CODE_100; other codes are
     * ignored, while a network failure signs the user out.
     */
    private void getAllSectionsList(String orgId, String deviceId, String loginId) {
        showLoader();
        SectionService apiService = ApiManager.getRetroFit().create(SectionService.class);
        apiService.getAllSectionsList(new GetAllSectionRequest(orgId, loginId, deviceId)).enqueue(new Callback<GetAllSectionsResponse>() {
            @Override
            public void onResponse(Call<GetAllSectionsResponse> call, Response<GetAllSectionsResponse> response) {
                hideLoader();
                GetAllSectionsResponse responseValue = response.body();
                if (responseValue != null && responseValue.getResponse().getResponseCode() == AppConstant.KEY_CODE_100) {
                    preference.setAllSectionsList(responseValue.getData());
                }
            }

            @Override
            public void onFailure(Call<GetAllSectionsResponse> call, Throwable t) {
                hideLoader();
                callSignoutAPI("Something went wrong!");
            }
        });
    }

    /**
     * Confirms the stored session with the server, sending the stored password and tokens plus the
     * FCM token. Codes 100, 111, 112 and 113 with data set feature flags, persist labels, filters
     * and login details, then start six calls one after another without waiting for each other.
     * Any other outcome signs out, with the server message when there is one.
     */
    private void callLoginStatusWebService(HashMap<String, String> userDetails) {
        showLoader();
        AuthService apiService = ApiManager.getRetroFit().create(AuthService.class);
        apiService.getLoginStatus(new GetLoginStatusRequest(userDetails.get("orgId"),
                userDetails.get("loginId"),
                userDetails.get("deviceID"),
                userDetails.get("password"),
                userDetails.get("access_token"),
                userDetails.get("refresh_token"),
                preference.getFcmToken(), "true")).enqueue(new Callback<LoginStatusResponse>() {
            @Override
            public void onResponse(Call<LoginStatusResponse> call, Response<LoginStatusResponse> response) {

                hideLoader();
                // With Retrofit a null response does not occur in onResponse, so in practice the
                // body checks below decide the outcome.
                if (response == null) {
                    callSignoutAPI("Something went wrong!");
                } else {

                    LoginStatusResponse responseValue = response.body();
                    if (responseValue != null) {
                        com.app.knimbusnewapp.models.Response respMsg = responseValue.getResponse();
                        if (respMsg != null) {
                            if (respMsg.getResponseCode() == AppConstant.KEY_CODE_100 ||
                                    respMsg.getResponseCode() == AppConstant.KEY_CODE_111 ||
                                    respMsg.getResponseCode() == AppConstant.KEY_CODE_112 ||
                                    respMsg.getResponseCode() == AppConstant.KEY_CODE_113) {
                                LoginStatusModel userData = responseValue.getData();
                                // Research+ needs both federated search and product id 7, while
                                // product id 8 alone enables premium content; this method only
                                // ever sets these flags to true.
                                if (userData != null && userData.isFederatedSearchEnabled() && userData.getProductIds().contains(7)) {
                                    MyApplication.showResearchPlus = true;
                                }
                                if (userData != null && userData.getProductIds().contains(8)) {
                                    MyApplication.showPremiumContent = true;
                                }
                                // Read by prepareListData, where it adds the Off-Campus Access
                                // header even when showRAresources is false.
                                MyApplication.userRaEnabled = responseValue.getUserRaEnabled();

                                if (userData != null) {
                                    // Labels and filters are both persisted for later launches and
                                    // kept in MyApplication for the current process.
                                    preference.saveElibCustomLabelFields(userData.getELibCustomLabelFields());
                                    preference.saveSectionFilters(userData.getSectionFilters());

                                    MyApplication.customLabelFields = Utils.parseELibCustomLabelFields(userData.getELibCustomLabelFields());
                                    MyApplication.sectionFilters = userData.getSectionFilters();

                                    if (getResources().getBoolean(R.bool.is_prod)) {
                                        MyApplication.baseUrl = appendHttpInURL(userData.getLibraryUrl()) + "/rest/mobile";
                                    }

                                    List<String> consortiumIds = userData.getConsortiumIds();
                                    // Cleared first so ids from an earlier response do not remain
                                    // when the new list is null or empty.
                                    CONSORTIUM_IDS.clear();
                                    if (consortiumIds != null && consortiumIds.size() > 0) {
                                        // Refilled from each accepted response.
                                        CONSORTIUM_IDS.addAll(consortiumIds);
                                    }

                                    // orgId is overwritten with the server value so every later
                                    // request and drawer fragment uses the organisation confirmed
                                    // by this response.
                                    ORG_ID = userData.getOrgId();
                                    userName = userData.getUserName();
                                    orgId = ORG_ID;
                                    loginId = userData.getLoginId();
                                    preference.updateLoginDetails(userName, userData.getEmail(), userData.getContactNos(),
                                            userData.getLoginId(), orgId, userData.getLibraryId(), CONSORTIUM_IDS);

                                    // callBQLWebservice drives the drawer and the home fragment;
                                    // the other calls only refresh cached data and flags.
                                    callBQLWebservice();
                                    getUserExperienceProfile(false);
                                    callGetAllOrgLtiInfoEnabledAPI();
                                    getUserRemoteResources();
                                    getPaidSection(orgId, preference.getDeviceId(), loginId);
                                    getAllSectionsList(orgId, preference.getDeviceId(), loginId);
                                } else {
                                    callSignoutAPI(respMsg.getResponseMessage());
                                }
                            } else {
                                callSignoutAPI(respMsg.getResponseMessage());
                            }
                        } else {
                            callSignoutAPI("Something went wrong!");
                        }
                    } else {
                        callSignoutAPI("Something went wrong!");
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginStatusResponse> call, Throwable t) {
                hideLoader();
                callSignoutAPI("Something went wrong!");
            }
        });
    }

    /**
     * Sets MyApplication.hasConnectors to whether the response has a non-empty connectors array; a
     * null result or a missing key sets it false.
     */
    private void getUserRemoteResources() {
        KnimbusAsyncLoader listRemoteResourcesLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (result != null) {
                    if (result.has("connectors")) {
                        JSONArray jsonArray = (JSONArray) result.get("connectors");
                        MyApplication.hasConnectors = (jsonArray != null && jsonArray.length() > 0);
                    } else {
                        MyApplication.hasConnectors = false;
                    }
                } else {
                    MyApplication.hasConnectors = false;
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {

            }
        }, true);
        // The body is the JSON from getRARequestParam, built from the static identity fields.
        listRemoteResourcesLoader.execute("/getUserRemoteResources", getRARequestParam());
    }

    /**
     * Caches the organisation's LTI info list from any non-empty body, whatever it contains; a
     * failure only hides the loader.
     */
    private void callGetAllOrgLtiInfoEnabledAPI() {
        showLoader();
        LtiService apiService = ApiManager.getRetroFit().create(LtiService.class);
        apiService.getAllOrgLtiInfoEnabled(userDetails.get("loginId"),
                userDetails.get("orgId"),
                userDetails.get("deviceID")).enqueue(new Callback<OrgLtiInfoResponse>() {
            @Override
            public void onResponse(Call<OrgLtiInfoResponse> call, Response<OrgLtiInfoResponse> response) {
                hideLoader();
                if (response.body() != null) {
                    ArrayList<OrgLtiInfoResponse.OrgLtiInfoDTO> orgLtiInfoList = response.body().getOrgLtiInfoDTOList();
                    preference.saveOrgLtiInfoDtoList(orgLtiInfoList);
                }
            }

            @Override
            public void onFailure(Call<OrgLtiInfoResponse> call, Throwable t) {
                hideLoader();
            }
        });
    }

    /**
     * Sorts the visibility list into visible and ignored drawer items, keyed by name with the
     * modified name as value, and saves both. It then picks the next step: content types if
     * Content is visible, else courses if Course is visible, else the RA details or, when
     * MyApplication.isCredaiApp is set, the drawer and home directly. Notifications are fetched
     * whenever the result is not null.
     */
    private void callBQLWebservice() {
        KnimbusAsyncLoader listBQLLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                HashMap<String, String> visibleMenuItem = new HashMap<>();
                HashMap<String, String> ignoredMenuItem = new HashMap<>();
                if (result != null) {
                    JSONArray vis = result.getJSONArray(AppConstant.KEY_DATA);
                    for (int i = 0; i < vis.length(); i++) {
                        JSONObject d3 = (JSONObject) vis.get(i);
                        // Only a JSON boolean true counts as visible; visible Notice, eCatalog,
                        // Multimedia and Research skip the visible map and go to the ignored one,
                        // so a visible entry named Subject with modifiedName Topics gives Subject
                        // to Topics in the visible map.
                        if (d3.get(AppConstant.visibility).equals(true) && !d3.get(AppConstant.name).toString().equals("Notice")
                                && !d3.get(AppConstant.name).toString().equals("eCatalog")
                                && !d3.get(AppConstant.name).toString().equals("Multimedia")
                                && !d3.get(AppConstant.name).toString().equals("Research")) {
                            // A hidden entry whose name is not one of the five listed ends up in
                            // neither map, so the drawer simply leaves it out.
                            visibleMenuItem.put(d3.get(AppConstant.name).toString(), d3.get("modifiedName").toString());
                        } else if (d3.get(AppConstant.name).toString().equals("Notice") || d3.get(AppConstant.name).toString().equals("eCatalog")
                                || d3.get(AppConstant.name).toString().equals("Multimedia") || d3.get(AppConstant.name).toString().equals("Research")
                                || d3.get(AppConstant.name).toString().equals("Section")) {
                            ignoredMenuItem.put(d3.get(AppConstant.name).toString(), d3.get("modifiedName").toString());
                        }
                    }
                    // Section is present in the ignored map after this step in every case: from
                    // its own entry when hidden, otherwise copied from the visible map, which
                    // yields a null value when Section was not listed at all.
                    if (!ignoredMenuItem.containsKey("Section")) {
                        ignoredMenuItem.put("Section", visibleMenuItem.get("Section"));
                    }
                    Log.d("Data ", "visible menu items ;" + visibleMenuItem);
                    preference.saveVisibleMenuItems(visibleMenuItem);
                    preference.saveIgnoredMenuItems(ignoredMenuItem);
                    // The chain continues from exactly one of these branches, so the drawer is
                    // built once at the end of whichever path is taken.
                    if (visibleMenuItem.get("Content") != null) {
                        callContentTypeWebService();
                    } else if (visibleMenuItem.get("Course") != null) {
                        callOrgCoursesWebService(ORG_ID);
                    } else {
                        if (!MyApplication.isCredaiApp) {
                            getDetailsForStandAloneRA(orgId);
                        } else {
                            enableExpandableList(jsonObjectContentType);
                            navigateHomePageFragment();
                        }
                    }
                    getNotificationWebService(orgId, loginId);
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) {
            }
        }, false);
        listBQLLoader.execute("/listBqlVisibilityData", "GET", "?orgId=" + orgId);
    }

    private void hideLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showLoader() {
        if (dialog != null) dialog.show();
    }

    /**
     * Closes the loader, shows the notification icon, opens NewHomePageFragment with the identity
     * arguments, then loads the static pages that later add the More group. notificationItem must
     * exist by the time this runs.
     */
    private void navigateHomePageFragment() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        notificationItem.setVisible(true);
        Bundle bundle = new Bundle();
        fragmentClass = NewHomePageFragment.class;
        bundle.putString("userName", userName);
        bundle.putString("emailId", emailId);
        bundle.putString("orgId", orgId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("loginId", loginId);
        try {
            // newInstance needs a public no-argument constructor; if it throws, the exception is
            // printed and fragment keeps whatever it held before.
            fragment = (Fragment) fragmentClass.newInstance();
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        replaceFragment(fragment);
        callAboutLibraryWebService();
    }

    /**
     * Decides whether only RA resources are shown: BROWSE_MENU_ITEMS_EMPTY true means RA only;
     * otherwise a missing or true BROWSE_MENU_ITEMS_VISIBLE means RA together with Explore, and an
     * explicit false means RA only. For example, EMPTY false with VISIBLE false sets
     * showRAresources true. Then the drawer is built and the home fragment opened.
     */
    private void getDetailsForStandAloneRA(String org_id) {
        KnimbusAsyncLoader basicEnabledRa = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (result.has("BROWSE_MENU_ITEMS_EMPTY")
                        && result.getBoolean("BROWSE_MENU_ITEMS_EMPTY")) {
                    MyApplication.showRAresources = true; //show only RA resources
                } else if (!result.has("BROWSE_MENU_ITEMS_VISIBLE")
                        || result.getBoolean("BROWSE_MENU_ITEMS_VISIBLE")) {
                    MyApplication.showRAresources = false; //show RA resources along with Explore section
                } else {
                    MyApplication.showRAresources = true; //show only RA resources
                }
                // Read in prepareListData, which keeps only the Section item under Explore when
                // showRAresources is true and this flag is set.
                MyApplication.isSectionAvailable = preference.getVisibleMenuItems().containsKey("Section");
                enableExpandableList(jsonObjectContentType);
                navigateHomePageFragment();
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                handleError(result);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {

            }
        }, false);
        basicEnabledRa.execute("/getDetailsForStandAloneRA", "GET", "?orgId=" + org_id);
    }

    /**
     * Updates the unread badge from totalCount and, through onOtherWebserviceExecute, runs the
     * once-a-day sync. It runs from the visibility step and again each time replaceFragment opens
     * a fragment.
     */
    private void getNotificationWebService(String organization_id, String login_id) {
        KnimbusAsyncLoader notificationLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (result != null) {
                    try {
                        // A missing totalCount or a null icon, which happens when notifications
                        // are disabled, throws inside this try and is printed, leaving the badge
                        // unchanged.
                        notificationCount = result.getInt("totalCount");
                        preference.updateNotificationCount(notificationCount);
                        setBadgeCount(getApplicationContext(), icon, notificationCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The first run saves today's date without touching isPerformSyncCall, so the sync
            // runs unless an earlier check in this instance set it true. Later runs compare the
            // saved date with today: a date from a previous day triggers the sync and saves today,
            // and today's date skips it.
            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {
                userLoginDate = preference.getUserLoginDate();
                if (userLoginDate == null || userLoginDate.equals("")) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
                    String currentDateAndTime = sdf.format(date);
                    preference.saveUserLoginDate(currentDateAndTime);
                } else {
                    isPerformSyncCall = checkTodayDateOrNot(userLoginDate);
                }
                if (!isPerformSyncCall) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
                    String currentDateAndTime = sdf.format(date);
                    preference.saveUserLoginDate(currentDateAndTime);
                    performSync();
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
            }
        }, false);
        notificationLoader.execute("/listNotifications", getRequestParamOfListNotification(organization_id, login_id));
    }

    /**
     * The daily sync refreshes the organisation's IP details, which may in turn reload the content
     * types.
     */
    private void performSync() {
        getOrganizationIP();
    }

    /**
     * JSON body for the first page of unread notifications: offset 0, the limit from the integer
     * resource, and isRead false.
     */
    private String getRequestParamOfListNotification(String organization_id, String login_id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("orgId", organization_id);
        param.put("deviceId", preference.getDeviceId());
        param.put("loginId", login_id);
        param.put("offset", 0);
        param.put("limit", numberOfItemsOnMobile);
        param.put("isRead", false);
        return new Gson().toJson(param);
    }

    /**
     * Dismisses the loader and signs out only for codes 105, 107 or 108, using the server's
     * responseMessage; other codes, or a null object treated as code 0, do nothing further. A
     * missing responseCode throws to the caller.
     */
    private void errorHandler(JSONObject errorObject) throws Exception {
        int responseCode = 0;
        String serverErrorMassage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
        if (dialog != null) dialog.dismiss();
        if (errorObject instanceof JSONObject && errorObject != null) {
            responseCode = errorObject.getInt("responseCode");
        }
        if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
            if (errorObject != null) {
                serverErrorMassage = errorObject.getString("responseMessage");
            }
            callSignoutAPI(serverErrorMassage);
        }
    }

    /**
     * Hides search and closes the drawer, then unwinds fragmentStack. When the top is a home page
     * fragment, everything above the bottom entry is removed and the default back handling runs.
     * Otherwise the top fragment is removed, the one below is resumed and shown, and the toolbar
     * returns to drawer mode. With one fragment or none, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        searchItem.setVisible(false);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fragmentStack.size() > 1) {
            // Matches on toString, which for a Fragment begins with its simple class name, so
            // NewHomePageFragment matches "HomePageFragment".
            if (fragmentStack.get(fragmentStack.size() - 1).toString().contains("HomePageFragment")) {
                // Pops size minus one fragments, one transaction each, so with three fragments two
                // are removed and the bottom one stays on the stack.
                for (int i = fragmentStack.size() - 1; i > 0; i--) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragmentStack.pop());
                    ft.commit();
                }
                super.onBackPressed();
            } else {
                menu_2.findItem(R.id.action_notifications).setVisible(false);
                FragmentTransaction ft = fm.beginTransaction();
                // Lifecycle callbacks are invoked directly on both fragments, pausing the leaving
                // one and resuming the revealed one, around the removal.
                fragmentStack.lastElement().onPause();
                ft.remove(fragmentStack.pop());
                fragmentStack.lastElement().onResume();
                ft.show(fragmentStack.lastElement());
                ft.commit();
                // Re-applies the menu rules to the newly exposed top fragment, then switches the
                // toolbar back to the menu button.
                onPrepareOptionsMenu(menu_2);
                showHamBurgerIcon(true);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaves the notification icon visible only when the top fragment is a home page fragment; for
     * any other top fragment, or an empty stack inside the try, it is hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (isContentTypeChildElementUsed && fragmentStack.get(fragmentStack.size() - 1).toString().contains("ContentTypeFragment")) {
            menu.findItem(R.id.action_notifications).setVisible(false);
        } else {
            menu.findItem(R.id.action_notifications).setVisible(false);
        }
        try {
            if (fragmentStack.size() > 0) {
                if (fragmentStack.get(fragmentStack.size() - 1).toString().contains("HomePageFragment")) {
                    menu.findItem(R.id.action_notifications).setVisible(true);
                }
                if (fragmentStack.get(fragmentStack.size() - 1).toString().contains("ContentTypeFragment")) {
                    menu.findItem(R.id.action_notifications).setVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Keeps the menu, finds the notification and search items, hides search, and wires search to
     * SearchActivity with the static identity. When notifications are enabled it restores the
     * badge from the stored count and opens notifications on tap if the device is online.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        menu_2 = menu1;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu1);
        notificationItem = menu1.findItem(R.id.action_notifications);
        searchItem = menu1.findItem(R.id.search);
        searchItem.setVisible(false);

        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("orgId", BlankActivity.orgId);
                intent.putExtra("deviceId", BlankActivity.deviceId);
                intent.putExtra("loginId", BlankActivity.loginId);
                intent.putExtra("searchedFrom", "searchBar");
                startActivity(intent);
                return true;
            }
        });

        if (AppConstant.isNotificationEnable) {
            notificationItem.setVisible(true);
            notificationCount = initializeNotificationBadgeCount();
            // The cast requires the notification icon resource to be a LayerDrawable containing an
            // ic_badge layer for setBadgeCount to use.
            icon = (LayerDrawable) notificationItem.getIcon();
            setBadgeCount(this, icon, notificationCount);
            notificationItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (splashScreen.haveNetworkConnection(BlankActivity.this)) {
                        createNotification();
                    } else {
                        splashScreen.setAlertMessage(BlankActivity.this);
                    }
                    return true;
                }
            });
        }
        return true;
    }


    /**
     * Phones start NotificationActivity for a result; tablets show NotificationFragment as a
     * dialog, first removing any fragment already tagged "dialog" so the new one replaces it.
     */
    private void createNotification() {
        isTablet = Utils.isTablet(this);
        if (!isTablet) {
            startActivityForResult(new Intent(getApplicationContext(), NotificationActivity.class), notificationRequestCode);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            // The transaction is added to the back stack so the dialog is pushed onto it when
            // shown.
            ft.addToBackStack(null);
            DialogFragment dialog = NotificationFragment.newInstance();
            dialog.show(ft, "dialog");
        }
    }

    /**
     * action_settings is consumed without doing anything; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Items of the NavigationView's own menu only close the drawer; navigation is handled by the
     * expandable list's listeners.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private int initializeNotificationBadgeCount() {
        return preference.getNotificationCount();
    }

    /**
     * Reuses the BadgeDrawable already in the ic_badge layer when there is one, otherwise creates
     * one, then sets the count and puts it back into the layer. mutate() keeps this change from
     * affecting other users of the same drawable resource.
     */
    public void setBadgeCount(Context context, LayerDrawable icon, int count) {
        BadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context, count);
        }
        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Posts the logout body; codes 100, 105, 107 and 108 sign out of Google and clear the stored
     * session. Any other code shows an error dialog whose title is the server-error text for 500
     * and empty otherwise.
     */
    private void signOutFromDevice() {
        KnimbusAsyncLoader logoutLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (result != null) {
                    JSONObject responseMsg = (JSONObject) result.get("response");
                    int responseCode = responseMsg.getInt("responseCode");
                    responseMsg.getString("responseMessage");
                    if (responseCode == AppConstant.KEY_CODE_100 || responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                        // The Google sign-in client is created through createGoogleLoginRequest
                        // when this screen has not made one yet.
                        if (mGoogleSignInClient == null) {
                            createGoogleLoginRequest();
                        }
                        mGoogleSignInClient.signOut();
                        preference.logoutUser(null);
                    } else {
                        final Dialog dialog = new Dialog(getApplicationContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_layout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Button button1, button2;
                        button1 = dialog.findViewById(R.id.button1);
                        button2 = dialog.findViewById(R.id.button2);
                        CustomTextView title = dialog.findViewById(R.id.title);
                        CustomTextView header = dialog.findViewById(R.id.header);
                        header.setText(R.string.header_error);
                        title.setText(responseCode == AppConstant.KEY_CODE_500 ? AppConstant.CODE_500_SERVER_ERROR : "");
                        button1.setVisibility(View.GONE);
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {

            }
        }, false);
        logoutLoader.execute("/logout", getRequestParam());
    }


    /**
     * JSON body of org, device and login ids from the static fields, used for the remote-resources
     * request.
     */
    private String getRARequestParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("orgId", orgId);
        param.put("deviceId", deviceId);
        param.put("loginId", loginId);
        return new Gson().toJson(param);
    }

    /**
     * JSON body for logout; the email field carries loginId and the login type comes from the
     * stored preference.
     */
    private String getRequestParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("orgId", orgId);
        param.put("email", loginId);
        param.put("deviceId", deviceId);
        param.put("loginType", preference.getLoginType().getApiKey());
        return new Gson().toJson(param);
    }


    /**
     * Password-based organisations send the stored password; when preference reports
     * isOrgGcEnabled or isOrgMsEnabled, the access and refresh tokens are sent instead.
     */
    private String getRequestParameter(HashMap<String, String> userDetails) {
        HashMap<String, String> param = new HashMap<>();
        param.put("orgId", userDetails.get("orgId"));
        param.put("email", userDetails.get("loginId"));
        param.put("deviceId", userDetails.get("deviceID"));
        if (!preference.isOrgGcEnabled() && !preference.isOrgMsEnabled()) {
            param.put("password", userDetails.get("password"));
        } else {
            param.put("accessToken", userDetails.get("access_token"));
            param.put("refreshToken", userDetails.get("refresh_token"));
        }
        param.put("fcmToken", preference.getFcmToken());
        return new Gson().toJson(param);
    }

    /**
     * Refreshes the notification count, removes the top fragment when it has the same class as the
     * new one, then pushes the new one and adds it to frameLayoutContent. Fragments of other
     * classes stay in the container beneath it until onBackPressed removes them through
     * fragmentStack. For example, Subject twice in a row leaves one SubjectFragment; Subject then
     * Section leaves both.
     */
    private void replaceFragment(Fragment fragment) {

        try {
            getNotificationWebService(orgId, loginId);
            backStateName = fragment.getClass().getName();
            // Compared by class name, so two fragments of the same class with different arguments
            // count as the same screen and the older one is dropped.
            if (fragmentStack.size() > 0 && fragmentStack.peek().getClass().getName().equals(backStateName)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragmentStack.pop());
                ft.commit();
            }

            FragmentManager manager = getSupportFragmentManager();
            fragmentStack.push(fragment);
            backStateName = fragment.getClass().getName();
            manager.beginTransaction().addToBackStack(backStateName);
            // The fragment is added rather than replaced, so earlier fragments stay attached in
            // the container.
            manager.beginTransaction().add(R.id.frameLayoutContent, fragment).commit();
            manager.beginTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the header order: Home, My Library, then optional Research+, Premium Content,
     * Weblinks, Off-Campus Access, Source, Online Classroom, Content, Explore and More, and
     * finally Change Language and Sign out. Labels come from Utils.getHeaderLabelName or from the
     * visible map's modified names. Children are filled for Content (sorted types), Explore and
     * More.
     */
    private void prepareListData(List<String> listDataHeader, Map<String, List<String>> listDataChild, JSONObject jsonObjectContentType, JSONObject orgCourses) {
        // Adding child data
        List<String> contentTypes = new ArrayList<String>();
        List<String> moreChild = new ArrayList<>();
        List<String> exploreChild = new ArrayList<>();
        Map<String, String> visibleItems = preference.getVisibleMenuItems();
        listDataHeader.add("Home");
        listDataHeader.add(Utils.getHeaderLabelName("My Library"));
        if (MyApplication.showResearchPlus) {
            listDataHeader.add(Utils.getHeaderLabelName("Research+"));
        }
        if (MyApplication.showPremiumContent) {
            listDataHeader.add(Utils.getHeaderLabelName("Premium Content"));
        }
        // Weblinks is shown under the name the server chose for it, found by its fixed key.
        if (!visibleItems.isEmpty()) {
            for (Map.Entry<String, String> entry : visibleItems.entrySet()) {
                String key = entry.getKey();
                if (key.equals("Weblinks")) {
                    listDataHeader.add(entry.getValue());
                }
            }
        }
        // Either the RA-only mode or the user's own RA flag from login status is enough to add
        // Off-Campus Access.
        if (MyApplication.showRAresources || MyApplication.userRaEnabled) {
            listDataHeader.add(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"));
        }
        if (!visibleItems.isEmpty()) {
            for (Map.Entry<String, String> entry : visibleItems.entrySet()) {
                String key = entry.getKey();
                // Source appears as its own header only when the screen is not limited to RA
                // resources.
                if (!MyApplication.showRAresources && key.equals("Source")) {
                    listDataHeader.add(entry.getValue());
                }
            }
        }

        if (MyApplication.isOrgMsEnabled) {
            listDataHeader.add(Utils.getHeaderLabelName("Online Classroom"));
        }

        // Content is added only outside RA-only mode and only when at least one content type was
        // kept.
        if (visibleItems.containsKey("Content") && !MyApplication.showRAresources) {
            if (jsonObjectContentType.length() > 0)
                listDataHeader.add(visibleItems.get("Content"));
        }
        // Each visible item other than Source, Content, Weblinks and Course becomes an Explore
        // child, for example Subject and Section; in RA-only mode only Section is kept, and only
        // when isSectionAvailable is set.
        for (Map.Entry<String, String> entry : visibleItems.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("Source") && !key.equals("Content")
                    && !key.equals("Weblinks") && !key.equals("Course")) {
                if (MyApplication.showRAresources) {
                    if (MyApplication.isSectionAvailable && key.equals("Section")) {
                        exploreChild.add(entry.getValue());
                    }
                } else {
                    exploreChild.add(entry.getValue());
                }
            }
        }

        // Course is appended last in Explore, outside the isCredaiApp build and RA-only mode.
        if (!MyApplication.isCredaiApp) {
            if (!MyApplication.showRAresources) {
                if (visibleItems.containsKey("Course")) {
                    exploreChild.add(visibleItems.get("Course"));
                }
                // The courses passed in are stored on the field that enableExpandableList hands to
                // the adapter.
                this.orgCourses = orgCourses;
            }
        }

        // Explore is shown only when it has at least one child, so an empty group never appears.
        if (exploreChild.size() > 0) {
            listDataHeader.add(Utils.getHeaderLabelName("Explore"));
        }

        // pageHeaderMap is null until callAboutLibraryWebService answers, so the first build has
        // no More group and the rebuild after the static pages load adds it.
        if (pageHeaderMap != null) {
            if (pageHeaderMap.entrySet().size() > 0) {
                listDataHeader.add("More");
            }
            for (Map.Entry<String, JSONObject> entry : pageHeaderMap.entrySet()) {
                //Print key and value
                System.out.println(entry.getKey() + "/" + entry.getValue());
                if (!MyApplication.isCredaiApp) {
                    moreChild.add(entry.getKey());
                    dynamicArrayItems.add(entry.getKey());
                } else {
                    if (!entry.getKey().equalsIgnoreCase("Section Index")) { //Dont show on credai.
                        moreChild.add(entry.getKey());
                        dynamicArrayItems.add(entry.getKey());
                    }
                }
            }
        }

        // These two actions are appended last so they sit at the end of the drawer whatever else
        // is shown.
        listDataHeader.add(Utils.getHeaderLabelName("Change Language"));
        listDataHeader.add(Utils.getHeaderLabelName("Sign out"));
        Log.d("Data ", "save visible menu items ;" + listDataHeader);
        if (jsonObjectContentType != null) {
            for (Iterator<String> iterator = jsonObjectContentType.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                contentTypes.add(key);
            }
        }
        // Sorted ignoring case, so "book", "Article" and "Video" become "Article", "book",
        // "Video".
        Collections.sort(contentTypes, new SortIgnoreCase());
        if (visibleItems.containsKey("Content")) {
            // Keyed by the server's modified Content label, which is the same string used for the
            // Content header above.
            listDataChild.put(visibleItems.get("Content"), contentTypes); // Header, Child data
        }
        if (!moreChild.isEmpty()) {
            listDataChild.put("More", moreChild); // Header, Child data
        }
        if (!exploreChild.isEmpty()) {
            listDataChild.put(Utils.getHeaderLabelName("Explore"), exploreChild); // Header, Child data
        }
    }

    /**
     * Loads static pages into a fresh pageHeaderMap keyed by staticPageName in response order,
     * then rebuilds the drawer so they appear under More. A null result leaves the map empty
     * without a rebuild, and a parse error skips the rebuild.
     */
    private void callAboutLibraryWebService() {
        KnimbusAsyncLoader aboutLibraryWebService = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                pageHeaderMap = new LinkedHashMap<>();
                if (result != null) {
                    try {
                        JSONArray response = result.getJSONArray(AppConstant.KEY_DATA);
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject data = response.getJSONObject(i);
                            pageHeaderMap.put(data.getString("staticPageName"), data);
                        }
                        enableExpandableList(jsonObjectContentType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                handleError(result);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {

            }
        }, false);
        aboutLibraryWebService.execute("/getStaticPageInfo", "GET", "?orgId=" + orgId);
    }

    /**
     * Rebuilds the drawer from whatever data is already loaded, so a failed static-page or
     * RA-details call still leaves a usable menu. A missing responseCode throws before the rebuild
     * and is printed.
     */
    private void handleError(JSONObject result) {
        try {
            int responseCode = 0;
            if (result instanceof JSONObject && result != null) {
                responseCode = result.getInt("responseCode");
            }
            enableExpandableList(jsonObjectContentType);
            if (responseCode == AppConstant.KEY_CODE_109) {
            } else if (responseCode == AppConstant.KEY_CODE_107) {
            } else if (responseCode == AppConstant.KEY_CODE_108) {
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates the header and child collections, fills them through prepareListData, and sets a
     * new adapter and listeners on the drawer list. It can run several times in one session (after
     * the RA details, after the static pages, on errors), and each run replaces the previous menu.
     */
    private void enableExpandableList(JSONObject jsonObjectContentType) {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // get the listview
        expListView = findViewById(R.id.left_drawer);

        // preparing list data
        prepareListData(listDataHeader, listDataChild, jsonObjectContentType, orgCourses);

        listAdapter = new ExpandListAdapter(this, listDataHeader, listDataChild, orgCourses, dynamicArrayItems);

        expListView.setAdapter(listAdapter);
        expListView.setDivider(null);

        expListView.setGroupIndicator(null);

        // This listener will trigger when any Group is Expanding
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        // Maps a tapped header to a screen. componentName is the visible-map key whose modified
        // name equals the header, so server-renamed items are still matched by their fixed key.
        // Branches setting isChangeFragment open a fragment; the rest start activities or only
        // expand. Returning false keeps the list's default expand and collapse behaviour.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                boolean isChangeFragment = false;
                orgNameTextView.setText(orgnizationName);
                Bundle bundle = new Bundle();
                String type = listDataHeader.get(groupPosition);
                String componentName = Utils.getKeyByValue(preference.getVisibleMenuItems(), type);
                // Compares the header's default name, so Off-Campus Access is recognised whatever
                // label the current language gives it.
                if ("Off-Campus Access".equals(Utils.getDefaultNameFromHeaderLabel(listDataHeader.get(groupPosition)))) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    searchItem.setVisible(true);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = RaResourcesFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    bundle.putBoolean("showTitle", true);
                    showHamBurgerIcon(false);
                } else if (listDataHeader.get(groupPosition).equals("Home")) {
                    Intent intent = new Intent(BlankActivity.this, BlankActivity.class);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("email", emailId);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("loginId", loginId);
                    intent.putExtra("Username", userName);
                    intent.putExtra("isOrgMsEnabled", MyApplication.isOrgMsEnabled);
                    intent.putExtra("orgName", MyApplication.orgName);
                    startActivity(intent);
                    finish();
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("Research+"))) {
                    startActivity(new Intent(BlankActivity.this, ResearchActivity.class));
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("Premium Content"))) {
                    startActivity(PremiumContentActivity.Companion.newInstance(BlankActivity.this));
                } else if (listDataHeader.get(groupPosition).equals("Notes")) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    searchItem.setVisible(false);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = NotesFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    showHamBurgerIcon(false);
                } else if (componentName.equals(AppConstant.KEY_SUBJECT)) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    searchItem.setVisible(true);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = SubjectFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    showHamBurgerIcon(false);
                } else if (componentName.equals(AppConstant.KEY_SOURCE)) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    searchItem.setVisible(true);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = PublisherFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    showHamBurgerIcon(false);
                } else if (componentName.equals(AppConstant.KEY_SECTION_TAB)) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    searchItem.setVisible(true);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = SectionFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    bundle.putBoolean("showTitle", true);
                    showHamBurgerIcon(false);
                } else if (componentName.equals("Content")) {
                    isChangeFragment = false;
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("My Library"))) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = MyLibraryFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    showHamBurgerIcon(false);
                } else if (listDataHeader.get(groupPosition).equals("About eLibrary")) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = AboutLibrary.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    showHamBurgerIcon(false);
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("Sign out"))) {
                    isContentTypeChildElementUsed = false;
                    notificationItem.setVisible(false);
                    callSignoutAPI(null);
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("Change Language"))) {
                    isContentTypeChildElementUsed = false;
                    notificationItem.setVisible(false);
                    Intent changeLanguage = new Intent(BlankActivity.this, ChooseLanguageActivity.class);
                    startActivityForResult(changeLanguage, REQUEST_LANGUAGE_CHANGE);
                } else if (componentName.equals("Course")) {
                    startScreenForCourses();
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("Online Classroom"))) {
                    startScreenForMicrosoftCourses();
                } else if (componentName.equals("Weblinks")) {
                    tapOnItem("Weblinks");
                } else if (listDataHeader.get(groupPosition).equals(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"))) {
                    isContentTypeChildElementUsed = false;
                    isChangeFragment = true;
                    notificationItem.setVisible(false);
                    searchItem.setVisible(true);
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = RaResourcesFragment.class;
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    bundle.putBoolean("showTitle", true);
                    showHamBurgerIcon(false);
                }
                // A fragment is opened only when loginId is non-empty; otherwise the tap leaves
                // only the toolbar and visibility changes made above.
                if (isChangeFragment) {
                    if (!TextUtils.isEmpty(bundle.getString("loginId"))) {
                        try {
                            fragment = (Fragment) fragmentClass.newInstance();
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        replaceFragment(fragment);
                        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(Gravity.START);
                    }
                }
                return false;
            }
        });

        // Content children open ContentTypeFragment titled and filtered by the tapped type. More
        // children open the static page, as AboutLibrarySubPage when it has a non-empty subPages
        // array and otherwise in LaunchWebViewActivity. Explore children open Subject, Section,
        // courses or RA screens. The drawer is closed after each fragment or More action.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                Bundle bundle = new Bundle();
                isContentTypeChildElementUsed = true;
                boolean isChangeFragment = false;
                boolean changeFile = false;
                // Children of the tapped group, looked up by its header label; the group position
                // alone would not identify the entry in listDataChild.
                ArrayList<String> list = (ArrayList<String>) listDataChild.get(listDataHeader.get(groupPosition));
                notificationItem.setVisible(false);
                Map<String, String> visibleMenuItems = preference.getVisibleMenuItems();
                String menulist = visibleMenuItems.get("Content");
                if (listDataHeader.get(groupPosition).equalsIgnoreCase(menulist)) {

                    // The loop settles on the entry equal to the tapped name, so repeated names
                    // give the same result.
                    for (String temp : list) {
                        if (list.get(childPosition).equals(temp)) {
                            isChangeFragment = true;
                            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                            fragmentClass = ContentTypeFragment.class;
                            bundle.putString("title", temp);
                            bundle.putString("orgId", orgId);
                            bundle.putString("deviceId", deviceId);
                            bundle.putString("loginId", loginId);
                            bundle.putString("searchedFrom", "Content Type");
                            bundle.putString("searchTermFilter", temp);
                        }
                    }
                }

                if (listDataHeader.get(groupPosition).equalsIgnoreCase("More")) {
                    isContentTypeChildElementUsed = false;
                    notificationItem.setVisible(true);
                    if (pageHeaderMap != null) {
                        for (String temp : list) {
                            //Print key and value
                            System.out.println(temp + "/" + pageHeaderMap.get(temp));
                            JSONObject data = null;
                            // Only the tapped entry has its page data looked up; every other name
                            // in the list leaves data null and is passed over.
                            if (list.get(childPosition).equals(temp)) {
                                data = pageHeaderMap.get(temp);
                            }
                            if (data != null) {
                                boolean isLinkAvailable = false;
                                String staticPageBlob = null;
                                try {
                                    // Fields are read in order, and getJSONArray throws when
                                    // subPages is missing or not an array; the fallback then opens
                                    // LaunchWebViewActivity with the isLink and HTML values read
                                    // so far, still at their defaults if an earlier read failed.
                                    isLinkAvailable = data.getBoolean("isLink");
                                    staticPageBlob = data.getString("staticPageBlob");
                                    JSONArray subPages = data.getJSONArray("subPages");
                                    if (subPages != null && !subPages.equals("null") && subPages.length() > 0) {
                                        String jsonsubPages = subPages.toString();
                                        Intent intent = new Intent(BlankActivity.this, AboutLibrarySubPage.class);
                                        intent.putExtra("staticPageName", data.getString("staticPageName"));
                                        intent.putExtra("subPages", jsonsubPages);
                                        startActivity(intent);
                                        break;
                                    } else {
                                        Intent intent = new Intent(BlankActivity.this, LaunchWebViewActivity.class);
                                        intent.putExtra("staticPageName", data.getString("staticPageName"));
                                        intent.putExtra("htmlString", staticPageBlob);
                                        intent.putExtra("isLinkAvailable", isLinkAvailable);
                                        startActivity(intent);
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        Intent intent = new Intent(BlankActivity.this, LaunchWebViewActivity.class);
                                        intent.putExtra("staticPageName", data.getString("staticPageName"));
                                        intent.putExtra("htmlString", staticPageBlob);
                                        intent.putExtra("isLinkAvailable", isLinkAvailable);
                                        startActivity(intent);
                                        break;
                                    } catch (Exception r) {
                                        r.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Static pages open their own screen; only the drawer is closed below
                    changeFile = true;
                    isChangeFragment = true;
                }

                // Explore children carry server-chosen names, so each is mapped back to its fixed
                // key before choosing the screen.
                if (listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName("Explore"))) {
                    String componentName = Utils.getKeyByValue(preference.getVisibleMenuItems(), list.get(childPosition));
                    if (componentName.equals(AppConstant.KEY_SUBJECT)) {
                        isContentTypeChildElementUsed = false;
                        isChangeFragment = true;
                        changeFile = false;
                        notificationItem.setVisible(false);
                        searchItem.setVisible(true);
                        findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                        fragmentClass = SubjectFragment.class;
                        bundle.putString("orgId", orgId);
                        bundle.putString("deviceId", deviceId);
                        bundle.putString("loginId", loginId);
                        showHamBurgerIcon(false);
                    } else if (componentName.equals(AppConstant.KEY_SECTION_TAB)) {
                        isContentTypeChildElementUsed = false;
                        isChangeFragment = true;
                        changeFile = false;
                        notificationItem.setVisible(false);
                        searchItem.setVisible(true);
                        findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                        fragmentClass = SectionFragment.class;
                        bundle.putString("orgId", orgId);
                        bundle.putString("deviceId", deviceId);
                        bundle.putString("loginId", loginId);
                        bundle.putBoolean("showTitle", true);
                        showHamBurgerIcon(false);
                    } else if (componentName.equals("Course")) {
                        startScreenForCourses();
                    } else if (list.get(childPosition).equals(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"))) {
                        isContentTypeChildElementUsed = false;
                        isChangeFragment = true;
                        changeFile = false;
                        notificationItem.setVisible(false);
                        searchItem.setVisible(true);
                        findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                        fragmentClass = RaResourcesFragment.class;
                        bundle.putString("orgId", orgId);
                        bundle.putString("deviceId", deviceId);
                        bundle.putString("loginId", loginId);
                        bundle.putBoolean("showTitle", true);
                        showHamBurgerIcon(false);
                    }
                }

                // changeFile marks the More path, where an activity has already been started and
                // only the drawer needs closing.
                if (isChangeFragment) {
                    if (!changeFile) {
                        try {
                            showHamBurgerIcon(false);
                            fragment = (Fragment) fragmentClass.newInstance();
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        replaceFragment(fragment);
                    }
                    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(Gravity.START);
                }
                return false;
            }
        });

    }

    /**
     * Calls the logout endpoint and, once any HTTP response arrives, signs out of Google and
     * clears the stored session through logoutUser, passing respMsg, which is null for a
     * user-initiated sign-out.
     */
    public void callSignoutAPI(String respMsg) {
        ApiService apiService = ApiManager.getRetroFit().create(ApiService.class);
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setDeviceId(deviceId);
        logoutRequest.setEmail(loginId);
        logoutRequest.setOrgId(orgId);
        logoutRequest.setLoginType(preference.getLoginType().getApiKey());

        apiService.logoutJava(logoutRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mGoogleSignInClient == null) {
                    createGoogleLoginRequest();
                }
                mGoogleSignInClient.signOut();
                preference.logoutUser(respMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LANGUAGE_CHANGE && resultCode == Activity.RESULT_OK) {
            // The bodyHtml extra is removed before recreate(), which restarts the screen with this
            // same intent.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                extras.remove("bodyHtml");
                getIntent().replaceExtras(extras);
            }
            recreate();
        }
        // An item's details answer the shown list that opened them (Content Types, My Library) with its favourite.
        if (requestCode == 420 && !fragmentStack.isEmpty()) {
            fragmentStack.peek().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 475 && resultCode == Activity.RESULT_OK) { // Edit Profile Completed
            callHomePageFlow();
        }
        // A result code of 3 carries the updated unread count in the notificationCount extra,
        // which is redrawn on the badge.
        if (resultCode == notificationRequestCode) {
            Bundle bundle = data.getExtras();
            notificationCount = bundle.getInt("notificationCount");
            setBadgeCount(this, icon, notificationCount);
        }
        // When the courses screen finishes with its result code, the back handling runs once to
        // leave the current fragment.
        if (requestCode == AppConstant.COURSES_CODE && resultCode == AppConstant.COURSES_CODE_RESULT) {
            onBackPressed();
        }
    }

    /**
     * Compares the stored date string with today formatted in the same "dd MMMM yyyy" pattern,
     * ignoring case; equal strings mean the sync already ran today.
     */
    private boolean checkTodayDateOrNot(String getPreviousDate) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        String currentDateAndTime = sdf.format(date);
        return getPreviousDate.equalsIgnoreCase(currentDateAndTime);
    }

    /**
     * Keeps the count reported by NotificationFragment in the field shared with the badge logic.
     */
    @Override
    public void callBackNotificationCount(int mNotificationCount) {
        notificationCount = mNotificationCount;
    }

    /**
     * Converts each from/to IP range in the organisation's data to numbers with Utils.ipToLong and
     * stores them with the proxy port, public IP and its allocation date. onOtherWebserviceExecute
     * reloads the content types when the loader reports true.
     */
    private void getOrganizationIP() {
        KnimbusAsyncLoader organIPLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                ArrayList<HashMap<String, String>> hashMapList = new ArrayList<>();
                if (result != null) {
                    // getJSONArray throws when the range list is missing, which ends this handler
                    // before anything is saved.
                    JSONArray fromIPAddresses = result.getJSONArray(AppConstant.KEY_ORG_IP_ADDRESS_DATA);
                    JSONObject obj = result.optJSONObject(AppConstant.KEY_ORG_PUBLIC_IP_DATA);
                    String ipAddress = null;
                    String allocationDate = null;
                    // The public IP and allocation date stay null when the object is absent; the
                    // port stays null when there is no proxy port key.
                    if (obj != null && result.has(AppConstant.KEY_ORG_PUBLIC_IP_DATA)) {
                        ipAddress = obj.getString(AppConstant.KEY_IP_ADDRESS);
                        allocationDate = obj.getString(AppConstant.KEY_IP_ALLOCATION_DATE);
                    }
                    String port = null;
                    if (result.has(AppConstant.KEY_PROXY_PORT)) {
                        port = result.getString(AppConstant.KEY_PROXY_PORT);
                    }
                    for (int i = 0; i < fromIPAddresses.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        JSONObject jsonObject = fromIPAddresses.getJSONObject(i);
                        if (jsonObject != null && jsonObject instanceof JSONObject &&
                                result.has(AppConstant.KEY_ORG_IP_ADDRESS_DATA)) {
                            // For a literal address getByName parses the text without a lookup;
                            // each range becomes one map, appended even when the entry fails the
                            // check above.
                            InetAddress fromIp = InetAddress.getByName(jsonObject.getString(AppConstant.KEY_FROM_IP));
                            String convertedStartValue = Utils.ipToLong(fromIp);
                            InetAddress toIp = InetAddress.getByName(jsonObject.getString(AppConstant.KEY_TO_IP));
                            String convertedEndValue = Utils.ipToLong(toIp);
                            hashMap.put(AppConstant.KEY_FROM_IP, convertedStartValue);
                            hashMap.put(AppConstant.KEY_TO_IP, convertedEndValue);
                        }
                        hashMapList.add(hashMap);
                    }
                    preference.saveIpDetails(port, ipAddress, orgnizationName, allocationDate, hashMapList);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {
                if (isExecute) {
                    callContentTypeWebService();
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
            }
        }, false);
        organIPLoader.execute("/getOrgIpDetails", getRequestParamOfIpDetails());
    }

    /**
     * Keeps counts only for data keys that match a name in the organisation's content types,
     * ignoring case, stores them, reads them back as jsonObjectContentType, then continues with
     * courses, RA details or, when isCredaiApp is set, the drawer and home. For example, types
     * ["Book"] with data {"book":"12","Video":"3"} keep {"book":12}.
     */
    private void callContentTypeWebService() {
        KnimbusAsyncLoader contentTypeLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                HashMap<String, Integer> hashMap = new HashMap<>();
                if (result != null) {
                    JSONArray contentTypes = result.getJSONArray(AppConstant.KEY_ORG_CONTENT_TYPES);
                    JSONObject data = (JSONObject) result.get(AppConstant.KEY_DATA);
                    for (int i = 0; i < contentTypes.length(); i++) {
                        for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
                            String key = iterator.next();
                            try {
                                // A value that is not an integer throws before the name comparison
                                // and is skipped silently, so it is never stored.
                                int keyValue = Integer.parseInt(data.get(key).toString());
                                if (key.equalsIgnoreCase(contentTypes.get(i).toString())) {
                                    hashMap.put(key, keyValue);
                                    // Stops at the first key matching this content type, so each
                                    // type contributes at most one entry.
                                    break;
                                }
                            } catch (JSONException | NumberFormatException e) {
                            }
                        }
                    }
                    preference.saveContentTypeDetails(hashMap);

                    try {
                        String data_object = preference.getContentTypeDetails();
                        // The map is reloaded from preferences in its stored form rather than
                        // built from the local HashMap.
                        jsonObjectContentType = new JSONObject(data_object);
                        Map<String, String> visibleMenuItems = preference.getVisibleMenuItems();
                        if (visibleMenuItems.containsKey("Course")) {
                            callOrgCoursesWebService(ORG_ID);
                        } else {
                            if (!MyApplication.isCredaiApp) {
                                getDetailsForStandAloneRA(orgId);
                            } else {
                                enableExpandableList(jsonObjectContentType);
                                navigateHomePageFragment();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {
            }
        }, false);
        contentTypeLoader.execute("/getContentTypes", "GET", "?orgId=" + orgId);
    }

    private String getRequestParamOfEnableRA() {
        HashMap<String, String> param = new HashMap<>();
        param.put("loginId", loginId);
        param.put("deviceId", deviceId);
        param.put("orgId", orgId);
        return new Gson().toJson(param);
    }

    /**
     * Unlike the other request builders, this one sends the system ANDROID_ID as the device id
     * instead of the deviceId field.
     */
    private String getRequestParamOfIpDetails() {
        HashMap<String, String> param = new HashMap<>();
        param.put("loginId", loginId);
        param.put("orgId", orgId);
        param.put("deviceId", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return new Gson().toJson(param);
    }

    /**
     * Required by ContentTypeInterfaceCallbacks; does nothing on this screen.
     */
    @Override
    public void setSwitchViewDrawable(boolean setDrawable) {

    }

    /**
     * Orders strings by their lower-cased form; the casts mean any non-String element throws
     * ClassCastException.
     */
    public class SortIgnoreCase implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    /**
     * Opens a screen from a fixed key (Notes, Subject, Source, Section, Content, remote_access,
     * Course, the localised My Library label, online_classroom, Weblinks), ignoring case. Any
     * other value is treated as a content type name and matched exactly against the Content
     * children. Unlike the group click, no loginId check is made before opening.
     */
    public void tapOnItem(String type) {
        orgNameTextView.setText(orgnizationName);
        Bundle bundle = new Bundle();
        boolean isChangeFragment = false;
        if ("Notes".equalsIgnoreCase(type)) {
            isContentTypeChildElementUsed = false;
            isChangeFragment = true;
            notificationItem.setVisible(false);
            searchItem.setVisible(false);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = NotesFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
        } else if ("Subject".equalsIgnoreCase(type)) {
            isContentTypeChildElementUsed = false;
            isChangeFragment = true;
            notificationItem.setVisible(false);
            searchItem.setVisible(true);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = SubjectFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
        } else if ("Source".equalsIgnoreCase(type)) {
            isContentTypeChildElementUsed = false;
            isChangeFragment = true;
            notificationItem.setVisible(false);
            searchItem.setVisible(true);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = PublisherFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
        } else if ("Section".equalsIgnoreCase(type)) {
            isChangeFragment = true;
            notificationItem.setVisible(false);
            searchItem.setVisible(true);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = SectionFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
        } else if ("Content".equalsIgnoreCase(type)) {
            isChangeFragment = true;
            notificationItem.setVisible(false);
            searchItem.setVisible(true);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = ContentListFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
        } else if ("remote_access".equalsIgnoreCase(type)) {
            isChangeFragment = true;
            notificationItem.setVisible(false);
            searchItem.setVisible(true);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = RaResourcesFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
        } else if ("Course".equalsIgnoreCase(type)) {
            startScreenForCourses();
        } else if (Utils.getHeaderLabelName("My Library").equalsIgnoreCase(type)) {
            isContentTypeChildElementUsed = false;
            isChangeFragment = true;
            if (notificationItem != null) {
                notificationItem.setVisible(false);
            }
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = MyLibraryFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
            showHamBurgerIcon(false);
        } else if ("online_classroom".equalsIgnoreCase(type)) {
            startScreenForMicrosoftCourses();
        } else if ("Weblinks".equalsIgnoreCase(type)) {
            isContentTypeChildElementUsed = false;
            isChangeFragment = true;
            notificationItem.setVisible(false);
            findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
            fragmentClass = WebLinksFragment.class;
            bundle.putString("orgId", orgId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("loginId", loginId);
            showHamBurgerIcon(false);
        } else {
            // Requires the drawer data to be built with a Content entry; a name that is not found
            // leaves isChangeFragment false, so nothing opens.
            isContentTypeChildElementUsed = true;
            ArrayList<String> list = (ArrayList<String>) listDataChild.get(preference.getVisibleMenuItems().get("Content"));
            notificationItem.setVisible(false);
            for (String temp : list) {
                if (type.equals(temp)) {
                    isChangeFragment = true;
                    findViewById(R.id.frameLayoutContent).setVisibility(View.VISIBLE);
                    fragmentClass = ContentTypeFragment.class;
                    bundle.putString("title", temp);
                    bundle.putString("orgId", orgId);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("loginId", loginId);
                    bundle.putString("searchedFrom", "Content Type");
                    bundle.putString("searchTermFilter", temp);
                }
            }
        }
        if (isChangeFragment) {
            try {
                showHamBurgerIcon(false);
                fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            replaceFragment(fragment);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Launches the app for the package named below when Utils reports it installed, otherwise
     * opens its store page; an ActivityNotFoundException also falls back to the store page.
     */
    public void startScreenForMicrosoftCourses() {
        try {
            if (Utils.isMicrosoftAppInstalled(this.getPackageManager())) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.microsoft.teams");
                startActivity(launchIntent);
            } else {
                openTeamsAppInPlayStore();
            }
        } catch (ActivityNotFoundException e) {
            openTeamsAppInPlayStore();
        }
    }

    /**
     * Opens the store listing for the same package with ACTION_VIEW, leaving the choice of handler
     * to the system.
     */
    private void openTeamsAppInPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.teams")));
    }

    /**
     * Opens LibraryDescriptionActivity titled "Course Material", with the content-type search
     * origin and the identity extras.
     */
    private void startScreenForCourses() {
        Intent intent = new Intent(BlankActivity.this, LibraryDescriptionActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("loginId", loginId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("searchedFrom", "Content Type");
        intent.putExtra("title", "Course Material");
        startActivity(intent);
    }
}
