/*
 * Gives typed access to the daily task success dialog: an inner ConstraintLayout, a close image, a
 * coin image and the coin count text. inflate builds the tree from the layout resource and passes
 * it to bind. bind resolves the four children by ID in a fixed order and throws an exception
 * naming the first one it cannot find. A binding that is returned therefore has all fields
 * non-null, and getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class DialogDailyTaskSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final TextView tvCoins;

  private DialogDailyTaskSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView imgClose, @NonNull ImageView imgCoin,
      @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.cl = cl;
    this.imgClose = imgClose;
    this.imgCoin = imgCoin;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the root and not the parent. The manual
    // addView that follows requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_daily_task_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyTaskSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // Checks run cl, img_close, img_coin, tv_coins; with img_coin and tv_coins both absent, the
    // error names img_coin.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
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

      // Casting the root only after the four lookups means a root of the wrong type throws
      // ClassCastException here.
      return new DialogDailyTaskSuccessBinding((ConstraintLayout) rootView, cl, imgClose, imgCoin,
          tvCoins);
    }
    // Reached only through a break; id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
