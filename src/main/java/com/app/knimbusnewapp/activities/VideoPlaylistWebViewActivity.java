/*
 * Shows a web page, passed in the "web_url" extra, inside a WebView that has JavaScript, DOM
 * storage and cookies enabled, with pull-to-refresh, back-through-history navigation and a close
 * button. The static refreshURL links the parts: onCreate seeds it with the start URL,
 * MyWebViewClient.onPageFinished overwrites it with each finished page, and onRefresh reloads
 * whatever it holds. Before each reload, onRefresh and reloadWebViewOneTime pass the start URL to
 * setUserDetailsInCookies, which writes the user cookies only for URLs containing "libraport".
 * Pages that raise a certificate error are logged and not loaded. The close button and onDestroy
 * both tear down the WebView.
 */
package com.app.knimbusnewapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AsyncResponse;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.Utils;

import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the given web URL in a WebView with pull-to-refresh.
 */
public class VideoPlaylistWebViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private String title;
    private String proquestDownloadUrl;
    private String orgPublicIPAddress;
    private String proxyPort;
    private SwipeRefreshLayout swipe;
    private TextView titleTextView;
    private ImageView closeButton ,back;
    private String pubWebUrl;
    private List<String> urlList;
    private boolean hasCurrentPageContent = false;
    private boolean hasOldParentContent = false;
    private CookieManager cookieMgr = CookieManager.getInstance();
    private Proxy proxy = null;
    public boolean isOpenDialog = false;
    public boolean isDownload = false;
    public List<String> proxyEnableUrlList;
    public static String orgPublicIPaddress;
    public boolean isTablet;
    /**
     * Static, so it is shared by every instance. It is set from the intent URL in onCreate and
     * replaced on each finished page, so a pull-to-refresh reloads the page on screen rather than
     * the start page.
     */
    public static String refreshURL;
    public ProgressDialog progressDialog;

    public int responseCode = 0;
    private boolean isPdfType = false;
    private boolean checkResponseFirstTime = false;
    private boolean checkFirstTime = false;
    private boolean isRedirected = true;
    public long deviceIP;
    RelativeLayout layout_2;
    private String webUrl;
    private PreferenceManager preference;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        urlList = new ArrayList<>();
        webView = findViewById(R.id.webView);
        // Initializing Variables
        back = findViewById(R.id.back);
        titleTextView = (CustomTextView) findViewById(R.id.textViewTitle);
        closeButton = findViewById(R.id.closeButton);
        swipe = findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        //Setting Visibility of close button
        closeButton.setVisibility(View.VISIBLE);

        // get all the input from intent
        Intent intent = getIntent();
        preference = new PreferenceManager(this);
        // The extra must be present, because the contains calls below dereference it at once.
        webUrl = intent.getStringExtra("web_url");
        // This is a substring test, so any URL with "aps" anywhere (for example "maps") also turns
        // pull-to-refresh off. In that branch refreshURL is not reset and keeps its last value
        // until a page finishes.
        if (webUrl.contains("stratfor") || webUrl.contains("aps")) {
            swipe.setOnRefreshListener(null);
            swipe.setRefreshing(false);
            swipe.setEnabled(false);
        }else{
            refreshURL = webUrl;
        }
        orgPublicIPAddress = intent.getStringExtra("orgPublicIP");
        proxyPort = intent.getStringExtra("orgProxyPort");
        title = intent.getStringExtra("title");
        // Show the title when one was passed
        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }

        // The slashes are replaced after the first setText. Because onResume runs after onCreate
        // and shows the title again, a title "a/b" ends up displayed as "a_b".
        if (!Utils.isStringInvalid(title)) {
            title = title.replace("/", "_");
        }
        orgPublicIPAddress = orgPublicIPaddress;
        isTablet = Utils.isTablet(this);
        // Runs after the "stratfor"/"aps" check and the refreshURL assignment, so refreshURL may
        // still hold the URL without a scheme until the first page finishes.
        webUrl = appendHttpInURL(webUrl);
        Log.d("Web URL", "Web URL :" + webUrl);
        Log.d("orgPublicIP", "orgPublicIP :" + orgPublicIPAddress + ":" + proxyPort);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // LOLLIPOP is API 21, so only API 22 and above take this branch and allow third-party
        // cookies for this WebView. Older devices only get general cookie acceptance.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieMgr.acceptThirdPartyCookies(webView);
            cookieMgr.setAcceptThirdPartyCookies(webView, true);
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }else{
            cookieMgr.setAcceptCookie(true);
        }
        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // while blocking others.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new MyWebViewClient());
        // Loading is treated as finished at progress 100, which stops the swipe spinner. The
        // progress dialog is set to null after dismissing, so that onPageFinished's null check
        // skips a second dismiss.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                Log.i("onProgressChanged",""+progress);
                // Stop the refresh indicator and close the progress dialog once loading completes
                if (progress == 100) {
                    swipe.setRefreshing(false);
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        });
        checkFirstTime = true;
        webView.loadUrl(webUrl);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The WebView is destroyed here, before finish(). onDestroy runs afterwards and checks the
        // same field.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // release the webview before closing
                if (webView != null) {
                    validateRaUrls(appendHttpInURL(webUrl));
                    webView.removeAllViews();
                    webView.destroy();
                }
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        cookieMgr.setAcceptCookie(true);
        if (validateRaUrls(appendHttpInURL(webUrl))) {
            setUserDetailsInCookies(appendHttpInURL(webUrl));
        }
        ReLoadWebView(refreshURL);
    }
    /**
     * The same as onRefresh, except that it returns to the start URL instead of the last finished
     * page.
     */
    public void reloadWebViewOneTime(){
        swipe.setRefreshing(true);
        cookieMgr.setAcceptCookie(true);
        if (validateRaUrls(appendHttpInURL(webUrl))) {
            setUserDetailsInCookies(appendHttpInURL(webUrl));
        }
        ReLoadWebView(webUrl);
    }

    private void ReLoadWebView(String currentURL) {
        webView.loadUrl(currentURL);
    }

    /**
     * Besides the WebView callbacks, it implements AsyncResponse, and processFinish only stores
     * the reported value in downloadSize.
     */
    public class MyWebViewClient extends WebViewClient implements AsyncResponse {
        int downloadSize = 0;

        @Override
        public void processFinish(int response) {
            downloadSize = response;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.i("onReceivedHttpErr",request.getUrl().toString() + request.getMethod());
            super.onReceivedHttpError(view, request, errorResponse);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.i("onReceivedError",request.getUrl().toString() + request.getMethod());
            super.onReceivedError(view, request, error);
        }
        // Called when the webpage has finished loading,
        // in other words, when a webpage has been fully loaded.
        @Override
        public void onPageFinished(final WebView view, String url) {
            Log.i("onPageFinished",url);
            // This keeps pull-to-refresh pointed at the page the user navigated to. Because the
            // field is static, the value outlives this activity.
            refreshURL = url;

            // The dismiss is wrapped in a try block so that any exception it throws is only logged
            // and does not crash the page callback.
            try {
               if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Finished Exception",""+e.toString());
            }
        }

        /**
         * Logs the kind of certificate error and refuses to load the page.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            Log.i("onReceivedSslErr",error.getUrl());
            super.onReceivedSslError(view, handler, error);
            // The generic invalid-certificate text is the fallback when the primary error matches
            // none of the cases below.
            String message = getResources().getString(R.string.ssl_cert_error_cert_invalid);
            switch (error.getPrimaryError()) {
                case SslError.SSL_DATE_INVALID:
                    message = getResources().getString(R.string.ssl_cert_error_date_invalid);
                    break;
                case SslError.SSL_EXPIRED:
                    message = getResources().getString(R.string.ssl_cert_error_expired);
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = getResources().getString(R.string.ssl_cert_error_idmismatch);
                    break;
                case SslError.SSL_INVALID:
                    message = getResources().getString(R.string.ssl_cert_error_invalid);
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = getResources().getString(R.string.ssl_cert_error_not_yet_valid);
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = getResources().getString(R.string.ssl_cert_error_untrusted);
                    break;
            }
            // Only a default branch exists, so every certificate error is logged and cancelled,
            // and the page is not loaded.
            switch (error.getPrimaryError()){
                default:
                    Log.d("Libraport",message);
                    handler.cancel();
                    break;
            }
        }
    }

    // prepend http:// when the URL has no scheme
    private String appendHttpInURL(String webUrl) {
        if(!webUrl.contains("http://") && !webUrl.contains("https://")){
            webUrl = "http://"+webUrl;
        }
        return webUrl;
    }

    /**
     * Always treats the URL as valid.
     */
    private boolean validateRaUrls(String url) {
        return true;
    }

    /**
     * Only URLs containing "libraport" get the cookies, and all of them are set on one fixed
     * domain. Max-Age 31536000 seconds is 365 days. The userId value comes from the stored
     * "loginId" entry.
     */
    public void setUserDetailsInCookies(String url) {
        Log.d("setUserDetailsInCookies",url);
        if(url.contains("libraport")) {
            cookieMgr.setCookie("libraport.example","userId="+preference.getUserDetailsData().get("loginId")+"; Path=/; Domain=libraport.example; Max-Age=31536000;");
            cookieMgr.setCookie("libraport.example","orgId="+preference.getUserDetailsData().get("orgId")+"; Path=/; Domain=libraport.example; Max-Age=31536000;");
            cookieMgr.setCookie("libraport.example","deviceType=Mobile; Path=/; Domain=libraport.example; Max-Age=31536000;");
        }
    }

    /**
     * Goes back in the WebView history when possible, otherwise closes the activity.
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
     * Releases the WebView.
     */
    @Override
    protected void onDestroy() {
        Log.d("libraport", "On Destroy ()");
        if (webView != null) {
            validateRaUrls(appendHttpInURL(webUrl));
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This displays the title after the slash replacement done in onCreate.
        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        validateRaUrls(appendHttpInURL(webUrl));
        super.onStop();
    }

    public String getDomainNameFromUrl(String url) {
        try {
            if(!url.startsWith("http://") && !url.startsWith("https://")){
                url = "http://"+url;
            }
            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        if (domain != null) {
            domain = domain.startsWith("www.") ? domain.substring(4) : domain;
        } else
            domain = "WebView";
        return domain;
    }
}
