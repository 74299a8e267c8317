/*
 * Wraps the views of the activity_accumelate_task layout so callers reach them as typed fields
 * instead of separate lookups. Both inflate overloads build the view tree and pass it to bind,
 * which resolves each child id, wraps the toolbar child in its own ToolbarBinding and only then
 * runs the constructor. bind can also be called directly on a view that is already inflated. All
 * fields are final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.widget.AccumulateTaskLayout;

public final class ActivityAccumulateTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccumulateTaskLayout accelerateTask;

  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Holds a nested binding object rather than a view; it is built from the toolbar child during
   * bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  private ActivityAccumulateTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AccumulateTaskLayout accelerateTask, @NonNull Space spaceStatusBarHolder,
      @NonNull StateLayout stateLayout, @NonNull ToolbarBinding toolbar, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.accelerateTask = accelerateTask;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccumulateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false and adds the root afterwards when asked, so the result
   * always wraps the layout's own root rather than the parent. When attachToParent is true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAccumulateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accumelate_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccumulateTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.accelerateTask;
      AccumulateTaskLayout accelerateTask = ViewBindings.findChildViewById(rootView, id);
      if (accelerateTask == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View because ToolbarBinding.bind resolves it next. An exception from that
      // call propagates as is, skips the missingId report, and comes before the three tip lookups.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type throws ClassCastException here, even when
      // every child was found.
      return new ActivityAccumulateTaskBinding((LinearLayout) rootView, accelerateTask,
          spaceStatusBarHolder, stateLayout, binding_toolbar, tvTip1, tvTip2, tvTip3);
    }
    // Example: if tv_tip_2 is absent, id still holds R.id.tv_tip_2 when the block is left, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
