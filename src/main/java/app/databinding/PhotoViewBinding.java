/*
 * Inflates a picture viewer screen with a ConstraintLayout root and binds its PhotoView and
 * toolbar by id.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final Toolbar toolbar;

  public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root; both lookups are passed on
    // unchecked, so photo_view and toolbar must exist, and the root cast requires a
    // ConstraintLayout at the top.
    View root = inflater.inflate(R.layout.activity_picture_viewer, null, false);
    return new PhotoViewBinding((ConstraintLayout) root, root.findViewById(R.id.photo_view),
        root.findViewById(R.id.toolbar));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
