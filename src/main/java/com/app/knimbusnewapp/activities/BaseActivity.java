/*
 * A base screen that other activities extend for shared behaviour: Google sign-out, Play in-app
 * updates, review prompts, HTML message dialogs and in-app link routing. Update checks either show
 * a blocking dialog that sends the user to the Play Store, or start a flexible Play update. Its
 * download is caught by onStateUpdate or by the re-check in onResume, which then offers a restart
 * dialog. Every link tapped in a WebView set up by webViewSettings goes to
 * checkRedirectionFromUrl. Detail links are parsed and posted to /viewItemDetails, and the first
 * parsed document opens BookDetailsActivity, while failures fall back to WebViewActivity. All
 * dialogs share one dialog field, and attachBaseContext applies the stored app language before the
 * activity is created.
 */
package com.app.knimbusnewapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.enums.RedirectionKeyEnum;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.translateview.TranslationManager;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.LocaleHelper;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/*
BaseActivity: This activity is the base activity and used by other activities in this app
for loading and some other common tasks.
 */


public class BaseActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Stays null until createGoogleLoginRequest runs; signOutLocally builds it on demand, so
     * callers need not create it first.
     */
    protected GoogleSignInClient mGoogleSignInClient;
    /**
     * Percent-encoded form of '#'. loadWebView swaps '#' for this before loadData so the HTML is
     * not cut off at a fragment marker, and the link handlers swap it back before routing a URL.
     */
    protected String hashUnicode = "%23";
    /**
     * One field shared by all three dialog builders; each new dialog overwrites it, so the dismiss
     * calls in the click handlers always act on the dialog built last.
     */
    Dialog dialog;

    /**
     * Keys used to read the map returned by PreferenceManager.getUserDetailsData when building the
     * detail request in getRequestParameter.
     */
    public static final String KEY_ORG_ID = "orgId";
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_LOGIN_ID = "loginId";
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to pick out the update
     * flow's result from other results.
     */
    private static final int APP_UPDATE_REQUEST_CODE = 8;
    /**
     * Created only on the non-forced path of checkIfAppNeedsAnUpdate; onResume and onDestroy check
     * for null because the forced path and screens that never check leave it unset.
     */
    AppUpdateManager appUpdateManager;

    /**
     * Android calls this overload only for activities whose persistableMode is
     * persistAcrossReboots; it just forwards to the framework.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
    /*
    For Review Popup
     */

    protected void triggerAppRateDialogIfNeed(){
        // Configures the review prompt: eligible after 7 days from install and 10 launches, with a
        // reminder interval of 4 days after the later button; the never button is hidden. monitor
        // records this launch before the condition check below.
        AppRate.with(this)
                .setInstallDays(7)
                .setLaunchTimes(10)
                .setRemindInterval(4)
                .setShowLaterButton(true)
                .setDebug(false)
                .setShowNeverButton(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // The button index is only logged; no app state changes on any choice.
                        Log.d(BaseActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Must follow monitor() so the launch just recorded counts toward the thresholds; shows
        // nothing if they are not yet met.
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /*
   This method is used to make google signIn request
    */

    protected void createGoogleLoginRequest() {
        // The same server client id resource is used both for the ID token and the server auth
        // code request, alongside the email scope.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /** Signs out of Google, building the client first if this screen never did, then out of the app. */
    protected void signOutLocally(PreferenceManager preference, String respMsg) {
        // Lazily builds the client so sign-out works on screens that never started a Google login.
        if (mGoogleSignInClient == null) {
            createGoogleLoginRequest();
        }
        // signOut returns a task that is not awaited, so the local logout below runs right away
        // rather than after Google sign-out completes.
        mGoogleSignInClient.signOut();
        preference.logoutUser(respMsg);
    }

    /**
     * This method is used to check redirection from the intent in order to open webview activity
     */
    protected void checkRedirectionFromIntent() {
        // Reads message extras from the launching intent. bodyHtml takes priority and is shown in
        // the message dialog. Otherwise bodyText is used, and only if one of the two is non-empty;
        // with both empty nothing happens.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            String bodyHtml = getIntent().getStringExtra("bodyHtml");
            String bodyText = getIntent().getStringExtra("bodyText");
            if (!TextUtils.isEmpty(bodyHtml) || !TextUtils.isEmpty(bodyText)) {
                if (!TextUtils.isEmpty(bodyHtml)) {
                    showMessageDialog(title, bodyHtml);
                } else {
                    if (!TextUtils.isEmpty(bodyText) && bodyText.startsWith("http") && !bodyText.contains(" ")) {
                        checkRedirectionFromUrl(bodyText);
                    } else {
                        showMessageDialog(title, bodyText);
                    }
                }
            }
        }
    }

    /**
     * This method is used to show the update dialog in case of new app version available
     * @param flagForceUpdate This is the flag for a forced app update
     */

    protected void checkIfAppNeedsAnUpdate(boolean flagForceUpdate){
        // Captured because inside the anonymous click listener below, this refers to the listener
        // and not the activity.
        BaseActivity context = this;
        // The blocking dialog appears only when the caller asks for a forced update and the
        // is_prod resource is true; every other case, including a forced request on a non-prod
        // build, takes the flexible Play update path.
        if(flagForceUpdate&&getResources().getBoolean(R.bool.is_prod)){
            // The message resource is a format string that receives the app name.
            String description = String.format(getString(R.string.msg_forced_update), getString(R.string.app_name));
            showForcedUpdateForApp(description, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The forced dialog is not cancelable, so it is dismissed here before the Play
                    // Store opens; otherwise it would still cover the screen on return.
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    Utils.openPlayStore(context);
                }
            });
        }else{
            // Kept in the field so onResume, onActivityResult, popupForCompleteUpdate and
            // onDestroy can reach the same manager.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            // Registered before the info task completes so install state changes, including
            // DOWNLOADED, reach onStateUpdate; onDestroy unregisters it.
            appUpdateManager.registerListener(this);
            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // Starts a flow only when an update exists and Play allows the flexible type;
                    // immediate updates are never started here.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            // Play shows its own consent screen and reports the user's choice back
                            // through onActivityResult with APP_UPDATE_REQUEST_CODE.
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                                    BaseActivity.this, APP_UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            // Shows the exception message as a toast; requireNonNull throws if the
                            // message is null.
                            ViewExtentionsKt.showToast(BaseActivity.this, Objects.requireNonNull(e.getMessage()));
                        }
                    }
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's result is handled here; any other request code is left to the
        // superclass.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // On acceptance the flexible download continues in the background, and the
                // listener lets its DOWNLOADED state reach onStateUpdate.
                appUpdateManager.registerListener(this);
            } else {
                // Any other result, such as a cancel, only shows a toast; nothing reschedules the
                // prompt here, so it returns on the next call to checkIfAppNeedsAnUpdate.
                ViewExtentionsKt.showToast(this, "You will be reminded later!");
            }
        }
    }

    /**
     * Reached from onStateUpdate and onResume, both of which need appUpdateManager to be set, so
     * completeUpdate below always has a manager.
     */
    private void popupForCompleteUpdate() {

        // This dialog is cancelable, so a user who dismisses it is asked again by the status check
        // in onResume.
        showAppUpdateDownloadedDialog("Update Downloaded", "An update has been downloaded, please click RESTART button to install the update", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                // Asks Play to install the downloaded update, which restarts the app.
                appUpdateManager.completeUpdate();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An install event may arrive while the screen is in the background, so each resume
        // re-queries the status and shows the restart dialog if the download finished. This only
        // applies after the flexible path has created the manager.
        if(appUpdateManager!=null)
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        new OnSuccessListener<AppUpdateInfo>() {
                            @Override
                            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                    popupForCompleteUpdate();
                                }
                            }
                        });
    }

    /**
     * This method is used to initialize the settings of webview
     * @param webview_description this is the instance of webview
     */
    protected void webViewSettings(WebView webview_description) {

        // JavaScript, DOM storage and database storage are on so the HTML messages can run
        // scripts. Zoom is fully disabled, wide viewport is off, and file URLs cannot read other
        // files or origins.
        webview_description.getSettings().setJavaScriptEnabled(true);
        webview_description.getSettings().setLoadWithOverviewMode(true);
        webview_description.getSettings().setUseWideViewPort(false);
        webview_description.getSettings().setSupportZoom(false);
        webview_description.getSettings().setBuiltInZoomControls(false);
        webview_description.getSettings().setDisplayZoomControls(false);
        webview_description.getSettings().setLoadsImagesAutomatically(true);
        webview_description.getSettings().setAllowContentAccess(true);
        webview_description.getSettings().setAllowFileAccess(true);
        webview_description.getSettings().setAllowFileAccessFromFileURLs(false);
        webview_description.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview_description.getSettings().setDomStorageEnabled(true);
        webview_description.getSettings().setDatabaseEnabled(true);
        // This client takes over navigation, so links in these WebViews never load inside the
        // WebView itself.
        webview_description.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // This overload also fires for failed sub-resources such as images, so one page can
            // produce several error toasts.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ViewExtentionsKt.showToast(BaseActivity.this, error.toString());
            }

            // Legacy string overload used on older platforms. Any non-null URL is decoded back
            // from %23 to '#', routed by the app, and consumed by returning true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    url = url.replace(hashUnicode, "#");
                    checkRedirectionFromUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

            // Request-based overload used from API 24. An empty URL returns false so the WebView
            // handles it; anything else is routed like the string overload.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!url.isEmpty()) {
                    url = url.replace(hashUnicode, "#");
                    checkRedirectionFromUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // Console messages get only the default handling; nothing is logged or acted on.
        webview_description.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    /**
     * This method is used to show the dialog with the msg
     * @param title This is the title of dialog
     * @param desc This is the desc to show in webview
     */
    private void showMessageDialog(String title, String desc) {

        // Replaces the shared dialog field, so a button handler on an earlier dialog would dismiss
        // this one instead.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);

        // The layout must supply button1, webview_description and header; findViewById returns
        // null for a missing one, and the calls below then fail.
        dialog.setContentView(R.layout.dialog_layout_redirection);

        // make transparent background after inflating custom layout
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The close button only dismisses; the link handling in webViewSettings is what acts on
        // content inside the message.
        Button button = dialog.findViewById(R.id.button1);
        WebView webView = dialog.findViewById(R.id.webview_description);
        CustomTextView tv_title = dialog.findViewById(R.id.header);
        tv_title.setText(title);

        // Settings and the link-routing client are applied before loading so that the first link
        // tap is already intercepted.
        webViewSettings(webView);
        loadWebView(desc, webView);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * This method is used to show the msg in webview and format it
     * @param desc This is the msg
     * @param webview_description This is the webView instance
     */

    private void loadWebView(String desc, WebView webview_description) {

        // Escapes '#' and converts newlines to HTML breaks. For example, "Item #2\nOpen" becomes
        // "Item %232<br>Open". A null text becomes empty and nothing is loaded, so the dialog
        // shows a blank web area.
        if (desc != null) {
            desc = desc.replace("#", hashUnicode);
            desc = desc.replace("\n", "<br>");
        } else {
            desc = new String();
        }

        if (!desc.isEmpty()) {
            // The content is loaded as inline HTML with UTF-8 encoding, not fetched from a URL.
            webview_description.loadData(desc, "text/html", "UTF-8");
        }


    }

    /**
     * This method is used to show the dialog for update flow, to update app if new version is available
     * @param heading This is the heading of dialog
     * @param description This is the desc of dialog
     * @param onClickListener This is the onClickListener for handling button click
     */
    private void showAppUpdateDownloadedDialog(String heading, String description, View.OnClickListener onClickListener) {

        // The downloaded-update dialog is cancelable and uses its own layout with a header, a
        // title text and a single button.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_layout_update);

        // make transparent background after inflating custom layout
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Button button = dialog.findViewById(R.id.button1);
        TextView descriptionView = dialog.findViewById(R.id.title);
        CustomTextView tv_title = dialog.findViewById(R.id.header);
        tv_title.setText(heading);
        descriptionView.setText(description);

        // The caller's listener owns the button; it must dismiss the dialog itself, as
        // popupForCompleteUpdate does.
        button.setOnClickListener(onClickListener);

        dialog.show();
    }

    /**
     * This method is used to show forceUpdate dialog in case of forceUpdate
     * @param description This is the desc of dialog
     * @param onClickListener This is the onClickListener for handling button click
     */
    protected void showForcedUpdateForApp(String description, View.OnClickListener onClickListener) {

        // Uses a separate layout. Because it is not cancelable, the only way out is the caller's
        // button listener.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // not cancelable so that it never gets hidden
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_layout_forced_update);

        // make transparent background after inflating custom layout
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Button button = dialog.findViewById(R.id.button1);
        TextView descriptionView = dialog.findViewById(R.id.title);
        CustomTextView tv_title = dialog.findViewById(R.id.header);
        // The caller's description goes into the header view, and the title view gets the fixed
        // "Mandatory Update!" text.
        tv_title.setText(description);
        descriptionView.setText("Mandatory Update!");

        button.setOnClickListener(onClickListener);

        dialog.show();
    }

    /**
     * Tries to translate the message first. On success the snackbar is posted to the main looper
     * because the callback may run off the UI thread. On failure the original, untranslated text
     * is shown from within the error callback.
     */
    protected void showSnackbar(String errorMsg, View rootView) {
        TranslationManager translationManager = TranslationManager.Companion.getINSTANCE();
        translationManager.translate(errorMsg, translatedMsg -> {
            new Handler(Looper.getMainLooper()).post(() -> Snackbar.make(rootView, translatedMsg, Snackbar.LENGTH_SHORT).show());
            // The callbacks return null to satisfy the Unit-returning function type the translate
            // call expects.
            return null;
        }, error -> {
                Snackbar.make(rootView, errorMsg, Snackbar.LENGTH_SHORT).show();
                return null;
            }
        );
    }

    protected void checkRedirectionFromUrl(String url) {
        int key = RedirectionKeyEnum.DEFAULT.getValue();

        if (url.contains("/searchresult?")) {
            key = RedirectionKeyEnum.SEARCH_RESULT.getValue();
        } else if (url.contains("/static/")) {
            key = RedirectionKeyEnum.STATIC_PAGE.getValue();
        } else if (url.contains("viewDetail?")) {
            key = RedirectionKeyEnum.DETAIL_PAGE.getValue();
        } else {
            key = RedirectionKeyEnum.DEFAULT.getValue();
        }
        startActivity(key, url);
    }

    /**
     * Takes the text after the first "viewDetail", splits it on '&', and cuts each pair at its
     * first '='. Keys and values are URL-decoded, pairs without '=' are skipped, and a repeated
     * key keeps its last value. For example,
     * ".../viewDetail?searchResultType=book&unique_id=a%2Fb" gives
     * {"?searchResultType":"book","unique_id":"a/b"}. The input must contain "viewDetail" followed
     * by some text, or indexing element 1 throws.
     */
    public static Map<String, String> splitDetailUrl(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        query = query.split("viewDetail")[1];
        String[] urlPart = query.split("&");
        for (String pair : urlPart) {
            int idx = pair.indexOf("=");
            if (idx < 0) {
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

    private void startActivity(int key, String url) {
        if (key == RedirectionKeyEnum.DETAIL_PAGE.getValue()) {
            try {
                Map<String, String> urlStringMap = splitDetailUrl(url);
                // The leading '?' stays attached to the first key, as the splitDetailUrl example
                // shows, so this key must include it. A missing key yields null, which is passed
                // on to the request.
                String searchResultType = urlStringMap.get("?searchResultType");
                String unique_id = urlStringMap.get("unique_id");
                callDetailsAPI(searchResultType, unique_id, url);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported on Android, so this branch only logs; no navigation
                // happens if it is ever reached.
                e.printStackTrace();
            }
        } else if(key == RedirectionKeyEnum.STATIC_PAGE.getValue() || key == RedirectionKeyEnum.SEARCH_RESULT.getValue()){
            // Search-result and static links are recognised but not opened; the user only sees a
            // toast.
            ViewExtentionsKt.showToast(this, "URL Not Supported");
        } else {
            // DEFAULT links open in the in-app web view screen.
            startWebViewActivity(url);
        }

    }

    protected void startWebViewActivity(String url) {
        // An empty or null URL falls back to the launching intent's LAUNCH_URL extra, which itself
        // may be null.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("LAUNCH_URL");
        }
        // The intent is built from the application context but started by this activity, so it
        // joins the current task normally.
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    private void callDetailsAPI(String searchResultType, final String unique_id, String url) {
        // The loader calls back into this listener: a successful response is parsed into
        // documents, an error falls back to the web view, and the third callback is unused here.
        KnimbusAsyncLoader.KnimbusAsyncListener knimbusAsyncListener = new KnimbusAsyncLoader.KnimbusAsyncListener() {

            @Override
            public void onPostExecute(JSONObject result) throws Exception {

                // A null result ends the call silently, with neither a details screen nor the web
                // view fallback.
                if (result != null) {

                    List<LibraryDescriptionData> data = new ArrayList<>();
                    // The expected shape is data.documentList.doclist. The casts and get calls
                    // throw if a level is missing or has another type, and onPostExecute passes
                    // such exceptions on to its caller.
                    JSONObject jsonObject = (JSONObject) result.get("data");

                    JSONObject arrNewCorporateCategoryObject = (JSONObject) jsonObject.get("documentList");

                    JSONArray doclist = (JSONArray) arrNewCorporateCategoryObject.get("doclist");
                    String sub_category_code;
                    if (doclist != null) {
                        if (doclist instanceof JSONArray) {
                            // These locals are declared outside the loop. isInOrganization, once
                            // set, stays true for later documents, and access_type, description,
                            // publication_url, eigen_factor and fullText_url can carry a value
                            // over from the previous document. Only the first document is used
                            // later, in startBookDetailsActivity.
                            boolean isInOrganization = false;
                            JSONArray publisher_source_json;
                            String youtube_link, access_type = null, publisher_source, source_type_code,
                                    publication_url = null, publication_name, sjr_rank, eigen_factor = null, impact_factor,
                                    reviewed, source_type_name, fullText_url = null,
                                    author, doc_title, sub_category_name2,
                                    thumbnail_url, publication_year, description = null,
                                    language, isbn, issn_print, issn_electronic;
                            boolean isFavourite;
                            // Each document's docAttrs holds mostly single-element arrays, and
                            // only the first element of each is read.
                            for (int i = 0; i < doclist.length(); i++) {
                                JSONObject doclist_id = (JSONObject) doclist.get(i);
                                JSONObject docAttrs_obj = (JSONObject) doclist_id.get("docAttrs");

                                // The title falls back to publication_name; if both are missing,
                                // get throws and parsing stops.
                                if (docAttrs_obj.has("doc_title")) {
                                    JSONArray doc_title_jsonarray = (JSONArray) docAttrs_obj.get("doc_title");
                                    doc_title = doc_title_jsonarray.get(0).toString();

                                } else {
                                    JSONArray doc_title_jsonarray = (JSONArray) docAttrs_obj.get("publication_name");
                                    doc_title = doc_title_jsonarray.get(0).toString();
                                }
                                // Authors are joined with ", ", so ["A","B","C"] becomes "A, B,
                                // C". A missing field gives null, while a joined value that
                                // Utils.isStringInvalid rejects gives an empty string.
                                if (docAttrs_obj.has("author")) {
                                    JSONArray author_jsonarray = (JSONArray) docAttrs_obj.get("author");
                                    StringBuilder builder = new StringBuilder();
                                    for (int j = 0; j < author_jsonarray.length(); j++) {
                                        if (j == author_jsonarray.length() - 1) {
                                            builder.append(author_jsonarray.get(j));
                                        } else {
                                            builder.append(author_jsonarray.get(j) + ", ");
                                        }
                                    }
                                    author = builder.toString();
                                    if (Utils.isStringInvalid(author)) {
                                        author = "";
                                    }
                                } else {
                                    author = null;
                                }
                                // Sub-category names use the same join, with the same split
                                // between null for a missing field and empty for an invalid value.
                                if (docAttrs_obj.has("sub_category_name")) {
                                    JSONArray sub_category_name_jsonarray = (JSONArray) docAttrs_obj.get("sub_category_name");
                                    StringBuilder builder = new StringBuilder();
                                    for (int j = 0; j < sub_category_name_jsonarray.length(); j++) {
                                        if (j == sub_category_name_jsonarray.length() - 1) {
                                            builder.append(sub_category_name_jsonarray.get(j));
                                        } else {
                                            builder.append(sub_category_name_jsonarray.get(j) + ", ");
                                        }
                                    }
                                    sub_category_name2 = builder.toString();
                                    if (Utils.isStringInvalid(sub_category_name2)) {
                                        sub_category_name2 = "";
                                    }
                                } else {
                                    sub_category_name2 = null;
                                }
                                if (docAttrs_obj.has("thumbnail_url")) {
                                    JSONArray thumbnail_url_jsonarray = (JSONArray) docAttrs_obj.get("thumbnail_url");
                                    thumbnail_url = thumbnail_url_jsonarray.get(0).toString();
                                } else {
                                    thumbnail_url = null;
                                }
                                if (docAttrs_obj.has("publication_year"))
                                {
                                    JSONArray publication_year_jsonarray = (JSONArray) docAttrs_obj.get("publication_year");
                                    publication_year = publication_year_jsonarray.get(0).toString();
                                } else {
                                    publication_year = null;
                                }
                                // Marks the document as in the organisation when org_id contains
                                // BlankActivity.ORG_ID, as checked by Utils.containsId.
                                if (docAttrs_obj.has("org_id")) {
                                    JSONArray org_id = (JSONArray) docAttrs_obj.get("org_id");

                                    if (Utils.containsId(org_id, BlankActivity.ORG_ID)) {
                                        isInOrganization = true;
                                    }
                                }
                                // The consortium test checks whether the array's JSON text
                                // contains any id from BlankActivity.CONSORTIUM_IDS, stopping at
                                // the first hit.
                                if (docAttrs_obj.has("consortia_id")) {
                                    JSONArray consortia_id = (JSONArray) docAttrs_obj.get("consortia_id");
                                    if (consortia_id != null) {
                                        for (String consortium_id: BlankActivity.CONSORTIUM_IDS) {
                                            if (consortia_id.toString().contains(consortium_id)) {
                                                isInOrganization = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Only the string codes "1", "2" and "5" map to the Premium, Open
                                // and opac labels. Any other code, or a non-string value, leaves
                                // access_type as it was.
                                if (docAttrs_obj.has("access_type")) {
                                    JSONArray access_type_jsonarray = (JSONArray) docAttrs_obj.get("access_type");
                                    if (access_type_jsonarray != null) {
                                        if (access_type_jsonarray.get(0).equals("1")) {
                                            access_type = getResources().getString(R.string.Premium);
                                        } else if (access_type_jsonarray.get(0).equals("2")) {
                                            access_type = getResources().getString(R.string.Open);
                                        } else if (access_type_jsonarray.get(0).equals("5")) {
                                            access_type = getResources().getString(R.string.opac);
                                        }
                                    }
                                } else {
                                    access_type = null;
                                }
                                if (docAttrs_obj.has("favourite")) {
                                    // org.json's getBoolean also accepts the strings "true" and
                                    // "false"; any other value throws.
                                    isFavourite = docAttrs_obj.getBoolean("favourite");
                                } else {
                                    isFavourite = false;
                                }


                                if (docAttrs_obj.has("publication_name")) {
                                    JSONArray publication_name_jsonarray = (JSONArray) docAttrs_obj.get("publication_name");
                                    publication_name = publication_name_jsonarray.get(0).toString();
                                } else {
                                    publication_name = null;
                                }
                                if (docAttrs_obj.has("source_type_code")) {
                                    JSONArray source_type_code_jsonarray = (JSONArray) docAttrs_obj.get("source_type_code");

                                    source_type_code = source_type_code_jsonarray.get(0).toString();
                                } else {
                                    source_type_code = null;
                                }
                                if (docAttrs_obj.has("sub_category_code")) {
                                    // Unlike the other fields, this is read whole with getString
                                    // rather than as the first element of an array.
                                    sub_category_code = docAttrs_obj.getString("sub_category_code");
                                } else {
                                    sub_category_code = null;
                                }
                                if (docAttrs_obj.has("source_type_name")) {
                                    JSONArray source_type_name_jsonarray = (JSONArray) docAttrs_obj.get("source_type_name");

                                    source_type_name = source_type_name_jsonarray.get(0).toString();
                                } else {
                                    source_type_name = null;
                                }
                                // The full-text link prefers fulltext_url, then publication_url,
                                // then abstract_url.
                                if (docAttrs_obj.has("fulltext_url")) {
                                    JSONArray fulltext_url_jsonarray = (JSONArray) docAttrs_obj.get("fulltext_url");

                                    fullText_url = fulltext_url_jsonarray.get(0).toString();
                                } else if (docAttrs_obj.has("publication_url")) {
                                    JSONArray publication_url_jsonarray = (JSONArray) docAttrs_obj.get("publication_url");

                                    fullText_url = publication_url_jsonarray.get(0).toString();
                                } else if (docAttrs_obj.has("abstract_url")) {
                                    JSONArray abstract_url_jsonarray = (JSONArray) docAttrs_obj.get("abstract_url");

                                    fullText_url = abstract_url_jsonarray.get(0).toString();
                                } else {
                                    fullText_url = null;
                                }
                                if (docAttrs_obj.has("publisher_source")) {
                                    publisher_source_json = (JSONArray) docAttrs_obj.get("publisher_source");
                                    publisher_source = publisher_source_json.get(0).toString();
                                } else {
                                    publisher_source = null;
                                }
                                // an invalid snippet or body keeps the previous description
                                if (docAttrs_obj.has("body") || docAttrs_obj.has("snippet")) {
                                    if (docAttrs_obj.has("snippet")) {
                                        JSONArray snippet = (JSONArray) docAttrs_obj.get("snippet");
                                        if (snippet.length() > 0 && !Utils.isStringInvalid(snippet.get(0).toString())) {
                                            description = snippet.get(0).toString();
                                        }
                                    } else if (docAttrs_obj.has("body")) {
                                        JSONArray body = (JSONArray) docAttrs_obj.get("body");
                                        if (body.length() > 0 && !Utils.isStringInvalid(body.get(0).toString())) {
                                            description = body.get(0).toString();
                                        }
                                    }
                                } else {
                                    description = null;
                                }
                                if (docAttrs_obj.has("isbn")) {
                                    JSONArray ISBN = (JSONArray) docAttrs_obj.get("isbn");

                                    isbn = ISBN.get(0).toString();
                                } else {
                                    isbn = null;
                                }
                                if (docAttrs_obj.has("language")) {
                                    JSONArray language_jsonarray = (JSONArray) docAttrs_obj.get("language");

                                    language = language_jsonarray.get(0).toString();
                                } else {
                                    language = null;
                                }
                                if (docAttrs_obj.has("sjrrank")) {
                                    JSONArray SJRrank = (JSONArray) docAttrs_obj.get("sjrrank");

                                    sjr_rank = SJRrank.get(0).toString();
                                } else {
                                    sjr_rank = null;
                                }

                                // The publication link prefers publication_url, then abstract_url;
                                // fulltext_url plays no part here.
                                if (docAttrs_obj.has("publication_url")) {
                                    JSONArray publication_url_jsonarray = (JSONArray) docAttrs_obj.get("publication_url");

                                    publication_url = publication_url_jsonarray.get(0).toString();
                                } else if (docAttrs_obj.has("abstract_url")) {
                                    JSONArray abstract_url_jsonarray = (JSONArray) docAttrs_obj.get("abstract_url");

                                    publication_url = abstract_url_jsonarray.get(0).toString();
                                } else {
                                    publication_url = null;
                                }
                                if (docAttrs_obj.has("issn_print")) {
                                    JSONArray ISSN = (JSONArray) docAttrs_obj.get("issn_print");

                                    issn_print = ISSN.get(0).toString();
                                } else {
                                    issn_print = null;
                                }
                                if (docAttrs_obj.has("eissn")) {
                                    JSONArray eISSN = (JSONArray) docAttrs_obj.get("eissn");

                                    issn_electronic = eISSN.get(0).toString();
                                } else {
                                    issn_electronic = null;
                                }
                                if (docAttrs_obj.has("eigen_factor")) {
                                    JSONArray EigenFactor = (JSONArray) docAttrs_obj.get("eigen_factor");

                                    eigen_factor = EigenFactor.get(0).toString();
                                } else {
                                    eigen_factor = null;
                                }
                                if (docAttrs_obj.has("impact_factor")) {
                                    JSONArray ImpactFactor = (JSONArray) docAttrs_obj.get("impact_factor");

                                    impact_factor = ImpactFactor.get(0).toString();
                                } else {
                                    impact_factor = null;
                                }
                                if (docAttrs_obj.has("peer_reviewed")) {
                                    JSONArray peerReviewed = (JSONArray) docAttrs_obj.get("peer_reviewed");

                                    reviewed = peerReviewed.get(0).toString();
                                } else {
                                    reviewed = null;
                                }

                                // Arguments are positional and must match the
                                // LibraryDescriptionData constructor order. youtube_link is filled
                                // inline from the first youtube_link_url entry, and unique_id
                                // comes from the requested link, not from the document.
                                data.add(new LibraryDescriptionData(
                                        publication_year,
                                        author,
                                        doc_title,
                                        sub_category_name2,
                                        thumbnail_url,
                                        isInOrganization,
                                        access_type,
                                        publication_name,
                                        source_type_code,
                                        publisher_source,
                                        isbn,
                                        language,
                                        sjr_rank,
                                        publication_url,
                                        issn_print,
                                        issn_electronic,
                                        eigen_factor,
                                        impact_factor,
                                        reviewed,
                                        source_type_name,
                                        fullText_url,
                                        sub_category_code, youtube_link = docAttrs_obj.has("youtube_link_url") ? ((JSONArray) docAttrs_obj.get("youtube_link_url")).get(0).toString() : null, isFavourite, description, docAttrs_obj, unique_id));
                            }

                            // An empty doclist opens nothing and does not fall back to the web
                            // view.
                            if (data.size() > 0) {
                                startBookDetailsActivity(data);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) {
                // A failed detail request opens the original link in the in-app web view instead.
                startWebViewActivity(url);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean bookmarkFlag, JSONObject jsonObject) {

            }
        };
        // Posts the JSON built by getRequestParameter to the /viewItemDetails endpoint; the result
        // arrives in the listener above.
        new KnimbusAsyncLoader(this, knimbusAsyncListener, true).
                execute("/viewItemDetails", getRequestParameter(searchResultType, unique_id));
    }

    private String getRequestParameter(String searchResultType, String unique_id) {
        // Reassigns the shared preferenceManager field, which attachBaseContext set earlier with
        // the base context.
        preferenceManager = new PreferenceManager(this);
        // Builds a JSON body such as
        // {"searchResultType":"book","unique_id":"a/b","deviceId":...,"loginId":...,"orgId":...}.
        // Gson drops null values by default, and HashMap does not fix the key order.
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> userDetailDataMap = preferenceManager.getUserDetailsData();

        paramsMap.put("searchResultType", searchResultType);
        paramsMap.put("unique_id", unique_id);
        paramsMap.put("deviceId", userDetailDataMap.get(KEY_DEVICE_ID));
        paramsMap.put("loginId", userDetailDataMap.get(KEY_LOGIN_ID));
        paramsMap.put("orgId", userDetailDataMap.get(KEY_ORG_ID));

        return new Gson().toJson(paramsMap);
    }

    /**
     * Only the first item is used, so the list must be non-empty. callDetailsAPI ensures this, and
     * any other caller must check it too.
     */
    protected void startBookDetailsActivity(List<LibraryDescriptionData> item_list) {
        Intent intent = new Intent(this, BookDetailsActivity.class);
        JSONObject jsonObj_Docattrs = null;
        Bundle bundle = new Bundle();
        bundle.putString("publication_year", item_list.get(0).getPublication_year());
        bundle.putString("author", item_list.get(0).getAuthor());
        bundle.putString("doc_title", item_list.get(0).getDoc_title());
        bundle.putString("sub_category_name", item_list.get(0).getSub_category_name());
        bundle.putString("imageUrl", item_list.get(0).getImageUrl());
        bundle.putString("access_type", item_list.get(0).getAccess_type());
        bundle.putBoolean("is_subscribed_content", item_list.get(0).getIsSubscribedContent());
        bundle.putBoolean("is_favourite", item_list.get(0).isFavourite());
        bundle.putString("publication_name", item_list.get(0).getPublication_name());
        bundle.putString("source_type_code", item_list.get(0).getSource_type_code());
        bundle.putString("publisher_source", item_list.get(0).getPublisher_source());
        bundle.putString("isbn", item_list.get(0).getIsbn());
        bundle.putString("language", item_list.get(0).getLanguage());
        bundle.putString("sjrrank", item_list.get(0).getSjrrank());
        bundle.putString("publication_url", item_list.get(0).getPublication_url());
        bundle.putString("unique_id", item_list.get(0).getUnique_id());
        bundle.putString("issn_print", item_list.get(0).getPrintIssn());
        bundle.putString("eissn", item_list.get(0).getOnlineIssn());
        bundle.putString("eigen_factor", item_list.get(0).getEignFactor());
        bundle.putString("impact_factor", item_list.get(0).getImpactFactor());
        bundle.putString("peer_reviewed", item_list.get(0).getPeerReview());
        bundle.putString("source_type_name", item_list.get(0).getSource_type_name());
        bundle.putString("youtube_link_url", item_list.get(0).getYoutube_link_url());
        bundle.putString("sub_category_code", item_list.get(0).getSub_category_code());
        bundle.putString("description", item_list.get(0).getDescription());
        // The position is always 0 because only the first item is passed on.
        bundle.putInt("position_in_list", 0);
        // The raw docAttrs JSON is sent as text alongside the individual fields.
        bundle.putString("docAttrs", item_list.get(0).getDocAttrs().toString());
        if (LibraryDescriptionActivity.json_arrayDocList != null) {
            try {
                jsonObj_Docattrs = (JSONObject) LibraryDescriptionActivity.json_arrayDocList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole bundle is nested under the single BooksDetails extra, which the details screen
        // must read as a bundle.
        intent.putExtra("BooksDetails", bundle);
        startActivity(intent);
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        // Play reports every install state change here, but only DOWNLOADED triggers the restart
        // prompt; progress and failure states are ignored.
        if(InstallStatus.DOWNLOADED == state.installStatus()){
            popupForCompleteUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the update manager no longer calls back into a destroyed activity.
        if(appUpdateManager!=null)appUpdateManager.unregisterListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-adjusted context becomes the base before onCreate, so every resource lookup,
        // including the string resources used in dialogs, uses the stored app language.
        Context context = null;
        if (newBase != null) {
            context = updateBaseContextLocale(newBase);
        }
        super.attachBaseContext(context);
    }

    private Context updateBaseContextLocale(Context context) {
        // Runs before super.attachBaseContext, so the preference manager is built from the
        // incoming context rather than from the activity.
        preferenceManager = new PreferenceManager(context);
        String appLanguage = preferenceManager.getAppLanguage();
        if (appLanguage == null || appLanguage.isEmpty()) {
            // A missing or empty stored language falls back to English.
            appLanguage = "en"; // Default app language as english
        }
        return LocaleHelper.updateLocale(context, appLanguage);
    }

    /**
     * Package-visible and reassigned by both updateBaseContextLocale and getRequestParameter.
     */
    PreferenceManager preferenceManager;

}
