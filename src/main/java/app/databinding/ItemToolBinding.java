/*
 * Stores the icon, action, subtitle and title of one tool tile with its ConstraintLayout root. It
 * only holds these references and offers the root through getRoot as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One tile of the tools grid. ToolGridAdapter finds the views itself.
 */
public final class ItemToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The three TextViews share one type, so the compiler cannot catch arguments passed in the wrong
   * order.
   */
  public ItemToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView action,
      @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.action = action;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
