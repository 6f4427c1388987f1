/*
 * Abstract data-binding base for the similar-photo screen: it holds final references to eight
 * views of that layout. inflate builds the concrete ContentDataBindingImpl, whose constructor
 * finds those views and passes them up to this constructor. Callers then read the public fields
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nortaro.xfoldx.R;

public abstract class ContentDataBinding extends ViewDataBinding {
  public static final int reserved;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final Toolbar toolbar;

  static {
    reserved = 0;
  }

  /**
   * Inflates layout activity_similar_photo, whose root carries the tag
   * "layout/activity_similar_photo_0" so that the data binding finds it.
   */
  @NonNull
  public static ContentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to its own hierarchy for it to be shown.
    return new ContentDataBindingImpl(null,
        inflater.inflate(R.layout.activity_similar_photo, null, false));
  }

  public ContentDataBinding(Object _bindingComponent, View _root, RelativeLayout header,
      TextView title, RecyclerView recyclerView, FrameLayout frame, LinearLayout footer,
      LottieAnimationView animation, RelativeLayout overlay, Toolbar toolbar) {
    // The trailing 0 tells ViewDataBinding there are no observable local fields to track, which
    // agrees with onFieldChange in the implementation always returning false.
    super(_bindingComponent, _root, 0);
    this.header = header;
    this.title = title;
    this.recyclerView = recyclerView;
    this.frame = frame;
    this.footer = footer;
    this.animation = animation;
    this.overlay = overlay;
    this.toolbar = toolbar;
  }
}
