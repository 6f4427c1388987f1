/*
 * Wraps an already-inflated linear_item row: bind finds the image, title and subtitle by id under
 * the given root and keeps them with the root, and getRoot hands the root back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public LinearItemBinding(@NonNull LinearLayout root, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Binds a linear_item row; the root must be a LinearLayout.
     */
    @NonNull
    public static LinearItemBinding bind(@NonNull View root) {
        // Each findViewById searches the root and all its descendants, so the three children may
        // sit at any depth in the row.
        return new LinearItemBinding((LinearLayout) root, root.findViewById(R.id.imageView),
                root.findViewById(R.id.title), root.findViewById(R.id.subtitle));
    }
}
