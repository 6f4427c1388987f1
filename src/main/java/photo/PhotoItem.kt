package photo

/** A picture of the gallery (MediaStore images). */
data class PhotoItem(
    val id: Long,
    val name: String,
    val path: String,
    val size: Long,
    val mimeType: String,
    val dateModified: Long
)
