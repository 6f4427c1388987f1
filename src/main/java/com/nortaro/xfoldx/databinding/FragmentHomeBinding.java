/*
 * Holds the home page's root, banner container and list. It has no inflate or bind, so the caller
 * of the public constructor supplies views it has already found.
 */
package com.nortaro.xfoldx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Home page: the banner ad container above the dashboard list. HomeBindingInflater finds the views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
