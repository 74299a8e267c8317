/*
 * Holds typed references to the views of the dialog_home_guide layout: a continue Button, a close
 * ImageView, a RecyclerView, three TextViews and a Space under the id container. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves the seven ids in order and
 * throws naming the first absent one, so a returned instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * A view binding for the layout defined at dialog_home_guide.xml.
 */
public final class DialogHomeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Typed as Space even though its id is container; a Space is a plain View and cannot hold
   * children.
   */
  @NonNull
  public final Space container;

  @NonNull
  public final ImageView imgClose;

  /**
   * Found under R.id.rv, the same id name the recommend layout uses. The lookup only searches
   * beneath this binding's root, so the two do not clash.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTip;

  /**
   * tvCountDown, tvSkip and tvTip are adjacent TextView parameters. They must follow bind's order,
   * because a swap still compiles.
   */
  private DialogHomeGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull Space container, @NonNull ImageView imgClose, @NonNull RecyclerView rv,
      @NonNull TextView tvCountDown, @NonNull TextView tvSkip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.imgClose = imgClose;
    this.rv = rv;
    this.tvCountDown = tvCountDown;
    this.tvSkip = tvSkip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided only by the explicit addView below. With attachToParent true, a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeGuideBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container;
      Space container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
      return new DialogHomeGuideBinding((LinearLayout) rootView, btnContinue, container, imgClose,
          rv, tvCountDown, tvSkip, tvTip);
    }
    // Example: if tv_count_down were missing, the first four lookups succeed, the fifth breaks
    // out, and the message names tv_count_down while tv_skip and tv_tip go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
