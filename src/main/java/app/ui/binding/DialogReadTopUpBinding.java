/*
 * Wraps the top-up dialog's layout, whose root is a LinearLayout, exposing 32 child views as typed
 * fields. Both inflate overloads hand the inflated R.layout.dialog_read_top_up root to bind, which
 * looks up each child by id in a fixed order. Only after all lookups succeed does bind build an
 * instance through the private constructor. The first absent child makes bind throw a
 * NullPointerException carrying that id's resource name, so every public field of a built instance
 * is non-null. The root is not exposed as a public field and is reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class DialogReadTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast; bind accepts any
   * view class here as long as the id bg_extra exists.
   */
  @NonNull
  public final View bgExtra;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clExtra;

  @NonNull
  public final ConstraintLayout clSubs;

  @NonNull
  public final ImageView icDiscount;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout linBonus;

  @NonNull
  public final LinearLayout linCoins;

  @NonNull
  public final LinearLayout linHighlights;

  /**
   * Declared as RelativeLayout, and the view found under R.id.lin_subs must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linSubs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSub;

  /**
   * Bound to R.id.tv; tv1 and tv2 below are bound the same way to ids tv1 and tv2.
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
  public final TextView tvExtraBonus;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreSub;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPerDay;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvTipTotal;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCoins;

  /**
   * Typed as plain View like bgExtra; bind only requires a view with id view_cover to exist.
   */
  @NonNull
  public final View viewCover;

  /**
   * Private, so each instance comes from bind with all 32 lookups succeeded; the argument order
   * must match the constructor call at the end of bind.
   */
  private DialogReadTopUpBinding(@NonNull LinearLayout rootView, @NonNull View bgExtra,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clExtra,
      @NonNull ConstraintLayout clSubs, @NonNull ImageView icDiscount, @NonNull ImageView imgType,
      @NonNull LinearLayout linBonus, @NonNull LinearLayout linCoins,
      @NonNull LinearLayout linHighlights, @NonNull RelativeLayout linSubs,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView titleSub, @NonNull TextView tv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBonus, @NonNull TextView tvCoins, @NonNull TextView tvExtraBonus,
      @NonNull TextView tvHigh, @NonNull TextView tvMoney, @NonNull TextView tvMore,
      @NonNull TextView tvMoreSub, @NonNull TextView tvName, @NonNull TextView tvOff,
      @NonNull TextView tvPerDay, @NonNull TextView tvRatio, @NonNull TextView tvTipTotal,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalCoins, @NonNull View viewCover) {
    this.rootView = rootView;
    this.bgExtra = bgExtra;
    this.btnSubmit = btnSubmit;
    this.clExtra = clExtra;
    this.clSubs = clSubs;
    this.icDiscount = icDiscount;
    this.imgType = imgType;
    this.linBonus = linBonus;
    this.linCoins = linCoins;
    this.linHighlights = linHighlights;
    this.linSubs = linSubs;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleSub = titleSub;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvExtraBonus = tvExtraBonus;
    this.tvHigh = tvHigh;
    this.tvMoney = tvMoney;
    this.tvMore = tvMore;
    this.tvMoreSub = tvMoreSub;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvPerDay = tvPerDay;
    this.tvRatio = tvRatio;
    this.tvTipTotal = tvTipTotal;
    this.tvTotal = tvTotal;
    this.tvTotalCoins = tvTotalCoins;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root from a container, so
    // callers add getRoot() to a window or view tree themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while the actual add is left to the check below.
    View root = inflater.inflate(R.layout.dialog_read_top_up, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadTopUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each step stores its id before the lookup, so after break the variable holds exactly the id
    // that failed. For example, a layout lacking tv_money but having every id before it reports
    // tv_money.
    missingId: {
      id = R.id.bg_extra;
      // A view found with the right id but a class other than the declared local type throws
      // ClassCastException at this assignment, not the missing-view exception.
      View bgExtra = ViewBindings.findChildViewById(rootView, id);
      if (bgExtra == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.lin_highlights;
      LinearLayout linHighlights = ViewBindings.findChildViewById(rootView, id);
      if (linHighlights == null) {
        break missingId;
      }

      id = R.id.lin_subs;
      RelativeLayout linSubs = ViewBindings.findChildViewById(rootView, id);
      if (linSubs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Looked up by R.id.rv but stored in the field recyclerView, so a search of the layout must
      // use rv.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_sub;
      TextView titleSub = ViewBindings.findChildViewById(rootView, id);
      if (titleSub == null) {
        break missingId;
      }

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

      id = R.id.tv_extra_bonus;
      TextView tvExtraBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraBonus == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more_sub;
      TextView tvMoreSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSub == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_tip_total;
      TextView tvTipTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTotal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      TextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child was found.
      return new DialogReadTopUpBinding((LinearLayout) rootView, bgExtra, btnSubmit, clExtra,
          clSubs, icDiscount, imgType, linBonus, linCoins, linHighlights, linSubs, progressBar,
          recyclerView, title, titleSub, tv, tv1, tv2, tvBonus, tvCoins, tvExtraBonus, tvHigh,
          tvMoney, tvMore, tvMoreSub, tvName, tvOff, tvPerDay, tvRatio, tvTipTotal, tvTotal,
          tvTotalCoins, viewCover);
    }
    // getResourceName turns the stored int id into its full resource name, so the message points
    // at a layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets both inflate overloads and bind declare a
    // @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
