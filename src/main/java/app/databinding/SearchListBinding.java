/*
 * Keeps the views of a searchable list screen with a LinearLayout root: a search field and its
 * container, an empty-state icon and its container, a list container with its recycler, and a
 * toolbar. All are given once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class SearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The two FrameLayouts come as search container then empty container, and the two LinearLayouts
   * as root then list container; swaps still compile, so callers must keep this order.
   */
  public SearchListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout searchContainer,
      @NonNull EditText searchInput, @NonNull FrameLayout emptyContainer,
      @NonNull ImageView emptyIcon, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.listContainer = listContainer;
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
