/*
 * Gives typed access to the views of the layout_task_special_recharge layout, which holds a
 * CountdownView and two CardViews among its eleven required children. The single inflate overload
 * builds the tree, attaches it by hand if asked, and calls bind. bind finds each child by id and
 * builds the holder, or throws naming the first missing id. References are final, so a holder
 * stays tied to the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.soltavan.rosymance.R;

public final class SpecialRechargeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final ImageView icQuestion;

  @NonNull
  public final ImageView imgRecharged;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTip;

  /**
   * viewRatio is a CardView, not a plain View, despite its name.
   */
  @NonNull
  public final CardView viewRatio;

  private SpecialRechargeBinding(@NonNull ConstraintLayout root, @NonNull ImageView bg,
      @NonNull CardView cardView, @NonNull CountdownView countDownView,
      @NonNull ImageView icQuestion, @NonNull ImageView imgRecharged, @NonNull TextView tv,
      @NonNull TextView tvCoins, @NonNull TextView tvRatio, @NonNull TextView tvRefreshTime,
      @NonNull TextView tvTip, @NonNull CardView viewRatio) {
    this.root = root;
    this.bg = bg;
    this.cardView = cardView;
    this.countDownView = countDownView;
    this.icQuestion = icQuestion;
    this.imgRecharged = imgRecharged;
    this.tv = tv;
    this.tvCoins = tvCoins;
    this.tvRatio = tvRatio;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTip = tvTip;
    this.viewRatio = viewRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This is the only inflate overload, and the layout name differs from the class name. Callers
   * without a container pass a null parent and false.
   */
  @NonNull
  public static SpecialRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout's own root, which bind needs. The
    // parent is still used to create the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_task_special_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was not
    // found, and the error path can name it.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Typed as the third-party CountdownView, so the layout must declare that class under this
      // id or the assignment fails with a ClassCastException.
      id = R.id.countDownView;
      CountdownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ic_question;
      ImageView icQuestion = ViewBindings.findChildViewById(rootView, id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.img_recharged;
      ImageView imgRecharged = ViewBindings.findChildViewById(rootView, id);
      if (imgRecharged == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_ratio;
      CardView viewRatio = ViewBindings.findChildViewById(rootView, id);
      if (viewRatio == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all eleven children have been found.
      return new SpecialRechargeBinding((ConstraintLayout) rootView, bg, cardView, countDownView,
          icQuestion, imgRecharged, tv, tvCoins, tvRatio, tvRefreshTime, tvTip, viewRatio);
    }
    // The id is turned into its full resource name, so the message names an entry such as tv_tip
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
