/*
 * Decides what tapping a file does. Archives open the extract dialog, whose destination chooser
 * can launch the storage screen, and documents open directly. Audio, video and images build a list
 * from the activity's safe folders of the same kind and start playback or the gallery at the
 * tapped file's position. Anything else goes to an external viewer. Exceptions from opening a
 * document or the external viewer are swallowed, so such a tap does nothing.
 */
package app.safefolder

import android.content.Intent
import android.media.MediaMetadataRetriever
import app.listeners.MusicClass
import app.ui.getMimeType
import app.ui.isAudio
import app.ui.isDocument
import app.ui.isImage
import app.ui.isVideo
import app.ui.isZip
import app.ui.openDocument
import app.ui.playMusicList
import app.ui.playVideoList
import app.ui.startExternalViewer
import app.ui.toDownload
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

class FileClickHandler(private val activity: SafeFolderActivity) : (File) -> Unit {
    override fun invoke(f: File) {
        if (f.isZip()) {
            // The archive path is set before the dialog is shown, and the chooser callback is
            // attached so that a result of 2 launches the StorageActivity intent with TYPE set to
            // 2.
            activity.bottomExtractDialog.setArchivePath(f.path)
            val intent = Intent(activity, StorageActivity::class.java)
            intent.putExtra("TYPE", 2)
            activity.bottomExtractDialog.onChooseDestination = ResultLauncherAction(activity, intent)
            activity.bottomExtractDialog.show()
        } else {
            if (f.isDocument()) {
                try {
                    activity.openDocument(f)
                } catch (_: Exception) {
                }
            } else if (f.isAudio()) {
                val audioFiles = mutableListOf<MusicClass>()
                // audioCount counts the audio entries seen so far, so audioCount - 1 is each
                // entry's zero-based place in audioFiles. If the tapped file matches no entry,
                // audioIndex stays 0.
                var audioCount = 0
                var audioIndex = 0
                activity.safeFolders.forEach { safePath ->
                    val file = File(safePath.safePath)
                    if (file.isAudio()){
                        audioCount += 1
                        // Entries a.mp3, b.txt and c.mp3 with c.mp3 tapped give audioCount 2 at
                        // the match and audioIndex 1, which is c.mp3's slot in the list.
                        if (file.path == f.path){
                            audioIndex = audioCount -1
                        }
                        val metaRetriever = MediaMetadataRetriever()
                        // A missing or unreadable file keeps its place in the list, with no tags.
                        try { metaRetriever.setDataSource(file.path) } catch (_: Exception) { }
                        val songAlbum =
                            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM) ?: ""
                        val songDurationString =
                            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // A missing duration tag becomes 0.
                        val songDuration = songDurationString?.toLong() ?: 0L
                        val songArtist =
                            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
                        // Each retriever is released before the loop moves on to the next entry.
                        metaRetriever.release()
                        audioFiles.add(
                            MusicClass(
                                (audioCount - 1).toString(),
                                file.name,
                                songAlbum,
                                songDuration,
                                songArtist,
                                file.path, ""
                            )
                        )
                    }
                }
                f.playMusicList(activity, audioIndex, audioFiles)
            } else if (f.isVideo()) {
                val videoFiles = mutableListOf<Download>()
                // This follows the same scheme as the audio branch: safeIndex counts video
                // entries, and videoIndex is the tapped file's zero-based slot, or 0 when nothing
                // matches.
                var safeIndex = 0
                var videoIndex = 0
                activity.safeFolders.forEach { safePath ->
                    val file = File(safePath.safePath)
                    if (file.isVideo()) {
                        safeIndex += 1
                        if (file.path == f.path){
                            videoIndex = safeIndex -1
                        }
                        val metaRetriever = MediaMetadataRetriever()
                        try { metaRetriever.setDataSource(file.path) } catch (_: Exception) { }
                        val videoDurationString =
                            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val videoDuration = videoDurationString?.toLong() ?: 0L
                        metaRetriever.release()
                        videoFiles.add(
                            Download(name = file.name, path = file.path, duration = videoDuration)
                        )
                    }
                }
                f.playVideoList(activity, videoIndex, videoFiles)
            }else if (f.isImage()) {
                val imageFiles = mutableListOf<Download>()
                var imageIndex = 0
                // Images are filtered first, so the index from forEachIndexed is already the
                // position within imageFiles.
                activity.safeFolders.filter { File(it.safePath).isImage() }.forEachIndexed { index, safeFolder ->
                    imageFiles.add(File(safeFolder.safePath).toDownload())
                    if (f.path == safeFolder.safePath){
                        imageIndex = index
                    }
                }
                // The gallery opens at imageIndex, which is 0 when the tapped path matches no
                // stored safe path.
                GalleryPicViewerActivity.start(activity, activity.getRegisterLauncher(), imageFiles, imageIndex)
            } else {
                try {
                    f.startExternalViewer(activity, f.getMimeType(), activity.packageManager)
                } catch (_: Exception) {
                }
            }
        }
    }
}
