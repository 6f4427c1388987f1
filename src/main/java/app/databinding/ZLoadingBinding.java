/*
 * Keeps a LinearLayout root with a ZLoadingView, a toolbar, a TabLayout and a ViewPager2 so code
 * can reach each without id lookups; getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zyao89.view.zloading.ZLoadingView;

public final class ZLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ZLoadingView loadingView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 pager;

    /**
     * Stores the five views in field order exactly as passed, with no lookup or validation.
     */
    public ZLoadingBinding(@NonNull LinearLayout root, @NonNull ZLoadingView loadingView, @NonNull Toolbar toolbar, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
        this.root = root;
        this.loadingView = loadingView;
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
