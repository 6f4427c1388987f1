package adapter

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.nortaro.xfoldx.bean.ApkInfo
import app.databinding.EditTextPairAltBinding
import java.io.File

class RenameClickListener(val binding: EditTextPairAltBinding, val apkInfo: ApkInfo, val adapter: AppsAdapter, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Null or empty text does nothing and leaves the dialog open.
        if (binding.editText.text != null && binding.editText.text?.isNotEmpty() == true) {
            // The target path is the old path with the old name replaced by the typed name.
            val target = File(apkInfo.path.replace(apkInfo.name, binding.editText.text.toString()))
            // A rename that fails (name taken, storage read-only) changes nothing and leaves the
            // dialog open.
            if (!File(apkInfo.path).renameTo(target)) return
            adapter.items!!.apply{
                (get(indexOf(apkInfo)) as ApkInfo).apply {
                    name = binding.editText.text.toString()
                    path = target.path
                    adapter.notifyDataSetChanged()
                }
            }
            // The scan is requested for the whole external storage root, not just the renamed
            // file.
            adapter.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())))
            dialog.dismiss()
        }
    }
}
