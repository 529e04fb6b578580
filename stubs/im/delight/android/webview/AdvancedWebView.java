// Stand-in for the AdvancedWebView library (im.delight.android.webview), which no registry serves: a
// WebView (inflatable from XML) that hands page-started/finished, main-frame load errors, download requests
// (with the CookieManager's cookies for the URL) and external-page requests (a link to a scheme a WebView
// can't show itself, such as intent: or mailto:) to its Listener. A WebViewClient the app sets is kept and
// called after the Listener, so both see each event. It opens no file chooser.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength,
                                 String mimetype, String cookies);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    private WebViewClient client;
    private boolean destroyed;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setWebViewClient(new Relay());
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Listener l = listener;
            if (l != null) {
                l.onDownloadRequested(url, userAgent, contentDisposition, contentLength, mimetype,
                        CookieManager.getInstance().getCookie(url));
            }
        });
    }

    /** The activity is taken for the call's form only (this stand-in starts no activity for a result). */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /** Keeps the app's client; the view's own relay stays installed and calls it after the Listener. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    /** To be called from the activity's onActivityResult; nothing to do, as no file chooser is opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** To be called from the activity's onDestroy: drops the Listener and the client, destroys if not yet done. */
    public void onDestroy() {
        listener = null;
        client = null;
        if (!destroyed) destroy();
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    private static boolean isExternal(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null) return false;
        switch (scheme.toLowerCase()) {
            case "http": case "https": case "file": case "about": case "data": case "blob": case "javascript": case "content":
                return false;
            default:
                return true;
        }
    }

    private final class Relay extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) listener.onPageStarted(url, favicon);
            if (client != null) client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) listener.onPageFinished(url);
            if (client != null) client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (listener != null && request.isForMainFrame()) {
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
            if (client != null) client.onReceivedError(view, request, error);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) listener.onPageError(errorCode, description, failingUrl);
            if (client != null) client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (client != null) client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) client.onReceivedSslError(view, handler, error);
            else super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean handled = client != null && client.shouldOverrideUrlLoading(view, request);
            return external(request.getUrl().toString(), handled);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = client != null && client.shouldOverrideUrlLoading(view, url);
            return external(url, handled);
        }

        /** A link the app's client left alone and the WebView can't show is reported; loading goes on. */
        private boolean external(String url, boolean handled) {
            if (!handled && listener != null && isExternal(url)) listener.onExternalPageRequest(url);
            return handled;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldInterceptRequest(view, request) : null;
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client != null ? client.shouldInterceptRequest(view, url) : null;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (client != null) client.onLoadResource(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (client != null) client.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
