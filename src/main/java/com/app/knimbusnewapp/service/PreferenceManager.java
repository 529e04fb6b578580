/*
 * Stores the app's session, organisation, search and display settings in one private
 * SharedPreferences file and reads them back. Lists and maps are turned into JSON with Gson or
 * JSONObject when saved and parsed again when read. Every instance opens the same file and keeps
 * one Editor that all write methods share, so each write method ends with apply (asynchronous) or
 * commit (synchronous). createLoginDetails and updateLoginDetails fill the session keys that
 * checkLogin and the getUserDetails methods later read, and checkLogin uses the stored flags to
 * pick which activity to launch. logoutUser wipes the file, keeps only the app language, moves the
 * Firebase topic subscriptions to the logged-out state and opens Login.
 */
package com.app.knimbusnewapp.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ChangePasswordActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.enums.LoginType;
import com.app.knimbusnewapp.models.CustomLabelFields;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.models.SectionDO;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.models.UserExperienceDetailDTO;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomCheckedTextView;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.Utils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * PreferenceManager
 * This class is for class preference management for entire project...
 */
public class PreferenceManager {

    /**
     * Context used to open the preferences file, resolve topic strings and start activities; this
     * object holds it for as long as it lives.
     */
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private String PREF_NAME = "ElibPref";

    // All Shared Preferences Keys

    private static final String IS_LOGIN = "IsLoggedIn";

    public static final String ALL_SECTIONS = "allSections";

    private static final String IS_LOGIN_WITH_MS = "IsLoggedInWithMS";

    /**
     * Holds the Gson JSON of the UserExperienceDetailDTO saved by setUserProfile; logoutUser
     * removes it.
     */
    private static final String KEY_USER_EXP = "KEY_USER_EXP";

    private static final String IS_BG_MODE = "IsBackgroundMode";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_USER_NAME = "userName";

    public static final String KEY_PASSWORD = "password";

    public static final String KEY_EMAIL = "emailId";

    public static final String KEY_CONTACT_NO = "contactNo";

    public static final String KEY_LOGIN_ID = "loginId";

    public static final String KEY_ORG_ID = "orgId";

    public static final String KEY_PROFILE_PIC = "profilePicture";

    public static final String KEY_ORG_NAME = "orgName";

    public static final String KEY_FROM_IP = "fromIP";

    public static final String KEY_TO_IP = "toIP";

    public static final String KEY_SUBJECT_VAL = "subValues";

    public static final String KEY_AUTHOR_VAL = "authValues";

    public static final String KEY_SOURCE_TYPE_VAL = "sourceTypeValues";

    public static final String KEY_SOURCE_VAL = "sourceValues";

    public static final String KEY_PREF_VAL = "prefValues";

    public static final String KEY_RESP_VAL = "respVal";

    public static final String KEY_LIBRARY_ID = "libraryId";

    public static final String KEY_PROXY_PORT = "proxyPort";

    public static final String KEY_IP_ADDRESS = "publicIpAddress";

    public static final String KEY_ORG_FULL_NAME = "orgFullName";

    public static final String KEY_IP_ALLOCATION_DATE = "ipAllocationDate";

    public static final String KEY_GCM_TOKEN = "gcmToken";

    public static final String KEY_DEVICE_ID = "deviceID";

    public static final String KEY_NOTIFICATION = "notification";

    public static final String SELECTED_SORT_FIELD = "selectedSortField";

    public static final String KEY_RECENT_SEARCH_DATA = "recentSearchElement";

    public static final String KEY_ORG_CONTENT_TYPE_DATA = "orgContentTypeData";

    public static final String KEY_ORG_COURSES = "orgCourses";

    public static final String KEY_ORG_IP_ADDRESS_DATA = "orgIpAddressData";

    public static final String KEY_PROXY_ENABLE_RESOURCES_DATA = "proxyEnableRAData";

    public static final String KEY_SECTION_MAP_DATA = "sectionMap";

    public static final String KEY_SAVED_SEARCHES = "favourite";

    public static final String KEY_RATE_VALIDATED = "rateDone";

    /**
     * The counter is stored as a string, not an int, and getLoginCounter parses it back.
     */
    public static final String KEY_LOGIN_COUNTER = "loginCounter";

    public static final String KEY_NOTIFICATION_COUNT = "notificationCount";

    public static final String RAN_NUM = "randomNum";

    public static final String REF_KEY = "referenceKey";

    /**
     * Saved as a string set, so duplicate ids collapse and the original list order is lost.
     */
    public static final String KEY_CONSORTIUM_IDS = "consortiumIds";

    public static final String KEY_USER_LOGIN_DATE = "loginDate";

    public static final String KEY_APP_LANGUAGE = "appLanguage";

    public static final String LIB_URL = "libUrl";

    public static final String LIB_LOGO = "libLogo";

    public static final String REFRESH_TOKEN = "refresh_token";

    public static final String ACCESS_TOKEN = "access_token";

    public static final String KEY_VISIBLE_MENU_ITEMS = "visibleMenuItems";

    public static final String KEY_IGNORED_MENU_ITEMS = "ignoredMenuItems";

    public static final String PAID_SECTION_IDS = "paidSectionIds";

    /**
     * getLoginType tests these three flags in the order GC, MS, ZD, and the first true flag
     * decides the result.
     */
    public static final String IS_ORG_ZD_ENABLED = "is_org_zd_enabled";
    public static final String IS_ORG_GC_ENABLED = "is_org_gc_enabled";
    public static final String IS_ORG_MS_ENABLED = "is_org_ms_enabled";
    /**
     * checkLogin writes this on every call, so it holds the value passed to the most recent call.
     */
    public static final String IS_FORCE_UPDATE = "IS_FORCE_UPDATE";

