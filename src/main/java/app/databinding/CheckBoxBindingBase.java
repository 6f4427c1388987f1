/*
 * Abstract base for data-binding classes of a check-box row, keeping its check box, icon, subtitle
 * and title as public final fields; subclasses pick these views out of their bound views and pass
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public CheckBoxBindingBase(Object _bindingComponent, View _root, AppCompatCheckBox checkBox
        , ImageView icon
        , TextView subtitleText
        , TextView titleText
    ) {
        // Passes 0 as the count of observable local fields, so this binding tracks no observable
        // objects.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
