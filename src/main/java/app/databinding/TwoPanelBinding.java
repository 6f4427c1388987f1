/*
 * Keeps a LinearLayout root, a second LinearLayout and a text view from one layout so code can
 * reach them directly; getRoot returns the outer layout, not secondaryLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout secondaryLayout;
    @NonNull
    public final TextView textView;

    public TwoPanelBinding(@NonNull LinearLayout root, @NonNull LinearLayout secondaryLayout, @NonNull TextView textView) {
        this.root = root;
        this.secondaryLayout = secondaryLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
