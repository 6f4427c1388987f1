/*
 * Inflates a form screen with a ConstraintLayout root, checks that ten child views exist, then
 * looks each up again to fill a binding with them. The check loop and the constructor call list
 * the same ids and must stay in step; the array order decides which missing id is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nortaro.xfoldx.R;
import androidx.viewbinding.ViewBindings;

import com.zyao89.view.zloading.ZLoadingView;

public final class LoadingFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ZLoadingView loadingView;

  @NonNull
  public final FrameLayout nameContainer;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public LoadingFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nameContainer, @NonNull EditText nameInput,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout bodyContainer, @NonNull ConstraintLayout footerContainer,
      @NonNull ZLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.footerContainer = footerContainer;
    this.leftIcon = leftIcon;
    this.loadingView = loadingView;
    this.nameContainer = nameContainer;
    this.nameInput = nameInput;
    this.recyclerView = recyclerView;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /** The large files / archives screen (LargeOrAchivesFilesActivity). */
  @NonNull
  public static LoadingFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller attaches getRoot itself.
    View root = inflater.inflate(R.layout.activity_large_files, null, false);
    // Ids are checked in this order, so the first one absent is the one named; e.g. if both
    // loading_view and toolbar are missing, the message names loading_view.
    int[] ids = {R.id.name_container, R.id.name_input, R.id.left_icon, R.id.right_icon,
        R.id.body_container, R.id.footer_container, R.id.loading_view, R.id.recycler_view,
        R.id.toolbar, R.id.title_text};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(root, id) == null) {
        // The message carries the full resource name from getResourceName, not the numeric id.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    // Each id is looked up a second time with findViewById, and each result is cast to the
    // matching constructor parameter type, so a view of the wrong class fails with
    // ClassCastException; the root must be a ConstraintLayout for its cast.
    return new LoadingFormBinding((ConstraintLayout) root, root.findViewById(R.id.name_container),
        root.findViewById(R.id.name_input), root.findViewById(R.id.left_icon),
        root.findViewById(R.id.right_icon), root.findViewById(R.id.body_container),
        root.findViewById(R.id.footer_container), root.findViewById(R.id.loading_view),
        root.findViewById(R.id.recycler_view), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.title_text));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
