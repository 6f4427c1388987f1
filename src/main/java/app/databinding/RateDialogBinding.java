/*
 * Binds the rate dialog's views. bind looks up each of the nine child views by resource id under
 * the given root and stops at the first missing one. It then passes them, with the root, to the
 * constructor, and getRoot returns that same root. The root is kept as a plain View, so any
 * container layout works.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

/**
 * Rate dialog: five star icons, a rating label, a counter text and the two buttons.
 */
public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  public RateDialogBinding(@NonNull View rootView,
      @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon,
      @NonNull ImageView fifthIcon,
      @NonNull TextView counterText,
      @NonNull TextView titleText,
      @NonNull TextView leftButton,
      @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.counterText = counterText;
    this.titleText = titleText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every id must exist beneath rootView. For example, if fourth_icon is absent, the first three
   * lookups succeed and the fourth throws, so a partly filled binding is never returned.
   */
  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    ImageView firstIcon = require(rootView, R.id.first_icon);
    ImageView secondIcon = require(rootView, R.id.second_icon);
    ImageView thirdIcon = require(rootView, R.id.third_icon);
    ImageView fourthIcon = require(rootView, R.id.fourth_icon);
    ImageView fifthIcon = require(rootView, R.id.fifth_icon);
    TextView counterText = require(rootView, R.id.counter_text);
    TextView titleText = require(rootView, R.id.title_text);
    TextView leftButton = require(rootView, R.id.left_button);
    TextView rightButton = require(rootView, R.id.right_button);
    return new RateDialogBinding((View) rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, counterText, titleText, leftButton, rightButton);
  }

  /** Finds a required child view; a missing one is named in the exception. */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
