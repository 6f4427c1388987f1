package similar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.nortaro.xfoldx.similarPhoto.SimilarPhotoActivity
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import photo.PhotoGroup
import photo.PhotoItem
import query.ImageQuery

/**
 * Scans the gallery for pictures that look alike: each picture gets a 64-bit difference hash of its
 * 9x8 grey thumbnail, and pictures whose hashes differ in at most [MAX_DISTANCE] bits share a group.
 * Emits the groups of two or more pictures.
 */
class SimilarPhotoScanner(private val activity: SimilarPhotoActivity) : ObservableOnSubscribe<List<PhotoGroup>> {

    override fun subscribe(emitter: ObservableEmitter<List<PhotoGroup>>) {
        val hashed = ImageQuery.loadImages(activity).mapNotNull { item -> hash(item.path)?.let { item to it } }
        emitter.onNext(group(hashed))
        emitter.onComplete()
    }

    companion object {
        const val MAX_DISTANCE = 5

        /** Groups pictures whose hash is near the first picture of a group. */
        fun group(hashed: List<Pair<PhotoItem, Long>>): List<PhotoGroup> {
            val groups = ArrayList<Pair<Long, MutableList<PhotoItem>>>()
            for ((item, hash) in hashed) {
                val match = groups.firstOrNull { java.lang.Long.bitCount(it.first xor hash) <= MAX_DISTANCE }
                if (match != null) match.second.add(item) else groups.add(hash to mutableListOf(item))
            }
            return groups.filter { it.second.size > 1 }.map { PhotoGroup(it.second) }
        }

        /** Difference hash: one bit per pair of neighbours in a 9x8 grey copy, set where left is brighter. */
        fun hash(path: String): Long? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= 32 && bounds.outHeight / (sample * 2) >= 32) sample *= 2
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
            val small = Bitmap.createScaledBitmap(bitmap, 9, 8, true)
            var hash = 0L
            for (y in 0 until 8) {
                for (x in 0 until 8) {
                    hash = hash shl 1
                    if (grey(small.getPixel(x, y)) > grey(small.getPixel(x + 1, y))) hash = hash or 1L
                }
            }
            if (small !== bitmap) small.recycle()
            bitmap.recycle()
            return hash
        }

        private fun grey(pixel: Int): Int =
            ((pixel shr 16 and 0xff) * 30 + (pixel shr 8 and 0xff) * 59 + (pixel and 0xff) * 11) / 100
    }
}
