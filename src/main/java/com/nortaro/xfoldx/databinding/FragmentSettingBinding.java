/*
 * Holds the settings page's views and builds them from fragment_setting. inflate creates the
 * layout detached and attaches it on request. bind then collects the thirteen child views through
 * require in a fixed order and calls the constructor only once every lookup has succeeded. The
 * root may be any View, not a particular layout class.
 */
package com.nortaro.xfoldx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

/**
 * Settings page: language header, the rows, and the notification switch with its divider.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View rowOne;

  @NonNull
  public final View rowTwo;

  @NonNull
  public final View rowThree;

  @NonNull
  public final View rowFour;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final View itemContainer;

  @NonNull
  public final View switchLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final View rowPrivacy;

  @NonNull
  public final View rowTerms;

  @NonNull
  public final View rowAbout;

  public FragmentSettingBinding(@NonNull View rootView,
      @NonNull View rowOne,
      @NonNull View rowTwo,
      @NonNull View rowThree,
      @NonNull View rowFour,
      @NonNull View headerLayout,
      @NonNull TextView summaryText,
      @NonNull View itemContainer,
      @NonNull View switchLayout,
      @NonNull View divider,
      @NonNull SwitchCompat toggleSwitch,
      @NonNull View rowPrivacy,
      @NonNull View rowTerms,
      @NonNull View rowAbout) {
    this.rootView = rootView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.headerLayout = headerLayout;
    this.summaryText = summaryText;
    this.itemContainer = itemContainer;
    this.switchLayout = switchLayout;
    this.divider = divider;
    this.toggleSwitch = toggleSwitch;
    this.rowPrivacy = rowPrivacy;
    this.rowTerms = rowTerms;
    this.rowAbout = rowAbout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView afterwards matches what attaching would do. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so when several views are absent the exception names the first,
    // row_one before row_two and so on.
    View rowOne = require(rootView, R.id.row_one);
    View rowTwo = require(rootView, R.id.row_two);
    View rowThree = require(rootView, R.id.row_three);
    View rowFour = require(rootView, R.id.row_four);
    View headerLayout = require(rootView, R.id.header_layout);
    // require is generic, so this assignment fixes the type. If summary_text is not a TextView,
    // the cast made here throws ClassCastException; the same holds for toggle_switch and
    // SwitchCompat.
    TextView summaryText = require(rootView, R.id.summary_text);
    View itemContainer = require(rootView, R.id.item_container);
    View switchLayout = require(rootView, R.id.switch_layout);
    View divider = require(rootView, R.id.divider);
    SwitchCompat toggleSwitch = require(rootView, R.id.toggle_switch);
    View rowPrivacy = require(rootView, R.id.row_privacy);
    View rowTerms = require(rootView, R.id.row_terms);
    View rowAbout = require(rootView, R.id.row_about);
    // The cast to View changes nothing, since rootView already has that type.
    return new FragmentSettingBinding((View) rootView, rowOne, rowTwo, rowThree, rowFour, headerLayout, summaryText, itemContainer, switchLayout, divider, toggleSwitch, rowPrivacy, rowTerms, rowAbout);
  }

  /** Finds a required child view; a missing one is named in the exception. */
  private static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches the views below rootView, not rootView itself, and gives null
    // when none has the ID.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message carries the full resource name from getResourceName, so the missing view is
      // identified by name rather than by its int ID.
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
