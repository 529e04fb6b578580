/*
 * Supplies one shared Retrofit instance for the base URL held in MyApplication, backed by a single
 * OkHttpClient with a logging interceptor and two cookie interceptors. ReceivedCookiesInterceptor
 * stores the Set-Cookie headers from searchAvlTabs responses in a static CookieManager.
 * HeaderInterceptor then sends those cookies back as a Cookie header on search and OPAC search
 * requests, so searchAvlTabs must run before a search for its cookies to be sent. Responses on
 * SET_COOKIE_URL paths also publish their Set-Cookie values to MyApplication.cookiesApis. flush()
 * drops only the cached Retrofit, so the next call rebuilds it with the current base URL.
 */
package com.app.knimbusnewapp.network;

import android.text.TextUtils;
import android.util.Log;

import com.app.knimbusnewapp.BuildConfig;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.WebConstantURL;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    /**
     * Shared by both interceptors: ReceivedCookiesInterceptor fills its store and
     * HeaderInterceptor reads it. Being static and in memory, it lasts for the whole process and
     * survives flush().
     */
    static CookieManager cookieManager = new CookieManager();

    /**
     * Adds the stored cookies to search and OPAC search calls and passes every other request
     * through unchanged. Paths are matched by substring, so any path containing one of the four
     * names qualifies.
     */
    static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            String path=original.url().url().getPath();
            // Joins each stored cookie's string form with ';' into one header. With an empty store
            // the header is still added, with an empty value.
            if (path.contains("performSearch") || path.contains("refreshForSearchOrAdvSearch")) {
                // for search web services append cookies stored from the searchAvlTabs response.

                Request request = original.newBuilder()
                .addHeader("Cookie",TextUtils.join(";",cookieManager.getCookieStore().getCookies()))
                .build();
                return chain.proceed(request);
            }
            else if (path.contains("performOpacSearch") || path.contains("refreshForOpacSearchOrAdvSearch")) {
                // for OPAC search web services append cookies stored from the searchAvlTabs response.

                Request request = original.newBuilder()
                        .addHeader("Cookie",TextUtils.join(";",cookieManager.getCookieStore().getCookies()))
                        .build();
                return chain.proceed(request);
            }
            return chain.proceed(original);
        }

    }

    /**
     * Proceeds first and inspects the request path and Set-Cookie headers afterwards, returning
     * the response unaltered.
     */
    static class ReceivedCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            String path=chain.request().url().url().getPath();
            if (path.contains("searchAvlTabs")) {
                // store cookies received from the searchAvlTabs web service for later search requests.
                if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                    HashSet<String> cookies = new HashSet<>();

                    for (String header : originalResponse.headers("Set-Cookie")) {
                        cookies.add(header);
                        // HttpCookie.parse can yield several cookies for one header, but only the
                        // first is stored. A malformed header makes parse throw, which fails the
                        // call.
                        List<HttpCookie> httpCookies = HttpCookie.parse(header);
                        cookieManager.getCookieStore().add(null,httpCookies.get(0));
                    }

                }

            }
            if (path.contains(WebConstantURL.SET_COOKIE_URL)) {

                // Overwritten on every matching response, and set to an empty list when that
                // response sets no cookies.
                MyApplication.cookiesApis = originalResponse.headers("Set-Cookie");

            }


            return originalResponse;
        }
    }

    private static TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[0];
                }
            }
    };

    /**
     * Built by the first getter call and reused after that, so its interceptors and timeouts are
     * fixed at that first build.
     */
    private static OkHttpClient client;

    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            HttpLoggingInterceptor.Logger HTTP_LOGGER = message -> {
                if (BuildConfig.DEBUG) {
                    Log.d("KnimbusRetrofit", message);
                }
            };
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HTTP_LOGGER);
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier((hostname, session) -> true);

            if (client == null)
                client = builder.addInterceptor(logging).addInterceptor(new HeaderInterceptor()).addInterceptor(new ReceivedCookiesInterceptor()).readTimeout(3, TimeUnit.MINUTES).connectTimeout(3, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES).build();

            return client;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses OkHttp's default TLS handling. Interceptors run in the order they are added, so logging
     * sees each request before HeaderInterceptor adds its Cookie header. Reads and connects time
     * out after 3 minutes, and writes after 5.
     */
    private static OkHttpClient getSafeOkHttpClient() {
        try {

            HttpLoggingInterceptor.Logger HTTP_LOGGER = message -> {
                if (BuildConfig.DEBUG) {
                    Log.d("KnimbusRetrofit", message);
                }
            };
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HTTP_LOGGER);
            // At BODY level, bodies are read in every build, but only debug builds write them to
            // Logcat.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            if (client == null)
                client = builder.addInterceptor(logging).addInterceptor(new HeaderInterceptor()).addInterceptor(new ReceivedCookiesInterceptor()).readTimeout(3, TimeUnit.MINUTES).connectTimeout(3, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES).build();

        } catch (Exception e) {
            // The failure is only logged, so the client returned is whatever is cached, which is
            // null if this was the first build.
            Log.e("mLibRetrofit", "Error creating Retrofit instance: " + e.getMessage());
        }
        return client;
    }


    private static Retrofit retrofit;

    public static Retrofit getRetroFit() {
        return provideRetrofit();
    }

    /**
     * Clears only the Retrofit instance; the client and cookie store are kept and reused by the
     * rebuild.
     */
    public static void flush() {
        retrofit = null;
    }

    private static Retrofit provideRetrofit() {
        Gson gson = new GsonBuilder().setLenient().create();
        // The base URL is read only when building, so a changed MyApplication.baseUrl takes effect
        // only after flush().
        if (retrofit == null)
            retrofit = new Retrofit.Builder().client(getSafeOkHttpClient()).baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).build();
        return retrofit;
    }


    private static String getBaseUrl() {
        // Retrofit needs a base URL ending in '/', and one is always appended, so a value that
        // already ends in '/' ends with two.
        return MyApplication.baseUrl + "/";

    }
}
