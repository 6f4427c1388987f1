/*
 * Gives data-binding subclasses a constructor that passes zero observed fields to ViewDataBinding,
 * for layouts that watch nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {

    public BaseDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
