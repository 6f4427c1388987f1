/*
 * Bundles the inputs an image decode uses (header parsers, an image cache, a byte-array pool and a
 * content resolver), fixed at construction in public final fields.
 */
package app.imaging;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageDecodeContext {
    /**
     * One shared instance, created when the class loads and independent of any constructed
     * context.
     */
    public static final SuccessCallback defaultInstance = new SuccessCallback();
    public final ArrayPool arrayPool;
    public final List<ImageHeaderParser> parsers;
    public final ImageCache cache;
    public final ContentResolver contentResolver;

    /**
     * Stores each reference as given, with no null checks or copying.
     */
    public ImageDecodeContext(List<ImageHeaderParser> parsers, ImageCache cache, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.cache = cache;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
