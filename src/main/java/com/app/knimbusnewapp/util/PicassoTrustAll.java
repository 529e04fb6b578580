/*
 * Builds one shared Picasso lazily and returns it on every call. Its downloader takes each
 * connection that Picasso's URL-connection downloader opens and, when it is HTTPS, sets the socket
 * factory and host name verifier made here before handing it back.
 */
package com.app.knimbusnewapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The app's one Picasso, whose downloader accepts any TLS certificate and host name, so that
 * covers and logos on libraries' self-signed or mis-named hosts still load. Built once, on the
 * application context.
 */
public class PicassoTrustAll {

    private static volatile Picasso instance;

    private PicassoTrustAll() {
    }

    public static Picasso getInstance(Context context) {
        // Double-checked locking: the unsynchronised check skips the lock once the instance is
        // built, and volatile makes other threads see it fully built.
        if (instance == null) {
            synchronized (PicassoTrustAll.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the singleton
                    // holds no activity alive; the context passed on later calls is ignored.
                    Context appContext = context.getApplicationContext();
                    instance = new Picasso.Builder(appContext)
                            .downloader(new TrustAllDownloader(appContext))
                            .build();
                }
            }
        }
        return instance;
    }

    private static class TrustAllDownloader extends UrlConnectionDownloader {
        private final SSLSocketFactory socketFactory;

        TrustAllDownloader(Context context) {
            super(context);
            // The factory is made once per downloader and reused for every connection it opens.
            socketFactory = trustAllSocketFactory();
        }

        @SuppressLint("BadHostnameVerifier")
        @Override
        protected HttpURLConnection openConnection(Uri path) throws IOException {
            HttpURLConnection connection = super.openConnection(path);
            // HTTPS connections alone get the factory and verifier; plain HTTP ones are returned
            // as opened.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                ((HttpsURLConnection) connection).setHostnameVerifier((hostname, session) -> true);
            }
            return connection;
        }
    }

    @SuppressLint({"CustomX509TrustManager", "TrustAllX509TrustManager"})
    private static SSLSocketFactory trustAllSocketFactory() {
        TrustManager[] trustAll = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };
        // Any failure setting up the TLS context becomes an unchecked IllegalStateException, so
        // the first getInstance call throws rather than return a Picasso without this downloader.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAll, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
