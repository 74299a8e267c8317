/*
 * Holds typed references to the views of the dialog_read_highlights layout: back and continue
 * Buttons and two TextViews. Either inflate overload builds the tree and passes its root to bind.
 * bind resolves the four ids in order and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at dialog_read_highlights.xml.
 */
public final class DialogReadHighlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnContinue;

  /**
   * Found under R.id.highlight_1, while its sibling text comes from R.id.tv_high_2.
   */
  @NonNull
  public final TextView highlight1;

  @NonNull
  public final TextView tvHigh2;

  /**
   * btnBack and btnContinue share a type, as do highlight1 and tvHigh2, so swapping either pair
   * compiles but binds the wrong view.
   */
  private DialogReadHighlightsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnContinue, @NonNull TextView highlight1, @NonNull TextView tvHigh2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.highlight1 = highlight1;
    this.tvHigh2 = tvHigh2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below. With attachToParent true and a null parent, that
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_read_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadHighlightsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a break can report which view was absent.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.highlight_1;
      TextView highlight1 = ViewBindings.findChildViewById(rootView, id);
      if (highlight1 == null) {
        break missingId;
      }

      id = R.id.tv_high_2;
      TextView tvHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogReadHighlightsBinding((LinearLayout) rootView, btnBack, btnContinue,
          highlight1, tvHigh2);
    }
    // Example: with btn_continue missing, btn_back succeeds, the second check breaks, and the
    // message names btn_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
