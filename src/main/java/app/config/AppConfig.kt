package app.config

import android.content.Context
import android.content.SharedPreferences
import util.LocaleHelper

/**
 * The app's one settings store. Keys: BASE_KEY1 view mode, BASE_KEY2 ad user (isEnabled),
 * BASE_KEY3 policy accepted, BASE_KEY4 PIN, BASE_KEY6 safe folders (JSON), BASE_KEY7 storage first
 * launch, BASE_KEY8 rated, BASE_KEY9 notification, ad_info2 splash ad count.
 */
object AppConfig {

    /** AppContext sets LocaleHelper.appContext first thing in onCreate. */
    @JvmStatic
    val prefs: SharedPreferences
        get() = LocaleHelper.appContext!!.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /** Users that came from an ad network get the Toolkit tab and the notification service. */
    @JvmStatic
    var isEnabled: Boolean
        get() = prefs.getBoolean("BASE_KEY2", false)
        set(value) = prefs.edit().putBoolean("BASE_KEY2", value).apply()

    @JvmStatic
    fun getPin(): String? = prefs.getString("BASE_KEY4", null)

    @JvmStatic
    fun saveFolders(json: String) = prefs.edit().putString("BASE_KEY6", json).apply()

    @JvmStatic
    fun saveViewMode(mode: Int) = prefs.edit().putInt("BASE_KEY1", mode).apply()
}
