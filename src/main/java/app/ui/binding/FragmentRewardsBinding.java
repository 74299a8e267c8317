/*
 * Collects typed references to the rewards screen. These include its scroll view, a StateLayout,
 * four custom task widgets, two Space views, a linear bonus header and two text views. inflate
 * builds the tree from the layout resource and hands it to bind. bind looks up twelve children by
 * ID in a fixed order and stops at the first one that is absent, throwing an exception with its
 * resource name. A returned binding therefore has every field non-null, and getRoot returns the
 * top ConstraintLayout. Each widget field carries its own concrete class, so callers can call its
 * methods without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.widget.AccumulateTaskLayout;
import com.soltavan.rosymance.widget.CheckInTaskLayout;
import com.soltavan.rosymance.widget.DailyBonusLayout;
import com.soltavan.rosymance.widget.SpecialRechargeLayout;

public final class FragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID accelerateTask, an ID that does not match the field's name.
   */
  @NonNull
  public final AccumulateTaskLayout accumulateTask;

  @NonNull
  public final CheckInTaskLayout checkInTask;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final DailyBonusLayout dailyBonus;

  @NonNull
  public final LinearLayout linTopBonus;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final SpecialRechargeLayout specialRecharge;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Space taskSpace;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvBonus;

  /**
   * Private, so each instance comes from bind after all twelve views were found.
   */
  private FragmentRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccumulateTaskLayout accumulateTask, @NonNull CheckInTaskLayout checkInTask,
      @NonNull ConstraintLayout clTask, @NonNull DailyBonusLayout dailyBonus,
      @NonNull LinearLayout linTopBonus, @NonNull NestedScrollView scrollView,
      @NonNull Space spaceStatusBarHolder, @NonNull SpecialRechargeLayout specialRecharge,
      @NonNull StateLayout stateLayout, @NonNull Space taskSpace, @NonNull TextView tip,
      @NonNull TextView tvBonus) {
    this.rootView = rootView;
    this.accumulateTask = accumulateTask;
    this.checkInTask = checkInTask;
    this.clTask = clTask;
    this.dailyBonus = dailyBonus;
    this.linTopBonus = linTopBonus;
    this.scrollView = scrollView;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.specialRecharge = specialRecharge;
    this.stateLayout = stateLayout;
    this.taskSpace = taskSpace;
    this.tip = tip;
    this.tvBonus = tvBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so bind receives the inflated root rather than the parent
    // that an attaching inflate would return. A non-null parent still provides layout params.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // With twelve lookups, only the earliest missing ID is reported; if stateLayout and tip are
    // both absent, the message names stateLayout and tip is never checked.
    missingId: {
      id = R.id.accelerateTask;
      // findChildViewById returns the type of the variable it is assigned to. A view that has this
      // ID but a different class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      AccumulateTaskLayout accumulateTask = ViewBindings.findChildViewById(rootView, id);
      if (accumulateTask == null) {
        break missingId;
      }

      id = R.id.checkInTask;
      CheckInTaskLayout checkInTask = ViewBindings.findChildViewById(rootView, id);
      if (checkInTask == null) {
        break missingId;
      }

      id = R.id.cl_task;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.dailyBonus;
      DailyBonusLayout dailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonus == null) {
        break missingId;
      }

      id = R.id.lin_top_bonus;
      LinearLayout linTopBonus = ViewBindings.findChildViewById(rootView, id);
      if (linTopBonus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.specialRecharge;
      SpecialRechargeLayout specialRecharge = ViewBindings.findChildViewById(rootView, id);
      if (specialRecharge == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.task_space;
      Space taskSpace = ViewBindings.findChildViewById(rootView, id);
      if (taskSpace == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups pass.
      return new FragmentRewardsBinding((ConstraintLayout) rootView, accumulateTask, checkInTask,
          clTask, dailyBonus, linTopBonus, scrollView, spaceStatusBarHolder, specialRecharge,
          stateLayout, taskSpace, tip, tvBonus);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
