/*
 * Binds the views of the dialog_book_report layout to typed fields, so callers reach a
 * RelativeLayout, a TextView, five radio buttons, a radio group and a button without their own
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id and then calls the private constructor. bind can also be called
 * directly on a tree that was inflated elsewhere, and after construction the binding just holds
 * the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class DialogBookReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bookReportContentTop;

  @NonNull
  public final TextView bookReportContentTopCancel;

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
  public final RadioGroup reportRadioGroup;

  @NonNull
  public final Button submitAction;

  private DialogBookReportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bookReportContentTop,
      @NonNull TextView bookReportContentTopCancel, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull RadioButton radio4,
      @NonNull RadioButton radio5, @NonNull RadioGroup reportRadioGroup,
      @NonNull Button submitAction) {
    this.rootView = rootView;
    this.bookReportContentTop = bookReportContentTop;
    this.bookReportContentTopCancel = bookReportContentTopCancel;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.reportRadioGroup = reportRadioGroup;
    this.submitAction = submitAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches separately below, while passing parent still
    // lets the inflater build layout params for the root. A true attachToParent requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_book_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogBookReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any break skips the return and falls through to the error path with id still set. Lookups
    // run in the written order, so if both radio_3 and submit_action are absent, the message names
    // radio_3.
    missingId: {
      id = R.id.book_report_content_top;
      RelativeLayout bookReportContentTop = ViewBindings.findChildViewById(rootView, id);
      if (bookReportContentTop == null) {
        break missingId;
      }

      id = R.id.book_report_content_top_cancel;
      TextView bookReportContentTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (bookReportContentTopCancel == null) {
        break missingId;
      }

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

      id = R.id.report_radio_group;
      RadioGroup reportRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportRadioGroup == null) {
        break missingId;
      }

      id = R.id.submit_action;
      Button submitAction = ViewBindings.findChildViewById(rootView, id);
      if (submitAction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogBookReportBinding((LinearLayout) rootView, bookReportContentTop,
          bookReportContentTopCancel, radio1, radio2, radio3, radio4, radio5, reportRadioGroup,
          submitAction);
    }
    // getResourceName gives the package:type/entry form, such as a name ending in id/radio_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
