/*
 * Builds a list of ApkInfo entries for APK files on external storage and publishes it through
 * apkList. fetchApks launches in viewModelScope, does all lookups on the IO dispatcher, and
 * assigns the finished list back in the calling coroutine's context. On Android R and later it
 * queries MediaStore's external files collection. On older versions it walks external storage
 * through the repository's collectApks, which appends to the repository's shared apkFiles list.
 * Each entry's icon comes from repository.loadIcon and may be null.
 */
package app.apps

import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nortaro.xfoldx.bean.ApkInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApksViewModel(val repository: ApkRepository) : ViewModel() {

    /**
     * Observers get one complete list per fetchApks call. The list is empty when nothing matches
     * or the query yields no cursor.
     */
    var apkList = MutableLiveData<List<ApkInfo>>()

    /**
     * Load list apks
     */
    fun fetchApks() {
        viewModelScope.launch {
            apkList.value = withContext(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    val mApkInfos = mutableListOf<ApkInfo>()
                    // From API 30 (R) on, APKs are found through the MediaStore index rather than
                    // by scanning directories.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val projection = arrayOf(
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.SIZE,
                            MediaStore.Files.FileColumns.DISPLAY_NAME
                        )
                        // Matches rows whose MIME type is the Android package-archive type.
                        val selection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            "${MediaStore.Files.FileColumns.MIME_TYPE} = 'application/vnd.android.package-archive'"
                        } else {
                            "${MediaStore.Files.FileColumns.DISPLAY_NAME} LIKE\"%.apk%\""
                        }
                        // A null cursor skips the loop and leaves the list empty; use closes the
                        // cursor even if reading throws.
                        repository.context.contentResolver.query(
                            MediaStore.Files.getContentUri("external"),
                            projection,
                            selection,
                            null,
                            null
                        )?.use { cursor ->
                            while (cursor.moveToNext()) {
                                // Columns are resolved by name from projection, so
                                // getColumnIndexOrThrow throws if the provider lacks one.
                                val data =
                                    cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
                                val size =
                                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[1]))
                                val displayName =
                                    cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
                                // Arguments are display name, full path, type label, icon, size in
                                // bytes, and the file's own last-modified time (0 if the file
                                // cannot be read).
                                mApkInfos.add(
                                    ApkInfo(
                                        displayName,
                                        data,
                                        "Apk",
                                        repository.loadIcon(data),
                                        size,
                                        File(data).lastModified()
                                    )
                                )
                            }
                        }
                    } else {
                        // collectApks only appends to the repository's shared list, so clearing
                        // first keeps a repeated fetch from duplicating entries.
                        repository.apkFiles.clear()
                        // Recurses through every readable subdirectory, skipping names that start
                        // with a dot.
                        repository.collectApks(Environment.getExternalStorageDirectory())
                        for (apkFile in repository.apkFiles) {
                            val path = apkFile.path
                            val size = apkFile.length()
                            val title = apkFile.name
                            mApkInfos.add(
                                ApkInfo(
                                    title,
                                    path,
                                    "Apk",
                                    repository.loadIcon(path),
                                    size,
                                    File(path).lastModified()
                                )
                            )
                        }
                    }
                    // The last expression is the coroutine block's result, which becomes apkList's
                    // new value.
                    mApkInfos
                }
            }
        }
    }
}
