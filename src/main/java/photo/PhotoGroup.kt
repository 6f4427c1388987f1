package photo

/** Pictures that look alike. */
class PhotoGroup(private val photos: MutableList<PhotoItem>) {
    fun getPhotos(): MutableList<PhotoItem> = photos

    /** Bytes taken by all pictures of the group. */
    fun totalSize(): Long = photos.sumOf { it.size }
}
