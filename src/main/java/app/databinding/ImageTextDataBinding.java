package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base exposing an image view and title and subtitle text views.
 */
public abstract class ImageTextDataBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public ImageTextDataBinding(Object bindingComponent, View root, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static final int bindingFlags;

    static {
        // Assigned only here, so it is always zero.
        bindingFlags = 0;
    }
}
