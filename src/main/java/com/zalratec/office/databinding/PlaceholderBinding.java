package com.zalratec.office.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a tagged layout that declares no variables and no bound views: binding clears the
 * root's layout tag, and there is nothing to execute.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {
  protected PlaceholderBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    root.setTag(null);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
