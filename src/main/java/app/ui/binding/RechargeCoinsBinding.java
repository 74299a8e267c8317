/*
 * Gives typed access to the views of a coin recharge layout whose root is a NestedScrollView. Only
 * bind is provided, so the caller must inflate or obtain the view tree elsewhere and pass its root
 * in. bind checks twenty-one required children in a fixed order and passes them to the private
 * constructor. It throws on the first id it cannot find, so callers never get a holder with a null
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class RechargeCoinsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * Typed as TextView even though the name suggests a button, so code using it sees only TextView
   * methods without a cast.
   */
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ConstraintLayout clExtra;

  @NonNull
  public final ConstraintLayout clSubs;

  @NonNull
  public final ImageView icDiscount;

  @NonNull
  public final ImageView imgBgExtra;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout linBonus;

  @NonNull
  public final LinearLayout linCoins;

  /**
   * tv, tv1 and tv2 are bound to the ids tv, tv1 and tv2 respectively.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPerDay;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvTotal;

  private RechargeCoinsBinding(@NonNull NestedScrollView root, @NonNull TextView btnCommit,
      @NonNull ConstraintLayout clExtra, @NonNull ConstraintLayout clSubs,
      @NonNull ImageView icDiscount, @NonNull ImageView imgBgExtra, @NonNull ImageView imgType,
      @NonNull LinearLayout linBonus, @NonNull LinearLayout linCoins, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvBonus,
      @NonNull TextView tvCoins, @NonNull TextView tvExtra, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvNotes, @NonNull TextView tvOff,
      @NonNull TextView tvPerDay, @NonNull TextView tvRatio, @NonNull TextView tvTotal) {
    this.root = root;
    this.btnCommit = btnCommit;
    this.clExtra = clExtra;
    this.clSubs = clSubs;
    this.icDiscount = icDiscount;
    this.imgBgExtra = imgBgExtra;
    this.imgType = imgType;
    this.linBonus = linBonus;
    this.linCoins = linCoins;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvExtra = tvExtra;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvOff = tvOff;
    this.tvPerDay = tvPerDay;
    this.tvRatio = tvRatio;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * The only way to create this holder. The view passed in must already contain every id below, or
   * an exception is thrown.
   */
  @NonNull
  public static RechargeCoinsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it holds the failing id. Only the first
    // absence is reported: if both cl_subs and tv_total were missing, the message would name
    // cl_subs, since that lookup comes first.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cl_extra;
      ConstraintLayout clExtra = ViewBindings.findChildViewById(rootView, id);
      if (clExtra == null) {
        break missingId;
      }

      id = R.id.cl_subs;
      ConstraintLayout clSubs = ViewBindings.findChildViewById(rootView, id);
      if (clSubs == null) {
        break missingId;
      }

      id = R.id.ic_discount;
      ImageView icDiscount = ViewBindings.findChildViewById(rootView, id);
      if (icDiscount == null) {
        break missingId;
      }

      id = R.id.img_bg_extra;
      ImageView imgBgExtra = ViewBindings.findChildViewById(rootView, id);
      if (imgBgExtra == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.lin_bonus;
      LinearLayout linBonus = ViewBindings.findChildViewById(rootView, id);
      if (linBonus == null) {
        break missingId;
      }

      id = R.id.lin_coins;
      LinearLayout linCoins = ViewBindings.findChildViewById(rootView, id);
      if (linCoins == null) {
        break missingId;
      }

      // These generic ids must each resolve somewhere under rootView. If a layout repeats one of
      // them, the lookup returns whichever match it reaches first.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_per_day;
      TextView tvPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPerDay == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast fixes the root type: binding a tree whose top element is not a NestedScrollView
      // throws ClassCastException here, after all children were found.
      return new RechargeCoinsBinding((NestedScrollView) rootView, btnCommit, clExtra, clSubs,
          icDiscount, imgBgExtra, imgType, linBonus, linCoins, tv, tv1, tv2, tvBonus, tvCoins,
          tvExtra, tvMoney, tvName, tvNotes, tvOff, tvPerDay, tvRatio, tvTotal);
    }
    // Example: a missing tv_ratio leaves id equal to R.id.tv_ratio, so the NullPointerException
    // message reads "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
