/*
 * Wraps an inflated page layout, checking it once and exposing 35 of its views as public final
 * fields so callers never repeat lookups or null checks. inflate builds the view tree and
 * optionally attaches it to a parent. bind walks a fixed list of ids, each matched to an expected
 * view class. The binding is returned only if every lookup succeeds; otherwise bind throws and
 * reports the first missing id. The root is held twice, as rootView behind getRoot() and as the
 * public rootLayout, and both refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.drake.statelayout.StateLayout;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.widget.AccumulateTaskLayout;

public final class FragmentInsertPageBinding implements ViewBinding {
  /**
   * Set from the same view as rootLayout, so getRoot() and rootLayout always return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccumulateTaskLayout accelerateTask;

  @NonNull
  public final Button bookNewDetailStartRead;

  @NonNull
  public final ConstraintLayout bottomTask;

  @NonNull
  public final TextView briefIntroduction;

  @NonNull
  public final Button btnAddLibrary;

  @NonNull
  public final CheckBox cbAgain;

  @NonNull
  public final ConstraintLayout clBooks;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHighlights;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final LinearLayout linAgain;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reMoreRecommend;

  /**
   * Not found by id lookup: bind fills it by casting the root view passed in.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final Space taskSpace;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvHigh1;

  @NonNull
  public final TextView tvHigh2;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNameRecommend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final View viewShadow;

  /**
   * Arguments are positional and many share a type: thirteen TextViews and seven
   * ConstraintLayouts. Two same-typed arguments swapped in the call from bind would still compile
   * and silently bind the wrong views, so the call must follow the field order exactly.
   */
  private FragmentInsertPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccumulateTaskLayout accelerateTask, @NonNull Button bookNewDetailStartRead,
      @NonNull ConstraintLayout bottomTask, @NonNull TextView briefIntroduction,
      @NonNull Button btnAddLibrary, @NonNull CheckBox cbAgain, @NonNull ConstraintLayout clBooks,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clHighlights,
      @NonNull ConstraintLayout clTask, @NonNull LinearLayout linAgain, @NonNull View line,
      @NonNull View lineBottom, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout reMoreRecommend, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView,
      @NonNull Space spaceStatusBarHolder, @NonNull StateLayout stateLayout,
      @NonNull TagContainerLayout tagLayout, @NonNull Space taskSpace, @NonNull TextView tv1,
      @NonNull TextView tvBookName, @NonNull TextView tvChapterName, @NonNull TextView tvDeal,
      @NonNull TextView tvHigh1, @NonNull TextView tvHigh2, @NonNull TextView tvMore,
      @NonNull TextView tvNameRecommend, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.accelerateTask = accelerateTask;
    this.bookNewDetailStartRead = bookNewDetailStartRead;
    this.bottomTask = bottomTask;
    this.briefIntroduction = briefIntroduction;
    this.btnAddLibrary = btnAddLibrary;
    this.cbAgain = cbAgain;
    this.clBooks = clBooks;
    this.clBottom = clBottom;
    this.clHighlights = clHighlights;
    this.clTask = clTask;
    this.linAgain = linAgain;
    this.line = line;
    this.lineBottom = lineBottom;
    this.progressBar = progressBar;
    this.reMoreRecommend = reMoreRecommend;
    this.rootLayout = rootLayout;
    this.rv = rv;
    this.scrollView = scrollView;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.stateLayout = stateLayout;
    this.tagLayout = tagLayout;
    this.taskSpace = taskSpace;
    this.tv1 = tv1;
    this.tvBookName = tvBookName;
    this.tvChapterName = tvChapterName;
    this.tvDeal = tvDeal;
    this.tvHigh1 = tvHigh1;
    this.tvHigh2 = tvHigh2;
    this.tvMore = tvMore;
    this.tvNameRecommend = tvNameRecommend;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so the root has no layout parameters until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent; a non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_insert_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertPageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below. id is
    // always updated before its lookup, so it names the first view that was missing.
    missingId: {
      // Lookups follow the field order. For example, if both accelerateTask and cb_again are
      // absent, only accelerateTask is reported, because the block is left at the first null.
      id = R.id.accelerateTask;
      // findChildViewById is generic, so the assignment type is the expected class. A view with
      // this id but an unrelated class passes no null check; it throws ClassCastException here
      // instead of reaching the missing-id message.
      AccumulateTaskLayout accelerateTask = ViewBindings.findChildViewById(rootView, id);
      if (accelerateTask == null) {
        break missingId;
      }

      id = R.id.book_new_detail_start_read;
      Button bookNewDetailStartRead = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailStartRead == null) {
        break missingId;
      }

      id = R.id.bottom_task;
      ConstraintLayout bottomTask = ViewBindings.findChildViewById(rootView, id);
      if (bottomTask == null) {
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

      id = R.id.cb_again;
      CheckBox cbAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbAgain == null) {
        break missingId;
      }

      id = R.id.cl_books;
      ConstraintLayout clBooks = ViewBindings.findChildViewById(rootView, id);
      if (clBooks == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_highlights;
      ConstraintLayout clHighlights = ViewBindings.findChildViewById(rootView, id);
      if (clHighlights == null) {
        break missingId;
      }

      id = R.id.cl_task;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.lin_again;
      LinearLayout linAgain = ViewBindings.findChildViewById(rootView, id);
      if (linAgain == null) {
        break missingId;
      }

      // Any view type is accepted for this id, so only its absence can fail this step.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // A layout that replaces this ProgressBar with another widget under the same id fails at
      // this assignment with ClassCastException.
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

      // findChildViewById searches only the root's children, so the root is taken by cast instead.
      // The cast runs after the first fifteen lookups. A missing view among those is reported
      // first, but once they pass, a non-ConstraintLayout root throws ClassCastException here,
      // before rv or any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // StateLayout and TagContainerLayout below come from external libraries, and the same class
      // check applies. A plain layout given one of these ids fails at the assignment.
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagContainerLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.task_space;
      // Both Space fields must be real Space views; any other placeholder class with this id fails
      // the implicit cast.
      Space taskSpace = ViewBindings.findChildViewById(rootView, id);
      if (taskSpace == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_high_1;
      TextView tvHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh1 == null) {
        break missingId;
      }

      id = R.id.tv_high_2;
      TextView tvHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh2 == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // This is the last of 34 id lookups. Reaching the return below means every lookup produced a
      // non-null view of its expected class.
      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // rootView is passed twice, once cast for the private root field and once already cast as
      // rootLayout, so both fields hold the same ConstraintLayout.
      return new FragmentInsertPageBinding((ConstraintLayout) rootView, accelerateTask,
          bookNewDetailStartRead, bottomTask, briefIntroduction, btnAddLibrary, cbAgain, clBooks,
          clBottom, clHighlights, clTask, linAgain, line, lineBottom, progressBar, reMoreRecommend,
          rootLayout, rv, scrollView, spaceStatusBarHolder, stateLayout, tagLayout, taskSpace, tv1,
          tvBookName, tvChapterName, tvDeal, tvHigh1, tvHigh2, tvMore, tvNameRecommend, tvTip,
          tvTip1, tvTip2, tvTip3, viewShadow);
    }
    // Worked case: if the layout lacks cb_again, the first five lookups succeed and the sixth
    // leaves id equal to R.id.cb_again. getResourceName then yields a name of the form
    // package:id/cb_again, and the thrown NullPointerException message ends with it. An id with no
    // resource entry would make getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
