package storage

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import app.ui.isEpub
import app.ui.isImage
import app.ui.isAudio
import app.ui.isPdf
import app.ui.isPresentation
import app.ui.isSpreadsheet
import app.ui.isVideo
import app.ui.isWordDocument
import app.ui.isZip
import com.nortaro.xfoldx.bean.SizeInfo
import java.io.File

/**
 * Storage figures for the home screen. Category codes are TypeActivity's: 1 images, 2 videos,
 * 3 audio, 4 documents, 8 large files, 9 archives (5 apps and 6 Downloads are summed by
 * FileSizeFetchJob itself).
 */
class StorageHelper(val context: Context?) {
    /**
     * Filled by collectFiles; the caller clears it before a new walk.
     */
    val files: MutableList<File> = ArrayList()
    private var storageFiles: List<File>? = null

    fun collectFiles(dir: File) {
        dir.listFiles()?.forEach { if (it.isDirectory) collectFiles(it) else files.add(it) }
    }

    fun sizeOf(type: Int): SizeInfo {
        val all = storageFiles ?: ArrayList<File>().also { list ->
            fun walk(dir: File) {
                dir.listFiles()?.forEach { if (it.isDirectory) walk(it) else list.add(it) }
            }
            walk(Environment.getExternalStorageDirectory())
            storageFiles = list
        }
        val matching = all.filter {
            when (type) {
                1 -> it.isImage()
                2 -> it.isVideo()
                3 -> it.isAudio()
                4 -> it.isWordDocument() || it.isSpreadsheet() || it.isPdf() || it.isPresentation() || it.isEpub()
                8 -> it.length() >= LARGE_FILE_SIZE
                9 -> it.isZip()
                else -> false
            }
        }
        return SizeInfo(type, matching.sumOf { it.length() })
    }

    fun openStorageSetting() {
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    companion object {
        /** Files from this size up count as large files (10 MB). */
        const val LARGE_FILE_SIZE = 10L * 1024 * 1024
    }
}
