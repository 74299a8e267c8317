/*
 * Holds typed references to the views of the activity_recommend layout: a SmartRefreshLayout, a
 * RecyclerView, a StateLayout, a Space and an included toolbar. Either inflate overload builds the
 * view tree and passes its root to bind. bind resolves every child by id once and throws if any is
 * absent, so a returned instance has all its references set. The toolbar is kept as a nested
 * ToolbarBinding rather than a raw View, so its own children are reached through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at activity_recommend.xml.
 */
public final class ActivityRecommendBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Space statusBarSpace;

  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbar, instead of holding that
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull StateLayout stateLayout, @NonNull Space statusBarSpace,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.stateLayout = stateLayout;
    this.statusBarSpace = statusBarSpace;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attachment happens only in the addView call below.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      Space statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when
      // every lookup succeeded.
      return new ActivityRecommendBinding((LinearLayout) rootView, refreshLayout, rv, stateLayout,
          statusBarSpace, binding_toolbar);
    }
    // Checks run in the order above. If both rv and toolbar were absent, the message would name
    // only rv, by its resource name in package:id/rv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
