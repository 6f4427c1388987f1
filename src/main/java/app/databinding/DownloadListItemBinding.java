/*
 * Keeps the views of one row in the download_list_item layout. The constructor stores views found
 * elsewhere, and getRoot returns the row's ConstraintLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for download_list_item: a thumbnail with a type badge, the name and a details line.
 */
public final class DownloadListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView name;

  /**
   * Unlike the grid cell binding, this row has no more button, so only five views are taken. Its
   * thumbnail and typeIcon also come in a different order from the grid constructor.
   */
  public DownloadListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView typeIcon, @NonNull TextView details, @NonNull TextView name) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.typeIcon = typeIcon;
    this.details = details;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
