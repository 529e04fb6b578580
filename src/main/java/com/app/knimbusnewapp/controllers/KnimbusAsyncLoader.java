/*
 * Runs one JSON request through the Retrofit API service off the main thread and hands the reply
 * to a listener on the main thread. onPreExecute can show a loader that the user cannot cancel.
 * doInBackground checks the network, sends a GET or a POST, and parses a successful body into a
 * JSONObject. onPostExecute reads the nested response code to choose the success or error
 * callbacks, then dismisses the loader. The request params are kept so that a failure in the
 * callbacks can be logged with the request that caused it.
 */
package com.app.knimbusnewapp.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.app.knimbusnewapp.SimpleSecureClient;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.service.ApiService;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.LoggingError;
import com.app.knimbusnewapp.util.ViewExtentionsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

@SuppressWarnings("deprecation")
public class KnimbusAsyncLoader extends AsyncTask<String, Void, JSONObject> {
    /**
     * Created only when showLoading is true; the finally block in onPostExecute dismisses it.
     */
    private LoaderAnimation dialog = null;
    SplashScreen splashScreen;
    KnimbusAsyncListener knimbusAsyncListener;
    Context context;
    /**
     * Holds the request arguments from doInBackground so that the error path in onPostExecute can
     * pass them to LoggingError.
     */
    String[] params;
    boolean showLoading;

    /**
     * Callbacks run on the main thread; any exception they throw is caught in onPostExecute and
     * logged there.
     */
    public interface KnimbusAsyncListener {
        void onPostExecute(JSONObject result) throws Exception;

        void onErrorExecute(JSONObject result) throws Exception;

        void onOtherWebserviceExecute(Boolean parseSuccess, JSONObject result) throws Exception;
    }

    public KnimbusAsyncLoader(Context context, KnimbusAsyncListener knimbusAsyncListener, boolean showLoading) {
        this.context = context;
        this.knimbusAsyncListener = knimbusAsyncListener;
        this.showLoading = showLoading;
        // Used only for its haveNetworkConnection check in doInBackground.
        splashScreen = new SplashScreen();
    }

    @Override
    protected void onPreExecute() {
        if (showLoading) {
            super.onPreExecute();

            if (dialog == null) {
                dialog = new LoaderAnimation(context, "");
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    protected JSONObject doInBackground(String... getParams) {
        JSONObject result = null;
        params = getParams;
        try {
            for (int i = 0; i < getParams.length; i++) {
                Log.d("Knimbus", "Request Data :" + getParams[i]);
            }
            ApiService apiService;
            // Sets a static field that all three loaders write to, before the Retrofit service is
            // created.
            SimpleSecureClient.context = context;
            apiService = ApiManager.getRetroFit().create(ApiService.class);
            // Without a connection no request is sent, and the null result makes onPostExecute
            // show the network toast.
            if (!splashScreen.haveNetworkConnection(context)) {
                return null;
            }

            if (getParams[1].equals("GET")) {
                // Path and suffix are joined without a separator, e.g. "/user/" + "list?id=5"
                // gives "/user/list?id=5".
                String urlWithParam = getParams[0] + getParams[2];
                // Only one leading slash is removed, so "/user/list?id=5" becomes "user/list?id=5"
                // before it is resolved against the Retrofit base URL.
                if (urlWithParam.startsWith("/")) {
                    urlWithParam = urlWithParam.replaceFirst("/", "");
                }
                Call<ResponseBody> call = apiService.sendGetJsonRequest(urlWithParam);
                // Runs synchronously on this worker thread. A non-2xx status or an empty body
                // leaves result null.
                retrofit2.Response<ResponseBody> response = call.execute();
                ResponseBody myResponse;
                if (response.isSuccessful()) {
                    myResponse = response.body();
                    if (myResponse != null)
                        result = new JSONObject(myResponse.string());
                }
            } else {
                // Any second argument other than "GET" is taken as the JSON body to POST to this
                // path.
                String url=getParams[0];
                if (url.startsWith("/")) {
                    url = url.replaceFirst("/", "");
                }
                Call<ResponseBody> call = apiService.sendPostJsonRequest(url, RequestBody.create(MediaType.parse("application/json"), getParams[1]));
                retrofit2.Response<ResponseBody> response = call.execute();
                ResponseBody myResponse;
                if (response.isSuccessful()) {
                    myResponse = response.body();
                    if (myResponse != null)
                        result = new JSONObject(myResponse.string());
                }
            }
        } catch (Exception e) {
            // Any failure here, including a body that is not a JSON object, ends with a null
            // result.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(final JSONObject response) {
        try {
            // Null covers no network, an HTTP error, an empty body and a parse failure, and all of
            // them get the same toast.
            if (response == null) {
                String msg = "Some error occurred. Check your network connection.";
                ViewExtentionsKt.showToast(context, msg);
            } else {
                int msg_key;

                if (knimbusAsyncListener != null) {
                    // The status comes from the nested "response" object's responseCode, not from
                    // the HTTP status.
                    JSONObject responseObj = (JSONObject) response.get("response");
                    if (responseObj != null) {
                        msg_key = responseObj.getInt("responseCode");
                    } else {
                        msg_key = 0;
                    }

                    // For code 104, a positive top-level remainingAttempt is copied into the
                    // nested object, because only that object reaches onErrorExecute.
                    if (msg_key == AppConstant.KEY_CODE_104) {  // pass remainingAttempt on to the error object
                        if (response.has("remainingAttempt")) {
                            int remaining_attempt = response.getInt("remainingAttempt");
                            if (remaining_attempt > 0 && responseObj!=null) {
                                responseObj.put("remainingAttempt",remaining_attempt);
                            }
                        }
                    }
                    // Codes 100, 111, 112 and 113 count as success: onOtherWebserviceExecute(true)
                    // runs first, then onPostExecute, and both get the whole top-level response.
                    if (msg_key == AppConstant.KEY_CODE_100 || msg_key == AppConstant.KEY_CODE_111 || msg_key == AppConstant.KEY_CODE_112 || msg_key == AppConstant.KEY_CODE_113) {

                        if (response != null) {
                            knimbusAsyncListener.onOtherWebserviceExecute(true, response);
                        }
                        knimbusAsyncListener.onPostExecute(response);
                    } else {

                        // Code 124 also notifies onOtherWebserviceExecute with false before the
                        // error callback runs.
                        if (msg_key == AppConstant.KEY_CODE_124) {
                            knimbusAsyncListener.onOtherWebserviceExecute(false, response);
                        }
                        // Every other code, including 0, goes to onErrorExecute with only the
                        // nested response object.
                        knimbusAsyncListener.onErrorExecute(responseObj);
                    }
                }

            }
        } catch (Exception e) {
            // This catches failures in reading the response code and exceptions thrown by the
            // listener; the request params are then sent to LoggingError.
            e.printStackTrace();

            try {
                new LoggingError().execute(params);
            } catch (Exception e1) {
                Log.e("Error_Login_user", "Error in login");
            }

        } finally {
            // This runs on every path, so the loader is always removed, even after a callback
            // throws.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }
}
