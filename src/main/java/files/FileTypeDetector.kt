/*
 * Maps a path's extension to a FileType through one fixed table, without opening the file. detect
 * takes the text after the last dot, lowercases it and looks it up.
 */
package files

import java.util.Locale

/**
 * Tells the media kind of a file from its extension. Type ids fall in fixed ranges: 1..7 audio,
 * 11..13 MIDI and other tone formats, 21..25 video, 31..35 image; unknown extensions give null.
 */
object FileTypeDetector {
    /**
     * A typeId can be shared by extensions with different MIME types, such as m4a and aac, which
     * are both 2.
     */
    class FileType(val typeId: Int, val mimeType: String)

    /**
     * Keys are lowercase and have no dot, matching what detect builds.
     */
    private val types: Map<String, FileType> = mapOf(
        "mp3" to FileType(1, "audio/mpeg"),
        "m4a" to FileType(2, "audio/mp4"),
        "aac" to FileType(2, "audio/aac"),
        "wav" to FileType(3, "audio/x-wav"),
        "amr" to FileType(4, "audio/amr"),
        "awb" to FileType(5, "audio/amr-wb"),
        "wma" to FileType(6, "audio/x-ms-wma"),
        "ogg" to FileType(7, "audio/ogg"),
        "flac" to FileType(7, "audio/flac"),
        "mid" to FileType(11, "audio/midi"),
        "midi" to FileType(11, "audio/midi"),
        "smf" to FileType(12, "audio/sp-midi"),
        "imy" to FileType(13, "audio/imelody"),
        "mp4" to FileType(21, "video/mp4"),
        "m4v" to FileType(22, "video/mp4"),
        "3gp" to FileType(23, "video/3gpp"),
        "3g2" to FileType(24, "video/3gpp2"),
        "wmv" to FileType(25, "video/x-ms-wmv"),
        "mkv" to FileType(25, "video/x-matroska"),
        "avi" to FileType(25, "video/avi"),
        "webm" to FileType(25, "video/webm"),
        "jpg" to FileType(31, "image/jpeg"),
        "jpeg" to FileType(31, "image/jpeg"),
        "gif" to FileType(32, "image/gif"),
        "png" to FileType(33, "image/png"),
        "bmp" to FileType(34, "image/x-ms-bmp"),
        "wbmp" to FileType(35, "image/vnd.wap.wbmp"),
        "webp" to FileType(35, "image/webp"),
    )

    fun detect(path: String?): FileType? {
        if (path == null) return null
        val dot = path.lastIndexOf('.')
        /**
         * The dot must come after the last slash: in "/music.d/track" the dot is at 6 and the
         * slash at 8, so the result is null.
         */
        if (dot < 0 || dot < path.lastIndexOf('/')) return null
        /**
         * "/sdcard/Song.MP3" gives "mp3", then type 1 with audio/mpeg. A trailing dot gives an
         * empty key, which is not in the table, so the result is null. Locale.ROOT keeps the
         * lowercasing independent of the device language.
         */
        return types[path.substring(dot + 1).lowercase(Locale.ROOT)]
    }
}
