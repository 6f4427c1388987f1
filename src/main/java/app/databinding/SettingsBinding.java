/*
 * Keeps the views of a settings block with a LinearLayout root: a divider, a header, an item
 * container with four rows, and a switch row holding a Switch and a summary text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final Switch toggleSwitch;

  /**
   * LinearLayout and ConstraintLayout parameters are interleaved as item container, header, rows
   * one to four, then switch layout; any two of the same type can be swapped without a compile
   * error, so this order must be kept.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout itemContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull ConstraintLayout switchLayout, @NonNull Switch toggleSwitch,
      @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.headerLayout = headerLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.switchLayout = switchLayout;
    this.toggleSwitch = toggleSwitch;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
