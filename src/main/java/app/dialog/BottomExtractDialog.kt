/*
 * Builds a bottom sheet of tappable text rows that extracts a zip archive with zip4j.
 * setArchivePath, setDestinationPath and applySelection keep the archive path and destination in
 * fields, and the three TextViews saved in onCreate show those updates. extract reads the
 * destination at tap time: an encrypted archive opens a password dialog, any other is extracted at
 * once, and the sheet closes either way.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.databinding.EditTextPairBinding
import app.listeners.DispatchClickListener
import app.listeners.MultiClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortaro.xfoldx.R
import net.lingala.zip4j.ZipFile
import java.io.File

/**
 * Extracts the archive at filePath. Choice 0 extracts beside the archive, choice 1 into a folder
 * named after it, choice 2 hands 2 to onChooseDestination so the caller can pick a folder and
 * pass it back through setDestinationPath. An encrypted archive asks for its password first.
 */
class BottomExtractDialog(context: Context) : BottomSheetDialog(context) {

    companion object {
        const val INITIAL_STATE = 0
    }

    @JvmField
    var filePath = ""
    @JvmField
    var selection = INITIAL_STATE
    @JvmField
    var destinationPath = ""
    var onChooseDestination: ((Int) -> Unit)? = null
    /**
     * These stay null until onCreate builds the rows, which is why the setters below update them
     * only through null-checked calls.
     */
    private var destinationText: TextView? = null
    private var nameText: TextView? = null
    private var folderText: TextView? = null

    /**
     * For /sdcard/a/b.zip, this sets the destination to /sdcard/a, the name to b.zip and the
     * folder text to b, and resets selection to 0. A path with no parent gives an empty
     * destination.
     */
    fun setArchivePath(path: String) {
        filePath = path
        destinationPath = File(path).parent ?: ""
        selection = INITIAL_STATE
        nameText?.text = File(path).name
        folderText?.text = File(path).nameWithoutExtension
        destinationText?.text = destinationPath
    }

    fun setDestinationPath(path: String) {
        destinationPath = path
        destinationText?.text = path
    }

    /**
     * Only 0 is resolved here. Any other value goes to onChooseDestination, and destinationPath
     * stays unchanged until the caller answers through setDestinationPath.
     */
    fun applySelection(selection: Int) {
        this.selection = selection
        when (selection) {
            0 -> setDestinationPath(File(filePath).parent ?: "")
            else -> onChooseDestination?.invoke(selection)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(48, 32, 48, 32)
        fun row(text: CharSequence) = TextView(context).also {
            it.text = text
            it.setPadding(0, 24, 0, 24)
            content.addView(it)
        }
        // Rows are filled from the fields as they stand when the sheet is created; later calls to
        // setArchivePath or setDestinationPath refresh the three saved rows.
        nameText = row(File(filePath).name)
        row(context.getString(R.string.unzip_here)).setOnClickListener { applySelection(0) }
        folderText = row(File(filePath).nameWithoutExtension)
        folderText!!.setOnClickListener(DispatchClickListener(this, 2))
        row(context.getString(R.string.unzip_hint)).setOnClickListener { applySelection(2) }
        destinationText = row(destinationPath)
        destinationText!!.setOnClickListener(MultiClickListener(this, 1))
        row(context.getString(R.string.extract)).setOnClickListener { extract() }
        setContentView(content)
    }

    private fun extract() {
        val zipFile = ZipFile(filePath)
        if (zipFile.isEncrypted) {
            val dialog = AlertDialog.Builder(context).create()
            val binding = EditTextPairBinding.inflate(LayoutInflater.from(context))
            dialog.setView(binding.root)
            binding.secondTextView.setOnClickListener(PasswordUnzipListener(binding, this, zipFile, destinationPath, dialog))
            binding.firstTextView.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } else {
            Toast.makeText(context, R.string.extracting_files, Toast.LENGTH_LONG).show()
            // extractAll runs on the click's thread and returns only once every entry is written.
            zipFile.extractAll(destinationPath)
            Toast.makeText(context, R.string.extracted_success, Toast.LENGTH_SHORT).show()
        }
        // This runs in both branches, so the password dialog stays up after the sheet itself has
        // closed.
        dismiss()
    }
}
