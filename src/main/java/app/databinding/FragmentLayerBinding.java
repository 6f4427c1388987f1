package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_layer, the item list of one media folder. FolderFragment's inflater builds it.
 */
public final class FragmentLayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView layoutToggle;

    @NonNull
    public final ImageView sort;

    @NonNull
    public final TextView title;

    /**
     * Shown instead of the list when the folder has no items.
     */
    @NonNull
    public final LinearLayout emptyView;

    /**
     * Shown while the folder loads, hidden once the first list arrives.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentLayerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull ImageView back, @NonNull ImageView layoutToggle, @NonNull ImageView sort,
            @NonNull TextView title, @NonNull LinearLayout emptyView, @NonNull RelativeLayout progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.back = back;
        this.layoutToggle = layoutToggle;
        this.sort = sort;
        this.title = title;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
