/*
 * Stores the four views of a feature card together with its ConstraintLayout root, exactly as
 * passed to the constructor. getRoot exposes that root as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One card of the Toolkit feature list. FeatureAdapter finds the views itself.
 */
public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Action, description and title are all TextViews, so passing them in the wrong order still
   * compiles but binds the wrong text.
   */
  public ItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView action,
      @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.action = action;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
