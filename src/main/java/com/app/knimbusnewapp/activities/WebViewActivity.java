/*
 * Shows a web page inside the app, taking the start URL from the launching intent. For the
 * realtime tab it may swap that URL for a better one from the document attributes, then sets a
 * user agent by host and pushes the session cookies into the cookie manager. It also handles
 * in-app login callbacks and file downloads. Outside the two login modes, the page loads only
 * after a backend cookie request returns. A download moves through a confirm dialog, a repository
 * lookup, DownloadService, its broadcasts, a database insert and finally the file viewer. Fields
 * such as downloadServiceUrl, title and progressDialog carry state between these asynchronous
 * steps.
 */
package com.app.knimbusnewapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.interfaces.FetchDownloadsDBServiceListener;
import com.app.knimbusnewapp.interfaces.InsertDBListener;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.repository.DownloadsDataEntityRepository;
import com.app.knimbusnewapp.service.DownloadService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.AsyncResponse;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the repository's lookup and insert results and for the AdvancedWebView
 * events. Page, error and download events from the view therefore arrive in the activity's
 * onPageStarted, onPageFinished, onPageError and onDownloadRequested methods.
 */
public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FetchDownloadsDBServiceListener, InsertDBListener, AdvancedWebView.Listener {

    public AdvancedWebView webView;
    /**
     * Shared by page loading and download progress. Several paths create it lazily when it is
     * null, and showDownloadingProgress swaps in a new instance, so code must re-read the field
     * rather than keep a reference.
     */
    public ProgressDialog progressDialog;
    /**
     * Written by DownloadFileAsync from the probe connection's HTTP status. It stays 0 if the
     * probe throws before a response arrives.
     */
    public int responseCode = 0;
    private String webUrl;
    private ImageView back, closeButton;
    private TextView titleTextView;
    private String publicationName;
    private String title;
    private String selectedTabTag;
    private Dialog downloadDialog;
    /**
     * Together with the next two fields, this holds the download request saved by proceed.
     * startDownloadService and saveDataInDatabase read them later, so they must still describe the
     * same request when DownloadService's broadcasts come back.
     */
    private String downloadCookieVal;
    private String downloadServiceUrl;
    private String downloadTextTitle;
    private boolean isCourse = false;
    private PreferenceManager preference;
    private DownloadsDataEntityRepository downloadsDataEntityRepository;
    /**
     * Starts as an empty object, so the has() checks and the logging call work when the intent
     * carries no attributes or malformed ones.
     */
    private JSONObject docAttrs = new JSONObject();
    private SwipeRefreshLayout swipe;
    private boolean isDirectPdf = false;
    /**
     * Set when the user confirms a download. It is cleared when an existing copy is opened, the
     * progress dialog is dismissed, or the file is saved.
     */
    private boolean yesClicked = false;
    /**
     * Five instances of one receiver class, one per broadcast action. They are registered together
     * and unregistered together in onDestroy.
     */
    private MyBroadRequestReceiver receiver1, receiver2, receiver3, receiver4, receiver5;
    private boolean isMsLogin = false;
    private boolean isZdLogin = false;
    /**
     * Becomes true once the streaming page has been replaced by the generated player page. After
     * that, pull-to-refresh only stops the spinner.
     */
    private boolean html5loaded = false;
    /**
     * Content length from the last download request, or -1 before one arrives. A value of zero or
     * less leaves the size out of the confirm text.
     */
    private long downloadSize = -1;
    private String firstUrl;
    RelativeLayout layout_2;
    private String downloadedFileName;
    private CookieManager cookieMgr = CookieManager.getInstance();
    /**
     * Static, so every instance shares it. It holds the URL that pull-to-refresh reloads and is
     * updated each time a page finishes loading.
     */
    public static String refreshURL;


    //For maintaining the state of WebView
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only pages whose start URL is on the streaming host save and restore the web view state.
        // Other pages are reloaded from the intent when the activity is recreated.
        super.onSaveInstanceState(outState);
        if (webUrl.contains("streaming.media.azure.net")) {
            webView.saveState(outState);
        }

    }

    //For maintaining the state of WebView
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webUrl.contains("streaming.media.azure.net")) {
            webView.restoreState(savedInstanceState);
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        // initialize ...........................................................................
        downloadsDataEntityRepository = new DownloadsDataEntityRepository(getApplication(), this, this);
        // The repository above gets this activity as both listeners, so its lookups and inserts
        // call back into onFetchDownloadWithID and onInsertCallback.
        webView =  findViewById(R.id.webView);
        back =  findViewById(R.id.back);
        titleTextView =  findViewById(R.id.textViewTitle);
        closeButton =  findViewById(R.id.closeButton);
        swipe =  findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        closeButton.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        preference = new PreferenceManager(this);
        // The intent must carry web_url, because the contains() checks below dereference webUrl
        // without a null test.
        webUrl = intent.getStringExtra("web_url");
        firstUrl = webUrl;
        isMsLogin = intent.getBooleanExtra("is_ms_login", false);
        isZdLogin = intent.getBooleanExtra("is_zd_login", false);
        isCourse = intent.getBooleanExtra("isCourse", false);
        selectedTabTag = intent.getStringExtra("selectedTabTag");
        String docAttr = intent.getStringExtra("docAttr");

        // If the JSON is malformed, the stack trace is printed and docAttrs stays the empty
        // object.
        if (!Utils.isStringInvalid(docAttr)) {
            try {
                docAttrs = new JSONObject(docAttr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Pull-to-refresh is switched off for one host and for any URL with a /media/ path.
        // Elsewhere it is enabled only while the page is scrolled to the top, so a downward swipe
        // in the middle of the page scrolls it instead of reloading.
        if (webUrl.contains("sagepub") || containsMedia(webUrl)) {
            swipe.setOnRefreshListener(null);
            swipe.setRefreshing(false);
            swipe.setEnabled(false);
        } else {
            swipe.getViewTreeObserver().addOnScrollChangedListener(() -> swipe.setEnabled(webView.getScrollY() == 0));
            // Seeded with the raw intent URL, before the realtime substitution and the http
            // prefix; the first onPageFinished overwrites it.
            refreshURL = webUrl;
        }


        title = intent.getStringExtra("title");

        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }
        // The cleaned title names the download and is shown again in onResume, so slashes become
        // underscores. With no title, the app name is used instead.
        if (!Utils.isStringInvalid(title)) {
            title = title.replace("/", "_");
        } else {
            title = getResources().getString(R.string.app_name);
        }

        //publication name
        publicationName = getResources().getString(R.string.app_name);
        if (intent.getStringExtra("publication") != null) {
            publicationName = intent.getStringExtra("publication");
        }

        // Read events are logged for documents but not for courses. This runs before the realtime
        // substitution, so the logged actionValue is the raw intent URL.
        if (!isCourse) {
            callAddLoggingService(docAttrs);
        }

        try {
            // For the realtime tab, the first element of each URL array is a candidate. The order
            // is da_url (only if da_format exists), fulltext_url (only if da_format is absent),
            // publication_url, then abstract_url. Blank values and {EMPTY} are skipped. Example:
            // with da_format present and da_url {EMPTY}, fulltext_url is never tried and
            // publication_url wins if set.
            if (!TextUtils.isEmpty(selectedTabTag) && selectedTabTag.equals(AppConstant.KEY_REALTIME)) {
                if (docAttrs != null) {
                    String da_url = "";
                    String fulltext_url = "";
                    String abstract_url = "";
                    String publication_url = "";

                    if (docAttrs.has("da_url")) {
                        da_url = (String) docAttrs.getJSONArray("da_url").get(0);
                    }
                    if (docAttrs.has("fulltext_url")) {
                        fulltext_url = (String) docAttrs.getJSONArray("fulltext_url").get(0);
                    }
                    if (docAttrs.has("abstract_url")) {
                        abstract_url = (String) docAttrs.getJSONArray("abstract_url").get(0);
                    }
                    if (docAttrs.has("publication_url")) {
                        publication_url = (String) docAttrs.getJSONArray("publication_url").get(0);
                    }

                    if (!da_url.equalsIgnoreCase("{EMPTY}") && !da_url.isEmpty() && docAttrs.has("da_format")) {
                        webUrl = da_url;
                    } else if (!fulltext_url.equalsIgnoreCase("{EMPTY}") && !fulltext_url.isEmpty() && !docAttrs.has("da_format")) {
                        webUrl = fulltext_url;
                    } else if (!publication_url.equalsIgnoreCase("{EMPTY}") && !publication_url.isEmpty()) {
                        webUrl = publication_url;
                    } else if (!abstract_url.equalsIgnoreCase("{EMPTY}") && !abstract_url.isEmpty()) {
                        webUrl = abstract_url;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        webUrl = appendHttpInURL(webUrl);

        Log.d("Web URL", "Web URL :" + webUrl);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden. Wide viewport
        // plus overview mode scale a desktop-width layout down to the screen.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false); //hide zoom controls
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are on, but pages loaded from file URLs may not read other
        // files or other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // On releases above this level, third-party cookies are enabled for this view. Older
        // releases only get the global cookie switch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieMgr.acceptThirdPartyCookies(webView);
            cookieMgr.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieMgr.setAcceptCookie(true);
        }

        // Registers this activity as the AdvancedWebView listener, the source of the
        // onPageStarted, onPageFinished, onPageError and onDownloadRequested calls below.
        webView.setListener(this, this);
        webView.setMixedContentAllowed(false);
        // MyWebViewClient decides URL overrides, intercepts requests for the streaming player and
        // handles certificate errors.
        webView.setWebViewClient(new MyWebViewClient());

        // Full-screen video works only for streaming-host start URLs. The custom view is laid over
        // the decor view, and the previous UI flags and orientation are saved so that hiding can
        // restore them.
        webView.setWebChromeClient(new WebChromeClient() {

            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;
            protected FrameLayout mFullscreenContainer;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;

            @Override
            public void onHideCustomView() {
                if (!webUrl.contains("streaming.media.azure.net")) {
                    return;
                }
                ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
                this.mCustomView = null;
                getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
                setRequestedOrientation(this.mOriginalOrientation);
                this.mCustomViewCallback.onCustomViewHidden();
                this.mCustomViewCallback = null;
            }

            @Override
            public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
                if (!webUrl.contains("streaming.media.azure.net")) {
                    return;
                }
                // A second show request while a custom view is active hides the current one
                // instead of stacking another.
                if (this.mCustomView != null) {
                    onHideCustomView();
                    return;
                }
                this.mCustomView = paramView;
                this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                this.mOriginalOrientation = getRequestedOrientation();
                this.mCustomViewCallback = paramCustomViewCallback;
                ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
                getWindow().getDecorView().setSystemUiVisibility(3846);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("MyApplication", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", "" + newProgress);
                // At 100 percent, both the refresh spinner and the loading dialog stop.
                // onPageFinished dismisses the dialog as well, so whichever runs first wins.
                if (newProgress == 100) {
                    swipe.setRefreshing(false);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

        });


        // URLs matching either substring go to DeprecatedWebViewActivity, and this activity
        // finishes before any load, receiver registration or button setup. Because contains()
        // matches anywhere, a URL with asm anywhere in its path is redirected too.
        if (webUrl.contains("degruyter") || webUrl.contains("asm")) {
            Intent intent1 = new Intent(this, DeprecatedWebViewActivity.class);
            intent1.putExtra("web_url", webUrl);
            intent1.putExtra("isProxyEnabled", true);
            intent1.putExtra("title", title);
            intent1.putExtra("publication", publicationName);
            startActivity(intent1);
            finish();
            return;
        }

        // User agents are chosen by substring of webUrl. The checks run in order, so a URL
        // matching two of them ends with the later check's agent.
        if (webUrl.contains("sciencedirect") || webUrl.contains("onos")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 Mobile Safari/537.36");
        }

        if(webUrl.contains("icevirtual")){
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }

        if (webUrl.contains("wiley") || webUrl.contains("manupatra")) {
            webView.getSettings()
                    .setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }

        if (webUrl.contains("jstor")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 10; SM-G960F Build/QP1A.190711.020; wv)"+
                    "AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/95.0.4638.50 Mobile Safari/537.36 OPR/60.0.2254.59405");
        }
        if (webUrl.contains("scopus") || webUrl.contains("bspublications")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 14; LM-Q710(FGN)) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/125.0.6422.147 Mobile Safari/537.36");
        }

        if (webUrl.contains("sagepub")) {
            webView.getSettings()
                    .setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }

        if (webUrl.contains("jgate")) {
            webView.getSettings()
                    .setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/129.0.0.0 Safari/537.36");
        }

        if (webUrl.contains("accessmedicine")) {
            webView.getSettings()
                    .setUserAgentString("Mozilla/5.0 (Linux; Android 11; Pixel 4 XL Build/RQ3A.210705.001; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Mobile Safari/537.36");
        }

        // Pushes the stored API cookies before the first load. setUserDetailsInCookies ignores its
        // argument and applies each cookie to the Domain it names.
        setUserDetailsInCookies(appendHttpInURL(webUrl));

        // Both login modes load the page at once. Every other page first asks the backend to set
        // session cookies, then loads whether that call succeeds or fails.
        if (isMsLogin) {
            webView.loadUrl(webUrl);

        } else if (isZdLogin) {
            webView.loadUrl(webUrl);
        } else {
            KnimbusAsyncLoader mKnimbusAsync = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
                @Override
                public void onPostExecute(JSONObject results) throws Exception {
                    // Cookies are applied again after the backend call returns and before the page
                    // load starts.
                    setUserDetailsInCookies("");
                    webView.loadUrl(webUrl);
                    // Reuses the dialog if onPageStarted already created one, so two loading
                    // dialogs never stack.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(WebViewActivity.this);
                    }
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCanceledOnTouchOutside(true);
                    if (!progressDialog.isShowing())
                        progressDialog.show();

                }

                @Override
                public void onErrorExecute(JSONObject results) throws Exception {
                    webView.loadUrl(webUrl);
                }

                @Override
                public void onOtherWebserviceExecute(Boolean isExecute, JSONObject jsonObject) throws Exception {

                }
            }, true);
            // The body holds orgId, deviceId and loginId from the stored user details, built by
            // getCookieApiParams.
            mKnimbusAsync.execute("/setCookieOnApp", getCookieApiParams());
        }
        // Back walks the page history first. Close tears down the web view and ends the activity
        // at once.
        back.setOnClickListener(v -> onBackPressed());
        closeButton.setOnClickListener(view -> {
            if(webView!=null){
                webView.removeAllViews();
                webView.destroy();
            }
            finish();
        });

        // Registered last, so the early-finish redirect above never registers receivers and
        // onDestroy finds receiver1 null.
        registerRecievers();
    }

    /**
     * Serializes the three identity fields with Gson. By default Gson drops null map values, so
     * missing preferences become absent fields.
     */
    private String getCookieApiParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", preference.getUserDetailsData().get("orgId"));
        params.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        params.put("loginId", preference.getUserDetailsData().get("loginId"));
        return new Gson().toJson(params);
    }

    /**
     * Each action gets its own receiver object, all handled by the same onReceive switch.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
     */
    private void registerRecievers() {
        IntentFilter filter1 = new IntentFilter("SHOW_DIALOG");
        receiver1 = new MyBroadRequestReceiver();


        registerReceiver(receiver1, filter1, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter filter2 = new IntentFilter("UPDATE_PROGRESS");
        receiver2 = new MyBroadRequestReceiver();

        registerReceiver(receiver2, filter2, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter filter3 = new IntentFilter("DISMISS_DIALOG");
        receiver3 = new MyBroadRequestReceiver();

        registerReceiver(receiver3, filter3, Context.RECEIVER_NOT_EXPORTED);


        IntentFilter filter4 = new IntentFilter("OPEN_FILE");
        receiver4 = new MyBroadRequestReceiver();

        registerReceiver(receiver4, filter4, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter filter5 = new IntentFilter("DOWNLOAD_FAILED");
        receiver5 = new MyBroadRequestReceiver();

        registerReceiver(receiver5, filter5, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Applies cookies again, then reloads refreshURL, which is the last finished page rather than
     * the start URL.
     */
    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        cookieMgr.setAcceptCookie(true);
        setUserDetailsInCookies(appendHttpInURL(webUrl));
        ReLoadWebView(refreshURL);
    }

    /**
     * Once the player page has been generated, reloading would replace it with refreshURL, so the
     * refresh only clears the spinner.
     */
    private void ReLoadWebView(String currentURL) {
        if (!html5loaded) {
            webView.loadUrl(currentURL);
        } else {
            swipe.setRefreshing(false);
        }
    }

    /**
     * Sends one Read event to the backend; every callback is empty, so the result is ignored.
     */
    private void callAddLoggingService(JSONObject docAttrs) {
        KnimbusAsyncLoader mKnimbusAsync = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {

            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {

            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject jsonObject) throws Exception {

            }
        }, false);
        mKnimbusAsync.execute("/addLogging", getRequestParam(docAttrs, preference.isBackgroundMode()));
    }

    /**
     * Builds the logging body from the identity fields, action Read with webUrl as its value, the
     * parsed document attributes, a fixed background login status and the background mode as a
     * string.
     */
    private String getRequestParam(JSONObject docAttrs, boolean backgroundMode) {

        Map<String, Object> params = new HashMap<>();
        params.put("orgId", preference.getUserDetailsData().get("orgId"));
        params.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        params.put("loginId", preference.getUserDetailsData().get("loginId"));
        params.put("action", "Read");
        params.put("actionValue", webUrl);
        params.put("itemData", Utils.parseDocAttrs(docAttrs));
        params.put("backgroundLoginStatus", "true");
        params.put("backgroundMode", backgroundMode ? "true" : "false");
        return new Gson().toJson(params);

    }

    /**
     * Walks the stored Set-Cookie strings and applies each one that has a Domain attribute to that
     * domain. Example: "sid=1; Domain=.example.org; Path=/" splits into "sid=1; " and
     * ".example.org; Path=/", and the text up to the ';' gives .example.org. The match is
     * case-sensitive, so a lowercase domain= attribute is skipped.
     */
    public void setUserDetailsInCookies(String url) {

        if (MyApplication.cookiesApis != null && !MyApplication.cookiesApis.isEmpty()) {
            for (String value : MyApplication.cookiesApis) {
                if (value.contains("Domain=")) {
                    String[] domainParts = value.split("Domain=");

                    if (!domainParts[1].isEmpty()) {
                        int index = domainParts[1].indexOf(";");
                        // Domain may be the last attribute, with no trailing ';'
                        String domain = index >= 0 ? domainParts[1].substring(0, index) : domainParts[1];
                        if (!domain.isEmpty()) {
                            cookieMgr.setCookie(domain, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches pdf anywhere in the lowercased URL and resets isDirectPdf as a side effect.
     */
    private boolean isPdfInUrl(String url) {
        isDirectPdf = false;
        return url.toLowerCase().contains("pdf");
    }

    /**
     * Stricter than isPdfInUrl: only a URL ending in .pdf matches, and the result is kept in
     * isDirectPdf.
     */
    private boolean isPdfExtension(String url) {
        isDirectPdf = url.toLowerCase().endsWith(".pdf");
        return isDirectPdf;
    }

    /**
     * Matches media links on the named host but rejects paths containing thum.
     */
    private boolean isValidProquestUrl(String url) {
        return url.toLowerCase().contains("media.proquest") && !url.toLowerCase().contains("thum");
    }

    /**
     * Both substrings must appear; a download path on any other host does not match.
     */
    private boolean isValidKnimbusOpenBooksDownloadUrl(String url) {
        return url.contains("download") && url.contains("library.oapen.org");
    }

    @Override
    public void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> downloadsDataEntityList) {

    }

    /**
     * Answers the lookup started in proceed. An existing row opens its stored file instead of
     * downloading again. A null result starts DownloadService with the fields proceed saved.
     */
    @Override
    public void onFetchDownloadWithID(DownloadsDataEntity downloadsDataEntity) {

        if (downloadsDataEntity != null) {
            ViewExtentionsKt.showToast(getBaseContext(), "Item already exists");
            openFile(downloadsDataEntity.getFilepath());
            yesClicked = false;
        } else {
            startDownloadService();
        }

    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW, through openDocxInChrome.
     */
    private void showInWebView(String downloadServiceUrl) {
        openDocxInChrome(Uri.parse(downloadServiceUrl));
    }

    /**
     * Ignores its argument; the service reads downloadServiceUrl and the other fields already
     * saved by proceed.
     */
    private void showJstor(String downloadServiceUrl) {
        startDownloadService();
    }

    /**
     * Result of the insert in saveDataInDatabase. A row id of -1 shows a failure toast; any other
     * id opens the file named by downloadedFileName.
     */
    @Override
    public void onInsertCallback(Long rowId) {
        dismissDownloadingProgress();

        if (rowId == -1L) {
            ViewExtentionsKt.showToast(getBaseContext(), "Download Failed");
        } else {
            openFile(downloadedFileName);
        }
    }

    /**
     * Shows a loading dialog that a touch outside can dismiss, unless one is already up. If
     * creating or showing it throws, the dialog is dismissed instead.
     */
    public void onPageStarted(String url, Bitmap paramBitmap) {
        Log.d("WebView", "onPageStarted");
        Log.i("onPageStarted", url);
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(WebViewActivity.this);

            }

            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(true);

                progressDialog.show();
            }

        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Reads this page's cookie string before the API cookies are applied again.
     * onDownloadRequested's Yes button later passes that saved value to proceed.
     */
    public void onPageFinished(String url) {
        Log.i("onPageFinished", url);

        cookieMgr.setAcceptCookie(true);

        downloadCookieVal = cookieMgr.getCookie(url);

        setUserDetailsInCookies(url);

        refreshURL = url;

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // On one host's PDF viewer page, an alert with the download_pdf_message text is shown.
            if (url.contains("ebsco")) {
                if (url.contains("pdfviewer")) {
                    Utils.makeAlert(this, getString(R.string.download_pdf_message), null, getString(R.string.ok_text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageError(int errorCode, String description, String failingUrl) {
        Log.d("WebView", "onPageError" + description + "$$" + failingUrl);
        webView.goBack();
        openIntent(failingUrl);
    }

    /**
     * Asks before downloading, and drops the request while a download or loading dialog is
     * showing. Example: a contentLength of 2048000 shows "(2000 Kb)", while 0 or -1 shows the text
     * without a size.
     */
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimetype, String cookies) {
        this.downloadSize = contentLength;
        if ((this.downloadDialog == null || !this.downloadDialog.isShowing())) {
            Log.d("ANDRO_ASYNC", " onPost : " + (contentLength / 1024) + " KB");
            if ((this.downloadDialog == null || !this.downloadDialog.isShowing()) && (this.progressDialog == null || !this.progressDialog.isShowing())) {
                this.downloadDialog = new Dialog(this);
                this.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the two buttons close the dialog.
                this.downloadDialog.setCancelable(false);
                this.downloadDialog.setContentView(R.layout.dialog_layout);
                this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Button button = (Button) this.downloadDialog.findViewById(R.id.button1);
                Button button2 = (Button) this.downloadDialog.findViewById(R.id.button2);
                CustomTextView titleTxtView = (CustomTextView) this.downloadDialog.findViewById(R.id.title);
                ((CustomTextView) this.downloadDialog.findViewById(R.id.header)).setText(R.string.header_alert);
                String str = this.downloadSize > 0 ? "Do you want to download this file(" + (this.downloadSize / 1024) + " Kb)?" : "Do you want to download this file?";
                titleTxtView.setText(str);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.this.yesClicked = true;
                        WebViewActivity.this.downloadDialog.dismiss();

                        // Yes passes the cookie string saved at the last onPageFinished, not the
                        // cookies argument, into proceed.
                        proceed(WebViewActivity.this.downloadCookieVal, url, WebViewActivity.this.title);
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        WebViewActivity.this.yesClicked = false;
                        WebViewActivity.this.downloadDialog.dismiss();
                        try {
                            // No leaves the page that triggered the download. When
                            // downloadServiceUrl holds one host's URL it steps back twice,
                            // otherwise once.
                            if (downloadServiceUrl != null && downloadServiceUrl.contains("sciencedirect")) {
                                webView.goBack();
                                webView.goBack();
                            } else {
                                webView.goBack();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                this.downloadDialog.show();
            }
        }
    }


    public void onExternalPageRequest(String url) {
        Log.d("WebView", "onExternalPageRequest");
    }


    /**
     * Opens any URI in whichever app handles ACTION_VIEW, in a new task. startActivity throws
     * ActivityNotFoundException if no app matches.
     */
    private void openDocxInChrome(Uri parse) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(parse);
        startActivity(intent);
    }

    private void openIntent(String url) {
        if (url != null && url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.setComponent(null);
                    intent.setSelector(null);

                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else if (intent.getPackage() != null) {
                        finish();
                        Utils.openPlayStore(this, intent.getPackage());
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            webView.loadUrl(fallbackUrl);
                        }
                    }
                }
            } catch (URISyntaxException e) {
                //not an intent uri
            }
        }
    }

    /**
     * Saves the request for later steps, then looks up an existing download keyed by
     * Utils.getMD5Code of the URL. The answer arrives in onFetchDownloadWithID.
     */
    private void proceed(String cookieVal, String downloadUrl, String textTitle) {
        this.downloadCookieVal = cookieVal;
        this.downloadServiceUrl = downloadUrl;
        this.downloadTextTitle = textTitle;
        downloadsDataEntityRepository.getDownloadsDataEntityWithId(Utils.getMD5Code(downloadUrl));
    }

    private boolean containsMedia(String downloadUrl) {
        return downloadUrl.contains("/media/");
    }

    private void startDownloadService() {
        Intent service = new Intent(getApplicationContext(), DownloadService.class);
        service.putExtra("cookieVal", CookieManager.getInstance().getCookie(downloadServiceUrl));
        if (downloadServiceUrl.contains("blob:")) {
            String[] split1 = downloadServiceUrl.split("blob:");
            downloadServiceUrl = split1[1];
        }
        service.putExtra("downloadUrl", downloadServiceUrl);
        service.putExtra("titleText", downloadTextTitle);
        service.putExtra("publication", publicationName);
        // The activity's downloadSize field, which is -1 when no download request has reported a
        // length.
        service.putExtra("fileSize", downloadSize);
        service.putExtra("loginId", preference.getUserDetailsData().get("loginId"));
        startService(service);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A non-null receiver1 means all five receivers were registered together. In login modes,
     * cookies, cache and history are wiped, so the next sign-in starts without the old session.
     */
    @Override
    protected void onDestroy() {
        Log.d("knimbus", "On Destroy ()");
        if (receiver1 != null) {
            unregisterReceiver(receiver1);
            unregisterReceiver(receiver2);
            unregisterReceiver(receiver3);
            unregisterReceiver(receiver4);
            unregisterReceiver(receiver5);
        }
        if (webView != null) {
            if (isMsLogin || isZdLogin) {
                this.clearCookies(this);
                webView.clearCache(true);
                webView.clearHistory();
            }

            if(webView!=null){
                webView.removeAllViews();
                webView.destroy();
            }

        }
        webView.onDestroy();
        super.onDestroy();
    }

    /**
     * Newer releases remove all cookies asynchronously and flush the result to storage. Older
     * releases clear them through the sync manager.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("C.TAG", "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("C.TAG", "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Decides navigation, intercepts requests and handles certificate errors. As the AsyncResponse
     * delegate it receives the probe's content length into its own downloadSize, which is separate
     * from the activity field of the same name.
     */
    public class MyWebViewClient extends WebViewClient implements AsyncResponse {
        int downloadSize = 0;


        @Override
        public void processFinish(int output) {
            downloadSize = output;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            Log.i("shouldIntercept", request.getUrl().toString() + "Type: " + request.getMethod());

            if (request.getUrl().toString().contains("docx")) {
                openDocxInChrome(request.getUrl());
                finish();
            } else if (request.getUrl().toString().contains("streaming.media.azure.net")) {
                if (!html5loaded) {
                    runOnUiThread(() -> {
                        String html5video = "<!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"utf-8\"> <title>Premium Video</title> <link href=\"https://amp.azure.net/libs/amp/latest/skins/amp-default/azuremediaplayer.min.css\" rel=\"stylesheet\"> <script src= \"https://amp.azure.net/libs/amp/latest/azuremediaplayer.min.js\"></script> <script> amp.options.flashSS.swf = \"//amp.azure.net/libs/amp/latest/techs/StrobeMediaPlayback.2.0.swf\" amp.options.silverlightSS.xap = \"//amp.azure.net/libs/amp/latest/techs/SmoothStreamingPlayer.xap\" </script> </head> <body> <video id=\"vid1\" class=\"azuremediaplayer amp-default-skin\" autoplay controls width=\"100%\" height=\"700\" poster=\"poster.jpg\" data-setup='{\"techOrder\": [\"azureHtml5JS\", \"flashSS\", \"html5FairPlayHLS\",\"silverlightSS\", \"html5\"], \"nativeControlsForTouch\": false}'> <source src=\"android_azure_video_url\" type=\"application/vnd.ms-sstr+xml\" /> <p class=\"amp-no-js\"> To view this video please enable JavaScript, and consider upgrading to a web browser that supports HTML5 video </p> </video> </body> </html>";

                        html5video = html5video.replace("android_azure_video_url", request.getUrl().toString());
                        // Blocks repeated swaps once the player page has been built.
                        html5loaded = true;
                        view.loadDataWithBaseURL("", html5video, "text/html; charset=utf-8", "UTF-8", null);
                    });
                }
            }
            return super.shouldInterceptRequest(view, request);
        }


        public Map<String, String> splitMsCallbackUrl(String url) throws UnsupportedEncodingException {
            Map<String, String> query_pairs = new LinkedHashMap<>();
            String query = url.split("com.app.mlibrary://")[1];
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                if (idx < 0) {
                    continue;
                }
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
            return query_pairs;
        }

        /**
         * Returning true stops the view from loading the URL itself. The branches are tried in
         * order: the app scheme, the login callback in the matching login mode, a streaming start
         * URL, and otherwise a normal load after cookies are applied.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // the login callback carries tokens, so it is not logged in full
            Log.i("shouldOverride", url.contains("com.app.mlibrary://") ? "com.app.mlibrary:// callback" : url);
            if (url.contains("knimbusmobileapp://")) {
                if (url.contains("navigateToHomePage")) {
                    navigateToHomePage();
                }

                return true;
            } else if (url.contains("com.app.mlibrary://") && isMsLogin) {
                try {
                    Map<String, String> result = splitMsCallbackUrl(url);
                    String accessToken = result.get("accessToken");
                    String refreshToken = result.get("refreshToken");
                    String loginType = result.get("loginType");
                    String email = result.get("email");
                    Intent output = new Intent();
                    output.putExtra("accessToken", accessToken);
                    output.putExtra("refreshToken", refreshToken);
                    output.putExtra("loginType", loginType);
                    output.putExtra("email", email);
                    setResult(RESULT_OK, output);
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("com.app.mlibrary://") && isZdLogin) {
                try {
                    Map<String, String> result = splitMsCallbackUrl(url);
                    String accessToken = result.get("accessToken");
                    String refreshToken = result.get("refreshToken");
                    String loginType = result.get("loginType");
                    String email = result.get("email");
                    Intent output = new Intent();
                    output.putExtra("accessToken", accessToken);
                    output.putExtra("refreshToken", refreshToken);
                    output.putExtra("loginType", loginType);
                    output.putExtra("email", email);
                    setResult(RESULT_OK, output);
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (webUrl.contains("streaming.media.azure.net")) {
                String html5video = "<!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"utf-8\"> <title>Premium Video</title> <link href=\"https://amp.azure.net/libs/amp/latest/skins/amp-default/azuremediaplayer.min.css\" rel=\"stylesheet\"> <script src= \"https://amp.azure.net/libs/amp/latest/azuremediaplayer.min.js\"></script> <script> amp.options.flashSS.swf = \"//amp.azure.net/libs/amp/latest/techs/StrobeMediaPlayback.2.0.swf\" amp.options.silverlightSS.xap = \"//amp.azure.net/libs/amp/latest/techs/SmoothStreamingPlayer.xap\" </script> </head> <body> <video id=\"vid1\" class=\"azuremediaplayer amp-default-skin\" autoplay controls width=\"100%\" height=\"700\" poster=\"poster.jpg\" data-setup='{\"techOrder\": [\"azureHtml5JS\", \"flashSS\", \"html5FairPlayHLS\",\"silverlightSS\", \"html5\"], \"nativeControlsForTouch\": false}'> <source src=\"android_azure_video_url\" type=\"application/vnd.ms-sstr+xml\" /> <p class=\"amp-no-js\"> To view this video please enable JavaScript, and consider upgrading to a web browser that supports HTML5 video </p> </video> </body> </html>";

                html5video = html5video.replace("android_azure_video_url", webUrl);

                view.loadData(html5video, "text/html; charset=utf-8", "UTF-8");
                return true;
            } else {
                // about:blank loads skip the cookie refresh.
                cookieMgr.setAcceptCookie(true);
                if (!url.contains("about:blank")) {
                    setUserDetailsInCookies(url);
                }
                return false;
            }
        }

        /**
         * Finishes with COURSES_CODE_RESULT as the result code and no data.
         */
        private void navigateToHomePage() {
            setResult(AppConstant.COURSES_CODE_RESULT);
            finish();
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.i("onReceivedHttpErr", request.getUrl().toString() + errorResponse.getReasonPhrase());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.i("onReceivedError", request.getUrl().toString() + request.getMethod());
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap paramBitmap) {

        }

        /**
         * Starts a probe for any non-null URL that does not contain asme, and reports whether it
         * started one.
         */
        public boolean checkAndDownload(final String url) {
            Log.i("checkAndDownload", url);
            boolean initiateDownload = false;

            if (url != null && !url.contains("asme")) {
                initiateDownload = true;
                callDownloadService(url);
            }
            return initiateDownload;
        }

        /**
         * Applies cookies, reads the cookie header for the URL, and runs DownloadFileAsync with
         * this client as delegate, so processFinish records the content length.
         */
        private void callDownloadService(String str) {

            cookieMgr.setAcceptCookie(true);

            setUserDetailsInCookies(str);

            String cookieVal = cookieMgr.getCookie(str);

            DownloadFileAsync downloadFileAsync = new DownloadFileAsync(this, webView);
            downloadFileAsync.set(str, cookieVal, title, publicationName);
            downloadFileAsync.execute(new String[]{str});
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            Log.i("onReceivedSslErr", error.getUrl());

            if (!webUrl.contains("sciencedirect") && !webUrl.contains("wiley")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                final AlertDialog dialog = builder.create();
                String message = "SSL Certificate error.";
                // The listed certificate errors get the browser prompt text; any other code keeps
                // the generic message.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                    case SslError.SSL_EXPIRED:
                    case SslError.SSL_IDMISMATCH:
                    case SslError.SSL_UNTRUSTED:
                    case SslError.SSL_DATE_INVALID:
                    case SslError.SSL_INVALID:
                        message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                        break;
                    default:
                        break;
                }
                dialog.setTitle("Security Warning!");
                dialog.setMessage(message);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", (di, i) -> {
                    dialog.dismiss();
                    // Yes opens the failing URL externally and closes this screen.
                    openDocxInChrome(Uri.parse(error.getUrl()));
                    finish();
                });

                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", (di, i) -> {
                    handler.cancel();
                    dialog.dismiss();
                    finish();
                });
                dialog.show();
            }

            super.onReceivedSslError(view, handler, error);
        }

    }

    /**
     * Forwards the resume to AdvancedWebView and shows the cleaned title again. A title "A/B"
     * therefore appears as "A_B", and an invalid title appears as the app name.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);

        }
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }


    /**
     * Forwarded so that AdvancedWebView can finish requests it started, such as file picking.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    private String appendHttpInURL(String webUrl) {
        if (!webUrl.contains("http://") && !webUrl.contains("https://")) {
            return "http://" + webUrl;
        }
        return webUrl;
    }


    /**
     * Handles the five download actions. With no handler given at registration, onReceive runs on
     * the main thread, so it can touch the dialogs and fields directly.
     */
    public class MyBroadRequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;

            switch (intent.getAction()) {
                case "SHOW_DIALOG": {
                    showDownloadingProgress();
                    break;
                }

                case "UPDATE_PROGRESS": {
                    int progress = 0;
                    try {
                        // A missing PROGRESS extra defaults to 100. Values of zero or less are
                        // ignored by showDownloadingProgress.
                        progress = intent.getIntExtra("PROGRESS", 100);

                    } catch (ClassCastException iEx) {
                        progress = 0;
                    }
                    Log.d("mlibrary", "progress: " + progress);
                    showDownloadingProgress(progress);
                    break;
                }


                case "DISMISS_DIALOG": {
                    dismissDownloadingProgress();
                    yesClicked = false;
                    break;
                }

                case "OPEN_FILE": {
                    // The insert calls back onInsertCallback, which dismisses the progress dialog
                    // and opens the file.
                    saveDataInDatabase(intent.getStringExtra("FILE_NAME"));
                    yesClicked = false;
                    break;
                }

                // When the broadcast names a failing URL, the web view loads it; an absent or
                // empty extra does nothing.
                case "DOWNLOAD_FAILED": {
                    String url = "";
                    try {
                        url = intent.getStringExtra("FAILED_URL");
                    } catch (ClassCastException iEx) {
                        url = "";
                    }
                    if (url != null && !url.isEmpty()) {
                        webView.loadUrl(url);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Opens a connection and decides from the headers and the shape of the URL whether the link is
     * a downloadable file; the body is never read. onPostExecute then shows a confirm dialog or
     * loads the link in the web view.
     */
    private class DownloadFileAsync extends AsyncTask<String, String, String> {
        public AsyncResponse delegate;
        String downloadUrl;
        WebView webView;
        int downloadSize = 0;
        String textTitle;
        String cookieVal;
        String publicationName;
        boolean checkPDFContentType = false;
        boolean isSpecialPdfContent = false;

        public DownloadFileAsync(AsyncResponse delegate, WebView view) {
            this.delegate = delegate;
            this.webView = view;
        }

        public void set(String url, String cookie, String title, String publication) {
            this.downloadUrl = url;
            this.cookieVal = cookie;
            this.textTitle = title;
            this.publicationName = publication;
        }


        /**
         * Shows the loading dialog unless webUrl matches one host or a dialog is already showing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(WebViewActivity.this);
            }
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(true);

            if (!webUrl.contains("sciencedirect") && !progressDialog.isShowing()) {
                if (downloadDialog != null) {
                    if (!downloadDialog.isShowing() && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                Log.d("knimbus", "doInbackground Url :" + aurl[0]);

                String downloadUrl = appendHttpInURL(URLDecoder.decode(aurl[0], "UTF-8"));

                URL url = new URL(downloadUrl);

                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                con.addRequestProperty("Accept", "application/pdf,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                con.addRequestProperty("Accept-Encoding", "gzip, deflate");
                con.addRequestProperty("Accept-Language", "en-US,en;q=0.5");
                con.addRequestProperty("Connection", "keep-alive");
                con.addRequestProperty("Cookie", this.cookieVal);
                con.addRequestProperty("Referer", downloadUrl);
                // For one start-URL host no User-Agent header is added. Otherwise one of two fixed
                // agents is chosen by the download host.
                if (!webUrl.contains("degruyter")) {
                    if (downloadUrl.contains("icevirtual")) {
                        con.addRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                    } else {
                        con.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
                    }
                }

                setUserDetailsInCookies(downloadUrl);
                con.setDoOutput(false);
                // Kept as a GET. connect sends the request headers, and getResponseCode blocks
                // until the status line arrives.
                con.connect();
                Log.d("Knimbus", "response code : " + con.getResponseCode());
                if (con.getContentType() != null) {
                    // A PDF or octet-stream content type counts as a file; otherwise
                    // isDownloadableFile decides from the URL. getContentLength gives -1 when the
                    // server omits the length.
                    checkPDFContentType = (con.getContentType() != null && (con.getContentType().contains("application/pdf") || con.getContentType().equals("application/octet-stream"))) || isDownloadableFile();
                    downloadSize = con.getContentLength();
                } else {
                    checkPDFContentType = false;
                }

                // From here on, onPostExecute uses the decoded, http-prefixed URL.
                this.downloadUrl = downloadUrl;
                responseCode = con.getResponseCode();

                Log.d("Knimbus", "response code : " + con.getResponseCode() + " CONTENT TYPE :" + con.getContentType() + " PDF TYPE : " + checkPDFContentType + " base url :" + con.getURL() + " Download URL:" + downloadUrl);

                con.disconnect();
            } catch (Exception e) {
                Log.d("Knimbus", "Connection Time out" + e.getMessage());
                Log.d("Knimbus", "Connection Time out error for Url: " + aurl[0]);
                e.printStackTrace();
            }
            // Always returns null, because results travel through fields. An exception before the
            // header check leaves checkPDFContentType false and downloadUrl undecoded, so
            // onPostExecute loads the original link.
            return null;
        }

        private boolean isDownloadableFile() {
            //removing get parameters
            String[] url = downloadUrl.split("\\?");
            String[] urlParts = url[0].split("\\.");
            boolean isDownloadable = (urlParts.length > 0 && urlParts[urlParts.length - 1].trim().equals("pdf"));
            if (!isDownloadable && downloadUrl.contains("projecteuclid.org") && downloadUrl.contains("pdf")) {
                isSpecialPdfContent = true;
                isDownloadable = true;
            }

            if (downloadUrl.contains("sciencedirect.com") && downloadUrl.contains("pdf")) {
                isSpecialPdfContent = true;
                return true;
            }
            if (containsMedia(downloadUrl))
                return false;

            if (isValidProquestUrl(downloadUrl) || isValidKnimbusOpenBooksDownloadUrl(downloadUrl)) {
                return true;
            }

            return isDownloadable;
        }

        /**
         * Runs on the main thread and does nothing while a download dialog is open. A file link
         * reports its size to the delegate and shows a confirm dialog, provided no loading dialog
         * is showing. Any other link loads in the web view unless it is a /media/ path.
         */
        protected void onPostExecute(final String str) {
            try {
                if (WebViewActivity.this.downloadDialog == null || !WebViewActivity.this.downloadDialog.isShowing()) {
                    if (this.checkPDFContentType) {
                        Log.d("ANDRO_ASYNC", " onPost : " + downloadSize);

                        this.delegate.processFinish(this.downloadSize);
                        if ((WebViewActivity.this.downloadDialog == null || !WebViewActivity.this.downloadDialog.isShowing()) && (WebViewActivity.this.progressDialog == null || !WebViewActivity.this.progressDialog.isShowing())) {
                            WebViewActivity.this.downloadDialog = new Dialog(WebViewActivity.this);
                            WebViewActivity.this.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            WebViewActivity.this.downloadDialog.setCancelable(false);
                            WebViewActivity.this.downloadDialog.setContentView(R.layout.dialog_layout);
                            WebViewActivity.this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Button button = (Button) WebViewActivity.this.downloadDialog.findViewById(R.id.button1);
                            Button button2 = (Button) WebViewActivity.this.downloadDialog.findViewById(R.id.button2);
                            CustomTextView titleTxtView = (CustomTextView) WebViewActivity.this.downloadDialog.findViewById(R.id.title);
                            ((CustomTextView) WebViewActivity.this.downloadDialog.findViewById(R.id.header)).setText(R.string.header_alert);
                            titleTxtView.setText("Do you want to download this file ?");
                            button.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    WebViewActivity.this.yesClicked = true;
                                    WebViewActivity.this.downloadDialog.dismiss();

                                    try {
                                        Log.d("Knimbus", " onPost : go back webView");
                                        // PDF links on one host go to an external viewer; all
                                        // other links go through proceed and its duplicate check.
                                        if (DownloadFileAsync.this.downloadUrl.contains("pdf.sciencedirectassets.com") || (downloadUrl.contains("sciencedirect") && downloadUrl.contains("pdf"))) {
                                            showInWebView(DownloadFileAsync.this.downloadUrl);
                                        } else {
                                            proceed(DownloadFileAsync.this.cookieVal, DownloadFileAsync.this.downloadUrl, DownloadFileAsync.this.textTitle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            button2.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    WebViewActivity.this.yesClicked = false;
                                    WebViewActivity.this.downloadDialog.dismiss();

                                    try {

                                        // No goes back one page; with no history, the web view is
                                        // torn down.
                                        if (webView.canGoBack()) {
                                            webView.goBack();
                                        } else {
                                            if (webView != null) {
                                                webView.removeAllViews();
                                                webView.destroy();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            WebViewActivity.this.downloadDialog.show();
                        }

                    } else {
                        if (!WebViewActivity.this.containsMedia(this.downloadUrl)) {
                            this.webView.loadUrl(this.downloadUrl);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void openFile(String fileName) {

        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + getResources().getString(R.string.downloadsFolder), fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (mimeType == null) {
            // Guess MIME type based on common file extensions
            switch (extension) {
                case "pdf":
                    mimeType = "application/pdf";
                    break;
                case "doc":
                    mimeType = "application/msword";
                    break;
                case "docx":
                    mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    break;
                case "ppt":
                    mimeType = "application/vnd.ms-powerpoint";
                    break;
                case "pptx":
                    mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    break;
                case "xls":
                    mimeType = "application/vnd.ms-excel";
                    break;
                case "xlsx":
                    mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    break;
                case "zip":
                    mimeType = "application/zip";
                    break;
                case "mp4":
                    mimeType = "video/mp4";
                    break;
                default:
                    mimeType = "*/*";
                    break;
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri fileUri = FileProvider.getUriForFile(
                    WebViewActivity.this,
                    getPackageName() + ".provider", file);
            intent.setDataAndType(fileUri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open this file. Redirecting to Play Store.", Toast.LENGTH_LONG).show();
            try {
                String query = extension + " file viewer";
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(query) + "&c=apps"));
                startActivity(playStoreIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Play Store not found.", Toast.LENGTH_SHORT).show();
            }
        }

        // After the viewer starts, the web view leaves the download page: twice back for one host,
        // otherwise through onBackPressed, which finishes the activity when there is no history.
        if (downloadServiceUrl != null && downloadServiceUrl.contains("sciencedirect")) {
            webView.goBack();
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    /**
     * Runs on OPEN_FILE. The part of the file name before the first '~' is stored as the title;
     * for example Heart~Smith.pdf stores Heart, and a name without '~' stores the whole name. The
     * row key is the hash of downloadServiceUrl as it stands now, after any blob: prefix has been
     * removed.
     */
    private void saveDataInDatabase(String fileName) {
        if (fileName == null)
            return;
        this.downloadedFileName = fileName;
        String[] titleAuthArray = fileName.split("~");

        DownloadsDataEntity downloadsDataEntity = new DownloadsDataEntity(
                Utils.getMD5Code(downloadServiceUrl),
                preference.getUserDetailsData().get("loginId"),
                fileName,
                titleAuthArray[0],
                Calendar.getInstance().getTimeInMillis(),
                Calendar.getInstance().getTimeInMillis(),
                downloadServiceUrl,
                fileName,
                DownloadsDataEntity.Status.ACT,
                publicationName);

        downloadsDataEntityRepository.insert(downloadsDataEntity);

    }

    private void dismissDownloadingProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

    /**
     * Turns the current dialog into a 0 to 100 bar. A missing dialog, or progress of zero or less,
     * leaves it unchanged.
     */
    private void showDownloadingProgress(int progress) {
        if (this.progressDialog != null && progress > 0) {
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setProgress(progress);
        }
    }

    /**
     * Replaces any loading dialog with a new indeterminate one that a touch outside does not
     * dismiss. UPDATE_PROGRESS broadcasts later turn it into a bar.
     */
    private void showDownloadingProgress() {
        if (this.progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Downloading Content...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        if (!this.progressDialog.isShowing())
            progressDialog.show();
    }


}
