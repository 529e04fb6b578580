package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.app.knimbusnewapp.databinding.SplashBinding;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.InternetUtils;
import com.app.knimbusnewapp.util.Utils;

/**
 * The launcher: shows the splash, then lets PreferenceManager.checkLogin route to the intro, the
 * password change, the profile or the home screen, handing on the intent's extras (a push
 * notification's title and body). Other classes also make one with new SplashScreen() just for
 * its network check and its no-connection alert.
 */
public class SplashScreen extends Activity {

    private static final long SPLASH_DELAY_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SplashBinding.inflate(getLayoutInflater()).getRoot());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // No source tells of a forced update, so none is asked for.
            new PreferenceManager(this).checkLogin(getIntent(), false);
            finish();
        }, SPLASH_DELAY_MS);
    }

    public boolean haveNetworkConnection(Context ctx) {
        return InternetUtils.isNetworkAvailable(ctx);
    }

    public void setAlertMessage(Context ctx) {
        Utils.makeAlert(ctx, "Please check your internet connection and try again.", "No internet connection", "OK");
    }
}
