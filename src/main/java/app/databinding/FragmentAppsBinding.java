package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_apps, built by AppsFragment's inflater. It is the search-list binding the
 * observers and listeners cast to, under the names AppsFragment uses: adContainer is
 * searchContainer, sortToolbar (the search bar) is emptyContainer and tbApps is toolbar.
 */
public final class FragmentAppsBinding extends SearchListBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout sortToolbar;

    @NonNull
    public final Toolbar tbApps;

    public FragmentAppsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull EditText searchInput, @NonNull FrameLayout sortToolbar, @NonNull ImageView emptyIcon,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView, @NonNull Toolbar tbApps) {
        super(rootView, adContainer, searchInput, sortToolbar, emptyIcon, listContainer, recyclerView, tbApps);
        this.adContainer = adContainer;
        this.sortToolbar = sortToolbar;
        this.tbApps = tbApps;
    }
}
