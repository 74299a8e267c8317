/*
 * Holds typed references to the views of the activity_wallet_topup layout: a submit Button, a
 * status-bar Space, two TextViews and a RecyclerView list. Unlike the other activity layouts here
 * it has no included toolbar, so every field is a plain widget found under the root. bind resolves
 * all five ids once, in the order written, and throws with the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at activity_wallet_topup.xml.
 */
public final class ActivityWalletTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvTotalCoins;

  @NonNull
  public final RecyclerView walletTopupList;

  /**
   * tvNotes and tvTotalCoins share a type, so swapping them in the constructor call would compile
   * but would bind each field to the other's view.
   */
  private ActivityWalletTopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull Space spaceStatusBarHolder, @NonNull TextView tvNotes,
      @NonNull TextView tvTotalCoins, @NonNull RecyclerView walletTopupList) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.tvNotes = tvNotes;
    this.tvTotalCoins = tvTotalCoins;
    this.walletTopupList = walletTopupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; only the addView below does, and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletTopupBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after a break names the missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      TextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      id = R.id.wallet_topup_list;
      RecyclerView walletTopupList = ViewBindings.findChildViewById(rootView, id);
      if (walletTopupList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityWalletTopupBinding((LinearLayout) rootView, btnSubmit,
          spaceStatusBarHolder, tvNotes, tvTotalCoins, walletTopupList);
    }
    // Example: if tv_notes is missing, btn_submit and space_status_bar_holder succeed, the third
    // check breaks, and the message names tv_notes; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
