/*
 * Gives typed access to the views of the dialog_email_bind layout: cancel and confirm buttons, a
 * code input field, and a group of tip texts. inflate builds the layout and passes it to bind.
 * bind looks up the seven required views in order and hands them to the private constructor, so an
 * instance exists only when all seven were found. The first missing view stops the lookups and is
 * named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class EmailBindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dialogEmailBindTips;

  @NonNull
  public final EditText emailBindCodeInput;

  @NonNull
  public final RelativeLayout emailBindCodeTipsLayout;

  @NonNull
  public final TextView emailBindCodeTipsResend;

  @NonNull
  public final TextView emailBindCodeTipsToast;

  private EmailBindDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull TextView dialogEmailBindTips,
      @NonNull EditText emailBindCodeInput,
      @NonNull RelativeLayout emailBindCodeTipsLayout, @NonNull TextView emailBindCodeTipsResend,
      @NonNull TextView emailBindCodeTipsToast) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogEmailBindTips = dialogEmailBindTips;
    this.emailBindCodeInput = emailBindCodeInput;
    this.emailBindCodeTipsLayout = emailBindCodeTipsLayout;
    this.emailBindCodeTipsResend = emailBindCodeTipsResend;
    this.emailBindCodeTipsToast = emailBindCodeTipsToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and never attaches. The root therefore gets no layout
   * parameters from a parent until whoever shows it adds it somewhere.
   */
  @NonNull
  public static EmailBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a non-null parent only supplies layout parameters at
    // this step.
    View root = inflater.inflate(com.soltavan.rosymance.R.layout.dialog_email_bind, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBindDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup tried last, so a break leaves it naming the missing view.
    missingId: {
      // Field names differ from ids here: cancelButton is found under cancel_action and
      // confirmButton under confirm_action. Renaming an id in the layout therefore means changing
      // these lookups, not just the fields.
      id = R.id.cancel_action;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.confirm_action;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.dialog_email_bind_tips;
      TextView dialogEmailBindTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogEmailBindTips == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.email_bind_code_input;
      EditText emailBindCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (emailBindCodeInput == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.email_bind_code_tips_layout;
      RelativeLayout emailBindCodeTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailBindCodeTipsLayout == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.email_bind_code_tips_resend;
      TextView emailBindCodeTipsResend = ViewBindings.findChildViewById(rootView, id);
      if (emailBindCodeTipsResend == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.email_bind_code_tips_toast;
      TextView emailBindCodeTipsToast = ViewBindings.findChildViewById(rootView, id);
      if (emailBindCodeTipsToast == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // seven views exist.
      return new EmailBindDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dialogEmailBindTips, emailBindCodeInput, emailBindCodeTipsLayout, emailBindCodeTipsResend,
          emailBindCodeTipsToast);
    }
    // For example, if the layout lacks email_bind_code_input, id still equals that resource id
    // here and the message ends with id/email_bind_code_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
