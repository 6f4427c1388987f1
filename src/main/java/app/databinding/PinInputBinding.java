package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
   * pinView comes first and hintText last. All five types differ, so misordered arguments fail to
   * compile rather than binding the wrong view.
   */
  public PinInputBinding(@NonNull ConstraintLayout rootView, @NonNull PinView pinView,
      @NonNull NumberInput numberInput, @NonNull Toolbar toolbar, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.numberInput = numberInput;
    this.pinView = pinView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
