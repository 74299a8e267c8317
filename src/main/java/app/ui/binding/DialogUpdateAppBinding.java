/*
 * Binds dialog_update_app: a LinearLayout root plus nine required children, namely three buttons,
 * two ConstraintLayout groups, a NestedScrollView and three text views. The inflate overloads
 * create the tree and pass it to bind. Bind resolves all nine before building the instance, so a
 * layout that leaves any out cannot produce a binding at all, whatever parts a caller later shows
 * or hides.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at dialog_update_app.xml.
 */
public final class DialogUpdateAppBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, narrowed to LinearLayout for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final Button btnUpdate;

  /**
   * Both ConstraintLayout fields are required children, and bind does not allow either group to be
   * left out of the layout.
   */
  @NonNull
  public final ConstraintLayout clTwoBtns;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForce;

  @NonNull
  public final TextView tvTitle;

  private DialogUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull Button btnUpdate, @NonNull ConstraintLayout clTwoBtns,
      @NonNull ConstraintLayout clUpdate, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvContent, @NonNull TextView tvForce, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.btnUpdate = btnUpdate;
    this.clTwoBtns = clTwoBtns;
    this.clUpdate = clUpdate;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvForce = tvForce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root, so the addView below is the only
    // attach step and happens just when attachToParent is true. Bind then runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share one id variable. Each step sets it before searching, so on a break it
    // names the view that was missing, for example R.id.cl_update if the first four were found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cl_two_btns;
      ConstraintLayout clTwoBtns = ViewBindings.findChildViewById(rootView, id);
      if (clTwoBtns == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll view is found like any other child. Views inside it are still reached by the
      // other lookups, because each child's own findViewById searches its whole subtree.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_force;
      TextView tvForce = ViewBindings.findChildViewById(rootView, id);
      if (tvForce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUpdateAppBinding((LinearLayout) rootView, btnCancel, btnSure, btnUpdate,
          clTwoBtns, clUpdate, scrollView, tvContent, tvForce, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
