/*
 * Lists the three night modes as single choices, with the saved mode checked. A pick saves the
 * mode, closes the dialog and applies it to the whole app.
 */
package ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.nortaro.xfoldx.R

/**
 * Chooses the night mode: follow the system, light or dark. The choice is kept under
 * night_mode_state_sp, which the base activities and AppContext read.
 */
class ChangeThemeFragment : DialogFragment() {

    /**
     * Same order as the names array, so a list position maps to the AppCompat mode that gets
     * stored.
     */
    private val modes = intArrayOf(
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        AppCompatDelegate.MODE_NIGHT_NO,
        AppCompatDelegate.MODE_NIGHT_YES
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = requireContext().getSharedPreferences("night_mode_state_sp", Context.MODE_PRIVATE)
        // A stored value not found in modes gives -1, so no item is checked.
        val current = modes.indexOf(prefs.getInt("night_mode_state_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        val names = arrayOf(
            getString(R.string.theme_system),
            getString(R.string.theme_light),
            getString(R.string.theme_dark)
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.change_theme)
            .setSingleChoiceItems(names, current) { dialog, which ->
                prefs.edit().putInt("night_mode_state_sp", modes[which]).apply()
                dialog.dismiss()
                // Applied after saving, since setDefaultNightMode can recreate activities, and the
                // new ones read the saved mode.
                AppCompatDelegate.setDefaultNightMode(modes[which])
            }
            .create()
    }
}
