// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase.messaging): a plain
// Service whose onNewToken/onMessageReceived do nothing until overridden. Nothing here receives pushes
// (Google's servers can't be had); a host or a test drives them by calling them with a token or a
// RemoteMessage it builds.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
