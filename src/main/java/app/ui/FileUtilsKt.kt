@file:JvmName("FileUtilsKt")

package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Parcelable
import android.text.format.Formatter
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.folioreader.AppContext
import com.folioreader.ui.activity.FolioActivity
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import com.zalratec.office.R
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.config.AppConfig
import app.ads.InterstitialManager
import app.base.BaseResultActivity
import app.listeners.MusicClass
import epub.ReaderConfig
import epub.ReaderManager
import locator.ReadPosition

/**
 * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the paths
 * set up for this authority, so the authority string must match the provider declared in the
 * manifest. The read grant lets the receiving app open the content URI without storage permission.
 */
fun File.startExternalViewer(ctx: Context, mimeType: String, packageManager: PackageManager) {
    val authority = "com.nortaro.xfoldx" + ".provider"
    val openIntent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(FileProvider.getUriForFile(ctx, authority, this@startExternalViewer), mimeType)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
    }
    // With no activity able to handle this type and URI, startActivity would throw
    // ActivityNotFoundException, so the user sees a toast instead.
    if (openIntent.resolveActivity(packageManager) != null) {
        ctx.startActivity(openIntent)
    } else {
        Toast.makeText(ctx, R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Having one worker means queued launches run one at a time, in the order they were submitted.
 */
@JvmField
val executor: ExecutorService = Executors.newSingleThreadExecutor()


fun File.openFile(context: Activity) {


    try {

        // The checks run in this order, so a name that matches several groups takes the first
        // match. Any exception, such as a failed AppCompatActivity cast or getMimeType finding no
        // type, shows the toast given when no app can view the file.
        when {
            // Suffixes are matched with no dot and are case-sensitive, so "report.PDF" matches no
            // group and falls through to the external viewer.
            isDocument() -> {
                context.openDocument(this)
            }
            isAudio() -> {
                openAudio(context as AppCompatActivity)
            }
            isVideo() -> {
                val activity = context as AppCompatActivity
                // The video is wrapped as a one-item Download list, and playback starts at index
                // 0.
                executor.execute { activity.runOnUiThread { playVideoList(activity, 0, arrayListOf(toDownload())) } }
            }
            isImage() -> {
                val activity = context as AppCompatActivity
                executor.execute { activity.runOnUiThread { openGallery(activity) } }
            }
            isEpub() -> {
                openEpub(context)
            }
            else -> {
                startExternalViewer(
                    context, getMimeType(), context.packageManager
                )
            }
        }
    } catch (e: Exception) {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }
}



/**
 * A new SimpleDateFormat is built on each call because instances are not thread-safe. It uses the
 * default locale and time zone, so "MM-dd-yyyy" gives month, day and four-digit year in local
 * time.
 */
fun formatLastModified(file: File): String {

    val sdf = SimpleDateFormat("MM-dd-yyyy")

    return sdf.format(
        file.lastModified()
    )

}

fun File.getMimeType(): String {
    // For "a.tar.gz" the last dot gives "gz". A dot at index 0, as in ".nomedia", or no dot at all
    // gives an empty extension.
    val dotIndex = name.lastIndexOf(".")
    val extension = if (dotIndex > 0) name.substring(dotIndex + 1) else ""
    // Any extension that MimeTypeMap does not know makes the !! throw a NullPointerException.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)!!
}


fun File.isAudio(): Boolean {
    return name.endsWith("mp3") || name.endsWith("wav") || name.endsWith("flac") || name.endsWith("m4a")
}

fun File.isWordDocument(): Boolean {
    return name.endsWith("doc") || name.endsWith("docx")
}

fun File.isDocument(): Boolean {
    return name.endsWith("pdf") || name.endsWith("doc") || name.endsWith("docx")
            || name.endsWith("ppt") || name.endsWith("pptx")
            || name.endsWith("xls") || name.endsWith("xlsx")
            || name.endsWith("txt")
}

fun File.isEpub(): Boolean {
    return name.endsWith("epub")
}

fun File.isSpreadsheet(): Boolean {
    return name.endsWith("xls") || name.endsWith("xlsx")
}

fun File.isImage(): Boolean {
    return name.endsWith("bmp") || name.endsWith("gif") || name.endsWith("jpg")
            || name.endsWith("png") || name.endsWith("webp")
            || name.endsWith("heic") || name.endsWith("heif")
}

fun File.isPdf(): Boolean {
    return name.endsWith("pdf")
}

fun File.isPresentation(): Boolean {
    return name.endsWith("ppt") || name.endsWith("pptx")
}

fun File.isVideo(): Boolean {
    return name.endsWith("mp4") || name.endsWith("3gp") || name.endsWith("avi")
            || name.endsWith("mkv")
}

fun File.isZip(): Boolean {
    return name.endsWith("zip")
}


fun scanMediaFile(file: File, context: Context) {
    val i = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    val uri = Uri.fromFile(file)
    i.data = uri
    context.sendBroadcast(i)
}

fun File.openAudio(context: AppCompatActivity) {
    // The track is wrapped as a one-item list and played from index 0.
    val music = MusicClass(path, nameWithoutExtension, "", 0, "", path, "")
    executor.execute { context.runOnUiThread { playMusicList(context, 0, mutableListOf(music)) } }
}

fun File.playMusicList(context: AppCompatActivity, index: Int, list: MutableList<MusicClass>) {
    // Any other activity type makes this return without starting the player.
    if (context is BaseResultActivity) {
        val playIntent = Intent(context, MusicInterface::class.java).apply { putExtra("index", index);putExtra("list",
            list as Serializable
        ) }
        ContextCompat.startActivity(context, playIntent, null)
    }
}

fun File.playVideoList(context: AppCompatActivity, index: Int, videoList: List<Download>) {
    if (context is BaseResultActivity) {
        // The shared InterstitialManager is created lazily, bound to the first activity that gets
        // here, and reused on later calls.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(context)
        }
        // The player starts whether or not an ad was ready to show.
        InterstitialManager.instance?.showAdIfReady()

        VideoPlayerActivity.start(context, videoList, index)


    }

}

fun loadThumbnail(file: File, thumbnail: ImageView, context: Context) {

    when {

        // Directories are tested first, so a folder named "x.mp4" still gets the folder icon.
        file.isDirectory -> {
            thumbnail.setImageResource(R.drawable.ic_dir)
        }

        file.isAudio() -> {
            thumbnail.setImageResource(R.drawable.thumb_audio)
        }
        file.isVideo() -> {

            val requestManager = Glide.with(context)
            // Glide's frame option is in microseconds, so 2000000 asks for the frame two seconds
            // in. These options become defaults on the RequestManager for this context, not on
            // this one request.
            requestManager.applyDefaultRequestOptions(
                RequestOptions().frame(
                    2000000
                ).centerCrop().placeholder(R.drawable.thumb_video)
            )
            requestManager.load(file.path).into(thumbnail)
        }

        file.isImage() -> {
            if (file.name.endsWith("gif")) {
                // asGif keeps the animation, where a plain load would show a still image.
                Glide.with(context)
                    .asGif()
                    .load(file.path)
                    .placeholder(R.drawable.thumb_image)
                    .into(thumbnail)
            } else {
                Glide.with(context).load(file.path)
                    .placeholder(R.drawable.thumb_image)
                    .into(thumbnail)
            }
        }

        // Office suffixes are checked in this fixed order. A "txt" file matches none of them and
        // gets the generic icon.
        file.isPdf() -> {
            thumbnail.setImageResource(R.drawable.thumb_pdf)
        }

        file.isPresentation() -> {
            thumbnail.setImageResource(R.drawable.thumb_ppt)
        }

        file.isSpreadsheet() -> {
            thumbnail.setImageResource(R.drawable.thumb_excel)
        }

        file.isWordDocument() -> {
            thumbnail.setImageResource(R.drawable.thumb_word)
        }

        file.isZip() -> {
            thumbnail.setImageResource(R.drawable.thumb_zip)
        }

        file.name.endsWith("apk") -> {
            thumbnail.setImageResource(R.drawable.thumb_android)
        }

        file.isEpub() -> {
            thumbnail.setImageResource(R.drawable.thumb_doc)

        }

        else -> {
            thumbnail.setImageResource(R.drawable.thumb_file)
        }
    }

}

fun File.toDownload(): Download {
    // length() returns 0 for a missing file. getMimeType throws for an unknown extension, so
    // building a Download can fail for files of that kind.
    val localDownload = Download()
    localDownload.path = path
    localDownload.name = name
    localDownload.contentUri = Uri.fromFile(this)
    localDownload.size = this.length()
    localDownload.mimeType = getMimeType()
    localDownload.angle = 0.0f
    localDownload.dateModified = this.lastModified()
    return localDownload
}


fun File.openEpub(context: Activity) {
    val config = ReaderConfig()
    config.availableDirections = 2
    val designatedDirection = ReaderConfig.Direction.HORIZONTAL
    // The branch only logs a warning when the new config's default direction is not horizontal.
    // Either way, setDirection below sets it horizontal.
    if (config.direction != designatedDirection) {
        config.direction = designatedDirection
        // The allowed direction is logged by its name
        Log.w(
            ReaderConfig.LOG_TAG,
            "-> allowedDirection is " + config.availableDirections +
                    ", defaulting direction to " + config.direction
        )
    }
    config.setDirection(designatedDirection)
    config.displayMode = 3
    config.fontSize = 2
    config.showTopBar = true
    try {
        // If the color resource is not found, the reader's default theme color is used and the
        // failure is logged.
        config.themeColor = ContextCompat.getColor(AppContext.c, R.color.colorPrimary)
    } catch (e: Resources.NotFoundException) {
        val tag = ReaderConfig.LOG_TAG
        Log.w(tag, "-> setThemeColorRes -> $e")
        val defaultColor = ReaderConfig.DEFAULT_THEME_COLOR
        Log.w(tag, "-> setThemeColorRes -> Defaulting themeColor to $defaultColor")
        config.themeColor = defaultColor
    }
    config.keepScreenOn = true
    // The listener is bound to this file so positions read in this session can be saved for it.
    ReaderManager.get().listener = ReadPositionSaver(this)
    val manager = ReaderManager.singleton
    // Saved positions are keyed by the bare file name, so books with the same name in different
    // folders share one entry. A missing key gives an empty string.
    val savedLocator = AppConfig.prefs.getString(name, "")!!
    var readPosition: ReadPosition? = null
    try {
        // If parsing fails, readPosition stays null and no saved position is passed on.
        readPosition = ReadPosition.fromJson(savedLocator)
    } catch (e: Exception) {
        Log.e(ReadPosition.LOG_TAG, "-> ", e)
    }
    manager.readPosition = readPosition
    val folioReader = ReaderManager.singleton
    folioReader.config = config
    folioReader.overrideConfig = true
    val bookPath = path
    val bookName = name
    val intent = Intent(folioReader.context, FolioActivity::class.java)
    // NEW_TASK is needed because folioReader.context may not be an Activity, and starting an
    // activity from a non-Activity context requires this flag.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("config", folioReader.config)
    intent.putExtra("com.folioreader.extra.OVERRIDE_CONFIG", folioReader.overrideConfig)
    intent.putExtra("com.folioreader.extra.PORT_NUMBER", 8080)
    intent.putExtra("com.folioreader.extra.READ_LOCATOR", folioReader.readPosition as Parcelable?)
    // Both branches pass the same path. Only the source type differs: ASSETS when the path
    // contains the android_asset prefix, otherwise SD_CARD.
    if (bookPath.contains("file:///android_asset/")) {
        intent.putExtra("com.folioreader.epub_asset_path", bookPath)
        intent.putExtra("epub_source_type", FolioActivity.SourceType.ASSETS)
    } else {
        intent.putExtra("com.folioreader.epub_asset_path", bookPath)
        intent.putExtra("epub_source_type", FolioActivity.SourceType.SD_CARD)
    }
    // The file name doubles as the book ID.
    intent.putExtra("com.folioreader.extra.BOOK_ID", bookName)
    folioReader.context.startActivity(intent)
}

fun File.openGallery(context: Activity) {
    val downloadList: ArrayList<Download> = java.util.ArrayList()
    downloadList.add(
        this.toDownload()
    )
    // Passing the activity's registered launcher sends the viewer's result back to that activity.
    // For any other activity type the gallery is not opened.
    if (context is BaseResultActivity) {
        GalleryPicViewerActivity.start(
            context,
            context.getRegisterLauncher(), downloadList, 0
        )
    }
}

fun File.formatFileSize(context: Context): String {
    // Formats the byte count as a short size string with units, localised through the given
    // context.
    return Formatter.formatFileSize(context, length())
}
