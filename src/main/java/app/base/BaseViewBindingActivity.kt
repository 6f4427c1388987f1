/*
 * Provides an activity base for bound screens. onCreate runs the parent setup, inflates the
 * subclass binding, sets it as content, colours the status bar through applyNightMode, and only
 * then calls setupContent. That order lets setupContent rely on the binding and the status bar
 * being ready. applyNightMode is open, so subclasses can replace the status-bar handling.
 */
package app.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.R
import util.StatusBarUtil

abstract class BaseViewBindingActivity<B : ViewBinding> : BaseResultActivity() {

   /**
    * Assigned in onCreate before setupContent runs; it stays unset until then.
    */
   lateinit var binding:B
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = createBinding()
        setContentView(binding.root)
        applyNightMode()
        setupContent()
    }

    open fun applyNightMode() {
        // Night mode saved in shared preferences; -1 follows the system
        val mode = getSharedPreferences("night_mode_state_sp", MODE_PRIVATE)
            .getInt("night_mode_state_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // Stored values other than the three handled modes are treated as day. Example: a stored 1
        // (MODE_NIGHT_NO) gives day even when the device theme is dark, while -1 defers to the
        // night bit of the current configuration.
        val isNight = when (mode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ->
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES

            AppCompatDelegate.MODE_NIGHT_NO -> false
            AppCompatDelegate.MODE_NIGHT_YES -> true
            else -> false
        }

        // Dark status-bar icons are set only in day mode, so they stay visible on the night colour.
        if (!isNight) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.status_bar))
            StatusBarUtil.setLightStatusBar(this)
        } else {
            StatusBarUtil.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.terminal_status_bar)
            )
        }
    }
    abstract fun createBinding(): B

   abstract fun setupContent()



}
