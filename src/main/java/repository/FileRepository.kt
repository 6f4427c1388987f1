package repository

import android.content.Context
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.toolkit.BatterySaverActivity
import com.nortaro.xfoldx.toolkit.BoostPhoneActivity
import com.nortaro.xfoldx.toolkit.CleanJunkActivity
import com.nortaro.xfoldx.toolkit.NewCPUCoolerActivity
import com.nortaro.xfoldx.toolkit.SecurityActivity

/**
 * The Toolkit feature list: one card per tool screen, shown by the Toolkit tab and again, without
 * its first entry, on the result screen.
 */
object FileRepository {
    const val DEFAULT_INDEX = 0

    /** Key of the feature last opened from a card. */
    @JvmField
    var selectedPath: String? = null

    /** icon is a drawable and color a color resource; path is the feature's key. */
    class FeatureItem(
        @JvmField val icon: Int,
        @JvmField val color: Int,
        @JvmField val title: String,
        @JvmField val description: String,
        @JvmField val action: String,
        @JvmField val path: String,
        @JvmField val activityClass: Class<*>
    )

    fun loadFiles(context: Context): List<FeatureItem> = getFileList(context)

    /** A new list on every call, so callers may change it. */
    fun getFileList(context: Context): List<FeatureItem> = arrayListOf(
        FeatureItem(
            R.drawable.baseline_cleaning_services_24, R.color.blue,
            context.getString(R.string.tool_clean_junk), context.getString(R.string.tool_clean_junk_desc),
            context.getString(R.string.clean), "clean_junk", CleanJunkActivity::class.java
        ),
        FeatureItem(
            R.drawable.baseline_memory_24, R.color.green,
            context.getString(R.string.tool_phone_boost), context.getString(R.string.tool_phone_boost_desc),
            context.getString(R.string.boost), "phone_boost", BoostPhoneActivity::class.java
        ),
        FeatureItem(
            R.drawable.baseline_battery_saver_24, R.color.yellow,
            context.getString(R.string.tool_battery_saver), context.getString(R.string.tool_battery_saver_desc),
            context.getString(R.string.tool_optimize), "battery_saver", BatterySaverActivity::class.java
        ),
        FeatureItem(
            R.drawable.bolt_ic, R.color.red,
            context.getString(R.string.tool_cpu_cooler), context.getString(R.string.tool_cpu_cooler_desc),
            context.getString(R.string.tool_cool_down), "cpu_cooler", NewCPUCoolerActivity::class.java
        ),
        FeatureItem(
            R.drawable.baseline_security_24, R.color.purple,
            context.getString(R.string.security), context.getString(R.string.tool_security_desc),
            context.getString(R.string.tool_scan), "security", SecurityActivity::class.java
        )
    )
}
