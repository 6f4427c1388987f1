/*
 * Holds a checkbox, an image and two text views for a data binding that watches no observable
 * fields; subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Stores each view in the field of matching type and order; the third super argument, zero, is
     * the number of observed fields.
     */
    public CheckBoxItemBinding(Object bindingComponent, View root, AppCompatCheckBox cb, ImageView iv, TextView tv, TextView tv1) {
        super(bindingComponent, root, 0);
        checkBox = cb;
        imageView = iv;
        titleView = tv;
        subtitleView = tv1;
    }
}
