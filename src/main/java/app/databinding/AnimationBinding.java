/*
 * Keeps the views of a screen whose root is a ConstraintLayout holding a Lottie animation, a title
 * and a toolbar, all set once by the constructor; getRoot returns the root for the caller to
 * attach.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments come as root, title, animation, toolbar, which is not the field order; callers must
   * keep this order.
   */
  public AnimationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LottieAnimationView animationView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
