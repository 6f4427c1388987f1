/*
 * Holds the views of one grid cell in the download_grid_item layout, all of them found elsewhere
 * and passed in. The constructor only stores them, and getRoot hands back the ConstraintLayout
 * that contains them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for download_grid_item: a thumbnail with a type badge and a more button, the name and a
 * details line.
 */
public final class DownloadGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView name;

  public DownloadGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView typeIcon,
      @NonNull ImageView moreButton, @NonNull ImageView thumbnail, @NonNull TextView details,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.moreButton = moreButton;
    this.thumbnail = thumbnail;
    this.details = details;
    this.name = name;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers can use layout methods without a cast
   * while still meeting the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
