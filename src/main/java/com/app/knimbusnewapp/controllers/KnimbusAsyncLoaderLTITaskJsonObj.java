/*
 * Fetches a JSON object with a GET request through SimpleSecureClient, putting the app base URL in
 * front of the path. A non-empty object goes to the listener's onPostExecute, and anything else
 * shows the server error toast. An optional loader is shown in onPreExecute and dismissed in
 * onPostExecute on every path. No other listener method is called here.
 */
package com.app.knimbusnewapp.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.SimpleSecureClient;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.LoggingError;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.ViewExtentionsKt;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class KnimbusAsyncLoaderLTITaskJsonObj extends AsyncTask<String, Void, JSONObject> {
    private LoaderAnimation dialog = null;
    Context context;
    KnimbusAsyncListenerLTITask knimbusAsyncListener;
    String[] params;
    boolean showLoading;

    /**
     * This nested interface differs from the one in KnimbusAsyncLoaderLTITask, because its
     * onPostExecute takes a JSONObject; only that method is called here.
     */
    public interface KnimbusAsyncListenerLTITask {
        void onPostExecute(JSONObject result) throws Exception;

        void onErrorExecute(JSONObject result) throws Exception;

        void onOtherWebserviceExecute(Boolean parseSuccess, JSONObject result) throws Exception;
    }

    public KnimbusAsyncLoaderLTITaskJsonObj(Context context, KnimbusAsyncListenerLTITask knimbusAsyncListener, boolean showLoading) {
        this.context = context;
        this.knimbusAsyncListener = knimbusAsyncListener;
        this.showLoading = showLoading;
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
        // Kept for the LoggingError call in onPostExecute.
        params = getParams;
        try {
            for (int i = 0; i < getParams.length; i++) {
                Log.d("Knimbus", "Request Data :" + getParams[i]);
            }

            SimpleSecureClient.context = context;
            // Only GET is handled; for any other method result stays null, and that leads to the
            // server error toast.
            if (getParams[1].equals("GET")) {
                // The URL is baseUrl + path + query suffix, joined with no separator, so params
                // needs at least three entries.
                result = SimpleSecureClient.executeHttpGETLTIJsonObj(MyApplication.baseUrl+getParams[0] + getParams[2], null, null, null,context.getResources());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(final JSONObject response) {
        try {
            // An object with no keys counts as a failure, just like null.
            if (response == null || response.length() == 0) {
                ViewExtentionsKt.showToast(context,context.getResources().getString(R.string.server_error_message));
            } else if (knimbusAsyncListener != null) {
                knimbusAsyncListener.onPostExecute(response);
            }

        } catch (Exception e) {
            e.printStackTrace();

            try {
                // Runs when the listener throws, and sends the original request params to
                // LoggingError.
                new LoggingError().execute(params);
            } catch (Exception e1) {
                Log.e("Error_Login_user", "Error in login");
            }

        } finally {
            try {
                // Guarded by showLoading and wrapped in its own try, so a failed dismiss cannot
                // throw out of onPostExecute.
                if (showLoading && dialog!=null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
