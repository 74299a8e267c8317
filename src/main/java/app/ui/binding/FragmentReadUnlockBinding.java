/*
 * Binds the fragment_read_unlock layout, whose root is a RelativeLayout, to typed fields for
 * twelve looked-up children plus the root itself. The inflate overloads build the tree and pass
 * its root to bind. bind looks up each id in turn and throws, naming the first id that comes back
 * null; otherwise it calls the private constructor. The rlItem field is never looked up by id,
 * because bind fills it from the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class FragmentReadUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view under btn_submit must be a TextView or a subclass of it, such
   * as a Button, or bind's cast throws.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbDeal;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView icRefresh;

  @NonNull
  public final ConstraintLayout layoutRefresh;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linDeal;

  /**
   * Same object as rootView, because bind assigns the cast root here, so getRoot and rlItem return
   * one instance.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvRate;

  /**
   * Typed as plain View, so any view type under this id passes bind, and callers get only View
   * methods without a cast of their own.
   */
  @NonNull
  public final View view;

  /**
   * bind passes the same reference as rootView and as rlItem.
   */
  private FragmentReadUnlockBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubmit,
      @NonNull CheckBox cbDeal, @NonNull ConstraintLayout clBottom, @NonNull ImageView icRefresh,
      @NonNull ConstraintLayout layoutRefresh, @NonNull LinearLayout lin,
      @NonNull LinearLayout linDeal, @NonNull RelativeLayout rlItem, @NonNull TextView tvBalance,
      @NonNull TextView tvCoins, @NonNull TextView tvDeal, @NonNull TextView tvRate,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbDeal = cbDeal;
    this.clBottom = clBottom;
    this.icRefresh = icRefresh;
    this.layoutRefresh = layoutRefresh;
    this.lin = lin;
    this.linDeal = linDeal;
    this.rlItem = rlItem;
    this.tvBalance = tvBalance;
    this.tvCoins = tvCoins;
    this.tvDeal = tvDeal;
    this.tvRate = tvRate;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; a true attachToParent requires a non-null parent because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_read_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Lookups run from btn_submit to view in the written order; for example, if both cb_deal and
    // tv_rate are absent, the message names cb_deal.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_deal;
      CheckBox cbDeal = ViewBindings.findChildViewById(rootView, id);
      if (cbDeal == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ic_refresh;
      ImageView icRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      ConstraintLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin_deal;
      LinearLayout linDeal = ViewBindings.findChildViewById(rootView, id);
      if (linDeal == null) {
        break missingId;
      }

      // Neither a lookup nor an id update happens here, since rlItem is the root itself. The cast
      // throws ClassCastException if the root is not a RelativeLayout, and it does so before
      // tv_balance and the later ids are checked.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and both casts yield the same
      // object.
      return new FragmentReadUnlockBinding((RelativeLayout) rootView, btnSubmit, cbDeal, clBottom,
          icRefresh, layoutRefresh, lin, linDeal, rlItem, tvBalance, tvCoins, tvDeal, tvRate, view);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, such as a
    // name ending in id/tv_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
