/*
 * Keeps a LinearLayout root with a toolbar, a TabLayout and a ViewPager2 so code can reach all
 * three without id lookups; getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 pager;


    /**
     * Stores the views as given; it performs no lookups and no checks.
     */
    public TabPagerBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
                           @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
