package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import app.sharing.FacebookShareHelper
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

/**
 * Shown after three wrong PINs. The PIN cannot be recovered: confirming resets the safe folder,
 * deleting the PIN, the protected files and their list, so a new PIN can be set.
 */
class ForgotPinDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.forgot_pin)
            .setMessage(R.string.forgot_pin_message)
            .setPositiveButton(R.string.ok, ConfirmClickListener(this, 0))
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    fun onConfirm() {
        FacebookShareHelper.getSafeFolder().listFiles()?.forEach { it.deleteRecursively() }
        AppConfig.prefs.edit().remove("BASE_KEY4").remove("BASE_KEY6").apply()
        val activity = requireActivity()
        // The safe folder starts over at the set-PIN screen; other screens close.
        if (activity is SafeFolderActivity) activity.recreate() else activity.finish()
    }
}
