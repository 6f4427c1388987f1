package app.imaging;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the media store's thumbnail row for an image (the role of Glide's package-private
 * ThumbnailQuery).
 */
public interface ImageCache {
    Cursor query(Uri uri);
}
