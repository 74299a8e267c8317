/*
 * Holds typed references to one wallet top-up row: two layout containers, four text views, a cover
 * view and an image. bind takes a row view that is already inflated and looks up seven children by
 * ID, stopping at the first absent one and throwing an exception with its name. Unlike the other
 * lookups, the container field is not searched for; bind takes it from the row view itself.
 * container and getRoot therefore return the same object.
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

public final class WalletTopupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Same object as rootView; bind sets both fields from its one argument.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final View viewCover;

  @NonNull
  public final ImageView walletTopupHot;

  /**
   * Private, so each instance comes from bind, which casts the root once for container and once
   * for rootView.
   */
  private WalletTopupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout reLayout,
      @NonNull TextView tvBonus, @NonNull TextView tvCoins, @NonNull TextView tvMoney,
      @NonNull TextView tvRate, @NonNull View viewCover, @NonNull ImageView walletTopupHot) {
    this.rootView = rootView;
    this.cl = cl;
    this.container = container;
    this.reLayout = reLayout;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvMoney = tvMoney;
    this.tvRate = tvRate;
    this.viewCover = viewCover;
    this.walletTopupHot = walletTopupHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTopupItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // Lookups run cl, re, tv_bonus, tv_coins, tv_money, tv_rate, view_cover, wallet_topup_hot;
    // with tv_money and view_cover both missing, the message names tv_money.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, even if every later ID is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // reLayout is filled from the view with ID re.
      id = R.id.re;
      RelativeLayout reLayout = ViewBindings.findChildViewById(rootView, id);
      if (reLayout == null) {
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

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.view_cover;
      // Typed as a plain View, so a view of any class with ID view_cover is accepted.
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.wallet_topup_hot;
      ImageView walletTopupHot = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupHot == null) {
        break missingId;
      }

      // rootView is cast a second time and passed along with container, so both refer to the same
      // row view.
      return new WalletTopupItemBinding((ConstraintLayout) rootView, cl, container, reLayout,
          tvBonus, tvCoins, tvMoney, tvRate, viewCover, walletTopupHot);
    }
    // Reached only through a break; id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
