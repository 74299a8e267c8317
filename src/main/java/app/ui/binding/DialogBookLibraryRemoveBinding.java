/*
 * Wraps an inflated dialog layout and exposes its two buttons, image and two text views as final
 * fields. Both inflate variants build the view tree and pass it to bind. bind looks up each child
 * by id and fails fast if any is absent. bind can also be called on a tree inflated elsewhere, and
 * only bind creates instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class DialogBookLibraryRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelAction;

  @NonNull
  public final Button confirmAction;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  private DialogBookLibraryRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelAction, @NonNull Button confirmAction, @NonNull ImageView imgRemove,
      @NonNull TextView tv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.confirmAction = confirmAction;
    this.imgRemove = imgRemove;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookLibraryRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookLibraryRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while a
    // non-null parent still supplies layout parameters; attachment is decided separately below.
    View root = inflater.inflate(com.soltavan.rosymance.R.layout.dialog_book_library_remove, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookLibraryRemoveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id not found,
    // checked in the order cancel_action, confirm_action, img_remove, tv, tv_1.
    missingId: {
      id = R.id.cancel_action;
      Button cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.confirm_action;
      Button confirmAction = ViewBindings.findChildViewById(rootView, id);
      if (confirmAction == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = com.soltavan.rosymance.R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after all five children were found.
      return new DialogBookLibraryRemoveBinding((ConstraintLayout) rootView, cancelAction,
          confirmAction, imgRemove, tv, tv1);
    }
    // getResourceName turns the numeric id into a name such as package:id/confirm_action, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
