/*
 * View binding for the linear_image_text layout. inflate builds the tree, optionally attaches it
 * to a parent, and wraps the root and three child views in this holder. getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;

public final class LinearImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public LinearImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  /** Inflates layout linear_image_text: an image beside a title and a subtitle. */
  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.linear_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Ids iv_image, tv_title and subtitle are looked up with no presence check, so a layout
    // lacking one leaves that field null. The root must be a LinearLayout for the cast to succeed.
    return new LinearImageTextBinding((LinearLayout) root, root.findViewById(R.id.iv_image),
        root.findViewById(R.id.tv_title), root.findViewById(R.id.subtitle));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
