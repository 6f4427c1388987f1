/*
 * Inherits everything from PlaceholderBinding; only the component and root view are forwarded.
 */
package com.zalratec.office.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogInfoHeader2BindingImpl extends PlaceholderBinding {
  public DialogInfoHeader2BindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
