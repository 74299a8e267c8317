/*
 * Wraps the reading screen's inflated layout so callers get its child views as typed fields
 * instead of repeated id lookups. Either inflate overload inflates R.layout.activity_read and
 * passes the result to bind. bind looks up each required child by id under the root, casts the
 * root to DrawerLayout, and calls the private constructor only when every lookup succeeds. A
 * missing child ends bind with a NullPointerException naming that id, so a built instance never
 * holds a null field. The root view is stored twice, as rootView and as readDrawRoot, and both
 * refer to the same DrawerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.widget.page.PageView;

public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageFilterView bookDrawerCover;

  @NonNull
  public final TextView bookDrawerTitle;

  /**
   * Bound to R.id.frameLayout, so the field name and the layout id differ; search the layout for
   * frameLayout when changing this view.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgAddLibrary;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final FrameLayout insertLayout;

  @NonNull
  public final LinearLayout linCoins;

  @NonNull
  public final LinearLayout readAblTopMenu;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the drawer that contains
   * every other view held here.
   */
  @NonNull
  public final DrawerLayout readDrawRoot;

  @NonNull
  public final ImageView readImgCategory;

  @NonNull
  public final ImageView readImgSetting;

  @NonNull
  public final ListView readIvCategory;

  @NonNull
  public final LinearLayout readLlBottomMenu;

  @NonNull
  public final PageView readPvPage;

  @NonNull
  public final SeekBar readSbChapterProgress;

  @NonNull
  public final TextView readTvNextChapter;

  @NonNull
  public final ImageView readTvNightMode;

  @NonNull
  public final TextView readTvPageTip;

  @NonNull
  public final TextView readTvPreChapter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Space spaceSlideStatusBar;

  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTask;

  /**
   * Private, so bind is the only way to build an instance and each argument has already been
   * checked for null; it only stores references and does no other work.
   */
  private ActivityReadBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageFilterView bookDrawerCover, @NonNull TextView bookDrawerTitle,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgAddLibrary,
      @NonNull ImageView imgBack, @NonNull ImageView imgMenu, @NonNull FrameLayout insertLayout,
      @NonNull LinearLayout linCoins, @NonNull LinearLayout readAblTopMenu,
      @NonNull DrawerLayout readDrawRoot, @NonNull ImageView readImgCategory,
      @NonNull ImageView readImgSetting, @NonNull ListView readIvCategory,
      @NonNull LinearLayout readLlBottomMenu, @NonNull PageView readPvPage,
      @NonNull SeekBar readSbChapterProgress, @NonNull TextView readTvNextChapter,
      @NonNull ImageView readTvNightMode, @NonNull TextView readTvPageTip,
      @NonNull TextView readTvPreChapter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Space spaceSlideStatusBar, @NonNull Space spaceStatusBarHolder,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvAuthor, @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.bookDrawerCover = bookDrawerCover;
    this.bookDrawerTitle = bookDrawerTitle;
    this.frameContainer = frameContainer;
    this.imgAddLibrary = imgAddLibrary;
    this.imgBack = imgBack;
    this.imgMenu = imgMenu;
    this.insertLayout = insertLayout;
    this.linCoins = linCoins;
    this.readAblTopMenu = readAblTopMenu;
    this.readDrawRoot = readDrawRoot;
    this.readImgCategory = readImgCategory;
    this.readImgSetting = readImgSetting;
    this.readIvCategory = readIvCategory;
    this.readLlBottomMenu = readLlBottomMenu;
    this.readPvPage = readPvPage;
    this.readSbChapterProgress = readSbChapterProgress;
    this.readTvNextChapter = readTvNextChapter;
    this.readTvNightMode = readTvNightMode;
    this.readTvPageTip = readTvPageTip;
    this.readTvPreChapter = readTvPreChapter;
    this.refreshLayout = refreshLayout;
    this.spaceSlideStatusBar = spaceSlideStatusBar;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; when parent is given, the inflater still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    // parent is @Nullable, but passing null with attachToParent true fails here with a
    // NullPointerException; attach only when a real parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing and bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Checks run in field order, and the id of the step that fails stays in id when break exits.
    // For example, if img_back and toolbar are both absent, only img_back is reported because the
    // checks stop there.
    missingId: {
      id = R.id.book_new_detail_drawer_cover;
      // findChildViewById is generic, so its result is cast to the declared local type at
      // assignment; a view with this id but another class fails with ClassCastException rather
      // than the missing-view error.
      ImageFilterView bookDrawerCover = ViewBindings.findChildViewById(rootView, id);
      if (bookDrawerCover == null) {
        break missingId;
      }

      id = R.id.book_new_detail_drawer_title;
      TextView bookDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDrawerTitle == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_add_library;
      ImageView imgAddLibrary = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLibrary == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.insertLayout;
      FrameLayout insertLayout = ViewBindings.findChildViewById(rootView, id);
      if (insertLayout == null) {
        break missingId;
      }

      id = R.id.lin_coins;
      LinearLayout linCoins = ViewBindings.findChildViewById(rootView, id);
      if (linCoins == null) {
        break missingId;
      }

      id = R.id.read_abl_top_menu;
      LinearLayout readAblTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (readAblTopMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a DrawerLayout. It runs only after
      // the nine lookups above have passed, so a missing earlier child is reported first.
      DrawerLayout readDrawRoot = (DrawerLayout) rootView;

      id = R.id.read_img_category;
      ImageView readImgCategory = ViewBindings.findChildViewById(rootView, id);
      if (readImgCategory == null) {
        break missingId;
      }

      id = R.id.read_img_setting;
      ImageView readImgSetting = ViewBindings.findChildViewById(rootView, id);
      if (readImgSetting == null) {
        break missingId;
      }

      id = R.id.read_iv_category;
      ListView readIvCategory = ViewBindings.findChildViewById(rootView, id);
      if (readIvCategory == null) {
        break missingId;
      }

      id = R.id.read_ll_bottom_menu;
      LinearLayout readLlBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (readLlBottomMenu == null) {
        break missingId;
      }

      id = R.id.read_pv_page;
      PageView readPvPage = ViewBindings.findChildViewById(rootView, id);
      if (readPvPage == null) {
        break missingId;
      }

      id = R.id.read_sb_chapter_progress;
      SeekBar readSbChapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (readSbChapterProgress == null) {
        break missingId;
      }

      id = R.id.read_tv_next_chapter;
      TextView readTvNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (readTvNextChapter == null) {
        break missingId;
      }

      id = R.id.read_tv_night_mode;
      ImageView readTvNightMode = ViewBindings.findChildViewById(rootView, id);
      if (readTvNightMode == null) {
        break missingId;
      }

      id = R.id.read_tv_page_tip;
      TextView readTvPageTip = ViewBindings.findChildViewById(rootView, id);
      if (readTvPageTip == null) {
        break missingId;
      }

      id = R.id.read_tv_pre_chapter;
      TextView readTvPreChapter = ViewBindings.findChildViewById(rootView, id);
      if (readTvPreChapter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.space_slide_status_bar;
      Space spaceSlideStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceSlideStatusBar == null) {
        break missingId;
      }

      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again here, to the same
      // DrawerLayout already held in readDrawRoot.
      return new ActivityReadBinding((DrawerLayout) rootView, bookDrawerCover, bookDrawerTitle,
          frameContainer, imgAddLibrary, imgBack, imgMenu, insertLayout, linCoins, readAblTopMenu,
          readDrawRoot, readImgCategory, readImgSetting, readIvCategory, readLlBottomMenu,
          readPvPage, readSbChapterProgress, readTvNextChapter, readTvNightMode, readTvPageTip,
          readTvPreChapter, refreshLayout, spaceSlideStatusBar, spaceStatusBarHolder, toolbar,
          tvAuthor, tvTask);
    }
    // Converts the numeric id left by the failed step into its full resource name (package, type
    // and entry), so the message names the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of inflate and bind never need a null check on
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
