/*
 * Immutable track record; Serializable, so it fits in an Intent or Bundle.
 */
package app.listeners

import java.io.Serializable

data class   MusicClass(
    val id: String,
    val title: String,
    val album: String,
    val duration: Long,
    val artist: String,
    val path: String,
    val artUri: String
) : Serializable
