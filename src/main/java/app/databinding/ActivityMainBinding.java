/*
 * Holds the main screen's root layout, loading spinner, tab strip, empty-state text and pager as
 * final fields set once by the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * There is no inflate or bind factory here, so whoever builds it must already hold every view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ZLoadingView loadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Argument order is loadingView, tabLayout, emptyText, viewPager, unlike the field order. Each
   * has a distinct type, so a misordered call fails to compile.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ZLoadingView loadingView,
      @NonNull TabLayout tabLayout, @NonNull TextView emptyText, @NonNull ViewPager2 viewPager) {
    // Fields are assigned by name, so the differing argument order does not change which view each
    // field holds.
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
