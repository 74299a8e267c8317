/*
 * Gives typed access to the views of the dialog_read_end_page layout, including a nested toolbar
 * layout. The inflate overloads create the tree and call bind. bind looks up fourteen required
 * children in a fixed order and wraps the toolbar's view in its own ToolbarBinding. It then builds
 * the holder, or throws on the first id it cannot find. The holder keeps its final references for
 * its whole life, and getRoot returns the ConstraintLayout at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.soltavan.rosymance.R;

public final class DialogReadEndPageBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as ConstraintLayout, which matches the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnStartRead;

  @NonNull
  public final TextView briefIntroduction;

  @NonNull
  public final Button btnAddLibrary;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reMoreRecommend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagContainerLayout tagLayout;

  /**
   * Unlike the other fields this is a binding, not a view, so the toolbar's own children are
   * reached through it, and its root through its getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNameRecommend;

  @NonNull
  public final TextView tvTheEnd;

  private DialogReadEndPageBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnStartRead, @NonNull TextView briefIntroduction,
      @NonNull Button btnAddLibrary, @NonNull ConstraintLayout clBottom, @NonNull View lineBottom,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout reMoreRecommend,
      @NonNull RecyclerView recyclerView, @NonNull TagContainerLayout tagLayout,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBookName, @NonNull TextView tvMore,
      @NonNull TextView tvNameRecommend, @NonNull TextView tvTheEnd) {
    this.root = root;
    this.btnStartRead = btnStartRead;
    this.briefIntroduction = briefIntroduction;
    this.btnAddLibrary = btnAddLibrary;
    this.clBottom = clBottom;
    this.lineBottom = lineBottom;
    this.progressBar = progressBar;
    this.reMoreRecommend = reMoreRecommend;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.toolbar = toolbar;
    this.tvBookName = tvBookName;
    this.tvMore = tvMore;
    this.tvNameRecommend = tvNameRecommend;
    this.tvTheEnd = tvTheEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReadEndPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadEndPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's root rather
    // than the parent. The manual addView that follows gives the same attachment.
    View root = inflater.inflate(R.layout.dialog_read_end_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadEndPageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a break leaves this block, id names the first
    // missing view in the order below.
    missingId: {
      // The id differs from the field name: the view found under book_new_detail_start_read is
      // stored as btnStartRead.
      id = R.id.book_new_detail_start_read;
      Button btnStartRead = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRead == null) {
        break missingId;
      }

      id = R.id.briefIntroduction;
      TextView briefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (briefIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      Button btnAddLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLibrary == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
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

      // The RecyclerView is looked up under the short id rv.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagContainerLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the toolbar is a separate layout whose root is bound below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding happens before the remaining ids are checked, so anything ToolbarBinding.bind
      // throws surfaces before a missing tv_book_name or later id could be reported.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      id = R.id.tv_the_end;
      TextView tvTheEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTheEnd == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded, so a missing
      // child is reported before a root of the wrong type.
      return new DialogReadEndPageBinding((ConstraintLayout) rootView, btnStartRead,
          briefIntroduction, btnAddLibrary, clBottom, lineBottom, progressBar, reMoreRecommend,
          recyclerView, tagLayout, binding_toolbar, tvBookName, tvMore, tvNameRecommend, tvTheEnd);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
