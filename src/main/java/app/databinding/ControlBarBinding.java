/*
 * Keeps the views of a bar built on a RelativeLayout: two buttons, a title, five image buttons and
 * a counter text, all given once through the constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ControlBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageButton firstIcon;

  @NonNull
  public final ImageButton fourthIcon;

  @NonNull
  public final ImageButton fifthIcon;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageButton secondIcon;

  @NonNull
  public final ImageButton thirdIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments run left button, right button, title, icons first to fifth, then counter; the five
   * ImageButtons share one type and the two TextViews another, so passing them in the wrong order
   * compiles but binds the wrong views.
   */
  public ControlBarBinding(@NonNull RelativeLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull TextView titleText, @NonNull ImageButton firstIcon,
      @NonNull ImageButton secondIcon, @NonNull ImageButton thirdIcon,
      @NonNull ImageButton fourthIcon, @NonNull ImageButton fifthIcon,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.firstIcon = firstIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
