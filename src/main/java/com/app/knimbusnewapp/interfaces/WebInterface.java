/*
 * Exposes a JSON parameter object and a URL to WebView JavaScript. Both are fixed at construction,
 * and each getter marked with @JavascriptInterface returns one of them as a string, with the
 * object serialized again on every call.
 */
package com.app.knimbusnewapp.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;

public class WebInterface {
    private Context context;
    private JsonObject map;
    private String url;

    public WebInterface(Context c,JsonObject param,String url) {
        context = c;
        this.map=param;
        this.url=url;

    }

    @JavascriptInterface
    public String getParamList(){
        return map.toString();
    }
    @JavascriptInterface
    public String getUrl(){
        return url;
    }

}
