/*
 * Hosts a single web document, login page or video inside a WebView and turns document links into
 * local downloads. onCreate reads the target URL and document attributes from the intent, logs a
 * read action, pushes stored cookie strings into the CookieManager and loads the page, either
 * directly in login mode or after a cookie API call. MyWebViewClient watches every request and
 * navigation: PDF-like links go to a background probe (DownloadFileAsync), which asks the user to
 * confirm. A repository lookup then either reopens an existing file or starts DownloadService,
 * whose broadcasts drive the progress dialog, the database insert and opening the saved file. In
 * login mode a callback URL is parsed into tokens that are returned as the activity result.
 */
package com.app.knimbusnewapp.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener and as both repository listeners, so the download lookup result
 * arrives in onFetchDownloadWithID and the insert result in onInsertCallback.
 */
public class DeprecatedWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FetchDownloadsDBServiceListener, InsertDBListener {
    public WebView webView;
    /**
     * Written by DownloadFileAsync with the HTTP status of the most recent download probe.
     */
    public int responseCode = 0;
    /**
     * One dialog shared by page loading, the cookie API call, the download probe and download
     * progress; showDownloadingProgress() replaces the instance, so other code must re-check it
     * for null and for isShowing.
     */
    public ProgressDialog progressDialog;
    RelativeLayout layout_2;
    private ImageView back, closeButton;
    private TextView titleTextView;
    private SwipeRefreshLayout swipe;
    private String publicationName, selectedTabTag;
    private String title, webUrl, downloadedFileName;
    /**
     * The process-wide cookie store that the WebView uses; cookies set here are also read back to
     * build the Cookie header for the download probe and the download service.
     */
    private CookieManager cookieMgr = CookieManager.getInstance();
    private PreferenceManager preference;
    /**
     * Five instances of the same receiver class, one per broadcast action; all five must stay
     * registered until onDestroy unregisters each of them.
     */
    private MyBroadRequestReceiver receiver1, receiver2, receiver3, receiver4, receiver5;
    private boolean isCourse = false;
    /**
     * Starts as an empty object so the later has() checks still work when the intent has no
     * docAttr or when it fails to parse.
     */
    private JSONObject docAttrs = new JSONObject();
    /**
     * Overwritten as a side effect of isPdfInUrl (cleared) and isPdfExtension (set to its result).
     */
    private boolean isDirectPdf = false;
    /**
     * Set when the user accepts a download, and cleared by the dismiss, open-file and failure
     * broadcasts and by the existing-file path.
     */
    private boolean yesClicked = false;
    /**
     * Login mode: the page loads without the cookie API call, the callback URL is turned into an
     * activity result, and cookies, cache and history are wiped on destroy.
     */
    private boolean isMsLogin = false;
    private DownloadsDataEntityRepository downloadsDataEntityRepository;

    /**
     * Becomes true once the generated video-player HTML has been loaded; it stops the page from
     * being generated again and turns pull-to-refresh into a no-op.
     */
    private boolean html5loaded = false;
    /**
     * The download confirmation dialog; while it is showing, later probe results neither open a
     * second dialog nor load their URL.
     */
    private Dialog downloadDialog;
    /**
     * These three are copied in by proceed() because the repository answers asynchronously;
     * onFetchDownloadWithID, startDownloadService and saveDataInDatabase read them afterwards.
     */
    private String downloadServiceUrl;
    private String downloadCookieVal;
    private String downloadTextTitle;

