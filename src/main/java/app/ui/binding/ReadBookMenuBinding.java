/*
 * Binds the dialog_read_book_menu layout, whose root is a LinearLayout, to seven typed child
 * views. The inflate methods inflate the layout and pass the result to bind. bind looks up each
 * child in a fixed order and throws, through missingId, at the first one that is absent. The
 * private constructor is reached only after every lookup succeeds, so each public field is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.soltavan.rosymance.R;

/**
 * {@link ViewBinding} for {@code dialog_read_book_menu.xml}.
 */
public final class ReadBookMenuBinding implements ViewBinding {

  /**
   * This is the LinearLayout passed to bind and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrowGray;

  @NonNull
  public final ImageFilterView imgCover;

  @NonNull
  public final RelativeLayout reFeedback;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this constructor, after checking every argument against null.
   */
  private ReadBookMenuBinding(@NonNull LinearLayout root,
      @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrowGray,
      @NonNull ImageFilterView imgCover,
      @NonNull RelativeLayout reFeedback,
      @NonNull SwitchButton switchBtn,
      @NonNull TextView tvAuthor,
      @NonNull TextView tvName) {
    this.root = root;
    this.imgArrow = imgArrow;
    this.imgArrowGray = imgArrowGray;
    this.imgCover = imgCover;
    this.reFeedback = reFeedback;
    this.switchBtn = switchBtn;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Each failed lookup throws at once, so the views are checked in the order img_arrow,
   * img_arrow_gray, img_cover, re_feedback, switchBtn, tv_author, tv_name. When several are
   * missing, the first in that order is reported.
   */
  @NonNull
  public static ReadBookMenuBinding bind(@NonNull View view) {
    int id = R.id.img_arrow;
    ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(view, id);
    if (imgArrow == null) {
      throw missingId(view, id);
    }

    id = R.id.img_arrow_gray;
    ImageView imgArrowGray = (ImageView) ViewBindings.findChildViewById(view, id);
    if (imgArrowGray == null) {
      throw missingId(view, id);
    }

    id = R.id.img_cover;
    ImageFilterView imgCover = (ImageFilterView) ViewBindings.findChildViewById(view, id);
    if (imgCover == null) {
      throw missingId(view, id);
    }

    id = R.id.re_feedback;
    RelativeLayout reFeedback = (RelativeLayout) ViewBindings.findChildViewById(view, id);
    if (reFeedback == null) {
      throw missingId(view, id);
    }

    id = R.id.switchBtn;
    SwitchButton switchBtn = (SwitchButton) ViewBindings.findChildViewById(view, id);
    if (switchBtn == null) {
      throw missingId(view, id);
    }

    id = R.id.tv_author;
    TextView tvAuthor = (TextView) ViewBindings.findChildViewById(view, id);
    if (tvAuthor == null) {
      throw missingId(view, id);
    }

    id = R.id.tv_name;
    TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
    if (tvName == null) {
      throw missingId(view, id);
    }

    // The root cast comes after all seven lookups, so a non-LinearLayout root that holds every id
    // fails here with ClassCastException.
    return new ReadBookMenuBinding((LinearLayout) view, imgArrow, imgArrowGray, imgCover,
        reFeedback, switchBtn, tvAuthor, tvName);
  }

  @NonNull
  public static ReadBookMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view, and parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_read_book_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static NullPointerException missingId(@NonNull View view, int id) {
    return new NullPointerException(
        "Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
