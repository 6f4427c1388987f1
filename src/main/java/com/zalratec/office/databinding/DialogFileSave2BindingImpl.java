/*
 * Binds a layout that has nothing to bind, leaving all behaviour to PlaceholderBinding.
 */
package com.zalratec.office.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogFileSave2BindingImpl extends PlaceholderBinding {
  public DialogFileSave2BindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
