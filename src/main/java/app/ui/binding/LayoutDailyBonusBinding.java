/*
 * Wraps the views of the layout_daily_bonus layout as typed final fields built by bind. Only the
 * three-argument inflate exists, so callers always state a parent and whether to attach. The root
 * is created detached and passed to bind. bind looks up eight child ids in order and constructs
 * the instance only when every one is present; otherwise it reports the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class LayoutDailyBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ImageView icQuestion;

  @NonNull
  public final LinearLayout linMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTip;

  private LayoutDailyBonusBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView expandCollapse, @NonNull ImageView icQuestion,
      @NonNull LinearLayout linMore, @NonNull RecyclerView recyclerView, @NonNull TextView tvMore,
      @NonNull TextView tvRefreshTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expandCollapse = expandCollapse;
    this.icQuestion = icQuestion;
    this.linMore = linMore;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView. With false,
   * the caller owns adding getRoot() to a container.
   */
  @NonNull
  public static LayoutDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyBonusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order sets which id is reported when several views are missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.ic_question;
      ImageView icQuestion = ViewBindings.findChildViewById(rootView, id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.lin_more;
      LinearLayout linMore = ViewBindings.findChildViewById(rootView, id);
      if (linMore == null) {
        break missingId;
      }

      // R.id.rv is one app-wide constant shared with other layouts. The search is limited to
      // rootView's descendants, so a RecyclerView with the same id elsewhere cannot be picked up.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDailyBonusBinding((ConstraintLayout) rootView, cardView, expandCollapse,
          icQuestion, linMore, recyclerView, tvMore, tvRefreshTime, tvTip);
    }
    // Example: if lin_more is absent, the cardView, expand_collapse and ic_question checks pass,
    // id holds R.id.lin_more, and the NullPointerException message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
