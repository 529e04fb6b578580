/*
 * Sends an error log through AppServiceImpl on a background thread.
 */
package com.app.knimbusnewapp.util;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.app.knimbusnewapp.service.AppServiceImpl;

import org.json.JSONObject;

public class LoggingError extends AsyncTask<Object, Void, Void> {



    protected void onPostExecute(JSONObject feed) {
      }

    @Override
    protected Void doInBackground(Object... params) {
        try {
            AppServiceImpl appService = new AppServiceImpl();
            // Params must be three Strings then a Resources, in that order; a wrong type or count
            // throws and is swallowed silently.
            appService.generateErrorLog((String) params[0],(String) params[1],(String)params[2],(Resources)params[3]);
        } catch (Exception e) {
        }
        return null;
    }
}
