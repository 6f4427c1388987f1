/*
 * Holds the fragment_search views handed in by its builder. It only stores them and looks nothing
 * up itself.
 */
package com.nortaro.xfoldx.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.search.TextFlowLayout;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * Binding for fragment_search: the search box, the history header and chips, the result list,
 * its empty and loading views and the ad container. Built by ui.SearchBindingInflater.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView fileRecycler;

  @NonNull
  public final TextFlowLayout flowLayout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout mainHeader;

  @NonNull
  public final LinearLayout noDataFound;

  /**
   * loadingView is a ZLoadingView here, unlike the plain View of the same name in the document
   * binding.
   */
  @NonNull
  public final ZLoadingView loadingView;

  @NonNull
  public final SearchView searchView;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RecyclerView fileRecycler, @NonNull TextFlowLayout flowLayout,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout mainHeader,
      @NonNull LinearLayout noDataFound, @NonNull ZLoadingView loadingView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fileRecycler = fileRecycler;
    this.flowLayout = flowLayout;
    this.imgIcon = imgIcon;
    this.mainHeader = mainHeader;
    this.noDataFound = noDataFound;
    this.loadingView = loadingView;
    this.searchView = searchView;
  }

  /**
   * Narrows the return type to ConstraintLayout, which ViewBinding allows since it only requires a
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
