/*
 * Binds item_view, whose ConstraintLayout root holds a RelativeLayout, four TextViews and an
 * ImageView. The inflate overloads build the tree and delegate to bind, which finds the six
 * children and builds the binding. The root appears twice, as rootView and as itemView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at item_view.xml.
 */
public final class ItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind passes the root itself here. findChildViewById searches only the children
   * of the root, so a view that is the root could not be found that way.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final RelativeLayout walletTopupBg;

  @NonNull
  public final TextView walletTopupBonus;

  @NonNull
  public final TextView walletTopupCoins;

  @NonNull
  public final ImageView walletTopupHot;

  @NonNull
  public final TextView walletTopupPrice;

  @NonNull
  public final TextView walletTopupRate;

  private ItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemView,
      @NonNull RelativeLayout walletTopupBg, @NonNull TextView walletTopupBonus,
      @NonNull TextView walletTopupCoins, @NonNull ImageView walletTopupHot,
      @NonNull TextView walletTopupPrice, @NonNull TextView walletTopupRate) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.walletTopupBg = walletTopupBg;
    this.walletTopupBonus = walletTopupBonus;
    this.walletTopupCoins = walletTopupCoins;
    this.walletTopupHot = walletTopupHot;
    this.walletTopupPrice = walletTopupPrice;
    this.walletTopupRate = walletTopupRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params from a container, so the root's
    // layout_ attributes are dropped. The overload with a parent avoids that, for example when a
    // RecyclerView adapter passes its parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order wallet_topup_bg, bonus, coins, hot, price, rate. The first that
    // returns null leaves its id in id and exits the block.
    missingId: {
      id = R.id.wallet_topup_bg;
      RelativeLayout walletTopupBg = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupBg == null) {
        break missingId;
      }

      id = R.id.wallet_topup_bonus;
      TextView walletTopupBonus = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupBonus == null) {
        break missingId;
      }

      id = R.id.wallet_topup_coins;
      TextView walletTopupCoins = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupCoins == null) {
        break missingId;
      }

      id = R.id.wallet_topup_hot;
      ImageView walletTopupHot = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupHot == null) {
        break missingId;
      }

      id = R.id.wallet_topup_price;
      TextView walletTopupPrice = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupPrice == null) {
        break missingId;
      }

      id = R.id.wallet_topup_rate;
      TextView walletTopupRate = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupRate == null) {
        break missingId;
      }

      // The same root reference is cast twice, once for rootView and once for itemView. Both
      // fields therefore point to one object, and a root that is not a ConstraintLayout fails on
      // the first cast.
      return new ItemViewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          walletTopupBg, walletTopupBonus, walletTopupCoins, walletTopupHot, walletTopupPrice,
          walletTopupRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
