/*
 * Holds typed references to the views of the activity_subscribe layout: two BannerViewPager
 * instances under separate ids, a status-bar Space, a StateLayout and an included toolbar. Either
 * inflate overload builds the tree and passes its root to bind. bind resolves each id once, in the
 * order written, and a missing id stops construction with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.soltavan.rosymance.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * A view binding for the layout defined at activity_subscribe.xml.
 */
public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two BannerViewPager fields. This one comes from R.id.banner_view and the other from
   * R.id.view_pager, so they are distinct views of the same type.
   */
  @NonNull
  public final BannerViewPager bannerView;

  /**
   * Found under space_status_bar_holder, a different id from the status_bar_space used by the
   * recommend and subscription-management layouts.
   */
  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final BannerViewPager viewPager;

  private ActivitySubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull Space spaceStatusBarHolder,
      @NonNull StateLayout stateLayout, @NonNull ToolbarBinding toolbar,
      @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment is controlled solely by the flag. A true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still holds the id that returned null.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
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
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs as soon as the toolbar view is found, ahead of the view_pager
      // check.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySubscribeBinding((LinearLayout) rootView, bannerView, spaceStatusBarHolder,
          stateLayout, binding_toolbar, viewPager);
    }
    // If only view_pager were absent, four lookups would succeed first and the message would name
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
