/*
 * Inflates a card layout, looks up its switch and two text views by id, and wraps them in a
 * binding whose getRoot returns the CardView; a missing child stops construction with an exception
 * that names that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

/**
 * Holds the card root, its switch and its No and Yes buttons. Values are stored as passed with no
 * null check.
 */
public final class CardSwitchBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  /**
   * The third argument is stored in btnNo and the fourth in btnYes, whatever the parameter names
   * say.
   */
  public CardSwitchBinding(@NonNull CardView rootView, @NonNull SwitchCompat switchView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.btnNo = subtitleText;
    this.btnYes = titleText;
  }

  @NonNull
  public static CardSwitchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false, so parent supplies layout params while the view is added
    // at most once, just below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is overwritten before each lookup, so on failure it holds the first id not found; e.g. if
    // switch_view is found but btn_no is not, the message names btn_no.
    int id = R.id.switch_view;
    SwitchCompat switchView = ViewBindings.findChildViewById(root, id);
    if (switchView != null) {
      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(root, id);
      if (btnNo != null) {
        id = R.id.btn_yes;
        TextView btnYes = ViewBindings.findChildViewById(root, id);
        if (btnYes != null) {
          // The root is cast to CardView, so the layout's top view must be one.
          return new CardSwitchBinding((CardView) root, switchView, btnNo, btnYes);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
