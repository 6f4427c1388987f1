/*
 * Keeps the views of a search screen with a ConstraintLayout root: a search field and its
 * container, a filter icon and its container, a list container with a loading view and recycler,
 * and a toolbar. All are supplied through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zyao89.view.zloading.ZLoadingView;

public final class LoadingSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ZLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both containers are FrameLayouts, passed search first and filter second; swapping them still
   * compiles, so callers must keep this order, which also differs from the field order.
   */
  public LoadingSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout searchContainer, @NonNull EditText searchInput,
      @NonNull FrameLayout filterContainer, @NonNull ImageView filterIcon,
      @NonNull LinearLayout listContainer, @NonNull ZLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.listContainer = listContainer;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
