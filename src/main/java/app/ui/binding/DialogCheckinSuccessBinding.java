/*
 * Builds typed references to the views of the check-in success dialog. inflate turns the layout
 * resource into a view tree and passes it to bind; bind can also be called directly on a tree that
 * already exists. bind looks up seven child views by ID, stops at the first one that is absent and
 * throws an exception naming it, so a returned binding has every field set. getRoot returns the
 * top view as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class DialogCheckinSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipTomorrow;

  /**
   * Private, so each instance comes from bind after all seven views were found.
   */
  private DialogCheckinSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgClose, @NonNull ImageView imgCoin,
      @NonNull TextView tvCoins, @NonNull TextView tvTip, @NonNull TextView tvTipTomorrow) {
    this.rootView = rootView;
    this.button = button;
    this.clRoot = clRoot;
    this.imgClose = imgClose;
    this.imgCoin = imgCoin;
    this.tvCoins = tvCoins;
    this.tvTip = tvTip;
    this.tvTipTomorrow = tvTipTomorrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. With true, inflate
    // would return the parent, not the inflated root that bind needs, while a non-null parent
    // still supplies layout params here. attachToParent set to true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_checkin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // The order below decides which ID is reported when several are missing; if btn and tv_tip are
    // both absent, the message names btn.
    missingId: {
      id = R.id.btn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // clRoot is filled from the view with ID cl.
      id = R.id.cl;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_coin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_tomorrow;
      TextView tvTipTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTomorrow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has passed, so a root of another
      // type surfaces as ClassCastException, not as a missing-view error.
      return new DialogCheckinSuccessBinding((ConstraintLayout) rootView, button, clRoot, imgClose,
          imgCoin, tvCoins, tvTip, tvTipTomorrow);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
