/*
 * Inflates a screen with a ConstraintLayout root and looks up six child views by id one after
 * another, stopping at the first one missing with a NullPointerException that names it; otherwise
 * it returns a binding holding them all. Callers use the views through the final fields and attach
 * the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order is root, empty text, recycler, toolbar, content container, progress bar, status
   * text; the two TextViews share a type, so swapping them still compiles.
   */
  public ListLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout contentContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterward, so parent supplies layout
    // params but the view is attached at most once; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_clean_junk, parent, false);
    if (attachToParent) parent.addView(root);
    // The layout ids do not match the field names: tv_clean fills emptyText and loadingView fills
    // contentContainer.
    int id = R.id.tv_clean;
    TextView emptyText = ViewBindings.findChildViewById(root, id);
    if (emptyText != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
          id = R.id.loadingView;
          LinearLayout contentContainer = ViewBindings.findChildViewById(root, id);
          if (contentContainer != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
              id = R.id.tv_status;
              TextView statusText = ViewBindings.findChildViewById(root, id);
              if (statusText != null) {
                // The root is cast to ConstraintLayout, so the layout must have one at the top.
                return new ListLoadingBinding((ConstraintLayout) root, emptyText, recyclerView,
                    toolbar, contentContainer, progressBar, statusText);
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup, when id holds that lookup's id; e.g. if the toolbar is
    // missing, the message ends with the toolbar's full resource name.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
