package com.app.knimbusnewapp.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app's chosen language (preference appLanguage) to an activity's base context.
 */
public class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Makes languageCode (e.g. "ar") the default locale, which the custom text views read for
     * their text direction, and returns a context whose resources use that locale and its layout
     * direction (right-to-left for Arabic and Urdu).
     */
    public static Context updateLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
