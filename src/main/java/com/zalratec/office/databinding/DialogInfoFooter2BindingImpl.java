/*
 * Constructor-only binding: component and root pass to PlaceholderBinding, which clears the root's
 * tag.
 */
package com.zalratec.office.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogInfoFooter2BindingImpl extends PlaceholderBinding {
  public DialogInfoFooter2BindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
