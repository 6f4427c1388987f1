/*
 * Keeps a ConstraintLayout root with a toolbar and a title text view so a caller reaches both
 * directly; it does no lookup of its own, and getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;

    public ToolbarConstraintBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar, @NonNull TextView titleView) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
