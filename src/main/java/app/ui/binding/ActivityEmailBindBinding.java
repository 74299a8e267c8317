/*
 * Gives typed access to the views of the activity_email_bind layout, so callers do not repeat id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds the
 * seven required child views by id and hands them, with the root, to the private constructor, or
 * throws naming the first id it could not find. Every field is final and set once, so a holder
 * always points into the one tree it was bound to, which callers place through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class ActivityEmailBindBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final TextView emailBindTips;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgEmailBind;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final Space spaceStatusBarHolder;

  private ActivityEmailBindBinding(@NonNull RelativeLayout root, @NonNull Button btnSubmit,
      @NonNull EditText emailAddress, @NonNull TextView emailBindTips,
      @NonNull ImageView imgClear, @NonNull ImageView imgEmailBind,
      @NonNull LinearLayout linTitle, @NonNull Space spaceStatusBarHolder) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.emailAddress = emailAddress;
    this.emailBindTips = emailBindTips;
    this.imgClear = imgClear;
    this.imgEmailBind = imgEmailBind;
    this.linTitle = linTitle;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root element have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still create fitting layout
    // parameters for the root. Attaching is done by hand below, so the value handed to bind is
    // always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_email_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBindBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path. id is assigned before
    // each search, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.email_address;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_bind_tips;
      TextView emailBindTips = ViewBindings.findChildViewById(rootView, id);
      if (emailBindTips == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_email_bind;
      ImageView imgEmailBind = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailBind == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityEmailBindBinding((RelativeLayout) rootView, btnSubmit, emailAddress,
          emailBindTips, imgClear, imgEmailBind, linTitle, spaceStatusBarHolder);
    }
    // Example: if btn_submit is found but email_address is not, id still equals
    // R.id.email_address, and the message ends with its full "package:id/email_address" resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
