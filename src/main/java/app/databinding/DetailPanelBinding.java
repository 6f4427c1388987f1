/*
 * View binding for the fragment_type layout. inflate builds the view tree and passes it to bind,
 * which first confirms that nine required views exist and then collects thirteen references, root
 * included, into this holder. The badge, footer and header views are optional and may be null.
 * getRoot returns the root LinearLayout that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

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
   * Optional: bind does not check for this view, so it is null when the layout omits it; footer
   * and header below behave the same way.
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

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Filled from the view with id noDataFound.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View loadingView;

  public DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull ImageView avatar, @Nullable ImageView badge,
      @NonNull ImageView thumbnail, @NonNull TextView title, @Nullable LinearLayout footer,
      @Nullable RelativeLayout header, @NonNull RecyclerView list, @NonNull FrameLayout adContainer,
      @NonNull View emptyView, @NonNull View loadingView) {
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
    this.adContainer = adContainer;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. Attaching is done
    // explicitly below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view the layout lacks.
   */
  @NonNull
  public static DetailPanelBinding bind(@NonNull View root) {
    // Only these nine ids are checked. badge, footer and header_layout are left out, so they may
    // be absent without an exception.
    int[] required = {R.id.frameLayoutContainer, R.id.icon, R.id.avatar, R.id.thumbnail, R.id.title,
        R.id.recycler_view, R.id.ad_container, R.id.noDataFound, R.id.loadingView};
    for (int id : required) {
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
    }
    // The root must itself be a LinearLayout or this cast throws ClassCastException. After the
    // presence check, each view is looked up again with findViewById.
    return new DetailPanelBinding((LinearLayout) root, root.findViewById(R.id.frameLayoutContainer),
        root.findViewById(R.id.icon), root.findViewById(R.id.avatar), root.findViewById(R.id.badge),
        root.findViewById(R.id.thumbnail), root.findViewById(R.id.title), root.findViewById(R.id.footer),
        root.findViewById(R.id.header_layout), root.findViewById(R.id.recycler_view),
        root.findViewById(R.id.ad_container), root.findViewById(R.id.noDataFound),
        root.findViewById(R.id.loadingView));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
