/*
 * Wraps a single RelativeLayout with no tracked children; getRoot returns that same layout, so the
 * binding only gives typed access to the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    public RelativeRootBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
