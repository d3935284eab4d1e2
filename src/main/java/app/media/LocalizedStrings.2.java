package app.media;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import app.init.InitProvider;

import java.util.Locale;

public abstract class LocalizedStrings {
    /**
     * Application resources are shared, so the locale changes below affect every later lookup.
     */
    public static final Resources resources = InitProvider.getApp().getResources();

    public static String getString(int resId) {
        if (resId == 0) {
            return "";
        }
        Locale locale = LocaleManager.getLocale();
        Resources resources = LocalizedStrings.resources;
        Configuration configuration = resources.getConfiguration();
        LocaleList locales = configuration.getLocales();
        // Only a mismatch in the first locale triggers a reconfiguration, so repeated calls stay
        // cheap.
        if (locales.isEmpty() || !locales.get(0).equals(locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        if (resId == 0) {
            return "";
        }
        Locale locale = LocaleManager.getLocale();
        Resources resources = LocalizedStrings.resources;
        Configuration configuration = resources.getConfiguration();
        LocaleList locales = configuration.getLocales();
        // Unlike getString, this reconfigures only when the locale is absent from the whole list,
        // so a non-first match keeps the current order.
        if (locales.indexOf(locale) < 0) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources.getString(resId, args);
    }

}