    /**
     * Static, so all instances share it and it survives the preference wipe; logoutUser sets it to
     * true and nothing in this class sets it back.
     */
    public static boolean CALL_BACK_FROM_LOGOUT = false;

    /**
     * One editor per instance, shared by every write method; any edits staged on it are written by
     * whichever apply or commit runs next.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    // Constructor
    public PreferenceManager(Context context) {
        this._context = context;
        // Every instance opens the same named file, so a value written through one instance can be
        // read through any other.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Uses apply, so the write finishes in the background after the call has returned.
     */
    public void saveUserLoginDate(String loginDate){
        editor.putString(KEY_USER_LOGIN_DATE, loginDate);
        editor.apply();

    }

    /**
     * Writes the same key as saveUserLoginDate, so a later call simply overwrites the earlier
     * date.
     */
    public void updateUserLoginDate(String loginDate){
        editor.putString(KEY_USER_LOGIN_DATE, loginDate);
        editor.apply();

    }

    /**
     * Stored as a JSON array string that getPaidSectionIds parses back; commit blocks until the
     * write is done.
     */
    public void setPaidSectionIds(ArrayList<String> paidSectionIds){
        Gson gson = new Gson();
        String json = gson.toJson(paidSectionIds);
        editor.putString(PreferenceManager.PAID_SECTION_IDS, json);
        editor.commit();
    }

    /**
     * If several flags are true the first match wins; for example, GC and MS both true gives
     * LoginType.GOOGLE. If no flag is set, or nothing is stored yet, the result is DEFAULT.
     */
    public LoginType getLoginType(){
        if (pref.getBoolean(IS_ORG_GC_ENABLED, false)){
            return LoginType.GOOGLE;
        } else if (pref.getBoolean(IS_ORG_MS_ENABLED, false)){
            return LoginType.MICROSOFT;
        } else if (pref.getBoolean(IS_ORG_ZD_ENABLED, false)){
            return LoginType.ZITADEL;
        }else{
            return LoginType.DEFAULT;
        }
    }

    /**
     * Each call replaces the whole stored list; an empty list is stored as "[]" and reads back as
     * an empty list.
     */
    public void setAllSectionsList(ArrayList<SectionDO> allSections){
        Gson gson = new Gson();
        String json = gson.toJson(allSections);
        editor.putString(PreferenceManager.ALL_SECTIONS, json);
        editor.commit();
    }

    /**
     * Returns a new list on each call, empty when nothing has been saved.
     */
    public ArrayList<String> getPaidSectionIds(){
        ArrayList<String> arrList = new ArrayList<String>();

        String string = pref.getString(PAID_SECTION_IDS, "");
        Gson gson = new Gson();
        // The TypeToken keeps the generic type so Gson builds String elements.
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> list = gson.fromJson(string, type);
        // With nothing stored, the default "" makes Gson return null and the list stays empty; a
        // stored ["a","b"] yields [a, b].
        if(list!=null && !string.isEmpty()){
            arrList.addAll(list);
        }
        return arrList;
    }

    public ArrayList<SectionDO> getAllSectionsList(){
        ArrayList<SectionDO> arrList = new ArrayList<SectionDO>();

        String string = pref.getString(ALL_SECTIONS, "");
        Gson gson = new Gson();
        // Without this TypeToken, Gson would build plain maps instead of SectionDO objects.
        Type type = new TypeToken<List<SectionDO>>(){}.getType();
        List<SectionDO> list = gson.fromJson(string, type);
        // Handles an empty or missing value the same way as getPaidSectionIds.
        if(list!=null && !string.isEmpty()){
            arrList.addAll(list);
        }
        return arrList;
    }

    public String getUserLoginDate(){
        // Returns "" rather than null when no date has been saved.
        return pref.getString(KEY_USER_LOGIN_DATE,"");
    }

    public boolean isForceUpdate(){
        // Returns false until checkLogin has stored a value.
        return pref.getBoolean(IS_FORCE_UPDATE,false);
    }

    /**
     * Create login session
     */
    public void createLoginDetails(String userName,String password,String email,String contact_number,String login_id,String organization_id,String library_id,String profilePic,String orgnizationName,ArrayList<String> consortiumIdsList,String libUrl,String logoUrl, boolean isOrgGcEnabled,boolean isOrgMsEnabled,boolean isOrgZdEnabled,String accessToken,String refreshToken) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing name in pref
        editor.putString(KEY_USER_NAME, userName);

        // Read back under the same key by getUserDetailsData, getPassword, setPassword and
        // setUserPassword.
        editor.putString(KEY_PASSWORD,password);

        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        // Storing contact number in pref
        editor.putString(KEY_CONTACT_NO, contact_number);

        // Storing login id in pref
        editor.putString(KEY_LOGIN_ID, login_id);

        // Storing organization id in pref
        editor.putString(KEY_ORG_ID, organization_id);

        // Storing library id in pref
        editor.putString(KEY_LIBRARY_ID, library_id);

        // Storing device id in pref
        editor.putString(KEY_DEVICE_ID,getDeviceId());

        // Storing profile picture in pref
        editor.putString(KEY_PROFILE_PIC, profilePic);

        // Storing org name in pref
        editor.putString(KEY_ORG_NAME, orgnizationName);

        // getUserDetailsData returns LIB_URL and LIB_LOGO, but updateLoginDetails does not write
        // them, so they keep the values set at login.
        editor.putString(LIB_URL,libUrl);

        editor.putString(LIB_LOGO,logoUrl);

