/*
 * Opens LTI-launched content in a WebView. onCreate reads the launch extras, configures the
 * WebView, then asks a server endpoint chosen by ltiFlag for launch parameters; for non-course
 * items it also posts a read-logging event. When the launch response arrives, its callback fills
 * ltiServiceParam and tool_consumer_instance_url, and loadWebview either opens the returned URL
 * directly or opens a bundled asset page with a JavaScript bridge holding those parameters.
 * MyWebViewClient shows a progress dialog while pages load, calls submitSagepayForm after each
 * load, and hands custom-scheme URLs to openExternally, which also finishes this activity.
 */
package com.app.knimbusnewapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoaderLTITask;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoaderLTITaskJsonObj;
import com.app.knimbusnewapp.interfaces.WebInterface;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivityForVideeyaContent extends AppCompatActivity {
    private WebView webView;
    private ImageView back;
    public ProgressDialog progressDialog;
    PreferenceManager preference;
    /**
     * tool_consumer_instance_url stays null until an LTI response or the custom-launch override
     * sets it, and both branches of loadWebview read it.
     */
    private String loginId, ltiFlag, productId, tool_consumer_instance_url;
    private boolean isCourse = false;
    /**
     * Starts as an empty object, so logging still gets a non-null value when the docAttr extra is
     * missing or unparseable.
     */
    private JSONObject docAttrs = new JSONObject();
    /**
     * Rebuilt from scratch in every LTI callback, with one property for each key read from the
     * response.
     */
    private JsonObject ltiServiceParam;
    private String webUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_for_videeya_content);
        findviewById();

        productId = getIntent().getStringExtra("productId");
        isCourse = getIntent().getBooleanExtra("isCourse", false);
        webUrl = getIntent().getStringExtra("web_url");
        ltiFlag =  getIntent().getStringExtra("ltiFlag");
        // ltiFlag picks both the endpoint and the query format, so without it no request can be
        // built; the return is needed because finish() alone does not stop the rest of onCreate.
        if (Utils.isStringInvalid(ltiFlag)){
            finish();
            return;
        }
        String docAttrString = getIntent().getStringExtra("docAttr");
        // A parse failure is only logged and leaves docAttrs as the empty default.
        if (!Utils.isStringInvalid(docAttrString)){
            try {
                docAttrs = new JSONObject(docAttrString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        preference = new PreferenceManager(getApplicationContext());
        // Read once here and embedded in every LTI query string built below.
        loginId =  preference.getUserDetailsData().get("loginId");

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // To load image on webview set below 2 parameters
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);

        //Set user agent
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_4) AppleWebKit/600.7.12 (KHTML, like Gecko) Version/8.0.7 Safari/600.7.12");
        // Remote debugging of WebView contents is turned on only when the FLAG_DEBUGGABLE bit is
        // set in the app's flags.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The client must be attached before any load so that every page, including the first one
        // after the LTI response, passes through the URL checks and the progress dialog.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // The request is asynchronous; nothing is loaded into the WebView until its callback calls
        // loadWebview.
        callKnimbusLTIService();

        if(!isCourse){
            callAddLoggingService(docAttrs);
        }
    }

    private void findviewById() {
        webView = (WebView) findViewById(R.id.webView);
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivityForVideeyaContent.this.onBackPressed();
            }
        });
    }

    /**
     * External mode removes the myObject bridge before loading the returned URL, so a remote page
     * gets no bridge left over from an earlier internal load. Internal mode binds a WebInterface
     * built from the current ltiServiceParam and URL, then loads the bundled asset page, whose
     * script can reach them as myObject.
     */
    private void loadWebview(boolean isExternal){
        if (isExternal){
            webView.removeJavascriptInterface("myObject");
            webView.loadUrl(tool_consumer_instance_url);
        }else {
            //Bind interface to webview
            webView.addJavascriptInterface(new WebInterface(this,ltiServiceParam,tool_consumer_instance_url), "myObject");
            webView.loadUrl("file:///android_asset/html_videeya_content.html");
        }

    }

    /**
     * Create Knimbus webservice request
     */
    private void callKnimbusLTIService() {
        // Stays null for any unrecognised flag, in which case no request is executed and the
        // WebView never loads.
        String requestParam=null;

        if(ltiFlag.equalsIgnoreCase("/ltiLauncher")){
             // Example: productId "42" and loginId "u1" give
             // "?productId=42&viewType=Android&loginId=u1".
             requestParam = "?productId="+productId+"&viewType=Android&loginId="+loginId;
        }else if(ltiFlag.equalsIgnoreCase("/ltiLauncherCustom")){
             requestParam = "?launchUrl="+webUrl+"&viewType=Android&loginId="+loginId;
        }else if(ltiFlag.equalsIgnoreCase("/ltiLauncherGeneric")){
            requestParam = "?launchUrl="+webUrl+"&viewType=Android&loginId="+loginId;
        }else if(ltiFlag.equalsIgnoreCase("/launchCustomLtiExternalContent")){
             // The ampersands in webUrl are encoded so its own query is not split into parameters
             // of the outer request; "a?x=1&y=2" becomes
             // "?launchUrl=a?x=1%26y=2&viewType=Mobile&loginId=u1".
             requestParam = "?launchUrl="+webUrl.replaceAll("&","%26")+"&viewType=Mobile&loginId="+loginId;
        }

        // This endpoint is handled by the loader that returns a single JSON object; every other
        // flag uses the loader that returns a JSON array.
        if(ltiFlag.equalsIgnoreCase("/launchCustomLtiExternalContent")){
            KnimbusAsyncLoaderLTITaskJsonObj ltiTaskJsonObj = new KnimbusAsyncLoaderLTITaskJsonObj(WebviewActivityForVideeyaContent.this,
                    new KnimbusAsyncLoaderLTITaskJsonObj.KnimbusAsyncListenerLTITask() {
                @Override
                public void onPostExecute(JSONObject results) throws Exception {
                    ltiServiceParam = new JsonObject();
                    if (results != null) {
                        // Only the first key returned by keys() is ever read, so the response is
                        // expected to hold its useful value under that one key.
                        Log.i("", results.keys().next());
                        if (results.keys().next().equals("externalUrlToHit")) {
                            tool_consumer_instance_url = results.getString(results.keys().next());
                        }
                        ltiServiceParam.addProperty(results.keys().next(), results.getString(results.keys().next()));
                        if(ltiFlag.equalsIgnoreCase("/ltiLauncherCustom")){
                            tool_consumer_instance_url = webUrl;
                        }
                    }
                    // Without a URL nothing is loaded, and the activity stays on an empty WebView.
                    if (tool_consumer_instance_url == null) {
                        return;
                    }
                    // Reverses the %26 encoding applied when the request was built, turning
                    // "x=1%26y=2" back into "x=1&y=2".
                    tool_consumer_instance_url = tool_consumer_instance_url.replaceAll("%26","&");
                    loadWebview(true);
                }
                @Override
                public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
                }
                @Override
                public void onErrorExecute(JSONObject results) throws Exception {
                    Log.e("error in LTI service",results.toString());
                }
            }, true);

            if (requestParam != null) {
                ltiTaskJsonObj.execute(ltiFlag, "GET", requestParam);
            }
        }else {
            KnimbusAsyncLoaderLTITask ltiTask = new KnimbusAsyncLoaderLTITask(WebviewActivityForVideeyaContent.this,
                    new KnimbusAsyncLoaderLTITask.KnimbusAsyncListenerLTITask() {
                        @Override
                        public void onPostExecute(JSONArray results) throws Exception {
                            ltiServiceParam = new JsonObject();
                            // Each array element contributes only its first key. For
                            // [{"a":"1"},{"tool_consumer_instance_url":"u"}], ltiServiceParam gets
                            // both pairs and the URL becomes "u".
                            if (results != null && results.length() != 0) {
                                for (int i = 0; i < results.length(); i++) {
                                    JSONObject jsonObj = results.getJSONObject(i);
                                    Log.i("", jsonObj.keys().next());
                                    if (jsonObj.keys().next().equals("tool_consumer_instance_url")) {
                                        tool_consumer_instance_url = jsonObj.getString(jsonObj.keys().next());
                                    }
                                    ltiServiceParam.addProperty(jsonObj.keys().next(), jsonObj.getString(jsonObj.keys().next()));
                                }
                                // For the custom launcher, the intent's web_url replaces any URL
                                // the server returned.
                                if(ltiFlag.equalsIgnoreCase("/ltiLauncherCustom")){
                                    tool_consumer_instance_url = webUrl;
                                }
                            }
                            // Runs even when the array is null or empty, in which case the bridge
                            // receives empty parameters and a URL that may still be null.
                            loadWebview(false);
                        }

                        @Override
                        public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) {
                        }

                        @Override
                        public void onErrorExecute(JSONObject results) throws Exception {
                            Log.e("error in LTI service", results.toString());
                        }
                    }, true);

            if (requestParam != null) {
                ltiTask.execute(ltiFlag, "GET", requestParam);
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
            Log.d("knimbus", request.getUrl().toString());
            // This checks every resource request, not only top-level navigation; the request still
            // falls through to default handling after the hand-off.
            if(request.getUrl().toString().contains("com.magiccallbacks.connect://")){
                openExternally(request.getUrl().toString());
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from trying to load the custom scheme itself.
            if(url.contains("com.magiccallbacks.connect://")){
                openExternally(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("onPageStarted", url);
            try {
                // The dialog is created once and reused for later pages; any exception while
                // showing it is swallowed so page loading continues.
                if (progressDialog == null && url != null)
                    progressDialog = new ProgressDialog(WebviewActivityForVideeyaContent.this);
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Runs after every finished page, external or bundled, and calls a function that the
            // page itself is expected to define.
            webView.loadUrl("javascript:submitSagepayForm()");
        }
    }

    /**
     * Whether or not the launch succeeds, the activity finishes afterwards, so the WebView screen
     * closes once a custom-scheme link is handed off.
     */
    private void openExternally(String url){
        Intent viewIntent = null;
        try {
            viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(viewIntent);
        } catch (Exception e) {
            // When no installed app handles the scheme, it retries with a fixed store URL; that
            // nested call also calls finish().
            if(e.getMessage().contains("No Activity found to handle Intent")){
                openExternally("https://play.google.com/store/apps/details?id=com.magicbox.knimbus");
            }
        }
        finish();
    }

    /**
     * Create web service request for addLogging
     */
    private void callAddLoggingService(JSONObject docAttrs) {
        // Every listener callback is empty, so the logging outcome never affects this screen; the
        // request body comes from getRequestParam using the current background-mode preference.
        new KnimbusAsyncLoader(WebviewActivityForVideeyaContent.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {

            }
            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
            @Override
            public void onErrorExecute(JSONObject results) throws Exception {

            }
        },false).execute(new String[]{"/addLogging",getRequestParam(docAttrs,preference.isBackgroundMode())});
    }

    /**
     * User details are read from preferences on each call. The map is serialised by Gson into a
     * flat JSON object such as {"action":"Read","actionValue":<webUrl>,...}; HashMap gives no
     * fixed key order. backgroundLoginStatus is always sent as "true", while backgroundMode
     * follows the flag passed in.
     */
    private String getRequestParam(JSONObject docAttrs, boolean isBackground){
        Map<String,Object> param = new HashMap<>();
        param.put("orgId", preference.getUserDetailsData().get("orgId"));
        param.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        param.put("loginId", preference.getUserDetailsData().get("loginId"));
        param.put("action", "Read");
        param.put("actionValue", webUrl);
        param.put("itemData", Utils.parseDocAttrs(docAttrs));
        param.put("backgroundLoginStatus","true");
        param.put("backgroundMode",isBackground?"true":"false");
        return new Gson().toJson(param);
    }
}
