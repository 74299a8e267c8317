/*
 * Binds the retain dialog's CardView layout to typed fields, using the same inflate-then-bind flow
 * as the other bindings here. The itemView field differs from the rest: bind finds the view with
 * id itemView and wraps it in a nested WalletTopupItemBinding. Callers therefore reach that
 * subtree's children through binding.itemView rather than directly. A missing child, checked in
 * field order, ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class DialogReadTopUpRetainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * Holds a binding, not a View; its root is the view that bind finds under R.id.itemView.
   */
  @NonNull
  public final WalletTopupItemBinding itemView;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ProgressBar loadingImageView;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvRate;

  private DialogReadTopUpRetainBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull WalletTopupItemBinding itemView,
      @NonNull LinearLayout llTip, @NonNull ProgressBar loadingImageView, @NonNull Space space1,
      @NonNull Space space2, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.itemView = itemView;
    this.llTip = llTip;
    this.loadingImageView = loadingImageView;
    this.space1 = space1;
    this.space2 = space2;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadTopUpRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadTopUpRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the add, if any, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_top_up_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadTopUpRetainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.itemView;
      // Looked up as a plain View because it is handed straight to the nested binding rather than
      // stored.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      // Any exception thrown by WalletTopupItemBinding.bind propagates from here, before the
      // lookups for ll_tip and the later ids run.
      WalletTopupItemBinding itemViewBinding = WalletTopupItemBinding.bind(itemView);

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      ProgressBar loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast to CardView only here, once all children and the nested binding are in
      // place.
      return new DialogReadTopUpRetainBinding((CardView) rootView, btnCancel, btnSubmit,
          itemViewBinding, llTip, loadingImageView, space1, space2, tvRate);
    }
    // Reports the id of the failed step; for example, if only tv_rate is absent, the message names
    // tv_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