        // Storing Google login flag in pref
        editor.putBoolean(IS_ORG_GC_ENABLED, isOrgGcEnabled);

        // Storing Microsoft login flag in pref
        editor.putBoolean(IS_ORG_MS_ENABLED, isOrgMsEnabled);
        // Copies the MS flag into IS_LOGIN_WITH_MS, which isLoggedInWithMS reads; logoutUser sets
        // it back to false.
        if (isOrgMsEnabled) {
            editor.putBoolean(IS_LOGIN_WITH_MS, true);
        } else {
            editor.putBoolean(IS_LOGIN_WITH_MS, false);
        }

        // Storing Zitadel login flag in pref
        editor.putBoolean(IS_ORG_ZD_ENABLED, isOrgZdEnabled);

        // Tokens are stored as given; a null token removes its key, and getUserDetailsData then
        // returns null for it.
        editor.putString(ACCESS_TOKEN,accessToken);

        editor.putString(REFRESH_TOKEN,refreshToken);

        // consortiumIdsList must not be null, because addAll on null throws NullPointerException;
        // the edits already staged on the shared editor would then go out with the next commit or
        // apply. Duplicates collapse, so [5, 5, 7] is stored as {5, 7}.
        Set<String> consortiumIdsSet = new HashSet<>();
        consortiumIdsSet.addAll(consortiumIdsList);
        editor.putStringSet(KEY_CONSORTIUM_IDS, consortiumIdsSet);

