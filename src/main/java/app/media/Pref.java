package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import context.ContextProvider;

/**
 * The app's saved settings, one SharedPreferences file shared by the whole process.
 */
public final class Pref {
    private static Pref instance;
    private final SharedPreferences preferences;

    private Pref(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized Pref get() {
        if (instance == null) {
            instance = new Pref(ContextProvider.getContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** The saved value, or null when none was saved. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
