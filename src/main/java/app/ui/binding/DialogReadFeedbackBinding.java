/*
 * Holds typed references to the views of the dialog_read_feedback layout: a cancel TextView, seven
 * RadioButtons, a RadioGroup and a submit Button. Either inflate overload builds the view tree and
 * passes the root to bind. bind finds each of the ten views by its own id in a fixed order and
 * throws naming the first one it cannot find. The radio buttons are stored individually as well as
 * the group, so each button can be reached without going through the group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at dialog_read_feedback.xml.
 */
public final class DialogReadFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTopCancel;

  /**
   * radio1 through radio7 come from radio_1 through radio_7, each numbered like the id suffix it
   * is found under.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radio6;

  @NonNull
  public final RadioButton radio7;

  /**
   * Looked up only after all seven radio buttons. bind does not check that those buttons sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button submitAction;

  /**
   * Seven RadioButton parameters in a row must stay in the order radio1 to radio7. A swap compiles
   * but attaches a button to the wrong field.
   */
  private DialogReadFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTopCancel, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioButton radio4, @NonNull RadioButton radio5,
      @NonNull RadioButton radio6, @NonNull RadioButton radio7, @NonNull RadioGroup radioGroup,
      @NonNull Button submitAction) {
    this.rootView = rootView;
    this.contentTopCancel = contentTopCancel;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radio6 = radio6;
    this.radio7 = radio7;
    this.radioGroup = radioGroup;
    this.submitAction = submitAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_read_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadFeedbackBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception after a break names the missing view.
    int id;
    missingId: {
      id = R.id.content_top_cancel;
      TextView contentTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (contentTopCancel == null) {
        break missingId;
      }

      // Each radio button is a separate required lookup, so one missing button fails the whole
      // bind even when the group is present.
      id = R.id.radio_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio_5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.radio_6;
      RadioButton radio6 = ViewBindings.findChildViewById(rootView, id);
      if (radio6 == null) {
        break missingId;
      }

      id = R.id.radio_7;
      RadioButton radio7 = ViewBindings.findChildViewById(rootView, id);
      if (radio7 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit_action;
      Button submitAction = ViewBindings.findChildViewById(rootView, id);
      if (submitAction == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogReadFeedbackBinding((LinearLayout) rootView, contentTopCancel, radio1,
          radio2, radio3, radio4, radio5, radio6, radio7, radioGroup, submitAction);
    }
    // Example: if radio_5 is missing, content_top_cancel and radio_1 to radio_4 succeed and the
    // sixth lookup breaks. The message names radio_5, and radio_group and submit_action are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
