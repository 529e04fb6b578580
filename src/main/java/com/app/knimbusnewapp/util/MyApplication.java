/*
 * Application subclass that sets up process-wide state before any activity runs. attachBaseContext
 * installs MultiDex and sets isCredaiApp. onCreate then stores the context, registers a process
 * lifecycle observer, initializes Firebase, derives a grid column count and width from the screen,
 * reads the API base URL and starts the translation manager. The public static fields are mutable
 * globals with no synchronization.
 */
package com.app.knimbusnewapp.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.models.CustomLabelFields;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.translateview.TranslationManager;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.List;

public class MyApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs, so getAppContext returns null before that.
     */
    private static Context appContext;
    public static boolean userRaEnabled;
    public static boolean isOrgGcEnabled;
    public static boolean isOrgZdEnabled;
    public static boolean isOrgMsEnabled;
    public static List<SectionFilter> sectionFilters;
    public static boolean hasConnectors;
    public static boolean showRAresources;
    public static boolean showPremiumContent;
    public static boolean showResearchPlus;
    /**
     * Set once in onCreate; the getters return 0 before then.
     */
    private static int mColumnWidth;
    private static int mColumnCount;
    private static int deviceWidth;

    public static boolean isSectionAvailable;
    public static CustomLabelFields customLabelFields;
    public static boolean is2FAEnabled;
    public static boolean isCredaiApp;

    public static List<String> cookiesApis;

    public static String baseUrl, logoUrl, largeLogo, lightColorTheme, colorTheme, libUrl, libId, orgName, orgId;
    public static long libExpiryDate;
    private ApplicationLifecycleListener lifecycleListener;

    public static Context getAppContext() {
        return appContext;
    }

    public static int getmColumnWidth() {
        return mColumnWidth;
    }

    public static int getDeviceWidth() {
        return deviceWidth;
    }

    public static int getmColumnCount() {
        return mColumnCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the window-service lookup below goes through appContext.
        appContext = this;
        lifecycleListener = new ApplicationLifecycleListener(this);
        setupLifecycleListener();

        FirebaseApp.initializeApp(this);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        Log.d("TAG", "Width :" + deviceWidth + ",Height :" + deviceHeight);
        // Despite its name this is the screen width in dp, e.g. 1080 px at density 3.0 gives 360.
        float deviceDensity = metrics.widthPixels / (float) metrics.density;

        // A width below 600 dp gives 2 columns, below 720 gives 3, otherwise 5. At 1080 px and 360
        // dp each column is 540 px, and 1536 px at density 2.0 (768 dp) gives 5 columns of 307 px
        // after integer division.
        if (deviceDensity < 600) {
            mColumnCount = 2;
            mColumnWidth = deviceWidth / 2;
        } else if (deviceDensity < 720) {
            mColumnCount = 3;
            mColumnWidth = deviceWidth / 3;
        } else {
            mColumnCount = 5;
            mColumnWidth = deviceWidth / 5;
        }
        baseUrl = getString(R.string.eLibMobileApiUrl);

        // The source language is fixed to English and the target comes from the saved app language
        // preference.
        TranslationManager.Companion.getINSTANCE().initialize(this, "en", new PreferenceManager(this).getAppLanguage(), null, null);


    }

    private void setupLifecycleListener() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed right after the base context attaches, before onCreate, so classes
        // in secondary dex files can load.
        super.attachBaseContext(base);
        MultiDex.install(this);
        isCredaiApp = Utils.isCredaiApp(this);
    }

    /**
     * Builds an English-to-app-language ML Kit translator and fetches its model only if it is not
     * already on the device. The default DownloadConditions set no Wi-Fi or charging requirement,
     * and both outcomes are just logged.
     */
    private void downloadTranslationModel(){
        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage("en")
                        .setTargetLanguage(new PreferenceManager(this).getAppLanguage())
                        .build();
        final Translator translator =
                Translation.getClient(options);

        DownloadConditions conditions = new DownloadConditions.Builder()
                .build();
        translator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(
                        v -> {Log.e("ML-KIT", "downloadTranslationModel: " );
                        })
                .addOnFailureListener(
                        e -> {
                            Log.e("ML-KIT", "addOnFailureListener: " );
                            e.printStackTrace();
                        });
    }

}
