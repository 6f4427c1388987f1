/*
 * Keeps the views of a search panel with a ConstraintLayout root: a SearchView inside a search
 * bar, a loading view, a result list, and a history block with a flow layout and a clear icon. All
 * are passed once through the constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;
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

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextFlowLayout flowLayout;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final ZLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final SearchView searchView;

  /**
   * Arguments run container, recycler, flow layout, clear icon, search bar, history container,
   * loading view, search view, and the fields are assigned in that same order; each parameter has
   * its own type except the root, so a misordered call fails to compile.
   */
  public SearchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextFlowLayout flowLayout,
      @NonNull ImageView clearIcon, @NonNull RelativeLayout searchBar,
      @NonNull LinearLayout historyContainer, @NonNull ZLoadingView loadingView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.flowLayout = flowLayout;
    this.clearIcon = clearIcon;
    this.searchBar = searchBar;
    this.historyContainer = historyContainer;
    this.loadingView = loadingView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