    /**
     * WebView state is saved only for streaming-video URLs; webUrl must already be set, because it
     * is dereferenced here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webUrl.contains("streaming.media.azure.net")) webView.saveState(outState);
    }

    /**
     * Mirrors onSaveInstanceState: only streaming-video pages get their WebView state back.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webUrl.contains("streaming.media.azure.net")) webView.restoreState(savedInstanceState);
    }

    /**
     * The order matters: views and preferences first, then the URL choice, then the WebView
     * settings and user agent for the final URL, then cookies, then the load, and receivers last.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.deprecated_activity_web_view);

        downloadsDataEntityRepository = new DownloadsDataEntityRepository(getApplication(), this, this);

        webView = (WebView) findViewById(R.id.webView);
        back = (ImageView) findViewById(R.id.back);
        titleTextView = (CustomTextView) findViewById(R.id.textViewTitle);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        swipe = findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        closeButton.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        preference = new PreferenceManager(this);

        // The intent must carry web_url: many later contains() calls dereference it without a null
        // check.
        webUrl = intent.getStringExtra("web_url");
        isMsLogin = intent.getBooleanExtra("is_ms_login", false);
        isCourse = intent.getBooleanExtra("isCourse", false);
        selectedTabTag = intent.getStringExtra("selectedTabTag");
        String docAttr = intent.getStringExtra("docAttr");

        // A malformed docAttr only prints a stack trace, which leaves docAttrs as the empty
        // object.
        if (!Utils.isStringInvalid(docAttr)) {
            try {
                docAttrs = new JSONObject(docAttr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For these hosts and for any URL with a media path segment, pull-to-refresh is switched
        // off completely; refreshURL is seeded only in the other branch.
        if (webUrl.contains("sagepub") || containsMedia(webUrl)) {
            swipe.setOnRefreshListener(null);
            swipe.setRefreshing(false);
            swipe.setEnabled(false);
        } else {
            // pull-to-refresh only while the page is scrolled to the top
            swipe.getViewTreeObserver().addOnScrollChangedListener(() -> swipe.setEnabled(webView.getScrollY() == 0));
            // Static seed for the first refresh; onPageFinished then keeps it pointing at the last
            // page that finished loading.
            refreshURL = webUrl;

        }

        // The raw title is shown in the header, while the copy with slashes turned into
        // underscores (or the app name when it is missing) becomes the download title.
        title = intent.getStringExtra("title");
        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }
        if (!Utils.isStringInvalid(title)) {
            title = title.replace("/", "_");
        } else {
            title = getResources().getString(R.string.app_name);
        }
        publicationName = getResources().getString(R.string.app_name);

        // Replaces the default set on the line above with the intent extra, which is null when the
        // extra is absent.
        publicationName = intent.getStringExtra("publication");
        
        // Runs before the realtime URL selection and before the scheme is added, so the logged
        // actionValue is the URL exactly as the intent gave it.
        if (!isCourse) {
            callAddLoggingService(docAttrs);
        }

        // Only for the realtime tab: the URL is rebuilt from docAttrs, where each *_url value is a
        // JSON array whose first element is used. If any array is empty, get(0) throws a
        // JSONException and webUrl keeps its intent value.
        try {
            if (!TextUtils.isEmpty(selectedTabTag) && selectedTabTag.equals(AppConstant.KEY_REALTIME) && (docAttrs != null)) {

                String da_url = "", fulltext_url = "", abstract_url = "", publication_url = "";//doc's URL type

                if (docAttrs.has("da_url")) {
                    JSONArray jarray = docAttrs.getJSONArray("da_url");
                    da_url = (String) jarray.get(0);
                }

                if (docAttrs.has("fulltext_url")) {
                    JSONArray jarray = docAttrs.getJSONArray("fulltext_url");
                    fulltext_url = (String) jarray.get(0);
                }

                if (docAttrs.has("abstract_url")) {
                    JSONArray jarray = docAttrs.getJSONArray("abstract_url");
                    abstract_url = (String) jarray.get(0);
                }

                if (docAttrs.has("publication_url")) {
                    JSONArray jarray = docAttrs.getJSONArray("publication_url");
                    publication_url = (String) jarray.get(0);
                }

                // Precedence: da_url applies only when da_format is present, fulltext_url only
                // when it is absent, then publication_url, then abstract_url. Example: da_url
                // "{EMPTY}", fulltext_url "X", no da_format gives "X". If nothing qualifies, the
                // intent URL is kept.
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
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Guarantees a scheme before the URL reaches the WebView, the host checks and the cookie
        // setup.
        webUrl = appendHttpInURL(webUrl);
        Log.d("Web URL", "Web URL :" + webUrl);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // JavaScript, DOM storage and automatic popup windows are enabled for the publisher pages;
        // the chrome client below logs their console output.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // File access stays on, but pages loaded from file URLs may not read other file URLs or
        // other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Lets HTTPS pages load some HTTP subresources instead of blocking them all.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are accepted for this WebView so that cookies from other hosts
        // embedded in the page are kept; older releases only get the global accept flag.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieMgr.acceptThirdPartyCookies(webView);
            cookieMgr.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieMgr.setAcceptCookie(true);
        }

        webView.setWebViewClient(new MyWebViewClient());
        // Handles fullscreen video: the element's custom view is attached straight to the window's
        // decor view and removed again, but only for streaming-video URLs.
        webView.setWebChromeClient(new WebChromeClient() {

            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;
            protected FrameLayout mFullscreenContainer;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;

            // Undoes onShowCustomView: removes the view, restores the saved UI visibility and
            // orientation, then tells the WebView the view is gone. It needs a prior show, because
            // the callback is dereferenced.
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

            // A second show request while a view is attached acts as a hide, so repeated
            // fullscreen toggles alternate.
            public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {

                if (!webUrl.contains("streaming.media.azure.net")) {
                    return;
                }

                if (this.mCustomView != null) {
                    onHideCustomView();
                    return;
                }
                this.mCustomView = paramView;
                // The current UI flags and orientation are saved before going fullscreen so that
                // onHideCustomView can restore them.
                this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                this.mOriginalOrientation = getRequestedOrientation();
                this.mCustomViewCallback = paramCustomViewCallback;
                ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
                getWindow().getDecorView().setSystemUiVisibility(3846);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("MyApplication", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            // At full progress it stops the refresh spinner and closes the loading dialog. This
            // also covers loads where onPageFinished is slow or is not reached.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", newProgress + "");
                if (newProgress == 100) {
                    swipe.setRefreshing(false);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

        });
        // User-agent overrides are applied in sequence, so when a URL matches several host checks
        // the last matching one wins; URLs caught by the first exclusion keep the WebView default
        // unless a later check matches.
        if (!webUrl.contains("degruyter")) { // to allow degruyter url.
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
        }
        if (webUrl.contains("icevirtual")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }
        if (webUrl.contains("wiley") || webUrl.contains("manupatra")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }
        if (webUrl.contains("jstor")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 10; SM-G960F Build/QP1A.190711.020; wv)AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/95.0.4638.50 Mobile Safari/537.36 OPR/60.0.2254.59405");
        }
        if (webUrl.contains("sciencedirect")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36");
        }

        if (webUrl.contains("sagepub")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }


        // Stored cookies are installed before the first load so the initial request already
        // carries them.
        setUserDetailsInCookies(appendHttpInURL(webUrl));

        // Login pages load at once; otherwise the cookie API call runs first, and the page loads
        // on both success and error, so a failed call never blocks the document.
        if (isMsLogin) {
            webView.loadUrl(webUrl);
        } else {
            new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
                @Override
                public void onPostExecute(JSONObject results) throws Exception {
                    // Re-applies the stored cookie strings after the API call and before the load;
                    // the argument is not read by the method.
                    setUserDetailsInCookies("");
                    webView.loadUrl(webUrl);
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(DeprecatedWebViewActivity.this);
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
                public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
                }
            }, true).execute(new String[]{"/setCookieOnApp", getCookieApiParams()});
        }



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Close tears the WebView down before finishing; onDestroy checks only for null before
        // destroying it again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    webView.removeAllViews();
                    webView.destroy();
                }
                finish();
            }
        });

        // Registered last; every receiver here is unregistered in onDestroy, so both must keep the
        // same set.
        registerRecievers();
    }

    /**
     * Static, so the value is shared by all instances and survives between them.
     */
    public static String refreshURL;

