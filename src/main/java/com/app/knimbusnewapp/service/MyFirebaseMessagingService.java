/*
 * Handles Firebase Cloud Messaging callbacks. When a new token arrives, it is saved in
 * PreferenceManager. If a user is logged in, the token and the stored user details are also posted
 * as JSON to the /loginStatus endpoint. Each incoming message is turned into a local notification
 * through Utils.postNotification, using the message's notification title and body and the bodyHtml
 * field from its data.
 */
package com.app.knimbusnewapp.service;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.util.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This Class used for firebase notification
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set in sendRegistrationToServer; getRequestParameter reads the FCM token from it, so it must
     * be set before a request is built.
     */
    PreferenceManager preference;

    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        preference = new PreferenceManager(getApplicationContext());
        preference.setFcmToken(token);

        // Only logged-in users have details to send; otherwise the token is only stored locally.
        if (preference.isLoggedIn()) {
            HashMap<String, String> userDetails = preference.getUserDetailsData();
            callLoginStatusWebService(userDetails);

        }
    }

    /**
     * Posts a notification for a received message
     *  @param remoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String bodyhtml = getString(R.string.app_name);
        // With data present, bodyHtml replaces the app-name default, and it becomes an empty
        // string when the key is missing; without data the app name is used.
        if (remoteMessage.getData().size() > 0) {
            JSONObject json = new JSONObject(remoteMessage.getData());
            bodyhtml = json.optString("bodyHtml");
        }
        String messageTitle="";
        String messageBody = "";
        // Data-only messages have no notification part, so title and body stay empty strings.
        if (remoteMessage.getNotification() != null) {
            messageTitle = remoteMessage.getNotification().getTitle();
            messageBody = remoteMessage.getNotification().getBody();
        }

        Utils.postNotification(this, messageTitle, messageBody, bodyhtml);
    }

    private void callLoginStatusWebService(HashMap<String, String> userDetails) {
        // All three callbacks are empty, so the server's reply is not used here.
        new KnimbusAsyncLoader(getApplicationContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) {

            }

            @Override
            public void onErrorExecute(JSONObject result) {

            }

            @Override
            public void onOtherWebserviceExecute(Boolean parseSuccess, JSONObject result) {

            }
        }, false).execute("/loginStatus", getRequestParameter(userDetails));
    }

    /**
     * Builds a JSON object with orgId, email (from loginId), deviceId, password and fcmToken taken
     * from the stored user details and preferences.
     */
    private String getRequestParameter(HashMap<String, String> userDetails) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orgId", userDetails.get("orgId"));
        params.put("email", userDetails.get("loginId"));
        params.put("deviceId", userDetails.get("deviceID"));
        params.put("password", userDetails.get("password"));
        params.put("fcmToken", preference.getFcmToken());
        return new Gson().toJson(params);
    }


}
