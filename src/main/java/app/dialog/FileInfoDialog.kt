/*
 * Shows an alert titled with a file's name, with a message giving its path, type, size and
 * modified time. The data comes either from an ApkInfo passed in directly or from one built from a
 * File.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.Formatter
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.ApkInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows a file's name, path, type, size and last-modified date.
 */
class FileInfoDialog(context: Context, private val info: ApkInfo) : AlertDialog(context) {

    /**
     * For a directory the type is "folder"; otherwise it is the extension. So notes.txt gives txt,
     * and a name without a dot gives an empty type.
     */
    constructor(context: Context, file: File) : this(
        context,
        ApkInfo(
            file.name, file.path, if (file.isDirectory) "folder" else file.extension, null,
            file.length(),
            file.lastModified()
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        setTitle(info.name)
        // The size goes through the platform formatter. The time is read from the epoch
        // milliseconds in info.time and shown with a fixed yyyy-MM-dd HH:mm pattern.
        setMessage(
            "Path: ${info.path}\nType: ${info.type}\nSize: ${Formatter.formatFileSize(context, info.size)}" +
                "\nModified: ${SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(info.time))}"
        )
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        super.onCreate(savedInstanceState)
    }
}
