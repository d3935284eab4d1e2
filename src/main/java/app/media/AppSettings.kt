package app.media

import android.content.Context
import android.content.SharedPreferences
import context.ContextProvider

/**
 * The app's saved settings: the same SharedPreferences file as [Pref], reached by key.
 */
class AppSettings private constructor(val prefs: SharedPreferences) {

    /** The preferences read at run time (permission request states and the like). */
    val runtimePreferences: SharedPreferences get() = prefs

    /** The saved value, or "" when none was saved. */
    fun getStringValue(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun setString(key: String, value: String?) = putString(key, value)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** The preferences file, as SettingActivity reads it. */
    @JvmField
    val preferences: SharedPreferences = prefs

    companion object {
        private var instance: AppSettings? = null

        /** = [getInstance]. */
        @JvmStatic
        fun getPreferences(): AppSettings = getInstance()

        @JvmStatic
        @Synchronized
        fun getInstance(): AppSettings {
            return instance ?: AppSettings(
                ContextProvider.getContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE),
            ).also { instance = it }
        }
    }
}
