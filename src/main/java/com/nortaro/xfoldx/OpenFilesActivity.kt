/*
 * Opens a file that another app's intent hands in, once storage access is granted. The intent URI
 * becomes a file path, either rebuilt under the external storage root or read from the content
 * resolver's "_data" column. A file for which isZip() is true opens StorageActivity on its folder,
 * and any other existing file opens through openFile. A missing file shows a toast, and every
 * outcome finishes the activity.
 */
package com.nortaro.xfoldx

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.os.Environment
import android.widget.LinearLayout
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingActivity
import app.databinding.SingleLinearBinding
import app.ui.isZip
import app.ui.openFile
import com.nortaro.xfoldx.internalStorage.StorageActivity
import java.io.File
import java.util.Objects

class OpenFilesActivity : BaseBindingActivity<ViewBinding>() {

    /**
     * When access is denied, nothing happens and the activity stays open.
     */
    override fun onStorageAccessChanged(granted: Boolean) {
        if (granted) {
            val data = intent.data
            var str: String? = null
            val path = intent.data?.path
            // intent.data must carry a path, or !! throws. For "/x/external_files/a.txt", the part
            // after "external_files" gives "/a.txt", under the external storage root.
            if (path!!.contains("external_files")) {
                str = intent.data?.path
                str = Environment.getExternalStorageDirectory().path + str!!.split("external_files")[1]

            } else {
                try {
                    var cursor: Cursor? = null
                    val projection = arrayOf("_data")
                    try {
                        val contentResolver: ContentResolver = contentResolver
                        cursor = contentResolver.query(data!!, projection, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndexOrThrow("_data")
                            str = cursor.getString(columnIndex)
                        }

                    } finally {
                        cursor?.close()
                    }
                    // Turns a missing row or a null column value into an exception, which the
                    // catch below maps to an empty path that ends in the open-failed toast.
                    str!!
                } catch (unused: Exception) {
                    str = ""
                }
            }
            val file = File(str!!)
            if (file.exists()) {
                if (file.isZip()) {
                    val intent2 = Intent(this, StorageActivity::class.java)
                    // StorageActivity receives the folder holding the archive, e.g.
                    // /sdcard/Download for /sdcard/Download/a.zip.
                    intent2.putExtra("FILE_PATH", file.parentFile.path)
                    startActivity(intent2)
                    finish()
                } else {
                    file.openFile(this)
                    finish()
                }
            } else {
                val text = getString(R.string.open_failed)
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558450, null, false)
        Objects.requireNonNull(view, "rootView")
        return SingleLinearBinding(view as LinearLayout)
    }

    /**
     * When this activity is the only one in its task, as when another app launched it,
     * MainActivity is started first so back leads into the app instead of out of it.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
