/*
 * Holder for a LinearLayout root and nine further views. It only stores the references handed to
 * its constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  /**
   * No checks are made here. To honour the NonNull annotations, the caller must pass non-null
   * views taken from one inflated tree.
   */
  public FormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull RelativeLayout card, @NonNull ImageView image, @NonNull LinearLayout first,
      @NonNull LinearLayout second, @NonNull RelativeLayout footer, @NonNull TextView name,
      @NonNull TextView subtitle, @NonNull TextView detail) {
    this.rootView = rootView;
    this.header = header;
    this.card = card;
    this.image = image;
    this.first = first;
    this.second = second;
    this.footer = footer;
    this.name = name;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as rootView, the view to attach when this layout is shown.
    return rootView;
  }
}
