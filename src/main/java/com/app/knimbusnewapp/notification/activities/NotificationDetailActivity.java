/*
 * Shows one notification passed in through Intent extras: the date and title go into text views,
 * and the description is rendered as HTML in a WebView. If the notification is not yet read and a
 * network is available, it posts a readNotification request with the org, device, notification and
 * login IDs; otherwise an alert is shown. The success response is ignored and error responses are
 * only logged for code 101, so the screen never waits on the request.
 */
package com.app.knimbusnewapp.notification.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BaseActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.notification.fragments.NotificationFragment;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationDetailActivity extends BaseActivity {
    TextView textView_date, textView_title;
    WebView webview_description;
    ImageView imageView_back;
    /**
     * Only when this is false is the read request sent.
     */
    boolean isRead;
    int notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        textView_date = findViewById(R.id.textview_date);
        textView_title = findViewById(R.id.textview_title);
        webview_description = findViewById(R.id.webview_description);
        imageView_back = findViewById(R.id.back);
        textView_date.setText(getIntent().getStringExtra("date"));
        textView_title.setText(getIntent().getStringExtra("title"));
        webViewSettings(webview_description);
        // An empty URL is passed, so an empty description closes the screen at once, and a null
        // description leaves the WebView blank.
        loadWebView(getIntent().getStringExtra("description"), "");
        // Defaults to 0 when the extra is absent, and that 0 is then sent as the notificationId.
        notificationId = getIntent().getIntExtra("id", 0);
        isRead = getIntent().getBooleanExtra("isRead", false);
        if (!isRead) {
            // Created here only to use its network check and alert helpers with this activity as
            // context.
            SplashScreen splashScreen = new SplashScreen();
            if (splashScreen.haveNetworkConnection(NotificationDetailActivity.this)) {
                callReadWebService();
            } else {
                splashScreen.setAlertMessage(NotificationDetailActivity.this);
            }
        }

        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NotificationFragment.nCOUNT == 0) {
                    onBackPressed();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    private void callReadWebService() {
        // The success callback is empty, so marking the notification read is fire-and-forget; only
        // error responses reach errorHandler.
        KnimbusAsyncLoader myLib = new KnimbusAsyncLoader(NotificationDetailActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject json) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject json) throws Exception {
                errorHandler(json);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject json) throws Exception {
            }
        }, true);
        myLib.execute("/readNotification", getRequestParamOfListNotification());
    }

    private String getRequestParamOfListNotification() {
        Map<String, Object> jsonValues = new HashMap<>();
        // Both stay null when the user is not logged in or reading the stored details throws.
        String organizationID = null, loginId = null;
        PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
        try {
            if (preferenceManager.isLoggedIn()) {
                HashMap<String, String> userDetails = preferenceManager.getUserDetailsData();
                organizationID = userDetails.get("orgId");
                loginId = userDetails.get("loginId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonValues.put("orgId", organizationID);
        jsonValues.put("deviceId", preferenceManager.getDeviceId());
        jsonValues.put("notificationId", notificationId);
        jsonValues.put("loginId", loginId);
        // Serializes the map to a JSON string; with a HashMap, the key order in that string is
        // unspecified.
        return new Gson().toJson(jsonValues);
    }

    private void errorHandler(JSONObject jsonObject)
            throws Exception {
        int code = 0;
        // A null argument fails the instanceof test and gives code 0. A JSON object without
        // responseCode makes getInt throw, and that exception propagates to the loader's callback.
        code = jsonObject instanceof JSONObject && jsonObject != null ?
                jsonObject.getInt("responseCode")
                : 0;
        // Every other code is ignored.
        if (code == AppConstant.KEY_CODE_101) {
            Log.e("knimbus", "Insufficient inputs");
        }
    }

    public static void openChromeTab(Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    private void loadWebView(String htmlFullTextWithTag, String url) {
        if (htmlFullTextWithTag != null) {
            // loadData treats the content as a data URL, where a raw '#' would start a fragment
            // and cut off the rest, so each '#' is swapped for hashUnicode first.
            htmlFullTextWithTag = htmlFullTextWithTag.replace("#", hashUnicode);
            // Keeps plain-text line breaks in the HTML: "a\nb" becomes "a<br>b".
            htmlFullTextWithTag = htmlFullTextWithTag.replace("\n", "<br>");
            if (htmlFullTextWithTag.isEmpty()) {
                if (url != null && !url.isEmpty()) {
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    webview_description.loadUrl(url);

                } else
                    onBackPressed();
            } else {
                String mimeType = "text/html";
                String encoding = "UTF-8";
                // Non-empty content is rendered as HTML decoded as UTF-8, and the URL argument is
                // not used in this branch.
                webview_description.loadData(htmlFullTextWithTag, mimeType, encoding);
            }
        }
    }
}
