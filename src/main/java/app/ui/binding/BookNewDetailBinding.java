/*
 * Holds typed references to the views of the activity_book_new_detail layout, whose root is a
 * DrawerLayout. Both inflate methods inflate that layout, optionally attach it to a parent, and
 * pass the root to bind. bind looks up every required child by resource id and only then calls the
 * private constructor, so an instance exists only when all of those views were found. A missing
 * child stops bind with a NullPointerException that names the resource, and a root that is not a
 * DrawerLayout fails on a cast. Instances hold nothing but these final view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;

public final class BookNewDetailBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to DrawerLayout. getRoot returns it, and
   * bookNewDetailDrawerLayout refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageFilterView bgCover;

  @NonNull
  public final TextView bookNewDetailChapterStatus;

  @NonNull
  public final TextView bookNewDetailChapterTitle;

  @NonNull
  public final TextView bookNewDetailDrawerAuthor;

  @NonNull
  public final ImageFilterView bookNewDetailDrawerCover;

  /**
   * This view is not looked up by id. bind fills it with the root view itself, so this field and
   * getRoot() give the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout bookNewDetailDrawerLayout;

  @NonNull
  public final TextView bookNewDetailDrawerTitle;

  @NonNull
  public final ImageFilterView bookNewDetailIvCover;

  @NonNull
  public final TextView bookNewDetailReadCount;

  @NonNull
  public final Button bookNewDetailStartRead;

  @NonNull
  public final TextView bookNewDetailTvTitle;

  @NonNull
  public final TextView bookNewDetailUpdateStatus;

  @NonNull
  public final TextView bookNewDetailWordCount;

  @NonNull
  public final Button btnAddLibrary;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleBlack;

  /**
   * This field is typed only as View, like spaceStatusBarHolder and toolbarLine, so anything
   * beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View dev;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout linSlide;

  @NonNull
  public final ListView lvCategory;

  @NonNull
  public final NestedScrollView nv;

  @NonNull
  public final RelativeLayout reMoreRecommend;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout showCategory;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space spaceSlideStatusBar;

  @NonNull
  public final View spaceStatusBarHolder;

  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final TextView toolbarAction1;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarBack1;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final ImageView toolbarMore;

  @NonNull
  public final ImageView toolbarMore1;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitle1;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNameRecommend;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its parameters follow
   * the field order. A new view needs a field, a parameter, an assignment and a lookup in bind,
   * all kept in matching positions.
   */
  private BookNewDetailBinding(@NonNull DrawerLayout rootView, @NonNull ImageFilterView bgCover,
      @NonNull TextView bookNewDetailChapterStatus, @NonNull TextView bookNewDetailChapterTitle,
      @NonNull TextView bookNewDetailDrawerAuthor,
      @NonNull ImageFilterView bookNewDetailDrawerCover,
      @NonNull DrawerLayout bookNewDetailDrawerLayout, @NonNull TextView bookNewDetailDrawerTitle,
      @NonNull ImageFilterView bookNewDetailIvCover, @NonNull TextView bookNewDetailReadCount,
      @NonNull Button bookNewDetailStartRead, @NonNull TextView bookNewDetailTvTitle,
      @NonNull TextView bookNewDetailUpdateStatus, @NonNull TextView bookNewDetailWordCount,
      @NonNull Button btnAddLibrary, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitleBlack, @NonNull View dev,
      @NonNull TextView expandableText, @NonNull ImageView imgArrow,
      @NonNull LinearLayout linSlide, @NonNull ListView lvCategory, @NonNull NestedScrollView nv,
      @NonNull RelativeLayout reMoreRecommend, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull RelativeLayout showCategory, @NonNull Space space1,
      @NonNull Space spaceSlideStatusBar, @NonNull View spaceStatusBarHolder,
      @NonNull TagContainerLayout tagLayout, @NonNull TextView toolbarAction,
      @NonNull TextView toolbarAction1, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarBack1, @NonNull View toolbarLine, @NonNull ImageView toolbarMore,
      @NonNull ImageView toolbarMore1, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitle1, @NonNull TextView tvAuthor, @NonNull TextView tvMore,
      @NonNull TextView tvNameRecommend) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.bookNewDetailChapterStatus = bookNewDetailChapterStatus;
    this.bookNewDetailChapterTitle = bookNewDetailChapterTitle;
    this.bookNewDetailDrawerAuthor = bookNewDetailDrawerAuthor;
    this.bookNewDetailDrawerCover = bookNewDetailDrawerCover;
    this.bookNewDetailDrawerLayout = bookNewDetailDrawerLayout;
    this.bookNewDetailDrawerTitle = bookNewDetailDrawerTitle;
    this.bookNewDetailIvCover = bookNewDetailIvCover;
    this.bookNewDetailReadCount = bookNewDetailReadCount;
    this.bookNewDetailStartRead = bookNewDetailStartRead;
    this.bookNewDetailTvTitle = bookNewDetailTvTitle;
    this.bookNewDetailUpdateStatus = bookNewDetailUpdateStatus;
    this.bookNewDetailWordCount = bookNewDetailWordCount;
    this.btnAddLibrary = btnAddLibrary;
    this.clBottom = clBottom;
    this.clTitle = clTitle;
    this.clTitleBlack = clTitleBlack;
    this.dev = dev;
    this.expandableText = expandableText;
    this.imgArrow = imgArrow;
    this.linSlide = linSlide;
    this.lvCategory = lvCategory;
    this.nv = nv;
    this.reMoreRecommend = reMoreRecommend;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.showCategory = showCategory;
    this.space1 = space1;
    this.spaceSlideStatusBar = spaceSlideStatusBar;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.tagLayout = tagLayout;
    this.toolbarAction = toolbarAction;
    this.toolbarAction1 = toolbarAction1;
    this.toolbarBack = toolbarBack;
    this.toolbarBack1 = toolbarBack1;
    this.toolbarLine = toolbarLine;
    this.toolbarMore = toolbarMore;
    this.toolbarMore1 = toolbarMore1;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitle1 = toolbarTitle1;
    this.tvAuthor = tvAuthor;
    this.tvMore = tvMore;
    this.tvNameRecommend = tvNameRecommend;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // This returns the same DrawerLayout that was passed to bind, not a newly created view.
    return rootView;
  }

  @NonNull
  public static BookNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and LayoutInflater ignores the layout_ attributes of
    // the layout's root element because there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and a non-null parent is still
    // used to create the root's layout params. Attaching happens on the next lines, only when
    // requested.
    View root = inflater.inflate(R.layout.activity_book_new_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup happens in bind, so inflating a layout that lacks any required id throws there
    // instead of returning a partial binding.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or another DrawerLayout holding all the ids below.
   * The lookups search its descendants, and a view that is not a DrawerLayout ends in a
   * ClassCastException.
   */
  @NonNull
  public static BookNewDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so after a break the id still names the view that
    // was not found. The successful path returns from inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both bg_cover and dev are absent, the first check breaks out and the message names
      // bg_cover.
      id = R.id.bg_cover;
      ImageFilterView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.book_new_detail_chapter_status;
      TextView bookNewDetailChapterStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailChapterStatus == null) {
        break missingId;
      }

      id = R.id.book_new_detail_chapter_title;
      TextView bookNewDetailChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailChapterTitle == null) {
        break missingId;
      }

      id = R.id.book_new_detail_drawer_author;
      TextView bookNewDetailDrawerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailDrawerAuthor == null) {
        break missingId;
      }

      id = R.id.book_new_detail_drawer_cover;
      ImageFilterView bookNewDetailDrawerCover = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailDrawerCover == null) {
        break missingId;
      }

      // The cast comes after five lookups, so the failure depends on order. A non-DrawerLayout
      // root that contains the first five views throws ClassCastException here. If bg_cover is
      // also missing, the NullPointerException for bg_cover comes first.
      DrawerLayout bookNewDetailDrawerLayout = (DrawerLayout) rootView;

      id = R.id.book_new_detail_drawer_title;
      TextView bookNewDetailDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailDrawerTitle == null) {
        break missingId;
      }

      id = R.id.book_new_detail_iv_cover;
      ImageFilterView bookNewDetailIvCover = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailIvCover == null) {
        break missingId;
      }

      id = R.id.book_new_detail_read_count;
      TextView bookNewDetailReadCount = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailReadCount == null) {
        break missingId;
      }

      id = R.id.book_new_detail_start_read;
      Button bookNewDetailStartRead = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailStartRead == null) {
        break missingId;
      }

      id = R.id.book_new_detail_tv_title;
      TextView bookNewDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.book_new_detail_update_status;
      TextView bookNewDetailUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailUpdateStatus == null) {
        break missingId;
      }

      id = R.id.book_new_detail_word_count;
      TextView bookNewDetailWordCount = ViewBindings.findChildViewById(rootView, id);
      if (bookNewDetailWordCount == null) {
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

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_title_black;
      ConstraintLayout clTitleBlack = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBlack == null) {
        break missingId;
      }

      id = R.id.dev;
      View dev = ViewBindings.findChildViewById(rootView, id);
      if (dev == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.lin_slide;
      LinearLayout linSlide = ViewBindings.findChildViewById(rootView, id);
      if (linSlide == null) {
        break missingId;
      }

      id = R.id.lv_category;
      ListView lvCategory = ViewBindings.findChildViewById(rootView, id);
      if (lvCategory == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.re_more_recommend;
      RelativeLayout reMoreRecommend = ViewBindings.findChildViewById(rootView, id);
      if (reMoreRecommend == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.showCategory;
      RelativeLayout showCategory = ViewBindings.findChildViewById(rootView, id);
      if (showCategory == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_slide_status_bar;
      Space spaceSlideStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceSlideStatusBar == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      View spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagContainerLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_action_1;
      TextView toolbarAction1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction1 == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_back_1;
      ImageView toolbarBack1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack1 == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.toolbar_more;
      ImageView toolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore == null) {
        break missingId;
      }

      id = R.id.toolbar_more_1;
      ImageView toolbarMore1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore1 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_1;
      TextView toolbarTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      // This cast succeeds because the same object was already cast at the drawer-layout step, so
      // rootView and bookNewDetailDrawerLayout are stored as one view.
      return new BookNewDetailBinding((DrawerLayout) rootView, bgCover, bookNewDetailChapterStatus,
          bookNewDetailChapterTitle, bookNewDetailDrawerAuthor, bookNewDetailDrawerCover,
          bookNewDetailDrawerLayout, bookNewDetailDrawerTitle, bookNewDetailIvCover,
          bookNewDetailReadCount, bookNewDetailStartRead, bookNewDetailTvTitle,
          bookNewDetailUpdateStatus, bookNewDetailWordCount, btnAddLibrary, clBottom, clTitle,
          clTitleBlack, dev, expandableText, imgArrow, linSlide, lvCategory, nv,
          reMoreRecommend, refreshLayout, rv, showCategory, space1, spaceSlideStatusBar,
          spaceStatusBarHolder, tagLayout, toolbarAction, toolbarAction1, toolbarBack,
          toolbarBack1, toolbarLine, toolbarMore, toolbarMore1, toolbarTitle, toolbarTitle1,
          tvAuthor, tvMore, tvNameRecommend);
    }
    // getResourceName gives the full package:type/entry form of the id that failed. For example, a
    // missing R.id.rv yields a message ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
