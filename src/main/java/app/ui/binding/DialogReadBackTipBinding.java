/*
 * Wraps the views of the dialog_read_back_tip layout as typed final fields. The inflate overloads
 * create the view tree and pass it to bind. bind resolves seventeen child ids in a fixed order and
 * only builds the instance when all of them exist, so a binding never holds a null view. Several
 * field names differ from their layout ids (startReadButton, nestedScroll and recyclerView), so
 * renaming an id in the layout means updating the matching constant in bind, not the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.soltavan.rosymance.R;

public final class DialogReadBackTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.book_new_detail_start_read, not from an id that matches this name.
   */
  @NonNull
  public final Button startReadButton;

  @NonNull
  public final TextView briefIntroduction;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Found among rootView's descendants by ViewBindings.findChildViewById, which searches only
   * below the root. It is therefore a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View lineBottom;

  /**
   * Bound from R.id.nv.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reMoreRecommend;

  /**
   * Bound from R.id.rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNameRecommend;

  @NonNull
  public final View viewTagCover;

  private DialogReadBackTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button startReadButton, @NonNull TextView briefIntroduction,
      @NonNull Button btnBack, @NonNull CoordinatorLayout cl, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clRoot, @NonNull View lineBottom,
      @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout reMoreRecommend, @NonNull RecyclerView recyclerView,
      @NonNull TagContainerLayout tagLayout, @NonNull TextView tvBookName, @NonNull TextView tvMore,
      @NonNull TextView tvNameRecommend, @NonNull View viewTagCover) {
    this.rootView = rootView;
    this.startReadButton = startReadButton;
    this.briefIntroduction = briefIntroduction;
    this.btnBack = btnBack;
    this.cl = cl;
    this.clBottom = clBottom;
    this.clRoot = clRoot;
    this.lineBottom = lineBottom;
    this.nestedScroll = nestedScroll;
    this.progressBar = progressBar;
    this.reMoreRecommend = reMoreRecommend;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.tvBookName = tvBookName;
    this.tvMore = tvMore;
    this.tvNameRecommend = tvNameRecommend;
    this.viewTagCover = viewTagCover;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast to use the root as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadBackTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated without attaching and is added afterwards only if attachToParent
   * is true. That case needs a non-null parent, or addView throws a NullPointerException. Passing
   * a null parent with false inflates the layout without parent layout params.
   */
  @NonNull
  public static DialogReadBackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_read_back_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadBackTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The order of the steps below decides which id is named when several views are missing. Only
    // the first absent one is reported, because each check leaves the block at once.
    missingId: {
      id = R.id.book_new_detail_start_read;
      Button startReadButton = ViewBindings.findChildViewById(rootView, id);
      if (startReadButton == null) {
        break missingId;
      }

      id = R.id.briefIntroduction;
      TextView briefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (briefIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // cl and clRoot are both required. The root is not searched itself, so neither id can be
      // satisfied by rootView alone.
      id = R.id.cl;
      CoordinatorLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.re_more_recommend;
      RelativeLayout reMoreRecommend = ViewBindings.findChildViewById(rootView, id);
      if (reMoreRecommend == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // TagContainerLayout comes from the co.lujun androidtagview library. The layout must declare
      // this exact class at tag_layout, or the assignment fails with ClassCastException.
      id = R.id.tag_layout;
      TagContainerLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name_recommend;
      TextView tvNameRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRecommend == null) {
        break missingId;
      }

      id = R.id.view_tag_cover;
      View viewTagCover = ViewBindings.findChildViewById(rootView, id);
      if (viewTagCover == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // here, after all seventeen lookups have already succeeded.
      return new DialogReadBackTipBinding((ConstraintLayout) rootView, startReadButton,
          briefIntroduction, btnBack, cl, clBottom, clRoot, lineBottom, nestedScroll, progressBar,
          reMoreRecommend, recyclerView, tagLayout, tvBookName, tvMore, tvNameRecommend,
          viewTagCover);
    }
    // Example: if only tv_more is absent, the checks from book_new_detail_start_read through
    // tv_book_name pass. id then holds R.id.tv_more and the message names that resource.
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
