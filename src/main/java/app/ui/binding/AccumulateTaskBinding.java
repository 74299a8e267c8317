/*
 * Holds typed references to the views of the layout_accumulate_task layout, so callers can reach
 * them without repeated lookups. A caller gets an instance in one of two ways: inflate, which
 * builds the layout from XML and then binds it, or bind, when the view tree already exists. bind
 * looks up each of the 37 required child views by resource id in a fixed order and passes them all
 * at once to the private constructor. Every public field is therefore set and non-null once an
 * instance exists. If any view is absent, no instance is made and a NullPointerException naming
 * the first missing id is thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

public final class AccumulateTaskBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView c1;

  @NonNull
  public final ImageView c2;

  @NonNull
  public final ImageView c3;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout coinBg1;

  @NonNull
  public final ConstraintLayout coinBg2;

  @NonNull
  public final ConstraintLayout coinBg3;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView icQuestion;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout linRules;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout re3;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvChapter1;

  @NonNull
  public final TextView tvChapter2;

  @NonNull
  public final TextView tvChapter3;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvRule2;

  @NonNull
  public final TextView tvRule3;

  @NonNull
  public final TextView tvRule4;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnlockProgress;

  @NonNull
  public final TextView tvValid;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final View viewProgressBg;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be non-null and the constructor just stores them.
   */
  private AccumulateTaskBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull Button btnSubscribe, @NonNull ImageView c1, @NonNull ImageView c2,
      @NonNull ImageView c3, @NonNull CardView cardView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout coinBg1,
      @NonNull ConstraintLayout coinBg2, @NonNull ConstraintLayout coinBg3, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull ImageView icQuestion,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2, @NonNull LinearLayout lin3,
      @NonNull LinearLayout linRules, @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull RelativeLayout re3, @NonNull Space space, @NonNull TextView tvChapter1,
      @NonNull TextView tvChapter2, @NonNull TextView tvChapter3, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvRule2,
      @NonNull TextView tvRule3, @NonNull TextView tvRule4, @NonNull TextView tvTip,
      @NonNull TextView tvUnlockProgress, @NonNull TextView tvValid, @NonNull View viewProgress,
      @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnSubscribe = btnSubscribe;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.cardView = cardView;
    this.cl = cl;
    this.clRoot = clRoot;
    this.coinBg1 = coinBg1;
    this.coinBg2 = coinBg2;
    this.coinBg3 = coinBg3;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.icQuestion = icQuestion;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.linRules = linRules;
    this.re1 = re1;
    this.re2 = re2;
    this.re3 = re3;
    this.space = space;
    this.tvChapter1 = tvChapter1;
    this.tvChapter2 = tvChapter2;
    this.tvChapter3 = tvChapter3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.tvRule4 = tvRule4;
    this.tvTip = tvTip;
    this.tvUnlockProgress = tvUnlockProgress;
    this.tvValid = tvValid;
    this.viewProgress = viewProgress;
    this.viewProgressBg = viewProgressBg;
  }

  /**
   * Returns the same RelativeLayout that bind was given, so showing this view shows every view
   * referenced by the fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccumulateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout
    // parameters for root, and the add itself is done below by addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_accumulate_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so if a required view is missing, root has already been added
    // to parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static AccumulateTaskBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup tried last, so when a break leaves the block
    // it names the view that was not found.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below.
    // The block never ends normally except by returning a finished binding.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported. For example, if btn_submit exists but btn_subscribe does not, the break
      // below leaves id equal to R.id.btn_subscribe.
      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.c_1;
      ImageView c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c_2;
      ImageView c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c_3;
      ImageView c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.cardView;
      // Each typed lookup also requires the found view to be of the declared class; if the view
      // with this id is some other type, the assignment throws ClassCastException rather than
      // reaching the missing-view path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.coin_bg_1;
      ConstraintLayout coinBg1 = ViewBindings.findChildViewById(rootView, id);
      if (coinBg1 == null) {
        break missingId;
      }

      id = R.id.coin_bg_2;
      ConstraintLayout coinBg2 = ViewBindings.findChildViewById(rootView, id);
      if (coinBg2 == null) {
        break missingId;
      }

      id = R.id.coin_bg_3;
      ConstraintLayout coinBg3 = ViewBindings.findChildViewById(rootView, id);
      if (coinBg3 == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.ic_question;
      ImageView icQuestion = ViewBindings.findChildViewById(rootView, id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.lin_1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin_2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin_3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.lin_rules;
      LinearLayout linRules = ViewBindings.findChildViewById(rootView, id);
      if (linRules == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re3;
      RelativeLayout re3 = ViewBindings.findChildViewById(rootView, id);
      if (re3 == null) {
        break missingId;
      }

      id = R.id.space;
      // A Space is looked up like any other view, so removing or renaming it in the layout makes
      // bind fail even though it only takes up room.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_chapter_1;
      TextView tvChapter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter1 == null) {
        break missingId;
      }

      id = R.id.tv_chapter_2;
      TextView tvChapter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter2 == null) {
        break missingId;
      }

      id = R.id.tv_chapter_3;
      TextView tvChapter3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter3 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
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

      id = R.id.tv_rule_4;
      TextView tvRule4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule4 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_unlock_progress;
      TextView tvUnlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockProgress == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      TextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.view_progress;
      // Declared as plain View, so any view class carrying this id is accepted. The same holds for
      // view_progress_bg below.
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_bg;
      View viewProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind requires the given view to be one. Any other
      // root type throws ClassCastException here even when every child was found.
      return new AccumulateTaskBinding((RelativeLayout) rootView, btnSubmit, btnSubscribe, c1, c2,
          c3, cardView, cl, clRoot, coinBg1, coinBg2, coinBg3, dot1, dot2, dot3, icQuestion, lin1,
          lin2, lin3, linRules, re1, re2, re3, space, tvChapter1, tvChapter2, tvChapter3, tvNum1,
          tvNum2, tvNum3, tvRule2, tvRule3, tvRule4, tvTip, tvUnlockProgress, tvValid, viewProgress,
          viewProgressBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry for the message, and it throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never get a binding with unset
    // fields. In the case traced above, the message ends with id/btn_subscribe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
