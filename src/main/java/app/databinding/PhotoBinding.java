/*
 * Keeps a LinearLayout root and the PhotoView inside it so callers can set the shown image
 * directly; getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final PhotoView photoView;

    public PhotoBinding(@NonNull LinearLayout root, @NonNull PhotoView photoView) {
        this.root = root;
        this.photoView = photoView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
