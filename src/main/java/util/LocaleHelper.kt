/*
 * Sets the JVM default locale and pushes it into the configuration of the activity's resources
 * and, once appContext is set, the app's resources as well.
 */
package util

import android.app.Activity
import android.content.Context
import java.util.Locale

/** Applies the language saved in the LANGUAGE prefs ("code"). */
object LocaleHelper {

    @JvmStatic
    var appContext: Context? = null

    @JvmStatic
    fun setLocale(code: String, activity: Activity) {
        val locale = Locale(code)
        Locale.setDefault(locale)
        // listOfNotNull skips the app resources while appContext is null.
        for (resources in listOfNotNull(activity.resources, appContext?.resources)) {
            val config = resources.configuration
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
