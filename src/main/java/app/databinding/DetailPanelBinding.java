package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Panel binding in which badge, footer and header are nullable, unlike every other field.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView avatar;

  /**
   * May be null, so check it before use. The same applies to footer and header.
   */
  @Nullable
  public final ImageView badge;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @Nullable
  public final LinearLayout footer;

  @Nullable
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView list;

  /**
   * Nullable arguments are stored as given, so a null here reaches the field unchanged rather than
   * being rejected.
   */
  public DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull ImageView avatar, @Nullable ImageView badge,
      @NonNull ImageView thumbnail, @NonNull TextView title, @Nullable LinearLayout footer,
      @Nullable RelativeLayout header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
    this.avatar = avatar;
    this.badge = badge;
    this.thumbnail = thumbnail;
    this.title = title;
    this.footer = footer;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
