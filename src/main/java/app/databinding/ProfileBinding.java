/*
 * Keeps the views of a profile block with a LinearLayout root: an avatar, name, email and phone
 * rows, and a status text, all passed once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final LinearLayout nameRow;

  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final TextView statusText;

  /**
   * The three rows share the LinearLayout type and come in name, email, phone order, unlike the
   * fields; mixing them up still compiles.
   */
  public ProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout nameRow, @NonNull LinearLayout emailRow,
      @NonNull LinearLayout phoneRow, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.emailRow = emailRow;
    this.nameRow = nameRow;
    this.phoneRow = phoneRow;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
