/*
 * Inflates a PIN entry screen and binds its PIN view, number input, toolbar and hint text,
 * checking each by id in turn and throwing a NullPointerException that names the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

import com.nortaro.xfoldx.view.NumberInput;
import com.nortaro.xfoldx.view.PinView;

public final class PinInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NumberInput numberInput;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run pin view, number input, toolbar, hint, which differs from the field order.
   */
  public PinInputBinding(@NonNull ConstraintLayout rootView, @NonNull PinView pinView,
      @NonNull NumberInput numberInput, @NonNull Toolbar toolbar, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.numberInput = numberInput;
    this.pinView = pinView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PinInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places the root.
    View root = inflater.inflate(R.layout.activity_modify_pin, null, false);
    // id is reassigned before each lookup, so when the chain breaks it holds the missing view's
    // id; e.g. if pv_pin and number_input are found but toolbar is not, the message names toolbar.
    int id = R.id.pv_pin;
    PinView pinView = ViewBindings.findChildViewById(root, id);
    if (pinView != null) {
      id = R.id.number_input;
      NumberInput numberInput = ViewBindings.findChildViewById(root, id);
      if (numberInput != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
          id = R.id.tv_pin_hint;
          TextView hintText = ViewBindings.findChildViewById(root, id);
          if (hintText != null) {
            // The root is cast to ConstraintLayout, so the layout must start with one.
            return new PinInputBinding((ConstraintLayout) root, pinView, numberInput, toolbar, hintText);
          }
        }
      }
    }
    // Turns the numeric id into its full resource name for the exception message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
