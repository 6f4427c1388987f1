/*
 * Builds a dialog whose message depends on storage access at creation time. Only without access
 * does it add OK, which asks a hosting BaseBindingActivity to make the request.
 */
package ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.base.BaseBindingActivity
import com.nortaro.xfoldx.R
import utils.ActivityUtils

/**
 * Tells whether the app has storage access and, without it, leads to the request.
 */
class AccessOptionsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read once when the dialog is built, so granting access while the dialog is open doesn't
        // change it.
        val granted = ActivityUtils.hasStoragePermission(requireContext())
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.access_options)
            .setMessage(if (granted) R.string.access_granted else R.string.permission_text)
            .setNegativeButton(R.string.cancel, null)
        if (!granted) {
            builder.setPositiveButton(R.string.ok) { _, _ ->
                (activity as? BaseBindingActivity<*>)?.requestStoragePermission()
            }
        }
        return builder.create()
    }
}
