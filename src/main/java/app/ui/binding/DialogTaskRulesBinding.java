/*
 * Binds dialog_task_rules: the LinearLayout root, a close image and three text views named
 * tvRule2, tvRule3 and tvRules. Inflation always ends in bind, which resolves each child once and
 * stores it in a final public field, so later access costs no tree search.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at dialog_task_rules.xml.
 */
public final class DialogTaskRulesBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the view it receives to LinearLayout only after all four
   * lookups succeed, so a wrong root type shows up as ClassCastException, not as a missing id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvRule2;

  @NonNull
  public final TextView tvRule3;

  @NonNull
  public final TextView tvRules;

  private DialogTaskRulesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvRule2, @NonNull TextView tvRule3, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskRulesBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the report: if both tv_rule_3 and tv_rules are absent, the error
    // names tv_rule_3, because the block is left at the first null.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_rule_2;
      TextView tvRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tv_rule_3;
      TextView tvRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      return new DialogTaskRulesBinding((LinearLayout) rootView, imgClose, tvRule2, tvRule3,
          tvRules);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry, for example
    // ending in id/tv_rule_2, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
