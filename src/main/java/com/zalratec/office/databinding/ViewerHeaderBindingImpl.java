/*
 * Only forwards component and root to PlaceholderBinding, which has nothing to execute.
 */
package com.zalratec.office.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewerHeaderBindingImpl extends PlaceholderBinding {
  public ViewerHeaderBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
