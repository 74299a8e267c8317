/*
 * Holds typed references to the views of the activity_subs_management layout: an image, a name
 * text, a status RecyclerView, a ViewPager2 with a MagicIndicator, a status-bar Space and an
 * included toolbar. inflate builds the tree and hands its root to bind. bind looks up the seven
 * children in a fixed order and either returns a fully populated instance or throws naming the
 * first missing id. This class only stores the pager and indicator side by side and does no wiring
 * between them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.soltavan.rosymance.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding for the layout defined at activity_subs_management.xml.
 */
public final class ActivitySubsManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final Space statusBarSpace;

  /**
   * Nested binding for the included toolbar; the toolbar's inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MagicIndicator viewPagerIndicator;

  private ActivitySubsManagementBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
      @NonNull RecyclerView rvStatus, @NonNull Space statusBarSpace,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvName, @NonNull ViewPager2 viewPager,
      @NonNull MagicIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.rvStatus = rvStatus;
    this.statusBarSpace = statusBarSpace;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent here only shapes the root's layout
    // params. Attaching is done by addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_subs_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsManagementBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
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
      // Runs before tv_name, view_pager and view_pager_indicator are checked. Anything
      // ToolbarBinding.bind throws therefore surfaces before those ids are examined.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      MagicIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here after all seven lookups succeeded.
      return new ActivitySubsManagementBinding((LinearLayout) rootView, imgHead, rvStatus,
          statusBarSpace, binding_toolbar, tvName, viewPager, viewPagerIndicator);
    }
    // Example: with img_head present but rv_status absent, the second check breaks out with id
    // still set to R.id.rv_status, and the message names rv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