    /**
     * Builds a JSON object with orgId, deviceId and loginId from the stored user details, for
     * example {"orgId":"1","deviceId":"d","loginId":"u"}; key order follows the HashMap and is not
     * fixed.
     */
    private String getCookieApiParams() {
        Map<String, String> objFrom = new HashMap<String, String>();
        objFrom.put("orgId", preference.getUserDetailsData().get("orgId"));
        objFrom.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        objFrom.put("loginId", preference.getUserDetailsData().get("loginId"));
        return new Gson().toJson(objFrom);
    }

    /**
     * Each action gets its own receiver instance, and every registration is not exported, so only
     * broadcasts from this app reach them.
     */
    private void registerRecievers() {
        IntentFilter intentFilter = new IntentFilter("SHOW_DIALOG");
        receiver1 = new MyBroadRequestReceiver();
        registerReceiver(receiver1, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter2 = new IntentFilter("UPDATE_PROGRESS");
        receiver2 = new MyBroadRequestReceiver();
        registerReceiver(receiver2, intentFilter2, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter3 = new IntentFilter("DISMISS_DIALOG");
        receiver3 = new MyBroadRequestReceiver();
        registerReceiver(receiver3, intentFilter3, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter4 = new IntentFilter("OPEN_FILE");
        receiver4 = new MyBroadRequestReceiver();
        registerReceiver(receiver4, intentFilter4, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilter5 = new IntentFilter("DOWNLOAD_FAILED");
        receiver5 = new MyBroadRequestReceiver();
        registerReceiver(receiver5, intentFilter5, Context.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Re-installs cookies and reloads the last finished page, not necessarily the starting URL.
     */
    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        cookieMgr.setAcceptCookie(true);
        setUserDetailsInCookies(appendHttpInURL(webUrl));
        ReLoadWebView(refreshURL);// contains previous URL
    }

    /**
     * After the video-player HTML has been generated, a reload would replace the player, so the
     * spinner is only stopped.
     */
    private void ReLoadWebView(String presentURL) {
        if (!html5loaded) webView.loadUrl(presentURL);
        else swipe.setRefreshing(false);
    }

    /**
     * Fire-and-forget read logging: every listener callback is empty, so a failure has no visible
     * effect.
     */
    private void callAddLoggingService(JSONObject obj) {
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
            }
        }, false).execute(new String[]{"/addLogging", getRequestParam(obj, preference.isBackgroundMode())});
    }

    /**
     * Builds the logging payload. backgroundLoginStatus is always "true", while backgroundMode
     * mirrors the preference flag as a string and itemData comes from Utils.parseDocAttrs.
     */
    private String getRequestParam(JSONObject obj, boolean backgroundMode) {
        Map<String, Object> objFrom = new HashMap<String, Object>();
        objFrom.put("orgId", preference.getUserDetailsData().get("orgId"));
        objFrom.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        objFrom.put("loginId", preference.getUserDetailsData().get("loginId"));
        objFrom.put("action", "Read");
        objFrom.put("actionValue", webUrl);
        objFrom.put("itemData", Utils.parseDocAttrs(obj));
        objFrom.put("backgroundLoginStatus", "true");
        objFrom.put("backgroundMode", !backgroundMode ? "false" : "true");
        Gson gson = new Gson();
        return gson.toJson(objFrom);
    }

    /**
     * The url argument is never read: each stored cookie string containing "Domain=" is set under
     * the domain cut from its own attribute. Example: "k=v; Domain=d; Path=/" splits into "k=v; "
     * and "d; Path=/", is cut at the first ';' to "d", and the whole string is set for "d".
     * Nothing happens when the list is null or empty.
     */
    public void setUserDetailsInCookies(String url) {
        if (MyApplication.cookiesApis == null || MyApplication.cookiesApis.isEmpty()) {
            return;
        }
        for (String data : MyApplication.cookiesApis) {
            if (data.contains("Domain=")) {
                String[] parts = data.split("Domain=");
                if (!parts[1].isEmpty()) {
                    int indexOfSemicolon = parts[1].indexOf(";");
                    String url_sp = indexOfSemicolon == -1 ? parts[1] : parts[1].substring(0, indexOfSemicolon);
                    if (!url_sp.isEmpty()) {
                        cookieMgr.setCookie(url_sp, data);
                    }
                }
            }
        }
    }

    /**
     * Matches "pdf" anywhere in the URL, ignoring case, and as a side effect clears isDirectPdf.
     */
    private boolean isPdfInUrl(String url) {
        isDirectPdf = false;
        return url.toLowerCase().contains("pdf");
    }

    /**
     * Case-insensitive suffix check whose result is also stored in isDirectPdf.
     */
    private boolean isPdfExtension(String url) {
        isDirectPdf = url.toLowerCase().endsWith(".pdf");
        return isDirectPdf;
    }

    /**
     * Matches media URLs from this host except those containing "thum".
     */
    private boolean isValidProquestUrl(String url) {
        return url.toLowerCase().contains("media.proquest") && !url.toLowerCase().contains("thum");
    }

    /**
     * Both substrings are required, so an ordinary page on the same host does not count.
     */
    private boolean isValidKnimbusOpenBooksDownloadUrl(String url) {
        return (url.contains("download") && url.contains("library.oapen.org"));
    }

    /**
     * Answers the lookup started by proceed(). An existing record reopens its stored file without
     * downloading again. Otherwise the URL is routed: the first branch needs all three substrings
     * at once, and every unmatched URL goes to DownloadService.
     */
    @Override
    public void onFetchDownloadWithID(DownloadsDataEntity downloadsDataEntity) {
        if (downloadsDataEntity != null) {
            ViewExtentionsKt.showToast(getBaseContext(), "Item already exists");
            openFile(downloadsDataEntity.getFilepath());
            yesClicked = false;
        } else {
            if (downloadServiceUrl.contains("ebsco") && downloadServiceUrl.contains("viewer") && downloadServiceUrl.contains("sciencedirect")) {
                showInWebView(downloadServiceUrl);

            } else if (downloadServiceUrl.contains("jstor")) {
                showJstor(downloadServiceUrl);

            } else if (downloadServiceUrl.contains("sciencedirect.com") && downloadServiceUrl.contains(".pdf")) {
                showInWebView(downloadServiceUrl);

            } else {
                startDownloadService();
            }
        }

    }

    /**
     * Despite the name, the URL is handed to an external viewer through openDocxInChrome, not
     * loaded in this WebView.
     */
    private void showInWebView(String downloadServiceUrl) {
        openDocxInChrome(Uri.parse(downloadServiceUrl));
    }

    /**
     * Has no special handling of its own; it starts the normal download service.
     */
    private void showJstor(String downloadServiceUrl) {
        startDownloadService();
    }

    @Override
    public void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> dataEntityList) {

    }

    /**
     * Answers the insert made by saveDataInDatabase: a row id of -1 is reported as a failure, and
     * any other id opens the file name saved just before the insert.
     */
    @Override
    public void onInsertCallback(Long rowID) {
        dismissDownloadingProgress();
        if (rowID == -1) {
            ViewExtentionsKt.showToast(getBaseContext(), "Download Failed");
        } else {
            openFile(downloadedFileName);
        }

    }

    /**
     * Progress for a running download arrives through these broadcasts; every action is handled on
     * the activity's dialog and fields, and unknown actions are ignored.
     */
    public class MyBroadRequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String myAction = intent.getAction();
            switch (myAction) {
                case "SHOW_DIALOG":
                    showDownloadingProgress();
                    break;
                case "UPDATE_PROGRESS":
                    int prg = 0;
                    try {
                        // A missing PROGRESS extra counts as 100.
                        prg = intent.getIntExtra("PROGRESS", 100);
                    } catch (ClassCastException e) {
                        prg = Integer.parseInt(intent.getStringExtra("PROGRESS"));
                    }
                    Log.d("mlibrary", "progress: " + prg);
                    showDownloadingProgress(prg);
                    break;

                case "DISMISS_DIALOG":
                    dismissDownloadingProgress();
                    yesClicked = false;
                    break;
                case "OPEN_FILE":
                    // The file is not opened here: the database insert runs first, and
                    // onInsertCallback opens the file once the row is written.
                    saveDataInDatabase(intent.getStringExtra("FILE_NAME"));
                    yesClicked = false;
                    break;
                case "DOWNLOAD_FAILED":
                    dismissDownloadingProgress();
                    yesClicked = false;
                    ViewExtentionsKt.showToast(getBaseContext(), "Download Failed");
                    break;

            }
        }
    }


    /**
     * Implements AsyncResponse so DownloadFileAsync can report the probed content length back
     * through processFinish.
     */
    public class MyWebViewClient extends WebViewClient implements AsyncResponse {
        int downloadSize = 0;

        @Override
        public void processFinish(int output) {
            this.downloadSize = output;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * The WebView runs this off the main thread, so every UI action is posted with
         * runOnUiThread. The response is never replaced: each branch only starts a side effect,
         * and the default result is returned.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {

            Log.i("shouldIntercept", request.getUrl().toString() + "Type: " + request.getMethod());

            // Any request containing "docx" opens externally and closes the activity.
            if (request.getUrl().toString().contains("docx")) {
                openDocxInChrome(request.getUrl());
                finish();
            } else if (request.getUrl().toString().contains("streaming.media.azure.net") && !html5loaded) {

                runOnUiThread(() -> {

                    String video = "<!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"utf-8\"> <title>Premium Video</title> <link href=\"https://amp.azure.net/libs/amp/latest/skins/amp-default/azuremediaplayer.min.css\" rel=\"stylesheet\"> <script src= \"https://amp.azure.net/libs/amp/latest/azuremediaplayer.min.js\"></script> <script> amp.options.flashSS.swf = \"//amp.azure.net/libs/amp/latest/techs/StrobeMediaPlayback.2.0.swf\" amp" +
                            ".options.silverlightSS.xap = \"//amp.azure.net/libs/amp/latest/techs/SmoothStreamingPlayer.xap\" </script> </head> <body> <video id=\"vid1\" class=\"azuremediaplayer amp-default-skin\" autoplay controls width=\"100%\" height=\"700\" poster=\"poster.jpg\" data-setup='{\"techOrder\": [\"azureHtml5JS\", " +
                            "\"flashSS\", " +
                            "\"html5FairPlayHLS\",\"silverlightSS\", \"html5\"], " +
                            "\"nativeControlsForTouch\": false}'> <source src=\"android_azure_video_url\" type=\"application/vnd.ms-sstr+xml\" /> <p class=\"amp-no-js\"> To view this video please enable JavaScript, and consider upgrading to a web browser that supports HTML5 video </p> </video> </body> </html>";

                    // The placeholder token in the template is replaced with the intercepted
                    // stream URL.
                    String html = video.replace("android_azure_video_url", request.getUrl().toString());
                    html5loaded = true;
                    view.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", null);
                });

            } else if (isCourse && isPdfInUrl(request.getUrl().toString()) ||
                    isPdfExtension(request.getUrl().toString()) ||  // only get the url ending with .pdf
                    isValidProquestUrl(request.getUrl().toString()) ||  //proquest type urls
                    isValidKnimbusOpenBooksDownloadUrl(request.getUrl().toString())) {
                runOnUiThread(() -> checkAndDownload(request.getUrl().toString()));
            }

            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Parses the login callback. The text after the callback scheme is split on '&', and each
         * pair is split at its first '=' and URL-decoded. Example:
         * "...://accessToken=a%20b&email=x" gives {accessToken="a b", email="x"}. Pairs without
         * '=' are skipped, a repeated key keeps its last value, and the caller must make sure the
         * scheme is present, or parts[1] fails.
         */
        public Map<String, String> splitMsCallbackUrl(String url) throws UnsupportedEncodingException {

            Map<String, String> query_pairs = new LinkedHashMap<String, String>();
            String[] parts = url.split("com.app.mlibrary://");
            String query = parts[1];
            String key;
            String value;
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                if (idx < 0) {
                    continue;
                }
                key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                query_pairs.put(key, value); }

            return query_pairs;
        }

        /**
         * The branches are checked in order: the app's own scheme is always consumed, the login
         * callback counts only in login mode, a streaming start URL turns every navigation into
         * the player page, and the rest is checked for PDFs. Returning true cancels the WebView's
         * own navigation.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("shouldOverride", url);

            if (url.contains("knimbusmobileapp://")) {
                if (url.contains("navigateToHomePage")) {
                    navigateToHomePage();
                }
                return true;
            } else if (url.contains("com.app.mlibrary://") && isMsLogin) {

                try {
                    Map<String, String> map = splitMsCallbackUrl(url);
                    String accessToken = map.get("accessToken");
                    String refreshToken = map.get("refreshToken");
                    String loginType = map.get("loginType");
                    String email = map.get("email");

                    // Missing keys are put as null extras; the caller of this activity receives
                    // the tokens through setResult.
                    Intent intent = new Intent();
                    intent.putExtra("accessToken",accessToken);
                    intent.putExtra("refreshToken",refreshToken);
                    intent.putExtra("loginType",loginType);
                    intent.putExtra("email",email);
                    setResult(RESULT_OK, intent);
                    finish();

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return true;
            } else if (webUrl.contains("streaming.media.azure.net")) {
                String video = "<!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"utf-8\"> <title>Premium Video</title> <link href=\"https://amp.azure.net/libs/amp/latest/skins/amp-default/azuremediaplayer.min.css\" rel=\"stylesheet\"> <script src= \"https://amp.azure.net/libs/amp/latest/azuremediaplayer.min.js\"></script> <script> amp.options.flashSS.swf = \"//amp.azure.net/libs/amp/latest/techs/StrobeMediaPlayback.2.0.swf\" amp" +
                        ".options.silverlightSS.xap = \"//amp.azure.net/libs/amp/latest/techs/SmoothStreamingPlayer.xap\" </script> </head> <body> <video id=\"vid1\" class=\"azuremediaplayer amp-default-skin\" autoplay controls width=\"100%\" height=\"700\" poster=\"poster.jpg\" data-setup='{\"techOrder\": [\"azureHtml5JS\", " +
                        "\"flashSS\", " +
                        "\"html5FairPlayHLS\",\"silverlightSS\", \"html5\"], " +
                        "\"nativeControlsForTouch\": false}'> <source src=\"android_azure_video_url\" type=\"application/vnd.ms-sstr+xml\" /> <p class=\"amp-no-js\"> To view this video please enable JavaScript, and consider upgrading to a web browser that supports HTML5 video </p> </video> </body> </html>";
                String html = video.replace("android_azure_video_url", webUrl);
                // Unlike the interception path, this uses webUrl, not the navigated URL, as the
                // stream source and does not set html5loaded.
                view.loadData(html, "text/html; charset=utf-8", "UTF-8");
                return true;
            } else {
                cookieMgr.setAcceptCookie(true);
                // Lets the WebView handle blank pages itself without touching cookies or the PDF
                // checks.
                if (url.contains("about:blank")) {
                    return false;
                }

                setUserDetailsInCookies(url);
                // checkAndDownload returns true when it starts a probe, so navigation is
                // cancelled; excluded URLs return false and load normally.
                if (isPdfExtension(url)) {

                    return checkAndDownload(url);

                } else if (isPdfInUrl(url)) {

                    return checkAndDownload(url);


                }
            }

            return false;
        }

        /**
         * Returns the courses result code to the caller and closes this screen.
         */
        private void navigateToHomePage() {
            setResult(AppConstant.COURSES_CODE_RESULT);
            finish();
        }

        /**
         * Shows the shared loading dialog at the start of each page load; if showing it throws,
         * the dialog is dismissed instead.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("onPageStarted", url);
            try {
                if (progressDialog == null)
                    progressDialog = new ProgressDialog(DeprecatedWebViewActivity.this);

                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                }
            } catch (Exception e) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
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
            Log.i("onPageFinished", url);

            // The static refreshURL follows the last finished page, so pull-to-refresh reloads the
            // current page and not the start URL.
            refreshURL = url;
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // For this viewer type the user gets a one-button alert with the download message
                // after the page finishes.
                if (url.contains("ebsco") && url.contains("pdfviewer")) {
                    Utils.makeAlert(DeprecatedWebViewActivity.this, getString(R.string.download_pdf_message), null, getString(R.string.ok_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts a probe for any non-null URL that does not contain "asme"; the return value tells
         * shouldOverrideUrlLoading whether to cancel navigation.
         */
        public boolean checkAndDownload(final String url) {
            Log.i("checkAndDownload", url);
            boolean startDownload = false;
            if (url != null && !url.contains("asme")) {
                startDownload = true;
                callDownloadService(url);
            }
            return startDownload;
        }

        /**
         * Cookies are installed and then read back for this URL so the background probe sends the
         * same session as the WebView.
         */
        private void callDownloadService(String url) {
            cookieMgr.setAcceptCookie(true);
            setUserDetailsInCookies(url);
            String cookie = cookieMgr.getCookie(url);

            DownloadFileAsync downloadTask = new DownloadFileAsync(this, webView);
            downloadTask.set(url, cookie, title, publicationName);
            downloadTask.execute(url);
        }

        /**
         * Every listed SSL error code gets the same offer to open the URL externally; other codes
         * keep the generic message. Yes opens the failing URL in another app and closes this
         * screen, while No cancels the load and closes it.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            String message = "SSL Certificate error.";
            Log.i("onReceivedSslErr", error.getUrl());

            final AlertDialog alertDialog = new AlertDialog.Builder(DeprecatedWebViewActivity.this).create();
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
                case SslError.SSL_DATE_INVALID:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
                case SslError.SSL_INVALID:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
            }

            alertDialog.setTitle("Security Warning!");
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", (dialog, which) -> {
                dialog.dismiss();
                openDocxInChrome(Uri.parse(error.getUrl()));
                finish();
            });

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", (dialog, which) -> {
                handler.cancel();
                dialog.dismiss();
                finish();
            });

            alertDialog.show();

            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * One-shot probe for a URL: it connects with the WebView's cookies to decide whether the
     * target is a downloadable file, then either asks to download it or loads it in the WebView. A
     * new instance is needed per URL.
     */
    private class DownloadFileAsync extends AsyncTask<String, String, String> {
        public AsyncResponse delegate;
        String downloadUrl, cookieVal, textTitle, publicationName;
        int downloadSize = 0;
        boolean checkPDFContentType = false;
        WebView webView;
        boolean isSpecialPdfContent=false;
        public DownloadFileAsync(AsyncResponse delegate ,WebView webView) {
            this.delegate = delegate;
            this.webView=webView;
        }
        public void set(String downloadUrl, String cookieVal, String textTitle, String publicationName) {
            this.downloadUrl = downloadUrl;
            this.cookieVal = cookieVal;
            this.textTitle = textTitle;
            this.publicationName = publicationName;
        }

        /**
         * The loading dialog is skipped when the start URL matches the excluded host or while the
         * download confirmation is showing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (progressDialog == null)
                progressDialog = new ProgressDialog(DeprecatedWebViewActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(true);
            if(!webUrl.contains("sciencedirect")){
                if(downloadDialog!=null) {
                    if(!downloadDialog.isShowing()&& !progressDialog.isShowing())
                        progressDialog.show();
                }else{
                    if(!progressDialog.isShowing())
                        progressDialog.show();
                }
            }

        }

        /**
         * Always returns null; the outcome is kept in fields. Any exception only logs, which
         * leaves checkPDFContentType false, so onPostExecute loads the URL in the WebView instead
         * of offering a download.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d("knimbus", "doInbackground Url :" + params[0]);
                // The URL is decoded and given a scheme before connecting; this form replaces
                // downloadUrl further down.
                String redirectUrl = appendHttpInURL(URLDecoder.decode(params[0], "UTF-8"));

                URL url = new URL(redirectUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                connection.addRequestProperty("Accept", "application/pdf,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
                connection.addRequestProperty("Accept-Language", "en-US,en;q=0.5");

                connection.addRequestProperty("Connection", "keep-alive");
                // Sends the cookie string captured on the UI thread; the Referer is the target URL
                // itself.
                connection.addRequestProperty("Cookie", cookieVal);
                connection.addRequestProperty("Referer", redirectUrl);

                if (!webUrl.contains("degruyter")) { // to allow degruyter url.
                    if (redirectUrl.contains("icevirtual")) {
                        connection.addRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                    } else {
                        connection.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
                    }
                }

                setUserDetailsInCookies(redirectUrl);

                connection.setDoOutput(false);
                connection.connect();
                Log.d("Knimbus", "response code : " + connection.getResponseCode());
                if (connection.getContentType() != null) {
                    // Downloadable means a PDF content type, exactly "application/octet-stream",
                    // or a file-like URL. isDownloadableFile still sees the undecoded URL here,
                    // because downloadUrl is replaced only afterwards. Without a content type, the
                    // URL shape is never checked.
                    checkPDFContentType = connection.getContentType() != null && (connection.getContentType().contains("application/pdf") || connection.getContentType().equals("application/octet-stream")) || isDownloadableFile();

                    // getContentLength gives -1 when the server sends no length; the value goes to
                    // processFinish unchanged.
                    downloadSize = connection.getContentLength();
                }else {
                    checkPDFContentType = false;
                }


                downloadUrl=redirectUrl;
                DeprecatedWebViewActivity.this.responseCode = connection.getResponseCode();
                Log.d("Knimbus", "response code : " + connection.getResponseCode() + " CONTENT TYPE :" + connection.getContentType() + " PDF TYPE : " + checkPDFContentType + " base url :" + connection.getURL() + " Download URL:" + downloadUrl);

                connection.disconnect();
            } catch (Exception e) {
                Log.d("Knimbus", "Connection Time out" + e.getMessage());
                Log.d("Knimbus", "Connection Time out error for Url: " + params[0]);
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Decides from the URL alone. Example: "a/b/file.pdf?x=1" is cut at '?' to "a/b/file.pdf",
         * then at '.' to "pdf", which gives true; "file.PDF" gives false because the comparison is
         * case-sensitive.
         */
        private boolean isDownloadableFile() {
            String[] urlSplitted = downloadUrl.split("\\?");
            String[] urlSplittedByDot = urlSplitted[0].split("\\.");
            boolean isUrlPdf = urlSplittedByDot.length > 0 ? urlSplittedByDot[urlSplittedByDot.length - 1].trim().equals("pdf") : false;

            if(!isUrlPdf && downloadUrl.contains("projecteuclid.org") && downloadUrl.contains("pdf")){
                isSpecialPdfContent = true;
                isUrlPdf = true;
            }

            // This check comes before the media-path exclusion, so such URLs count as downloadable
            // even with a media path.
            if(downloadUrl.contains("sciencedirect.com") && downloadUrl.contains("pdf")){
                isSpecialPdfContent = true;
                return true;
            }

            if(containsMedia(downloadUrl)) return false;

            if (isValidProquestUrl(downloadUrl) || isValidKnimbusOpenBooksDownloadUrl(downloadUrl)) {
                return true;
            }
            return isUrlPdf;
        }

        /**
         * Does nothing while a confirmation dialog is already showing. A downloadable result
         * reports its size and opens the confirmation; any other result loads the URL in the
         * WebView unless it has a media path.
         */
        @Override
        protected void onPostExecute(String result) {

                try {
                    if (downloadDialog == null || !downloadDialog.isShowing()) {
                        if (checkPDFContentType) {
                            Log.d("ANDRO_ASYNC", " onPost : " + downloadSize);
                            delegate.processFinish(downloadSize);

                            if (downloadDialog == null || !downloadDialog.isShowing()) {
                                downloadDialog = new Dialog(DeprecatedWebViewActivity.this);
                                downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancelable, so the dialog can only be closed with one of the
                                // two buttons.
                                downloadDialog.setCancelable(false);
                                downloadDialog.setContentView(R.layout.dialog_layout);
                                downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Button button1 = (Button) downloadDialog.findViewById(R.id.button1);
                                Button button2 = (Button) downloadDialog.findViewById(R.id.button2);
                                TextView title = (CustomTextView) downloadDialog.findViewById(R.id.title);
                                TextView heading = (CustomTextView) downloadDialog.findViewById(R.id.header);

                                heading.setText(R.string.header_alert);

                                title.setText("Do you want to download this file ?");


                                button1.setOnClickListener(new View.OnClickListener() {
                                    @SuppressLint("SetJavaScriptEnabled")
                                    public void onClick(View v) {
                                        yesClicked = true;
                                        downloadDialog.dismiss();
                                        try {
                                            Log.d("Knimbus", " onPost : go back webView");
                                            // For these URLs the WebView goes to history entry 1
                                            // and the PDF opens externally; every other URL goes
                                            // through the repository lookup in proceed().
                                            if (downloadUrl.contains("pdf.sciencedirectassets.com") || (downloadUrl.contains("sciencedirect") && downloadUrl.contains("pdf"))) {
                                                // getItemAtIndex returns null when the history has
                                                // fewer than two entries; in that case only the
                                                // external open happens.
                                                WebHistoryItem item = webView.copyBackForwardList().getItemAtIndex(1);
                                                if (item != null) {
                                                    webView.clearHistory();
                                                    webView.loadUrl(item.getOriginalUrl());
                                                }
                                                showInWebView(downloadUrl);
                                            } else {
                                                proceed(cookieVal, downloadUrl, textTitle);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                button2.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        yesClicked = false;
                                        downloadDialog.dismiss();
                                        try {

                                            // Declining returns to the previous page, or closes
                                            // the screen when there is no history.
                                            if (webView.canGoBack()) {
                                                webView.goBack();
                                            } else {
                                                if (webView != null) {
                                                    webView.removeAllViews();
                                                    webView.destroy();
                                                }
                                                finish();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // The loading dialog is closed before the confirmation appears so
                                // the two never overlap.
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();

                                downloadDialog.show();
                            }
                        } else {

                            // Not a downloadable file: show it in the web view
                            if (!containsMedia(downloadUrl)) {
                                webView.loadUrl(downloadUrl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        /**
         * Stores the download parameters on the activity before the asynchronous lookup; the
         * record is looked up by Utils.getMD5Code of the URL, and saveDataInDatabase builds its id
         * the same way from downloadServiceUrl.
         */
        private void proceed(String cookieVal, String downloadUrl, String textTitle) {
            downloadCookieVal = cookieVal;
            downloadServiceUrl = downloadUrl;
            downloadTextTitle = textTitle;
            downloadsDataEntityRepository.getDownloadsDataEntityWithId(Utils.getMD5Code(this.downloadUrl));
        }
    }

    /**
     * Matches a "/media/" path segment anywhere in the URL.
     */
    private boolean containsMedia(String downloadUrl) {
        return downloadUrl.contains("/media/");
    }

    /**
     * The cookie is read for the URL before any "blob:" prefix is removed; the prefix is then cut,
     * so "blob:X" is downloaded as "X".
     */
    private void startDownloadService() {
        Intent service = new Intent(getApplicationContext(), DownloadService.class);
        service.putExtra("cookieVal", CookieManager.getInstance().getCookie(downloadServiceUrl));
        if (downloadServiceUrl.contains("blob:"))
            downloadServiceUrl = downloadServiceUrl.split("blob:")[1];
        service.putExtra("downloadUrl", downloadServiceUrl);
        service.putExtra("titleText", downloadTextTitle);
        service.putExtra("publication", publicationName);
        service.putExtra("loginId", preference.getUserDetailsData().get("loginId"));
        startService(service);
    }

    /**
     * Back navigates the WebView history first and leaves the activity only when there is no page
     * to go back to.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * All five receivers are unregistered, which needs onCreate to have registered them. In login
     * mode cookies, cache and history are wiped so the session does not carry over.
     */
    @Override
    protected void onDestroy() {
        Log.d("knimbus", "On Destroy ()");
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver3);
        unregisterReceiver(receiver4);
        unregisterReceiver(receiver5);

        if (webView != null) {
            if (isMsLogin) {
                clearCookies(this);
                webView.clearCache(true);
                webView.clearHistory();
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Newer releases clear every cookie and flush the store; older ones clear through
     * CookieSyncManager and sync afterwards.
     */
    @SuppressLint("NewApi")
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

    public void onResume() {
        super.onResume();

        // Shows the stored title, which by now has slashes replaced or is the app name, so after a
        // resume the header can differ from the one first set.
        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }
    }

    private String appendHttpInURL(String url) {

        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * for opening the pdf file from folder of downloaded files
     */

    private void openFile(String filename) {
        // Looks for the file in the downloads subfolder of the app's external files directory. On
        // releases above M it is shared through the package's ".provider" FileProvider with read
        // and write grants; older ones use a plain file URI.
        File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + getResources().getString(R.string.downloadsFolder), filename);
        Uri path = Uri.fromFile(pdfFile);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
            objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            objIntent.setDataAndType(uri, "application/pdf");
        } else {
            objIntent.setDataAndType(path, "application/pdf");
        }
        objIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(objIntent);
        // After the viewer starts, back handling runs so the WebView steps back or the activity
        // closes.
        onBackPressed();
    }

    private void saveDataInDatabase(String filename) {

        // Remembered so that onInsertCallback can open this file once the insert finishes.
        downloadedFileName = filename;
        // The text before the first '~' fills the fourth constructor argument; a name without '~'
        // is used whole.
        String[] fileNameSplitted = filename.split("~");
        DownloadsDataEntity downloadsDataEntity = new DownloadsDataEntity(Utils.getMD5Code(downloadServiceUrl), preference.getUserDetailsData().get("loginId"), filename,
                fileNameSplitted[0], Calendar.getInstance().getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), downloadServiceUrl, filename, DownloadsDataEntity.Status.ACT, publicationName);

        downloadsDataEntityRepository.insert(downloadsDataEntity);

    }

    /**
     * Safe to call when no dialog exists or none is showing.
     */
    private void dismissDownloadingProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Updates only an existing dialog; progress of 0 or less leaves it indeterminate, and any
     * positive value switches it to a horizontal bar out of 100.
     */
    private void showDownloadingProgress(int progress) {
        if (progressDialog != null) {
            if (progress > 0) {
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(progress);
            }
        }
    }

    /**
     * Replaces the shared dialog with a new indeterminate one that does not close on an outside
     * touch; later progress updates and loading code reuse this instance.
     */
    private void showDownloadingProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        progressDialog = new ProgressDialog(DeprecatedWebViewActivity.this);
        progressDialog.setMessage("Downloading Content...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * No package is set, so the system picks whatever app handles the URI; NEW_TASK starts it in
     * its own task.
     */
    private void openDocxInChrome(Uri url) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(url);
        startActivity(intent);
    }

}
