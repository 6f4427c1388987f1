/*
 * Holds the four views of one grid cell under its ConstraintLayout root so an adapter can fill
 * them without repeated lookups.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Grid cell of the apps list: icon, more button (action), name and size.
 */
public final class GridItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView action;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * There is no inflate or bind here. The caller inflates the cell, finds each view itself and
     * passes them all in non-null, and this object only keeps the references.
     */
    public GridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull ImageView action, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