        // commit changes
        editor.commit();
    }


    /**
     * Refreshes the profile fields after login. It leaves the password, picture, org name, URLs,
     * tokens and login-type flags untouched, but sets IS_LOGIN back to true.
     */
    public void updateLoginDetails(String userName,String email,String contact_number,String login_id,String organization_id,String library_id,ArrayList<String> consortiumIdsList) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing name in pref
        editor.putString(KEY_USER_NAME, userName);

        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        // Storing contact number in pref
        editor.putString(KEY_CONTACT_NO, contact_number);

        // Storing login id in pref
        editor.putString(KEY_LOGIN_ID, login_id);

        // Storing organization id in pref
        editor.putString(KEY_ORG_ID, organization_id);

        // Storing library id in pref
        editor.putString(KEY_LIBRARY_ID, library_id);

        // Storing device id in pref
        editor.putString(KEY_DEVICE_ID,getDeviceId());



        // Same non-null rule and set behaviour as in createLoginDetails; the new set fully
        // replaces the old one.
        Set<String> consortiumIdsSet = new HashSet<>();
        consortiumIdsSet.addAll(consortiumIdsList);
        editor.putStringSet(KEY_CONSORTIUM_IDS, consortiumIdsSet);

        // commit changes
        editor.commit();
    }

    /**
     * Also writes KEY_ORG_NAME, which createLoginDetails writes too, so whichever runs last
     * decides the stored name. The address list is stored as a JSON array of maps.
     */
    public void saveIpDetails(String proxyPort, String publicIpAddress, String orgName, String ipAllocationDate, ArrayList<HashMap<String,String>> forToAddressList){
        editor.putString(KEY_PROXY_PORT, proxyPort);
        editor.putString(KEY_IP_ADDRESS, publicIpAddress);
        editor.putString(KEY_ORG_NAME, orgName);
        editor.putString(KEY_IP_ALLOCATION_DATE, ipAllocationDate);
        Gson gson = new Gson();
        String json = gson.toJson(forToAddressList);
        editor.putString(KEY_ORG_IP_ADDRESS_DATA, json);
        editor.commit();
    }

    /**
     * A key that is not stored maps to null; the address list comes back as raw JSON for the
     * caller to parse.
     */
    public HashMap<String, String> getOrgDetails(){
        HashMap<String, String> orgData = new HashMap<String, String>();
        orgData.put(KEY_PROXY_PORT, pref.getString(KEY_PROXY_PORT,null));
        orgData.put(KEY_IP_ADDRESS, pref.getString(KEY_IP_ADDRESS,null));
        orgData.put(KEY_ORG_NAME, pref.getString(KEY_ORG_NAME,null));
        orgData.put(KEY_IP_ALLOCATION_DATE, pref.getString(KEY_IP_ALLOCATION_DATE,null));
        orgData.put(KEY_ORG_IP_ADDRESS_DATA, pref.getString(KEY_ORG_IP_ADDRESS_DATA,null));
        return orgData;

    }

    /**
     * The list is raw, so Gson serialises each element by its runtime type; getRecentSearchHistory
     * returns the JSON unparsed.
     */
    public void saveRecentHistoryDataOnPreferences(ArrayList autoCompleteList){
        Gson gson = new Gson();
        String json = gson.toJson(autoCompleteList);
        editor.putString(KEY_RECENT_SEARCH_DATA, json);
        editor.commit();
    }

    public String getRecentSearchHistory(){
        // Returns null when nothing has been saved.
        return pref.getString(KEY_RECENT_SEARCH_DATA,null);
    }

    /**
     * Built through JSONObject rather than Gson; a map {a=3} is stored as {"a":3}.
     */
    public void saveContentTypeDetails(HashMap<String, Integer> contentTypeMap){
        JSONObject object = new JSONObject(contentTypeMap);
        String json = object.toString();
        editor.putString(KEY_ORG_CONTENT_TYPE_DATA, json);
        editor.commit();
    }

    public String getContentTypeDetails(){
        // Returns "" when absent, unlike getOrgCourses, which returns null.
        return pref.getString(KEY_ORG_CONTENT_TYPE_DATA,"");
    }

    /**
     * A null object stores null, which removes the key, so getOrgCourses then returns null.
     */
    public void saveOrgCourses(JSONObject coursesObject ){
        String json=null;
        if(coursesObject!=null)
        json = coursesObject.toString();
        editor.putString(KEY_ORG_COURSES, json);
        editor.commit();
    }

    public String getOrgCourses(){
        return pref.getString(KEY_ORG_COURSES,null);
    }


    /**
     * The nested maps become a JSON object of objects; getProxyEnableResourses returns that
     * string, or "" when absent.
     */
    public void saveProxyEnableResourses(HashMap<String,HashMap<String, String>> saveProxyResourcesMap){

        Gson gson = new Gson();
        String json = gson.toJson(saveProxyResourcesMap);
        editor.putString(KEY_PROXY_ENABLE_RESOURCES_DATA, json);
        editor.commit();
    }

    public String getProxyEnableResourses(){
        return pref.getString(KEY_PROXY_ENABLE_RESOURCES_DATA,"");
    }

    /**
     * Stored as a JSON object string; getSectionMap returns it unparsed, or "" when absent.
     */
    public void saveSectionMap(Map<String, String> sectionMap){

        Gson gson = new Gson();
        String json = gson.toJson(sectionMap);
        editor.putString(KEY_SECTION_MAP_DATA, json);
        editor.commit();
    }

    public String getSectionMap(){
        return pref.getString(KEY_SECTION_MAP_DATA,"");
    }

    /**
     * Uses apply; updateNotificationCount writes the same key the same way.
     */
    public void saveNotificationCount(int count){
        editor.putInt(KEY_NOTIFICATION_COUNT,count);
        editor.apply();
    }

    public void updateNotificationCount(int count){
        editor.putInt(KEY_NOTIFICATION_COUNT,count);
        editor.apply();
    }

    public int getNotificationCount(){
        // Returns 0 when no count has been saved.
        return pref.getInt(KEY_NOTIFICATION_COUNT,0);
    }


    /**
     * The map is raw, so Gson serialises its entries by their runtime types.
     */
    public void saveVisibleMenuItems(HashMap groupVisibleItemMap) {
        Gson gson = new Gson();
        String json = gson.toJson(groupVisibleItemMap);
        editor.putString(KEY_VISIBLE_MENU_ITEMS,json);
        editor.commit();
    }

    /**
     * Parsed with a raw HashMap type, so JSON true/false come back as Boolean and numbers as
     * Double. With nothing saved, Gson receives "" and returns null, so callers must handle a null
     * map.
     */
    public HashMap getVisibleMenuItems() {
        String values = pref.getString(KEY_VISIBLE_MENU_ITEMS, "");
        Type type = new HashMap().getClass();
        Gson gson = new Gson();
        HashMap<String, Boolean> temp = gson.fromJson(values, type);
        return temp;
    }

    /**
     * Same JSON form as saveVisibleMenuItems, but under its own key.
     */
    public void saveIgnoredMenuItems(HashMap groupVisibleItemMap) {
        Gson gson = new Gson();
        String json = gson.toJson(groupVisibleItemMap);
        editor.putString(KEY_IGNORED_MENU_ITEMS,json);
        editor.commit();
    }

    /**
     * Same parsing and null-when-empty behaviour as getVisibleMenuItems, reading
     * KEY_IGNORED_MENU_ITEMS.
     */
    public HashMap getIgnoredMenuItems() {
        String values = pref.getString(KEY_IGNORED_MENU_ITEMS, "");
        Type type = new HashMap().getClass();
        Gson gson = new Gson();
        HashMap<String, Boolean> temp = gson.fromJson(values, type);
        return temp;
    }

    /**
     * putString with null removes each key; the proxy port and the IP address list saved by
     * saveIpDetails stay in place.
     */
    public void emptyIpDetails(){
        editor.putString(KEY_IP_ADDRESS, null);
        editor.putString(KEY_ORG_NAME, null);
        editor.putString(KEY_IP_ALLOCATION_DATE, null);
        editor.commit();
    }


    /**
     * Check login state and launch the corresponding activity
     */
    public void checkLogin(Intent intent, boolean isForceUpdate){
        // Saved before any navigation, so the launched activity can read it through isForceUpdate.
        editor.putBoolean(IS_FORCE_UPDATE, isForceUpdate);
        editor.commit();

        // Each call subscribes to the general topic, whatever the login state.
        FirebaseMessaging.getInstance().subscribeToTopic(_context.getString(R.string.FCM_GENERAL));

        // Check login status
        if (!this.isLoggedIn()) {

            // A logged-out device joins the not-logged-in topic and the logged-in branch leaves
            // it, so membership follows IS_LOGIN.
            FirebaseMessaging.getInstance().subscribeToTopic(_context.getString(R.string.FCM_NOT_LOGGED_IN));

            // Show intro screen
            IntroActivity.start(_context);
        } else {

            // unsubscribe from topic not_logged_in
            FirebaseMessaging.getInstance().unsubscribeFromTopic(_context.getString(R.string.FCM_NOT_LOGGED_IN));

            // Order of checks: a pending password change wins over profile or contact blocking,
            // which wins over the normal start. With both the change-password flag and
            // needToBlockProfile true, only ChangePasswordActivity opens.
            if (isChangePasswordOnLaunch()){

                Intent i = new Intent(_context, ChangePasswordActivity.class);
                // NEW_TASK allows the start from a context that is not an Activity; CLEAR_TOP
                // removes activities above an existing instance.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting change password Activity
                _context.startActivity(i);

            } else {

                if(isNeedToBlockProfile() || isNeedToBlockContact()){
                    Intent i = new Intent(_context, EditProfileActivity.class);
                    // Both flags are sent separately, although either one being true is enough to
                    // take this branch.
                    i.putExtra("needToBlockOnProfile", isNeedToBlockProfile());
                    i.putExtra("needToBlockOnContact", isNeedToBlockContact());
                    i.putExtra(AppConstant.isFromLogin, true);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting edit profile Activity
                    _context.startActivity(i);

                } else {

                    Intent i = new Intent(_context, BlankActivity.class);

                    // Read from preferences at this moment, so it reflects the most recent create
                    // or update of the login details.
                    HashMap<String, String> user = getUserDetailsData();

                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("Username", user.get(PreferenceManager.KEY_USER_NAME));
                    i.putExtra("email", user.get(PreferenceManager.KEY_EMAIL));
                    i.putExtra("contactNo", user.get(PreferenceManager.KEY_CONTACT_NO));
                    i.putExtra("loginId", user.get(PreferenceManager.KEY_LOGIN_ID));
                    i.putExtra("orgId", user.get(PreferenceManager.KEY_ORG_ID));
                    i.putExtra("libraryId", user.get(PreferenceManager.KEY_LIBRARY_ID));
                    i.putExtra("deviceId", user.get(PreferenceManager.KEY_DEVICE_ID));
                    i.putExtra("profilePic", user.get(PreferenceManager.KEY_PROFILE_PIC));
                    i.putExtra("orgName", user.get(PreferenceManager.KEY_ORG_NAME));
                    i.putExtra("isOrgMsEnabled", isOrgMsEnabled());

                    // The incoming intent's extras are copied last, so any extra with the same
                    // key, such as "orgId", replaces the value set above.
                    i.putExtras(intent);

                    // If the key is absent this returns null and the extra is left out; an empty
                    // stored set still sends an empty list.
                    Set<String> consorSet = pref.getStringSet(KEY_CONSORTIUM_IDS, null);
                    if (consorSet != null) {
                        // putStringArrayListExtra needs an ArrayList; the order follows the set's
                        // iteration, not the order given at login.
                        ArrayList<String> consorList = new ArrayList<String>(consorSet.size());
                        consorList.addAll(consorSet);
                        i.putStringArrayListExtra(KEY_CONSORTIUM_IDS, consorList);
                    }

                    // Starting Mainscreen Activity
                    _context.startActivity(i);
                }

            }

        }
    }


    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetailsData() {
        // The map always holds these fourteen keys, and each key that is not stored maps to null.
        HashMap<String, String> userData = new HashMap<String, String>();
        userData.put(PreferenceManager.KEY_USER_NAME, pref.getString(PreferenceManager.KEY_USER_NAME, null));
        userData.put(PreferenceManager.KEY_PASSWORD, pref.getString(PreferenceManager.KEY_PASSWORD, null));
        userData.put(PreferenceManager.KEY_EMAIL, pref.getString(PreferenceManager.KEY_EMAIL, null));
        userData.put(PreferenceManager.KEY_CONTACT_NO, pref.getString(PreferenceManager.KEY_CONTACT_NO, null));
        userData.put(PreferenceManager.KEY_LOGIN_ID, pref.getString(PreferenceManager.KEY_LOGIN_ID, null));
        userData.put(PreferenceManager.KEY_ORG_ID, pref.getString(PreferenceManager.KEY_ORG_ID, null));
        userData.put(PreferenceManager.KEY_LIBRARY_ID, pref.getString(PreferenceManager.KEY_LIBRARY_ID, null));
        userData.put(PreferenceManager.KEY_DEVICE_ID, pref.getString(PreferenceManager.KEY_DEVICE_ID, null));
        userData.put(PreferenceManager.KEY_PROFILE_PIC, pref.getString(PreferenceManager.KEY_PROFILE_PIC, null));
        userData.put(PreferenceManager.KEY_ORG_NAME, pref.getString(PreferenceManager.KEY_ORG_NAME, null));
        userData.put(PreferenceManager.LIB_URL, pref.getString(PreferenceManager.LIB_URL, null));
        userData.put(LIB_LOGO, pref.getString(PreferenceManager.LIB_LOGO, null));
        userData.put(ACCESS_TOKEN,pref.getString(ACCESS_TOKEN,null));
        userData.put(REFRESH_TOKEN,pref.getString(REFRESH_TOKEN,null));

        return userData;
    }

    /**
     * Same key as setPassword, but written with commit instead of apply.
     */
    public void setUserPassword(String userPassword){
        editor.putString(PreferenceManager.KEY_PASSWORD, userPassword);
        editor.commit();

    }

    /**
     * Returns false when the flag has never been stored.
     */
    public boolean isOrgGcEnabled(){
        return pref.getBoolean(IS_ORG_GC_ENABLED,false);
    }

    public boolean isOrgMsEnabled(){
        return pref.getBoolean(IS_ORG_MS_ENABLED,false);
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        // Uses a different key set from getUserDetailsData: only email, org name, org id and
        // device id appear in both, while KEY_RESP_VAL, REF_KEY, RAN_NUM, KEY_USER_ID and
        // KEY_ORG_FULL_NAME appear only here.
        HashMap<String, String> user = new HashMap<String, String>();
        // user email id
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_RESP_VAL, pref.getString(KEY_RESP_VAL, null));
        user.put(KEY_ORG_NAME, pref.getString(KEY_ORG_NAME, null));
        user.put(KEY_ORG_ID, pref.getString(KEY_ORG_ID, null));
        user.put(REF_KEY, pref.getString(REF_KEY, null));
        user.put(RAN_NUM, pref.getString(RAN_NUM, null));
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_DEVICE_ID, pref.getString(KEY_DEVICE_ID, null));
        user.put(KEY_ORG_FULL_NAME, pref.getString(KEY_ORG_FULL_NAME, null));
        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void logoutUser(String sessionExpired) {

        // The email is read before the wipe so it can be passed to Login below.
        String userName = pref.getString(KEY_EMAIL, null);


        // Save the app language
        String appLanguage = pref.getString(KEY_APP_LANGUAGE, "en");

        // At commit time Android applies clear() before the puts, whatever order they were called
        // in. So these false values and the removal of KEY_USER_EXP survive, while everything
        // else, including the device id and FCM token, is erased.
        editor.putBoolean(IS_LOGIN, false);
        editor.putBoolean(IS_LOGIN_WITH_MS, false);

        editor.putString(KEY_USER_EXP, null);

        // Clearing all data from Shared Preferences
        editor.clear();
        // commit is synchronous, so the file is already empty before the language is written back
        // and before Login starts.
        editor.commit();

        // Restores the language read before the wipe ("en" if none was stored); saveAppLanguage
        // also clears the text view caches.
        saveAppLanguage(appLanguage);

        // Static flag, set before Login starts so code running there can tell that a logout took
        // place.
        CALL_BACK_FROM_LOGOUT = true;
        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, Login.class);
        // The extra key is the literal text "KEY_EMAIL", not the value of the KEY_EMAIL constant
        // ("emailId").
        i.putExtra("KEY_EMAIL", userName);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A null argument leaves the ERROR_MESSAGE extra out.
        if (sessionExpired !=null) {
            i.putExtra("ERROR_MESSAGE", sessionExpired);
        }
        // Rejoins the not-logged-in topic, then leaves the org topic, whose name is the prefix
        // resource followed by the current MyApplication.orgId.
        FirebaseMessaging.getInstance().subscribeToTopic(_context.getString(R.string.FCM_NOT_LOGGED_IN));
        FirebaseMessaging.getInstance().unsubscribeFromTopic(_context.getString(R.string.FCM_DEV_PREFIX) + MyApplication.orgId);
        // Starting Login Activity
        _context.startActivity(i);
    }

    public void setReferenceKey(String referenceKey) {
        // Uses commit, so the key is on disk when the call returns.
        editor.putString(REF_KEY, referenceKey);
        editor.commit();

    }

    public String getReferenceKey() {
        // Returns "" rather than null when no key has been saved.
        String val = pref.getString(REF_KEY, "");
        return val;
    }


    public void setProxy(String proxyVal) {
        // Stored under KEY_PREF_VAL ("prefValues"), which getProxy reads.
        editor.putString(KEY_PREF_VAL, proxyVal);
        editor.commit();
    }

    public String getProxy() {
        String val = pref.getString(KEY_PREF_VAL, "");
        return val;
    }


    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // Holds the login state checked by checkLogin; createLoginDetails and updateLoginDetails
        // set it to true, and logoutUser sets it to false.
        return pref.getBoolean(IS_LOGIN, false);
    }


    public boolean isBackgroundMode() {
        // Returns false until setBackgroundMode has stored a value.
        return pref.getBoolean(IS_BG_MODE, false);
    }

    public void setBackgroundMode(boolean mode){

        editor.putBoolean(IS_BG_MODE, mode);
        editor.commit();
    }

    /**
     * Adds one value to the saved searches. The existing entries are copied into a new set because
     * the set SharedPreferences returns must not be modified, and storing a new instance is what
     * makes the change persist. Adding a value that is already there changes nothing.
     */
    public void setSearchPreferences(String searchVal) throws Exception{
        Set<String> existingPref = getSearchPreferences();
        Set<String> tmp = new HashSet();
        if(existingPref !=null)
            for(String val:existingPref){
                tmp.add(val);
            }
                // Outside the if, so the new value is added even when nothing was saved before.
                tmp.add(searchVal);
        editor.putStringSet(KEY_SAVED_SEARCHES,tmp);
        editor.apply();
    }

    /**
     * Returns the stored set itself, or an empty default; callers should copy it before changing
     * it, as setSearchPreferences does.
     */
    public Set<String> getSearchPreferences()throws Exception{
        Set<String> defVal = new HashSet();
        return pref.getStringSet(KEY_SAVED_SEARCHES,defVal);
    }

    /**
     * true adds subVal, false removes it if present, and null does nothing. For example, {math}
     * with ("art", true) becomes {math, art}, and then ("math", false) gives {art}.
     */
    public void setSubjectPreferences(String subVal, Boolean bool)throws Exception{
        if(bool!=null){
            Set<String> existingPref = getSubjectPreferences();
            Set<String> tmp = new HashSet();
            if(existingPref !=null)
                for(String val:existingPref){
                    tmp.add(val);
                }

            if(bool)
                tmp.add(subVal);
            else if(tmp.contains(subVal))
                tmp.remove(subVal);

            editor.putStringSet(KEY_SUBJECT_VAL,tmp);
            editor.apply();
    }
    }

    /**
     * getStringSet with a non-null default does not return null here, so the result is the stored
     * set or an empty one; the key is read twice.
     */
    public Set<String> getSubjectPreferences()throws Exception{
        Set<String> defVal = new HashSet();
        Set<String> result = new HashSet();
        if(pref.getStringSet(KEY_SUBJECT_VAL,defVal) !=null)
            result = pref.getStringSet(KEY_SUBJECT_VAL,defVal);
        return result;
    }

    /**
     * Same add, remove and ignore-null rules as setSubjectPreferences, stored under
     * KEY_AUTHOR_VAL.
     */
    public void setAuthorPreferences(String author, Boolean bool)throws Exception{
        if(bool!=null){
            Set<String> existingPref = getAuthorPreferences();
            Set<String> tmp = new HashSet();
            if(existingPref !=null)
                for(String val:existingPref){
                    tmp.add(val);
                }

            if(bool)
                tmp.add(author);
            else if(tmp.contains(author))
                tmp.remove(author);
            editor.putStringSet(KEY_AUTHOR_VAL,tmp);
            editor.apply();

        }
    }

    /**
     * Returns the stored author set, or an empty set when the key is absent.
     */
    public Set<String> getAuthorPreferences()throws Exception{
        Set<String> defVal = new HashSet();
        Set<String> result = new HashSet();
        if(pref.getStringSet(KEY_AUTHOR_VAL,defVal) !=null)
            result = pref.getStringSet(KEY_AUTHOR_VAL,defVal);
        return result;
    }

    /**
     * Same add, remove and ignore-null rules, stored under KEY_SOURCE_VAL.
     */
    public void setPublisherPreferences(String source, Boolean bool)throws Exception{
        if(bool!=null){
            Set<String> existingPref = getPublisherPreferences();
            Set<String> tmp = new HashSet();
            if(existingPref !=null)
                for(String val:existingPref){
                    tmp.add(val);
                }

                if(bool)
                    tmp.add(source);
                else if(tmp.contains(source))
                    tmp.remove(source);
                editor.putStringSet(KEY_SOURCE_VAL,tmp);
                editor.apply();

        }
    }

    /**
     * Returns the set under KEY_SOURCE_VAL, or an empty set when the key is absent.
     */
    public Set<String> getPublisherPreferences()throws Exception{
        Set<String> defVal = new HashSet();
        Set<String> result = new HashSet();
        if(pref.getStringSet(KEY_SOURCE_VAL,defVal) !=null)
            result = pref.getStringSet(KEY_SOURCE_VAL,defVal);
            return result;
    }

    /**
     * Same add, remove and ignore-null rules, stored under KEY_SOURCE_TYPE_VAL.
     */
    public void setTypePreferences(String source, Boolean bool)throws Exception{
        if(bool!=null){
            Set<String> existingPref = getTypePreferences();
            Set<String> tmp = new HashSet();
            if(existingPref !=null)
                for(String val:existingPref){
                    tmp.add(val);
                }

                if(bool)
                    tmp.add(source);
                else if(tmp.contains(source))
                    tmp.remove(source);
                editor.putStringSet(KEY_SOURCE_TYPE_VAL,tmp);
                editor.apply();

        }
    }

    /**
     * Returns the set under KEY_SOURCE_TYPE_VAL, or an empty set when the key is absent.
     */
    public Set<String> getTypePreferences()throws Exception{
        Set<String> defVal = new HashSet();
        Set<String> result = new HashSet();
        if(pref.getStringSet(KEY_SOURCE_TYPE_VAL,defVal) !=null)
            result = pref.getStringSet(KEY_SOURCE_TYPE_VAL,defVal);
        return result;
    }

    /**
     * putStringSet with null removes the four filter keys, so their getters then return empty
     * sets; the saved searches under KEY_SAVED_SEARCHES are kept.
     */
    public void clearPreferences(){
        editor.putStringSet(KEY_AUTHOR_VAL,null);
        editor.putStringSet(KEY_SOURCE_TYPE_VAL,null);
        editor.putStringSet(KEY_SOURCE_VAL,null);
        editor.putStringSet(KEY_SUBJECT_VAL,null);
        editor.apply();
    }

    /**
     * Stored as text; for example, 3 is saved as "3".
     */
    public void setLoginCounter(int counter){

        editor.putString(KEY_LOGIN_COUNTER, String.valueOf(counter));
        editor.apply();
    }

    public int getLoginCounter(){
        String fetched = new String();
        // The default "0" parses to 0 when nothing is saved; a stored non-numeric string would
        // make parseInt throw NumberFormatException.
        return (fetched = pref.getString(KEY_LOGIN_COUNTER, "0"))!= null? Integer.parseInt(fetched):0;
    }

    public void setRateValidated(boolean rateDone){
        editor.putBoolean(KEY_RATE_VALIDATED, rateDone);
        editor.apply();
    }

    /**
     * Returns false until setRateValidated has stored a value.
     */
    public boolean getRateValidated(){
        return pref.getBoolean(KEY_RATE_VALIDATED, false);
    }

    /**
     * Stored under KEY_GCM_TOKEN; logoutUser's clear erases it.
     */
    public void setFcmToken(String fcmToken){
        editor.putString(KEY_GCM_TOKEN, fcmToken);
        editor.commit();
    }

    public String getFcmToken(){
        return pref.getString(KEY_GCM_TOKEN, null);
    }

    /**
     * createLoginDetails and updateLoginDetails write the same key.
     */
    public void setuserName(String name){
        editor.putString(KEY_USER_NAME, name);
        editor.apply();
    }

    public String getuserName(){
        return pref.getString(KEY_USER_NAME, null);
    }

    /**
     * Same key as setUserPassword, but written with apply, so the write finishes in the
     * background.
     */
    public void setPassword(String password){
        editor.putString(KEY_PASSWORD, password);
        editor.apply();
    }

    public String getPassword(){
        return pref.getString(KEY_PASSWORD, null);
    }

    public void setNotification(String flag){
        editor.putString(KEY_NOTIFICATION, flag);
        editor.apply();
    }

    public String getNotification(){
        return pref.getString(KEY_NOTIFICATION, null);
    }

    public void setSortField(String sortField){
        editor.putString(SELECTED_SORT_FIELD, sortField);
        editor.apply();
    }

    public String getSortField(){
        return pref.getString(SELECTED_SORT_FIELD, null);
    }

    /**
     * createLoginDetails and updateLoginDetails also read this and write the value back, so an id
     * set through setDeviceId carries into the session; returns null if it was never set.
     */
    public String getDeviceId() {

        return pref.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String id){
        editor.putString(KEY_DEVICE_ID, id);
        editor.apply();
    }

    public boolean isLoggedInWithMS() {
        return pref.getBoolean(IS_LOGIN_WITH_MS, false);
    }

    /**
     * Stored as Gson JSON; a null user is stored as the text "null".
     */
    public void setUserProfile(UserExperienceDetailDTO user) {
            editor.putString(KEY_USER_EXP, new Gson().toJson(user));
            editor.apply();
    }

    public UserExperienceDetailDTO getUserProfile() {

        // Null when the key is absent or was removed by logoutUser; a stored "null" text also
        // parses back to null.
        String userExp = pref.getString(KEY_USER_EXP, null);
        if (userExp != null) {
            return new Gson().fromJson(userExp,UserExperienceDetailDTO.class);
        }
        return null;
    }

    /**
     * These flags use literal keys, so each getter and its setter below must keep exactly the same
     * spelling.
     */
    public boolean isChangePasswordOnLaunch(){
        return pref.getBoolean("setChangePasswordOnLaunch",false);
    }
    public boolean isNeedToBlockProfile(){
        return pref.getBoolean("needToBlockProfile",false);
    }
    public boolean isNeedToBlockContact(){
        return pref.getBoolean("needToBlockContact",false);
    }
    /**
     * checkLogin does not read this flag, unlike the profile and contact flags.
     */
    public boolean isNeedToBlockIdCard(){
        return pref.getBoolean("needToBlockIdCard",false);
    }

    public void setNeedToBlockProfile(boolean needToBlockProfile){
        editor.putBoolean("needToBlockProfile", needToBlockProfile);
        editor.commit();
    }
    public void setNeedToBlockIdCard(boolean needToBlockIdCard){
        editor.putBoolean("needToBlockIdCard", needToBlockIdCard);
        editor.commit();
    }
    public void setNeedToBlockContact(boolean needToBlockContact){
        editor.putBoolean("needToBlockContact", needToBlockContact);
        editor.commit();
    }
    /**
     * Uses commit, so checkLogin sees the flag on the next launch.
     */
    public void setChangePasswordOnLaunch(boolean setChangePasswordOnLaunch){
        editor.putBoolean("setChangePasswordOnLaunch", setChangePasswordOnLaunch);
        editor.commit();
    }


    /**
     * Stored as the raw string; it is parsed again on each read.
     */
    public void saveElibCustomLabelFields(String eLibCustomLabelFields) {
        editor.putString("eLibCustomLabelFields", eLibCustomLabelFields);
        editor.commit();
    }

    /**
     * Passes null to Utils.parseELibCustomLabelFields when nothing has been saved.
     */
    public CustomLabelFields getElibCustomLabelFields() {
        String eLibCustomLabelFields = pref.getString("eLibCustomLabelFields", null);
        CustomLabelFields customLabelFields = Utils.parseELibCustomLabelFields(eLibCustomLabelFields);
        return customLabelFields;
    }

    public void saveSectionFilters(List<SectionFilter> sectionFilters) {

        // Stores the list as a JSON array, replacing any earlier list.
        editor.putString("sectionFilters",new Gson().toJson(sectionFilters));
        editor.commit();
    }

    public List<SectionFilter> getSectionFilters() {
        String sectionFilters = pref.getString("sectionFilters", null);
        // Gson returns null for a null input, so this returns null when nothing has been saved.
        return new Gson().fromJson(sectionFilters,new TypeToken<List<SectionFilter>>(){}.getType());
    }

    // Saving the app language in shared preferences after selecting...

    public void saveAppLanguage(String languageSelected){

        // resets the cache for both CustomTextView & CustomCheckedTextView
        CustomTextView.Companion.clearCache();
        // Both caches are cleared before the new language is written.
        CustomCheckedTextView.Companion.clearCache();

        // Uses commit, so getAppLanguage returns the new value as soon as this returns.
        editor.putString(KEY_APP_LANGUAGE, languageSelected);
        editor.commit();
    }

    // getting the app language...
    public String getAppLanguage() {
        // The default "en" matches the one logoutUser uses when it keeps the language.
        return pref.getString(KEY_APP_LANGUAGE,"en");
    }

    public void saveOrgLtiInfoDtoList(ArrayList<OrgLtiInfoResponse.OrgLtiInfoDTO> orgLtiInfoDtoList) {

        // Stored under a literal key that getOrgLtiInfoDtoList reads back.
        editor.putString("OrgLtiInfoDtoList",new Gson().toJson(orgLtiInfoDtoList));
        editor.commit();
    }

    public List<OrgLtiInfoResponse.OrgLtiInfoDTO> getOrgLtiInfoDtoList() {
        String orgLtiInfoDtoList = pref.getString("OrgLtiInfoDtoList", null);
        // Returns null when nothing has been saved; otherwise Gson uses the TypeToken to build
        // OrgLtiInfoDTO elements.
        return new Gson().fromJson(orgLtiInfoDtoList,new TypeToken<List<OrgLtiInfoResponse.OrgLtiInfoDTO>>(){}.getType());
    }
}
