/*
 * Holds typed references to the nineteen views of the layout_check_in_task layout. The layout
 * repeats three numbered sets, each made of a step image, a coin LinearLayout, a chapter text and
 * a number text. Alongside these are a submit button, a question icon, bonus and refresh texts, a
 * bonus Space and two plain progress Views. Either inflate overload builds the tree and passes the
 * root to bind. bind looks up every id in a fixed order and builds the object only when all are
 * present, so callers then use the public fields with no further id lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * A view binding for the layout defined at layout_check_in_task.xml.
 */
public final class CheckInTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView icQuestion;

  /**
   * Each numbered field takes its suffix from the id it is found under, so ivStep2 comes from
   * iv_step_2. The coin, chapter and num series follow the same pattern.
   */
  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  /**
   * Typed LinearLayout like the root, but each coin layout comes from its own id and is a separate
   * view from the root.
   */
  @NonNull
  public final LinearLayout layoutCoin1;

  @NonNull
  public final LinearLayout layoutCoin2;

  @NonNull
  public final LinearLayout layoutCoin3;

  @NonNull
  public final Space spaceBonus;

  @NonNull
  public final TextView tvBonusTomorrow;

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
  public final TextView tvRefreshTime;

  /**
   * viewProgress and viewProgressBg are held only as View, so changes to them go through the base
   * View API.
   */
  @NonNull
  public final View viewProgress;

  @NonNull
  public final View viewProgressBg;

  /**
   * Parameters follow bind's lookup order. Eight TextView, four ImageView and three LinearLayout
   * parameters share types, so a swapped argument still compiles but binds the wrong view.
   */
  private CheckInTaskBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView icQuestion, @NonNull ImageView ivStep1, @NonNull ImageView ivStep2,
      @NonNull ImageView ivStep3, @NonNull LinearLayout layoutCoin1,
      @NonNull LinearLayout layoutCoin2, @NonNull LinearLayout layoutCoin3,
      @NonNull Space spaceBonus, @NonNull TextView tvBonusTomorrow, @NonNull TextView tvChapter1,
      @NonNull TextView tvChapter2, @NonNull TextView tvChapter3, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvRefreshTime,
      @NonNull View viewProgress, @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.icQuestion = icQuestion;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.layoutCoin1 = layoutCoin1;
    this.layoutCoin2 = layoutCoin2;
    this.layoutCoin3 = layoutCoin3;
    this.spaceBonus = spaceBonus;
    this.tvBonusTomorrow = tvBonusTomorrow;
    this.tvChapter1 = tvChapter1;
    this.tvChapter2 = tvChapter2;
    this.tvChapter3 = tvChapter3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvRefreshTime = tvRefreshTime;
    this.viewProgress = viewProgress;
    this.viewProgressBg = viewProgressBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attachment happens only in the addView call
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_check_in_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInTaskBinding bind(@NonNull View rootView) {
    // With nineteen lookups, this is the only record of how far bind got when a view turned up
    // missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null skips every remaining one.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ic_question;
      ImageView icQuestion = ViewBindings.findChildViewById(rootView, id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step_3;
      ImageView ivStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.layout_coin_1;
      LinearLayout layoutCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin1 == null) {
        break missingId;
      }

      id = R.id.layout_coin_2;
      LinearLayout layoutCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin2 == null) {
        break missingId;
      }

      id = R.id.layout_coin_3;
      LinearLayout layoutCoin3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin3 == null) {
        break missingId;
      }

      id = R.id.space_bonus;
      Space spaceBonus = ViewBindings.findChildViewById(rootView, id);
      if (spaceBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_tomorrow;
      TextView tvBonusTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTomorrow == null) {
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

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.view_progress;
      // Requested as plain View, so the lookup accepts whatever widget sits under this id without
      // a narrower cast.
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_bg;
      View viewProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all nineteen
      // lookups have already succeeded.
      return new CheckInTaskBinding((LinearLayout) rootView, btnSubmit, icQuestion, ivStep1,
          ivStep2, ivStep3, layoutCoin1, layoutCoin2, layoutCoin3, spaceBonus, tvBonusTomorrow,
          tvChapter1, tvChapter2, tvChapter3, tvNum1, tvNum2, tvNum3, tvRefreshTime, viewProgress,
          viewProgressBg);
    }
    // Example: if tv_num_2 were the only missing view, fourteen lookups succeed and the fifteenth
    // breaks out. The message names tv_num_2, and tv_num_3 and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
