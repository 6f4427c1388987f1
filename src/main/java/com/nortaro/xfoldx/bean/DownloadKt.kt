/*
 * Builds a MusicClass from a Download, turning a null name or path into an empty string and
 * deriving an album-art content URI from albumID.
 */
@file:JvmName("DownloadKt")

package com.nortaro.xfoldx.bean

import android.net.Uri
import app.listeners.MusicClass

fun Download.convertToMusicClass(): MusicClass {
    return MusicClass(
        _id,
        name ?: "",
        album,
        duration,
        artist,
        path ?: "",
        Uri.withAppendedPath(
            Uri.parse("content://media/external/audio/albumart"),
            albumID.toString()
        ).toString()
    )
}
