/*
 * A binding with no variables or views; PlaceholderBinding clears the root tag and requests a
 * rebind.
 */
package com.zalratec.office.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ShimerLayoutRecyclerNativeBindingImpl extends PlaceholderBinding {
  public ShimerLayoutRecyclerNativeBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
