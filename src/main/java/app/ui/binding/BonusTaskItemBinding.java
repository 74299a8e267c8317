/*
 * Holds typed references to the views of one bonus task row, so callers can fill it without
 * searching the tree again. The only way to build it is bind, which takes a row view that is
 * already inflated. bind looks up eight child views by ID in a fixed order and passes them to the
 * private constructor. If a child is absent it throws an exception naming that ID, so a returned
 * binding never holds a null field; getRoot returns the row view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class BonusTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgBlack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvBonusRatio;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private BonusTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bgBlack,
      @NonNull ImageView imgBg, @NonNull TextView tvLabel, @NonNull TextView tvBonusRatio,
      @NonNull TextView tvClaim, @NonNull TextView tvDescription, @NonNull TextView tvExpire,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bgBlack = bgBlack;
    this.imgBg = imgBg;
    this.tvLabel = tvLabel;
    this.tvBonusRatio = tvBonusRatio;
    this.tvClaim = tvClaim;
    this.tvDescription = tvDescription;
    this.tvExpire = tvExpire;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // Lookups run in the order below, so when several views are absent the message names the
    // earliest one; with tv_claim and tv_status both gone, the error reports tv_claim.
    missingId: {
      id = R.id.bg_black;
      RelativeLayout bgBlack = ViewBindings.findChildViewById(rootView, id);
      if (bgBlack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // tvLabel is filled from the view with ID tv1.
      id = R.id.tv1;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_bonus_ratio;
      TextView tvBonusRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusRatio == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new BonusTaskItemBinding((ConstraintLayout) rootView, bgBlack, imgBg, tvLabel,
          tvBonusRatio, tvClaim, tvDescription, tvExpire, tvStatus);
    }
    // Reached only through a break, with id set to the lookup that returned null; the resource
    // name makes the ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
