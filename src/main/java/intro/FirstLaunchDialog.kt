package intro

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.nortaro.xfoldx.R

/**
 * Shown once, on the first visit to the storage browser: how to select files and what to do with
 * them.
 */
class FirstLaunchDialog(context: Context) : AlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setMessage(context.getString(R.string.storage_first_launch_tip))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        super.onCreate(savedInstanceState)
    }
}
