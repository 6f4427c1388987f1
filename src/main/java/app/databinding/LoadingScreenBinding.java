/*
 * Holder for a loading-style screen with a ConstraintLayout root: a toolbar, a title, a subtitle,
 * a message text, a Lottie animation and a progress bar. It stores only what the constructor
 * receives, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Performs no lookup or validation. Note that the argument order puts message and the animation
   * before the toolbar, so callers must match this order.
   */
  public LoadingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull LottieAnimationView animation, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.animation = animation;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
