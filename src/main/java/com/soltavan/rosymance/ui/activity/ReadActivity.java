/*
 * Runs the book reader screen. It parses the book passed as a JSON extra and builds a PageLoader
 * on the page view. It then loads the saved reading record on an I/O thread and asks the presenter
 * for local and remote chapter lists, which fill the catalog adapter and move the loader to the
 * target chapter or the recorded one. Page and chapter callbacks from the loader drive read
 * reports, highlight fetches, the unlock overlay, insert pages, the progress bar and a delayed
 * top-up dialog. Locked catalog jumps may pass through redirect or recurring-jump dialogs, and
 * leaving passes through a chain of exit dialogs before an exit event is reported. The loader and
 * settings dialog are created in initView and must exist before initListener wires them.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import app.book.ReadPresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.bean.ActivityReaderBubbleInfoVo;
import com.soltavan.rosymance.model.bean.BookChapterPreviewBean;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookMorePublishBean;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.bean.CountReadRequestBean;
import com.soltavan.rosymance.model.bean.DrawerExposureRecordCountVo;
import com.soltavan.rosymance.model.bean.PointPreviewBean;
import com.soltavan.rosymance.model.bean.ReadTopupRetainBean;
import com.soltavan.rosymance.model.bean.RecommendBookSubmitEventBean;
import com.soltavan.rosymance.model.bean.Submit808EventBean;
import com.soltavan.rosymance.model.bean.SubmitRechargeEventBean;
import com.soltavan.rosymance.model.bean.UnlockResBean;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.read.TxtPage;
import com.soltavan.rosymance.presenter.contract.ReadContract;
import com.soltavan.rosymance.ui.adapter.ChapterListAdapter;
import com.soltavan.rosymance.ui.base.BaseMVPActivity;
import com.soltavan.rosymance.ui.dialog.AddToLibraryTipDialog;
import com.soltavan.rosymance.ui.dialog.BaseDialogFragment;
import com.soltavan.rosymance.ui.dialog.ReadBackDialog;
import com.soltavan.rosymance.ui.dialog.ReadBookMenuDialog;
import com.soltavan.rosymance.ui.dialog.ReadEndPageDialog;
import com.soltavan.rosymance.ui.dialog.ReadFeedbackDialog;
import com.soltavan.rosymance.ui.dialog.ReadHighlightsDialog;
import com.soltavan.rosymance.ui.dialog.ReadRechargeLuckyDg;
import com.soltavan.rosymance.ui.dialog.ReadSettingDialog;
import com.soltavan.rosymance.ui.dialog.ReadTopUpDialog;
import com.soltavan.rosymance.ui.dialog.ReadTopUpRetainDialog;
import com.soltavan.rosymance.ui.dialog.RechargeSuccessTipDialog;
import com.soltavan.rosymance.ui.dialog.RecurringJumpDialog;
import com.soltavan.rosymance.ui.dialog.RedirectHighlightsDialog;
import com.soltavan.rosymance.ui.fragment.InsertPageFragment;
import com.soltavan.rosymance.ui.fragment.UnlockFragment;
import com.soltavan.rosymance.ui.viewmodel.BookViewModel;
import com.soltavan.rosymance.ui.viewmodel.CoinsViewModel;
import com.soltavan.rosymance.ui.viewmodel.ReadColorViewModel;
import com.soltavan.rosymance.ui.viewmodel.ReadReportViewModel;
import com.soltavan.rosymance.ui.viewmodel.TaskCoinViewModel;
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel;
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel;
import com.soltavan.rosymance.utils.AnimationUtils2;
import com.soltavan.rosymance.utils.BrightnessUtils;
import com.soltavan.rosymance.utils.ClickThrottle;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DimenUtils;
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils;
import com.soltavan.rosymance.utils.JsonUtils;
import com.soltavan.rosymance.utils.NetworkUtils;
import com.soltavan.rosymance.utils.RefreshUtils;
import com.soltavan.rosymance.utils.SystemUiUtils;
import com.soltavan.rosymance.utils.ToastUtils2;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.UserPrefs2;
import com.soltavan.rosymance.widget.page.PageLoader;
import com.soltavan.rosymance.widget.page.PageView;
import com.soltavan.rosymance.widget.page.ReaderPreferenceUtils;

import report.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.ActivityReadBinding;

import viewstate.ViewState;

import event.BookShelfChangedEvent;

import repository.BookRepository;
import store.PageStyleManager;

public class ReadActivity extends BaseMVPActivity<ReadContract.Presenter> implements ReadContract.View {
    /**
     * Static, so the value is shared by every ReadActivity instance and outlives this one.
     * handleChapterOpened and showUnlockFragment set it, and read reports, dialogs and exit events
     * read it.
     */
    public static String currentChapterNo; // 当前章节编号
    /**
     * Sent as the previous chapter in each read report. showUnlockFragment and reportChapterRead
     * move currentChapterNo into it.
     */
    public static String preChapterNo = ""; // 上一章编号
    private ActivityReadBinding binding;
    /**
     * Page count of the loaded chapter, set by onPageCountChange. onPageChange compares page
     * indexes with pageCount - 1 and pageCount - 2 to find the last page that has text.
     */
    private int pageCount;

    private BookModel book;
    private Animation slideTopIn, slideTopOut, slideBottomIn, slideBottomOut, slideRightIn, slideRightOut;
    private UnlockFragment unlockFragment;
    private InsertPageFragment insertPageFragment;
    private BookChapterPreviewBean previewBean;
    private ReadSettingDialog settingDialog;
    private PageLoader pageLoader;
    private ChapterListAdapter chapterAdapter;
    private PowerManager.WakeLock wakeLock;
    private boolean isCollected;  // 是否已收藏
    private boolean isPreinstall;  // 是否是预装书籍
    private String fromSource = "", bookNo;
    private boolean isNightMode;  // 是否是夜间模式
    private boolean isImmersive;  // 是否是沉浸模式
    private BookRecordModel bookRecord;
    private boolean isBrightnessObserving;
    private final Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri brightnessAdjUri =  Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * Reading time in milliseconds that a reader of a book not in the library must exceed before
     * exitReader offers the add-to-library tip instead of finishing.
     */
    private final long readTimeLimit = 300000L; // 阅读时长限制 5分钟
    private boolean isFromAddLibrary = false;
    /**
     * resumeTime marks the start of the stretch now being counted. readDuration adds up visible
     * reading time across pause and resume through updateReadDuration.
     */
    private long resumeTime = 0, readDuration = 0;
    private boolean isFirstRead = true; // 是否是第一次进入阅读器
    private boolean isFirstOpen = true; // 第一次打开章节
    /**
     * Holds the current time when the loader asks for a recharge dialog on a chapter change. A
     * positive value means a top-up dialog is pending, and it is set back to 0 when that dialog is
     * shown.
     */
    private long rechargeDialogTime; // 触发购卡弹窗的时间
    private int chapterPoint;

    private WalletViewModel walletViewModel;
    private CoinsViewModel readRecordViewModel;
    private TaskCoinViewModel rewardViewModel;
    private UserInfoViewModel appViewModel;
    private ReadColorViewModel userViewModel;
    private ReadReportViewModel countReadViewModel;
    private BookViewModel bookViewModel;

    private boolean isEndPageShowing;
    /**
     * Catalog position of the last chapter handled by handleChapterOpened. It starts at -1, so the
     * first open is never taken as a repeat. showInsertPage also uses it to pick the chapter
     * title.
     */
    private int lastPosition = -1;
    /**
     * Chapters unlocked through the unlock overlay in this session. It is added to the loader's
     * own unlockedCount to choose exit dialogs and to fill the exit report.
     */
    private int unlockCount;

    /**
     * Both key and value are the unlocked chapter number, so unlocking the same chapter twice
     * leaves a single entry.
     */
    private HashMap<String, String> unlockedChapters = new HashMap<>();

    private boolean isFirstChapterChange = true; // 第一次切换章节标志位
    private String recordedChapterNo; // 已存储阅读记录的章节号

    private ArrayList<PointPreviewBean> highlightList = new ArrayList<>();  // 精彩推荐
    /**
     * Set by a forward catalog jump or a redirect that has already requested highlights. The next
     * handleChapterOpened then skips its own request once and clears the flag.
     */
    private boolean skipJumpFlag;

    private ReadTopupRetainBean topupRetainBean; // 挽留页数据
    /**
     * Set when a top-up dialog is shown. checkExitDialogs uses it up to offer the retain dialog
     * once, and a recharge or a purchase type other than 10 or 20 clears it.
     */
    private boolean hasPendingTopUp; // 是否需要展示充值挽留弹窗

    /**
     * Index of the page shown most recently. onPause compares it with savedPageIndex, the index at
     * the last save, to decide whether a new record is needed.
     */
    private int currentPageIndex;
    private int savedPageIndex;
    /**
     * True while the reward bubble has coins to collect. Page and chapter callbacks show the
     * bubble view again only when this is set.
     */
    private boolean hasBubble;

    private boolean hasEmptyPageAdded;
    /**
     * hasJumpedChapter is set by the first forward catalog jump and is not reset anywhere here.
     * Together with coins and highlights, it enables type 1 insert pages.
     */
    private boolean hasJumpedChapter;

    /**
     * Catalog index of the chapter that matches the saved record, found in onChaptersReady. While
     * it stays -1, the trimming branch of gotLocalChapter cannot run.
     */
    private int lastReadPosition = -1;
    private boolean hasRestoredPosition; // 是否已恢复阅读位置

    /**
     * Reported as jump_status when the reader exits. redirectToChapter sets it to 1.
     */
    private int jumpStatus;
    /**
     * Exposure count delivered by onExposureCount. The lucky dialog that can follow a top-up
     * dismiss requires it to equal 3.
     */
    private int exposureTimes;

    @Override
    protected ReadContract.Presenter createPresenter() {
        return new ReadPresenter();
    }

    @Override
    protected View getLayoutView() {
        // Inflates the view binding that every other method reads. It has to exist before initView
        // and initListener touch binding fields.
        binding = ActivityReadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.imgBack.setOnClickListener(this::onBackClick);

        // Loader callbacks drive most of the screen. Chapter changes, page turns, page count
        // changes, preview data and unlock requests all arrive through this listener.
        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            // Runs 500 ms after a qualifying chapter change. rechargeDialogTime is checked again
            // and zeroed before the dialog is shown, so two queued runs still give one dialog. The
            // book's auto-unlock state is passed as fromRecharge, and 601 is passed as the trigger
            // type.
            private void showTopUpAfterChapterChange() {
                if (destroyed) return;
                if (rechargeDialogTime > 0L) {
                    rechargeDialogTime = 0L;
                    showTopUpDialog(UserPrefs.isBookAutoUnlocked(book.getBookNo()), 601);
                }
            }

            // Runs on handler2 after onChapterChange. It refreshes task coins, moves the catalog
            // selection and the current-chapter fields, refetches highlights and may schedule a
            // pending top-up. Then, for a position different from lastPosition, it saves the
            // record, hides the unlock overlay for unlocked chapters and sends an open-chapter
            // read report.
            private void handleChapterOpened(int pos) {
                if (destroyed) return;
                // Positions past the adapter's last index are dropped so that getItem below stays
                // in range.
                if (pos > chapterAdapter.getChapterSize() - 1) return;
                if (UserPrefs.isLoggedIn()) {
                    rewardViewModel.loadReadTaskCoins();
                    if (EventReporter.shouldRequestTaskRules()) {
                        DebugLog.logErrorDefaultTag("read: 请求任务规则");
                        rewardViewModel.loadTaskRules();
                    }
                }
                chapterAdapter.setSelectedPosition(pos);
                // Kept before it is overwritten so the top-up check below can tell whether the
                // chapter number really changed.
                String previousChapterNo = currentChapterNo;
                currentChapterNo = chapterAdapter.getItem(pos).getChapterNo();
                chapterPoint = chapterAdapter.getItem(pos).getPoint();
                // Highlights are refetched for the new chapter unless the last jump already asked
                // for them or the tap is a rapid repeat. With the first highlight at catalog index
                // 12, opening chapter 12 or later clears and refetches, while chapter 10 keeps the
                // list. An empty list is always refetched.
                if (!skipJumpFlag && !ClickThrottle.isRapidTap()) {
                    if (CollectionUtils.isNotEmpty(highlightList)) {
                        if (pos - highlightList.get(0).getPosition_pri() >= 0) {
                            highlightList.clear();
                            bookViewModel.getPointPreview(bookNo, currentChapterNo);
                        }
                    } else {
                        highlightList.clear();
                        bookViewModel.getPointPreview(bookNo, currentChapterNo);
                    }
                }
                skipJumpFlag = false;
                // A pending top-up is shown only when the chapter number changed and more than
                // 2000 ms have passed since the request. For example, a request at t=0 and a
                // change at t=2500 schedule the dialog for t=3000.
                if (rechargeDialogTime > 0L && !TextUtils.equals(previousChapterNo, currentChapterNo)
                        && System.currentTimeMillis() - rechargeDialogTime > 2000L) {
                    handler2.postDelayed(this::showTopUpAfterChapterChange, 500L);
                }
                // Everything above runs even when the same position opens again. Only the record
                // saving, overlay hiding and reporting below are skipped.
                if (lastPosition - pos == 0) { // 防止重复打开同一章
                    return;
                }
                lastPosition = pos;

                if (isFirstChapterChange) {
                    // 第一次进入阅读器不重复保存阅读记录
                    isFirstChapterChange = false;
                } else if (!TextUtils.equals(recordedChapterNo, currentChapterNo)) {
                    // recordedChapterNo stops a second save for the same chapter. onPause checks
                    // and updates the same field.
                    recordedChapterNo = currentChapterNo;
                    DebugLog.logErrorDefaultTag("read: 当章节切换后需要上报阅读状态");
                    pageLoader.saveRecord();
                }

                // Opening an unlocked chapter fades out the unlock overlay and turns off the
                // automatic unlock that showUnlockFragment turned on.
                if (!chapterAdapter.getItem(pos).isLocked()) {
                    AnimationUtils2.fadeOut(binding.frameContainer);
                    if (unlockFragment != null) {
                        unlockFragment.setNeedAutoUnlock(false);
                    }
                }
                DebugLog.logErrorDefaultTag("read: 打开章节：" + currentChapterNo);
                // Event name 1 is sent when a chapter is opened. reportChapterRead sends 2 when a
                // chapter's last text page is reached.
                CountReadRequestBean requestBean = new CountReadRequestBean();
                requestBean.setBookNo(book.getBookNo());
                requestBean.setCurrentChapterNo(currentChapterNo);
                requestBean.setEventName(1);
                requestBean.setPreChapterNo(preChapterNo);
                requestBean.setReportTime(System.currentTimeMillis());
                countReadViewModel.reportRead(requestBean);
                // The coin balance is refreshed only when a login token is present.
                if (!TextUtils.isEmpty(UserPrefs.getToken())) {
                    readRecordViewModel.loadUserCoins(); // 刷新卡点余额
                }
            }

            private void updateSeekBar(int pos) {
                binding.readSbChapterProgress.setProgress(pos);
            }

            @Override
            public int canAddEmptyPage() {
                // Return value becomes the type of the chapter's last page, checked in
                // onPageChange. 2 means always show the insert page, and also asks the loader for
                // the empty page. 1 shows it only after a forward catalog jump with coins and
                // highlights. 0 adds nothing.
                hasEmptyPageAdded = EventReporter.shouldInsertEmptyPage();
                if (hasEmptyPageAdded) {
                    pageLoader.setEmptyPageNeeded();
                    return 2;
                }
                if (hasJumpedChapter && UserPrefs.bookCoins + UserPrefs.freeCoins > 0L
                        && CollectionUtils.isNotEmpty(highlightList)) {
                    return 1;
                }
                return 0;
            }

            @Override
            public void onCategoryFinish(List<BookChapter> chapters) {}

            @Override
            public void onChapterChange(int pos) {
                if (pos > chapterAdapter.getChapterSize() - 1) return;
                if (hasBubble) {
                    binding.linCoins.setVisibility(View.VISIBLE);
                }
                // reader_open is logged once per activity instance, on the first chapter change.
                if (isFirstOpen) {
                    isFirstOpen = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", book.getBookNo());
                    FirebaseAnalyticsUtils.logEventSafe("reader_open", bundle);
                }
                // The chapter expose event is logged only for unlocked chapters that the adapter
                // can return.
                if (chapterAdapter.getCount() > 0 && pos < chapterAdapter.getCount()
                        && !chapterAdapter.getItem(pos).isLocked()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", book.getBookNo());
                    bundle.putString("chapter_id", chapterAdapter.getItem(pos).getChapterNo());
                    FirebaseAnalyticsUtils.logEventSafe("reader_chapter_expose", bundle);
                }
                // Posting puts the heavier handling on handler2's queue, so it runs after the
                // loader's current callback has returned.
                handler2.post(() -> handleChapterOpened(pos));
            }

            @Override
            public void onChapterUnlock(int pos) {
                // Sets the adapter item's lock status to 1 and redraws the catalog.
                chapterAdapter.getItem(pos).setLockStatus(1);
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPreviewData(BookChapterPreviewBean bean) {
                // Keeps the latest preview. It is handed to the unlock overlay only while the
                // overlay is visible and belongs to the same book; otherwise it is just logged.
                previewBean = bean;
                if (unlockFragment != null && binding.frameContainer.getVisibility() == View.VISIBLE) {
                    if (TextUtils.equals(unlockFragment.getBookNo(), bean.getBookNo())) {
                        unlockFragment.showChapterPreview(bean);
                    } else {
                        DebugLog.logErrorDefaultTag("read: unLockDialog 章节不符");
                    }
                } else {
                    DebugLog.logErrorDefaultTag("read: unLockDialog未在展示");
                }
            }

            @Override
            public void onPageChange(int pos) {
                DebugLog.logErrorDefaultTag("read: onPageChange:" + pos);
                // Page 0 only records the index. With pageCount 10: at page 8, if page 9 has no
                // lines, page 8 is the last text page and is reported as read. At page 9, a page
                // with lines is reported and a typed page may open the insert page. Any other page
                // updates currentPageIndex and restores the bubble.
                if (pos > 0) {
                    if (pos == pageCount - 2) {
                        if (CollectionUtils.isEmpty(pageLoader.getPageAt(pageCount - 1).lines)) {
                            reportChapterRead(pos);
                        }
                        if (hasBubble) {
                            binding.linCoins.setVisibility(View.VISIBLE);
                        }
                    } else if (pos == pageCount - 1) { // 最后一页
                        DebugLog.logErrorDefaultTag("read: 翻到最后一页");
                        TxtPage page = pageLoader.getPageAt(pos);
                        if (CollectionUtils.isNotEmpty(page.lines)) {
                            reportChapterRead(pos);
                        }
                        // A typed last page hides the bubble first so it does not sit over the
                        // insert page.
                        if (page.getType() > 0 && binding.linCoins.getVisibility() == View.VISIBLE) { // 先隐藏气泡
                            binding.linCoins.setVisibility(View.GONE);
                        }
                        // Precedence groups this as (jumped && coins > 0 && highlights && type 1)
                        // || type 2, with a non-rapid tap required on top. A type 2 page therefore
                        // opens the insert page whatever the coins or highlights.
                        if ((hasJumpedChapter
                                && UserPrefs.bookCoins + UserPrefs.freeCoins > 0L && CollectionUtils.isNotEmpty(highlightList)
                                && pageLoader.getPageAt(pos).getType() == 1
                                || pageLoader.getPageAt(pos).getType() == 2)
                                && !ClickThrottle.isRapidTap()) {
                            showInsertPage(pageLoader.getPageAt(pos).getType());
                        }
                    } else {
                        currentPageIndex = pos;
                        if (hasBubble) {
                            binding.linCoins.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    currentPageIndex = pos;
                }
                // Posted so the seek bar is moved after the page change has finished.
                binding.readSbChapterProgress.post(() -> updateSeekBar(pos));
            }

            @Override
            public void onPageCountChange(int count) {
                DebugLog.logErrorDefaultTag("read: onPageCountChange:" + count);
                pageCount = count;
                // pageCount is stored even after destroy, but the views are left alone then.
                if (destroyed) return;
                // Progress runs over page indexes, so a 12-page chapter gives a max of 11.
                // Math.max keeps the max at 0 when the count is 0. Progress goes back to 0 for the
                // new chapter.
                binding.readSbChapterProgress.setMax(Math.max(0, count - 1));
                binding.readSbChapterProgress.setProgress(0);
                if (pageLoader != null) {
                    // The bar is disabled while the loader status is 1 or 3 and enabled for any
                    // other status.
                    if (pageLoader.getStatus() != 1 && pageLoader.getStatus() != 3) {
                        binding.readSbChapterProgress.setEnabled(true);
                    } else {
                        binding.readSbChapterProgress.setEnabled(false);
                    }
                }
            }

            @Override
            public void showRechargeDialogWhenChapterChange() {
                rechargeDialogTime = System.currentTimeMillis();
            }

            @Override
            public void showUnlockTip(int pos) {
                showUnlockFragment(pos);
            }
        });

        binding.readSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.readLlBottomMenu.getVisibility();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int pos = binding.readSbChapterProgress.getProgress();
                // Releasing the thumb jumps only when the chosen page differs from the loader's
                // current page.
                if (pos != pageLoader.getCurPageIndex()) {
                    pageLoader.jumpToPage(pos);
                }
            }
        });

        binding.readPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // A touch first closes the menu or the settings dialog. The page view acts on the
                // touch only when nothing was closed.
                return !handleBackKey();
            }

            @Override
            public void center() {
                toggleMenu(true);
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage(boolean isAutoTurn) {
                // The end page appears only for a manual turn past the book's last page with a
                // network connection. Automatic turns do not open it.
                if (!isAutoTurn && pageLoader.isBookEnd() && NetworkUtils.isNetworkConnected()) {
                    showEndPage();
                }
            }

            @Override
            public void cancel() {
            }
        });

        binding.readIvCategory.setOnItemClickListener(this::onChapterItemClick);

        binding.readImgCategory.setOnClickListener(this::onCatalogClick);
        binding.readImgSetting.setOnClickListener(this::onSettingClick);

        binding.readTvPreChapter.setOnClickListener(this::onPrevChapterClick);
        binding.readTvNextChapter.setOnClickListener(this::onNextChapterClick);

        binding.readTvNightMode.setOnClickListener(this::onNightModeClick);

        binding.imgMenu.setOnClickListener(this::onMenuClick);

        settingDialog.setOnDismissListener(this::onSettingDismiss);

        binding.imgAddLibrary.setOnClickListener(this::onAddLibraryClick);
        binding.linCoins.setOnClickListener(this::onBubbleClick);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Resets the shared jump marker that onChapterItemClick sets and onUnlockResult reads, so
        // a new reader session starts unmarked.
        UserPrefs2.checked = false;
        isCollected = getIntent().getBooleanExtra("extra_is_collected", false);
        isPreinstall = getIntent().getBooleanExtra("extra_is_preinstall", false);
        fromSource = getIntent().getStringExtra("extra_from");
        isNightMode = PageStyleManager.getInstance().isNightMode();
        isImmersive = PageStyleManager.getInstance().isFullScreen();
        // The book arrives as JSON written by start(). A missing or empty string leaves book null,
        // and later setup reads book without a check.
        String json = getIntent().getStringExtra("extra_coll_book");
        if (!CommonUtils.isNullOrEmpty(json)) {
            book = JsonUtils.fromJson(json, BookModel.class);
        }
        if (book != null) {
            bookNo = book.getBookNo();
        }
        // Activity-scoped view models are created here. The user view model comes from the
        // application, so user-info updates are shared with the rest of the app.
        readRecordViewModel = new ViewModelProvider(this).get(CoinsViewModel.class);
        countReadViewModel = new ViewModelProvider(this).get(ReadReportViewModel.class);
        userViewModel = new ViewModelProvider(this).get(ReadColorViewModel.class);
        appViewModel = App.instance.getUserViewModel();
        // Without a token, user-info updates reload chapters and top-up data through
        // onUserInfoChanged.
        if (CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            appViewModel.getUserInfo().observe(this, this::onUserInfoChanged);
        }

        bookViewModel = new ViewModelProvider(this).get(BookViewModel.class);

        bookViewModel.getMorePublishLiveData().observe(this, ReadActivity::onBookMorePublish);

        bookViewModel.getPointPreviews().observe(this, this::onHighlightsLoaded);

        // When no more-publish books are cached, they are requested after 5 seconds.
        // loadPreviewData checks the cache and destroyed again at that point.
        if (!BookViewModel.Companion.hasMorePublishBooks()) {
            handler.postDelayed(this::loadPreviewData, 5 * 1000);
        }

        rewardViewModel = new ViewModelProvider(this).get(TaskCoinViewModel.class);
        rewardViewModel.getReadBubbleLiveData().observe(this, this::onBubbleInfo);

        // Recharge successes from the application-wide view model reset top-up state through
        // onPointsChanged.
        App.instance.rechargeMessageViewModel.getRechargeSuccessLiveData().observe(this, this::onPointsChanged);
    }

    @Override
    protected void initView() {
        super.initView();
        // The status bar is made transparent and then hidden. Showing the menu reveals it, and
        // restoreStatusBar hides it again.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true, 0.16f).init();
        ImmersionBar.hideStatusBar(getWindow());

        // The loader is bound to the parsed book. From here on book must not be null, since the
        // cover, title and author below read it too.
        pageLoader = binding.readPvPage.getPageLoader(book);
        pageLoader.setReadMenuView(readRecordViewModel);
        pageLoader.setReadCounter(countReadViewModel);
        // Locked closed, so the catalog drawer cannot be swiped open and opens only through
        // onCatalogClick.
        binding.readDrawRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.readDrawRoot.setFocusableInTouchMode(false);
        binding.readDrawRoot.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }

                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {
                        // Closing the drawer hides the status bar again, because opening the
                        // catalog went through the menu, which had shown it.
                        restoreStatusBar();
                    }
                });

        // Created here because initListener registers its dismiss listener. The reset listener
        // puts the night-mode icon back to day.
        settingDialog = new ReadSettingDialog(this, pageLoader, userViewModel);
        settingDialog.setListener(this::onNightModeReset);

        // The status bar height becomes the loader's header offset and the height of two spacer
        // views, so the content starts below the status bar area.
        int topPadding = ImmersionBar.getStatusBarHeight(this);
        pageLoader.setHeaderOffset(topPadding);
        pageLoader.setChannelFlag(isCollected);

        binding.spaceSlideStatusBar.getLayoutParams().height = topPadding;

        if (!TextUtils.isEmpty(book.getCoverImageUrl())) {
            Glide.with(this)
                    .load(book.getCoverImageUrl())
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop().into(binding.bookDrawerCover);
        }
        binding.bookDrawerTitle.setText(CommonUtils.nullToEmpty(book.getTitle()));
        binding.tvAuthor.setText(CommonUtils.nullToEmpty(book.getAuthorName()));

        initChapterList();

        updateBrightnessIcon();

        // Battery changes and minute ticks keep the loader's status line current. The receiver is
        // unregistered in onDestroy.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryTimeReceiver, intentFilter);

        if (PageStyleManager.getInstance().isAutoBrightness()) {
            BrightnessUtils.setAutoBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, PageStyleManager.getInstance().getBrightness());
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but held only between onResume and onPause, which acquire and release it.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "RosyMance:keep bright");

        binding.readPvPage.post(this::restoreImmersive);

        setTopPadding();
        updateBottomMargin();

        // The wallet view model delivers unlock results, top-up retain data and drawer exposure
        // counts. Retain data is requested at once for the current chapter.
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        walletViewModel.getUnlockResultLiveData().observe(this, this::onUnlockResult); // 解锁结果
        walletViewModel.getRetainGoodsLiveData().observe(this, this::onTopUpResult);
        walletViewModel.requestRetainGoods2(bookNo, currentChapterNo);
        walletViewModel.getDrawerExposureLiveData().observe(this, this::onExposureCount);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        // The saved record is read from the repository on an I/O thread. The success callback
        // stores bookRecord before it requests local chapters, so onChaptersReady can match the
        // record when the chapters arrive.
        Utils.Task<BookRecordModel> task = new Utils.Task<BookRecordModel>(null) {
            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }

            @Override
            public BookRecordModel doInBackground() throws Throwable {
                return BookRepository.getInstance().getBookRecord(book.getBookNo());
            }

            @Override
            public void onSuccess(BookRecordModel record) {
                super.onSuccess(record);
                bookRecord = record;

                presenter.requestLocalData(bookNo, isPreinstall);

                // For a book marked as updated, its update status is also pushed through the
                // presenter.
                if (book != null && book.isUpdated()) {
                    presenter.pushUpdateStatus(bookNo);
                }
            }
        };
        ThreadUtils.executeByIo(task);
    }

    /**
     * Requests the first 10 more-publish books from offset 0, unless the screen is gone or another
     * path has already filled the cache.
     */
    private void loadPreviewData() {
        if (!destroyed && !BookViewModel.Companion.hasMorePublishBooks()) {
            bookViewModel.requestBookMorePublish(0, 10);
        }
    }

    private void onBackClick(View view) {
        exitReader();
    }

    private void onPrevChapterClick(View view) { // 上一章
        // The catalog selection follows only when the loader reports that the jump happened.
        if (pageLoader.jumpToPrevChapter()) {
            chapterAdapter.setSelectedPosition(pageLoader.getCurChapterIndex());
        }
    }

    /**
     * Scrolls the catalog to the current chapter, then hides the menu without hiding the status
     * bar and opens the drawer.
     */
    private void onCatalogClick(View view) {
        if (chapterAdapter.getCount() > 0) {
            binding.readIvCategory.setSelection(pageLoader.getCurChapterIndex());
        }
        toggleMenu(false);
        binding.readDrawRoot.openDrawer(Gravity.START);
    }

    private void onNextChapterClick(View view) { // 下一章
        if (pageLoader.jumpToNextChapter()) {
            chapterAdapter.setSelectedPosition(pageLoader.getCurChapterIndex());
        }
    }

    /**
     * Flips the mode, passes it to the loader and switches the icon so it offers the opposite
     * mode.
     */
    private void onNightModeClick(View view) {
        if (isNightMode) {
            isNightMode = false;
        } else {
            isNightMode = true;
        }
        pageLoader.setNightMode(isNightMode);
        updateBrightnessIcon();
    }

    private void onSettingClick(View view) {
        toggleMenu(false);
        settingDialog.show();
    }

    private void onMenuClick(View view) {
        showReadMenu();
    }

    /**
     * The menu dialog opens the feedback dialog through its listener.
     */
    private void showReadMenu() {
        ReadBookMenuDialog menuDialog = new ReadBookMenuDialog();
        menuDialog.setBook(book);
        menuDialog.setListener(this::showFeedback);
        menuDialog.show(getSupportFragmentManager(), "read_menu");
    }

    private void onSettingDismiss(DialogInterface dialog) {
        restoreStatusBar();
    }

    /**
     * The tip opens only for books not yet in the library, and confirming it adds the book without
     * finishing the reader.
     */
    private void onAddLibraryClick(View view) {
        if (!isCollected) {
            showAddToLibraryTip(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.logDebugChunked("ReadActivity", "onWindowFocusChanged: " + binding.readAblTopMenu.getMeasuredHeight());
    }

    /**
     * Shows the top-up dialog for the current chapter with the given trigger type. It records the
     * chapter on the book, drops old retain data and marks hasPendingTopUp, so leaving the reader
     * can offer the retain dialog. Any exception while building or showing the dialog is
     * swallowed.
     */
    private void showTopUpDialog(boolean fromRecharge, int triggerType) {
        if (!CommonUtils.isNullOrEmpty(currentChapterNo)) {
            book.setLastChapter(currentChapterNo);
        }
        // Old retain data is dropped, so the exit retain dialog waits for fresh data from
        // onTopUpResult.
        topupRetainBean = null;
        try {
            ReadTopUpDialog dialog = new ReadTopUpDialog();
            dialog.setBookData(book, triggerType, chapterPoint);
            dialog.setPointPreviews(highlightList);
            dialog.setRechargeListener(new ReadTopUpDialog.OnRechargeListener() {
                @Override
                public void onRecharge() {
                    RechargeSuccessTipDialog tipDialog = new RechargeSuccessTipDialog();
                    tipDialog.setTipText(getString(R.string.book_recharge_success_tip));
                    tipDialog.show(getSupportFragmentManager(), "recharge_success_tip");
                }
                @Override
                public void onDealing() {
                    RechargeSuccessTipDialog tipDialog = new RechargeSuccessTipDialog();
                    tipDialog.setTipText(getString(R.string.book_recharge_dealing));
                    tipDialog.show(getSupportFragmentManager(), "recharge_dealing_tip");
                }
            });
            dialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int requestCode, Object bean) {
                }
                @Override
                public void onDismiss() {
                    // When the dialog closes without a recharge, the lucky dialog can appear once.
                    // That needs an exposure count of exactly 3 and neither the dialog nor its tip
                    // shown before. It is then marked as shown and coin subscription info is
                    // reloaded.
                    if (!UserPrefs2.hasRecharged()) {
                        if (exposureTimes == 3 && !UserPrefs2.hasShownLuckyDialog() && !UserPrefs2.hasShownLuckyTip() && !UserPrefs2.hasRecharged()) {
                            ReadRechargeLuckyDg dg = new ReadRechargeLuckyDg();
                            dg.setPointPreviews(highlightList);
                            dg.setBookInfo(book, chapterPoint);
                            dg.show(getSupportFragmentManager(), "lucky");
                            UserPrefs2.setShownLuckyDialog();
                            readRecordViewModel.loadSubsWithCoinInfo(bookNo, currentChapterNo);
                        } else {
                            DebugLog.logErrorDefaultTag("lucky: 已展示过Super lucky 星星提示弹窗, 故不再展示super lucky充值弹窗");
                        }
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "read_top_up");
            hasPendingTopUp = true;
            // A skip-chapter unlock status of -1 becomes 0 once a top-up dialog has been shown.
            // onPointsChanged later sets it to 2.
            if (UserPrefs2.getSkipChapterUnlockStatus() == -1) {
                UserPrefs2.setSkipChapterUnlockStatus(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the unlock overlay for a locked chapter. It returns early for a destroyed screen, an
     * out-of-range position or an overlay already visible. It then moves the chapter fields,
     * creates the fragment once and reuses it afterwards, shows the chapter preview and turns on
     * automatic unlock.
     */
    private void showUnlockFragment(int position) {
        if (destroyed) return;
        if (position > chapterAdapter.getChapterSize() - 1) return;
        if (binding.frameContainer.getVisibility() == View.VISIBLE) return;
        // The old current chapter becomes preChapterNo, so a report after unlocking names the
        // chapter the reader came from.
        preChapterNo = currentChapterNo;
        currentChapterNo = chapterAdapter.getItem(position).getChapterNo();
        chapterPoint = chapterAdapter.getItem(position).getPoint();
        DebugLog.logErrorDefaultTag("read: 解锁 当前章：" + currentChapterNo + "  " + chapterAdapter.getItem(position).getTitle());
        if (!CommonUtils.isNullOrEmpty(currentChapterNo)) {
            book.setLastChapter(currentChapterNo);
        }
        if (unlockFragment == null) {
            unlockFragment = new UnlockFragment();
            unlockFragment.setBookAndChapter(book.getBookNo(), fromSource);
            unlockFragment.setUnlockDialogListener(new UnlockFragment.UnlockDialogListener() {
                @Override
                public void hideUnlockFragment() {
                    AnimationUtils2.fadeOut(binding.frameContainer);
                    unlockFragment.setNeedAutoUnlock(false);
                }

                @Override
                public void onChapterUnlocked(UnlockResBean bean) {
                    // Each unlock is counted and recorded, applied to the loader, and then
                    // reported with event name 1, since the chapter now counts as opened.
                    unlockCount++;
                    unlockedChapters.put(bean.getChapterNo(), bean.getChapterNo());
                    pageLoader.applyUnlock(bean);
                    DebugLog.logErrorDefaultTag("read: openChapter: 2");
                    DebugLog.logErrorDefaultTag("read: 解锁后单独调用阅读上报");
                    CountReadRequestBean requestBean = new CountReadRequestBean();
                    requestBean.setBookNo(book.getBookNo());
                    requestBean.setCurrentChapterNo(bean.getChapterNo());
                    requestBean.setEventName(1);
                    requestBean.setPreChapterNo(preChapterNo);
                    requestBean.setReportTime(System.currentTimeMillis());
                    countReadViewModel.reportRead(requestBean);
                }

                @Override
                public void onRecharge(boolean fromRecharge) {
                    // The recharge event is kept on a static loader field, which onDestroy clears.
                    // The top-up dialog opens with trigger type 602.
                    PageLoader.lastRechargeEvent = new SubmitRechargeEventBean();
                    PageLoader.lastRechargeEvent.setBook_id(book.getBookNo());
                    PageLoader.lastRechargeEvent.setChapter_id(currentChapterNo);
                    PageLoader.lastRechargeEvent.setPoint(chapterAdapter.getItem(position).getPoint());
                    showTopUpDialog(fromRecharge, 602);
                }

                @Override
                public void onTouchRootLayout() {
                    toggleMenu(true);
                }
            });
            // If adding the fragment throws, the reference is cleared so the next call builds a
            // new fragment.
            try {
                getSupportFragmentManager().beginTransaction().add(
                        R.id.frameLayout,
                        unlockFragment,
                        unlockFragment.getClass().getSimpleName()
                ).commit();
            } catch (Exception e) {
                unlockFragment = null;
                return;
            }
        } else {
            unlockFragment.setBookAndChapter(book.getBookNo(), fromSource);
            unlockFragment.retryLoad();
        }
        // The preview for the chapter just set is taken from the loader. A later onGetPreviewData
        // call may replace what the overlay shows.
        previewBean = pageLoader.getPreview(bookNo, currentChapterNo);
        unlockFragment.showChapterPreview(previewBean);
        AnimationUtils2.fadeIn(binding.frameContainer);
        unlockFragment.setNeedAutoUnlock(true);
    }

    /**
     * Sends a chapter-read report with event name 2 when the selected catalog item is in range and
     * unlocked. The chapter number sent comes from the loader's current chapter index. In every
     * case the current chapter becomes preChapterNo and the page index is stored.
     */
    private void reportChapterRead(int pageIndex) {
        if (chapterAdapter.getSelectedPosition() < chapterAdapter.getChapterSize()
                && chapterAdapter.getSelectedPosition() > -1) {
            if (!chapterAdapter.getItem(chapterAdapter.getSelectedPosition()).isLocked()) {
                CountReadRequestBean requestBean = new CountReadRequestBean();
                requestBean.setBookNo(book.getBookNo());
                requestBean.setCurrentChapterNo(chapterAdapter.getItem(pageLoader.getCurChapterIndex()).getChapterNo());
                requestBean.setEventName(2);
                requestBean.setPreChapterNo(preChapterNo);
                requestBean.setReportTime(System.currentTimeMillis());
                countReadViewModel.reportRead(requestBean);
            }
        }
        preChapterNo = currentChapterNo;
        currentPageIndex = pageIndex;
    }

    /**
     * Shows the insert page over the reader for page type 1 or 2. The fragment is created once
     * with highlights, type and listeners; later calls update the chapter name, highlights and
     * type and refresh it. Nothing happens when the screen is destroyed or the layout is already
     * visible.
     */
    private void showInsertPage(int pageType) {
        DebugLog.logErrorDefaultTag("showInsertPage");
        if (destroyed) return;
        if (binding.insertLayout.getVisibility() == View.VISIBLE) return;
        if (!CommonUtils.isNullOrEmpty(currentChapterNo)) {
            book.setLastChapter(currentChapterNo);
        }
        if (insertPageFragment == null) { // 首次展示
            insertPageFragment = new InsertPageFragment(book);
            insertPageFragment.setHighlights(highlightList);
            insertPageFragment.setPageType(pageType);
            insertPageFragment.setInsertPageListener(new InsertPageFragment.InsertPageListener() {
                @Override
                public void onTouchRootLayout() {
                    toggleMenu(true);
                }

                @Override
                public void closePage() {
                    finishReading();
                }

                @Override
                public void hideInsertPageFragment() {
                    AnimationUtils2.fadeOut(binding.insertLayout);
                    insertPageFragment.setShowing(false);
                }

                // Turning from the insert page hides it first, then lets the loader turn the page
                // so the reader continues from there.
                @Override
                public void showPrePage() {
                    hideInsertPage();
                    pageLoader.autoTurnPrev();
                }

                @Override
                public void showNextPage() {
                    hideInsertPage();
                    pageLoader.autoTurnNext();
                }
            });
            Bundle args = new Bundle();
            args.putString("book_no", bookNo);
            args.putString("from", fromSource);
            // The chapter title comes from lastPosition, the chapter last handled by
            // handleChapterOpened.
            args.putString("chapter_name", chapterAdapter.getItem(lastPosition).getTitle());
            insertPageFragment.setArguments(args);
            try {
                getSupportFragmentManager().beginTransaction().add(
                        R.id.insertLayout,
                        insertPageFragment,
                        insertPageFragment.getClass().getSimpleName()
                ).commit();
            } catch (Exception e) {

            }
        } else {
            insertPageFragment.setChapterName(chapterAdapter.getItem(lastPosition).getTitle());
            insertPageFragment.setHighlights(highlightList);
            insertPageFragment.setPageType(pageType);
            try {
                insertPageFragment.refresh();
            } catch (Exception e) {

            }
        }
        AnimationUtils2.fadeIn(binding.insertLayout);
        insertPageFragment.setShowing(true);
    }

    private void hideInsertPage() {
        AnimationUtils2.fadeOut(binding.insertLayout);
        insertPageFragment.setShowing(false);
    }

    /**
     * isEndPageShowing blocks a second end dialog until the first one is dismissed.
     */
    private void showEndPage() {
        if (isEndPageShowing) return;
        isEndPageShowing = true;
        ReadEndPageDialog dialog = new ReadEndPageDialog();
        Bundle args = new Bundle();
        args.putString("book_no", book.getBookNo());
        args.putString("from", fromSource);
        args.putInt("publishStatus", book.getPublishStatus());
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "the_end");
        dialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(int requestCode, Object bean) {}

            @Override
            public void onDismiss() {
                dialog.getRecommendEvents();
                // Recommendation exposures collected by the dialog are reported as one list under
                // event id 705 and sent to analytics.
                if (dialog.getRecommendEvents().size() > 0) {
                    ArrayList<RecommendBookSubmitEventBean> eventList = new ArrayList<>();
                    for (RecommendBookSubmitEventBean bean : dialog.getRecommendEvents().values()) {
                        eventList.add(bean);
                    }
                    App.instance.reportEvent(705, "", JsonUtils.toJson(eventList));
                    Bundle dotBundle = new Bundle();
                    dotBundle.putString("data", JsonUtils.toJson(eventList));
                    FirebaseAnalyticsUtils.logEventSafe("reader_end_page_recommend_expose", dotBundle);
                }
                isEndPageShowing = false;
                // The status bar is hidden again after the dialog closes.
                ImmersionBar.hideStatusBar(getWindow());
            }
        });
        dialog.setEndPageDialogClickListener(new ReadEndPageDialog.EndPageDialogClickListener() {
            @Override
            public void closePage() {
                finishReading();
            }
        });
    }

    private void showFeedback() {
        showFeedbackDialog();
    }

    private void showFeedbackDialog() {
        ReadFeedbackDialog feedbackDialog = new ReadFeedbackDialog(book);
        feedbackDialog.showDialog(getSupportFragmentManager());
    }

    private void onChapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A forward catalog jump marks the session as jumped, which enables type 1 insert pages
        // and asks the loader for an empty page at a chapter end. Highlights are requested for
        // the chapter being left, before the jump.
        if (position - lastPosition > 0) {
            hasJumpedChapter = true;
            pageLoader.setEmptyPageNeeded();
            if (!ClickThrottle.isRapidTap()) {
                skipJumpFlag = true;
                if (CollectionUtils.isNotEmpty(highlightList)) {
                    if (position - highlightList.get(0).getPosition_pri() >= 0) {
                        highlightList.clear();
                        bookViewModel.getPointPreview(bookNo, currentChapterNo);
                    }
                } else {
                    highlightList.clear();
                    bookViewModel.getPointPreview(bookNo, currentChapterNo);
                }
            }
        }

        if (position - lastPosition != 0 && chapterAdapter.getItem(position).isLocked() && UserPrefs2.hasRecharged()) {
            DebugLog.logErrorDefaultTag("记录发生了跳章");
            UserPrefs2.checked = true;
        } else {
            UserPrefs2.checked = false;
        }

        binding.readDrawRoot.closeDrawer(Gravity.START);
        if (insertPageFragment != null && insertPageFragment.isShowing()) {
            AnimationUtils2.fadeOut(binding.insertLayout);
            insertPageFragment.setShowing(false);
        }
        jumpToChapter(position);
    }

    @Override
    public void gotLocalChapter(List<BookChapter> chapters) { // 对本地章节进行处理
        // The cached list is shown and used for positioning first. A remote request follows, and
        // its starting offset depends on how the book was opened.
        chapterAdapter.refreshItems(chapters);
        onChaptersReady();

        DebugLog.logErrorDefaultTag("read: cache: isPreInstall: " + isPreinstall);
        if (isPreinstall) { // 预装书籍
            // A pre-installed book with more than 10 cached chapters requests from the cached
            // count onward. With 10 or fewer, the whole list is requested from 0.
            if (chapters.size() > 10) {
                DebugLog.logErrorDefaultTag("read: cache: 预装书籍 1");
                presenter.requestChapter(bookNo, chapters.size());
            } else {
                DebugLog.logErrorDefaultTag("read: cache: 预装书籍 2");
                presenter.requestChapter(bookNo, 0);
            }
            return;
        }
        if (isCollected) {
            DebugLog.logErrorDefaultTag("read: cache: 书架书籍");
            if (book.isUpdated()) {
                DebugLog.logErrorDefaultTag("read: cache: 有更新 " + lastReadPosition);
                // For an updated library book read beyond chapter 50, with more than 50 cached
                // chapters, chapters from 50 before the read position are dropped and fetched
                // again. For example, with 400 cached chapters and lastReadPosition 120, the order
                // number of chapter 70 goes to deleteAndRequestChapter and the adapter keeps
                // chapters 0 to 69. Otherwise the full list is requested from 0.
                if (chapters.size() - 50 > 0 && lastReadPosition - 50 > 0) {
                    DebugLog.logErrorDefaultTag("read: cache: 阅读记录位置：" + lastReadPosition);
                    int orderNo = chapters.get(lastReadPosition - 50) != null
                            ? chapters.get(lastReadPosition - 50).getOrderBy() : -1;
                    presenter.deleteAndRequestChapter(bookNo, orderNo, lastReadPosition - 50);

                    ArrayList<BookChapter> chapterList = new ArrayList<>(chapters.subList(0, lastReadPosition - 50));
                    DebugLog.logErrorDefaultTag("read: cache: 总：" + chapters.size() + " 去除50章：" + chapterList.size());
                    chapterAdapter.refreshItems(chapterList);
                } else {
                    DebugLog.logErrorDefaultTag("read: cache: 直接刷新 " + lastReadPosition);
                    presenter.requestChapter(bookNo, 0);
                }
            } else { // 无更新
                // Unchanged library books, like books from other sources, fetch only the chapters
                // after the cached ones.
                presenter.requestChapter(bookNo, chapters.size());
            }
            return;
        }

        presenter.requestChapter(bookNo, chapters.size());
    }

    /**
     * Gives the loader the adapter's chapters and prepares content, then positions the reader
     * once. A target position on the book takes priority over the saved record.
     * hasRestoredPosition stops later chapter batches from jumping again.
     */
    private void onChaptersReady() {
        pageLoader.getBookModel().setMChapters(chapterAdapter.getChapters());
        pageLoader.prepareContent();

        if (book.getTargetPosition() > -1) {
            DebugLog.logErrorDefaultTag("read: gotChapter 1:" + book.getTargetPosition());
            // A target beyond the loaded chapters is skipped for now. It is tried again after the
            // next batch, because hasRestoredPosition is still false.
            if (book.getTargetPosition() < chapterAdapter.getChapters().size() && !hasRestoredPosition) {
                hasRestoredPosition = true;
                DebugLog.logErrorDefaultTag("read: gotChapter 2:" + book.getTargetPosition());
                pageLoader.jumpToChapter(book.getTargetPosition());
            }
        } else if (bookRecord != null && CollectionUtils.isNotEmpty(chapterAdapter.getChapters())) {
            // Linear search for the recorded chapter number, with reportPos counting the index. On
            // a match, the selection and lastReadPosition are updated every call. The jump happens
            // only on the first match, and only if the loader is on another chapter.
            int reportPos = 0;
            for (BookChapter item : chapterAdapter.getChapters()) {
                if (TextUtils.equals(item.getChapterNo(), bookRecord.getCurrentChapterNo())) {
                    chapterAdapter.setSelectedPosition(reportPos);
                    binding.readIvCategory.setSelection(reportPos);
                    pageLoader.locateChapterByRecord();
                    DebugLog.logErrorDefaultTag("read: gotChapter 阅读记录位置:" + reportPos);
                    lastReadPosition = reportPos;

                    if (!hasRestoredPosition) { // 首次打开时跳到阅读记录
                        hasRestoredPosition = true;
                        if (pageLoader.getCurChapterIndex() - reportPos != 0) {
                            pageLoader.jumpToChapter(reportPos);
                        }
                    }
                    return;
                }
                reportPos++;
            }
        }
    }

    @Override
    public void gotChapter(List<BookChapter> chapters, boolean isInit) {
        DebugLog.logErrorDefaultTag("read: gotChapter 0: " + isInit + "  " + book.getTargetPosition());
        if (CollectionUtils.isNotEmpty(chapters)) {
            // isInit replaces the list; otherwise the batch is appended after the existing
            // chapters.
            if (isInit) {
                chapterAdapter.refreshItems(chapters);
            } else {
                chapterAdapter.addItems(chapters);
            }
            // A batch of fewer than 300 chapters, or an empty one, is taken as the last and turns
            // off load more. A batch of 300 or more keeps it on.
            if (chapters.size() < 300) {
                binding.refreshLayout.setEnableLoadMore(false); // 没有更多数据，禁用加载更多
            } else {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        } else { // chapters为空(0章)，禁用加载更多
            binding.refreshLayout.setEnableLoadMore(false);
        }
        // Ends whichever of refresh or load more started the request.
        if (isInit) {
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        onChaptersReady();
    }

    @Override
    public void errorChapter() { // 获取章节出现错误
        // Only a loader with status 1 is moved to the failed state.
        if (pageLoader.getStatus() == 1) {
            pageLoader.setLoadFailed();
        }
    }

    public static void start(Context context, BookModel book, boolean isCollected, String from) {
        // Defaults to a book that is not pre-installed.
        start(context, book, isCollected, from, false);
    }

    public static void start(Context context, BookModel book, boolean isCollected, String from, boolean isPreinstall) {
        // The book goes to the activity as JSON in an extra and is parsed back in initData. The
        // open is recorded after the activity is started.
        BookModel bookBean = book.copyBookModel(book);
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra("extra_is_collected", isCollected)
                .putExtra("extra_is_preinstall", isPreinstall) // 是否是预装书籍
                .putExtra("extra_coll_book", JsonUtils.toJson(bookBean))
                .putExtra("extra_from", from));
        EventReporter.recordOpenBook(bookBean);
    }

    /**
     * Pull-to-refresh would reload from offset 0 but is turned off in initChapterList. Load more
     * asks for chapters from the current count.
     */
    private void onRefreshPrevChapters(RefreshLayout layout) {
        presenter.requestChapter(bookNo, 0);
    }

    private void onLoadMoreChapters(RefreshLayout layout) {
        presenter.requestChapter(bookNo, chapterAdapter.getChapterSize());
    }

    private void initChapterList() {
        chapterAdapter = new ChapterListAdapter();
        binding.readIvCategory.setAdapter(chapterAdapter);

        binding.readIvCategory.setFastScrollEnabled(true); // 开启快速滚动

        RefreshUtils.setupRefreshLayout(this, binding.refreshLayout);

        // Only load more is active in the catalog, so chapters grow by appending.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshPrevChapters);

        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreChapters);
    }

    private void showAddToLibraryTip(boolean isFinish) {
        // isFinish is stored in isFromAddLibrary so succeedToBookShelf knows whether to finish
        // after adding. Cancelling finishes the reader only in the exit case.
        isFromAddLibrary = isFinish;
        AddToLibraryTipDialog tipDialog = new AddToLibraryTipDialog();
        tipDialog.setListener(new AddToLibraryTipDialog.AddToLibraryListener() {
            @Override
            public void onCancel() {
                if (isFinish) {
                    finishReading();
                }
            }

            @Override
            public void onSure() {
               presenter.addToBookLibrary(bookNo);
            }
        });
        tipDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void finishChapter() {
        // Status 1 triggers a page redraw through message 2 on handler2. The catalog is redrawn in
        // every case.
        if (pageLoader.getStatus() == 1) {
            handler2.sendEmptyMessage(2);
        }
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorToBookShelf() {
    }

    /**
     * After the book is added: the library change is broadcast, a toast shows, the flag is set,
     * the last-read time is stamped and the book is saved locally. From the menu button, the
     * button slides away; from the exit path, the reader finishes.
     */
    @Override
    public void succeedToBookShelf() {
        dismissLoading();
        RxBus.getInstance().post(1, new BookShelfChangedEvent());
        ToastUtils2.showToast(getString(R.string.book_detail_add_bookshelf_success));
        isCollected = true;
        if (!isFromAddLibrary) {
            binding.imgAddLibrary.startAnimation(slideRightOut);
            binding.imgAddLibrary.setVisibility(View.GONE);
        }
        book.setLastRead(CommonUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
        BookRepository.getInstance().saveCollBooks(Collections.singletonList(book));
        if (isFromAddLibrary) {
            finishReading();
        }
    }

    @Override
    public void waitToBookShelf() {
        showDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImmersionBar.hideStatusBar(getWindow());
        // Request code 1 reads the full-screen setting again. A change resets the bottom menu
        // margin, and the system UI is hidden or shown to match.
        if (requestCode == 1) {
            boolean isImmersive2 = PageStyleManager.getInstance().isFullScreen();
            if (isImmersive != isImmersive2) {
                isImmersive = isImmersive2;
                updateBottomMargin();
            }
            if (isImmersive) {
                SystemUiUtils.hideSystemUi(this);
            } else {
                SystemUiUtils.showSystemUi(this);
            }
        }
    }

    private void exitReader() {
        // The read record is pushed before any exit dialog appears.
        presenter.pushReadRecord(bookNo);
        if (!isCollected) {
            // Adds the time since the last onResume or the last count, so the current visible
            // stretch is counted before the limit check.
            updateReadDuration(); // 更新阅读时长
            if (!checkExitDialogs()) {
                DebugLog.logErrorDefaultTag("阅读时长：" + (readDuration / 1000L) + "秒");
                // For example, 360000 ms read minus the 300000 ms limit is positive, so the
                // add-to-library tip opens. Exactly 300000 ms finishes straight away.
                if (readDuration - readTimeLimit > 0) {
                    showAddToLibraryTip(true);
                } else {
                    finishReading();
                }
            }
        } else {
            if (checkExitDialogs()) {
                return;
            }

            finishReading();
        }
    }

    /**
     * Picks at most one exit dialog, in this order: the top-up retain dialog, the highlights
     * dialog, then the read-back tip. It returns true when one is shown, leaving the finish to
     * that dialog's callbacks; false lets the caller go on.
     */
    private boolean checkExitDialogs() {
        if (hasPendingTopUp && topupRetainBean != null && topupRetainBean.getRecommendedProduct() != null
                && UserPrefs2.shouldShowTopupRetain(topupRetainBean)) {
            // The retain dialog uses up hasPendingTopUp, so the next back press skips it.
            hasPendingTopUp = false;
            ReadTopUpRetainDialog dialog = new ReadTopUpRetainDialog();
            dialog.setRetainParams(topupRetainBean, ReadTopUpDialog.Companion.getSourceType(), chapterPoint, bookNo);
            dialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int requestCode, Object bean) {
                    // Request code 101 from the retain dialog finishes the reader. Other codes
                    // keep it open.
                    if (requestCode == 101) {
                        finishReading();
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
            dialog.setRechargeListener(new ReadTopUpRetainDialog.OnRechargeListener() {
                @Override
                public void onRecharge() {
                    RechargeSuccessTipDialog tipDialog = new RechargeSuccessTipDialog();
                    tipDialog.setTipText(getString(R.string.book_recharge_success_tip));
                    tipDialog.show(getSupportFragmentManager(), "recharge_success_tip_retain");
                }
                @Override
                public void onDealing() {
                    RechargeSuccessTipDialog tipDialog = new RechargeSuccessTipDialog();
                    tipDialog.setTipText(getString(R.string.book_recharge_dealing));
                    tipDialog.show(getSupportFragmentManager(), "recharge_dealing_tip_retain");
                }
            });
            dialog.show(getSupportFragmentManager(), "retain_topup");

            return true;
        }
        // Shown when any chapter was unlocked in this session, by the overlay or by the loader,
        // and highlights exist. Confirming finishes the reader.
        if (unlockCount + pageLoader.unlockedCount > 0 && CollectionUtils.isNotEmpty(highlightList)) {
            ReadHighlightsDialog highlightsDialog = new ReadHighlightsDialog();
            highlightsDialog.setData(bookNo, currentChapterNo, highlightList);
            highlightsDialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int requestCode, Object bean) {
                    finishReading();
                }

                @Override
                public void onDismiss() {}
            });
            highlightsDialog.show(getSupportFragmentManager(), "read_highlights");
            return true;
        }

        // The read-back tip appears only when nothing was unlocked and the preference allows it.
        // Each way out of it finishes the reader.
        if (ReaderPreferenceUtils.shouldShowReadBackTip() && (unlockCount + pageLoader.unlockedCount <= 0)) {
            ReadBackDialog dialog = new ReadBackDialog();
            Bundle args = new Bundle();
            args.putString("book_no", book.getBookNo());
            args.putString("from", fromSource);
            dialog.setArguments(args);
            dialog.setOnBackDialogClickListener(new ReadBackDialog.OnBackDialogClickListener() {
                @Override
                public void onBack() {
                    finishReading();
                }

                @Override
                public void closePage() {
                    finishReading();
                }
            });
            dialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int requestCode, Object bean) {}

                @Override
                public void onDismiss() {
                    if (dialog.getRecommendEvents().size() > 0) {
                        ArrayList<RecommendBookSubmitEventBean> eventList = new ArrayList<>();
                        for (RecommendBookSubmitEventBean bean : dialog.getRecommendEvents().values()) {
                            eventList.add(bean);
                        }
                        App.instance.reportEvent(703, "", JsonUtils.toJson(eventList));
                        Bundle dotBundle = new Bundle();
                        dotBundle.putString("data", JsonUtils.toJson(eventList));
                        FirebaseAnalyticsUtils.logEventSafe("reader_exit_recommend_expose", dotBundle);
                    }
                    finishReading();
                }
            });

            dialog.show(getSupportFragmentManager(), "back_tip");
            return true;
        }

        DebugLog.logErrorDefaultTag("单次进入阅读器，展示次数超限");
        return false;
    }

    private void finishReading() {
        // A rapid second call is dropped, so overlapping dialog callbacks neither report nor
        // finish twice.
        if (ClickThrottle.isShortRapidTap()) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("book_id", bookNo);
        map.put("chapter_id", currentChapterNo);
        map.put("jump_status", jumpStatus);
        // The unlock number adds the loader's count when the loader still exists.
        map.put("unlock_num", unlockCount + (pageLoader != null ? pageLoader.unlockedCount : 0));

        App.instance.reportEvent(812, "", JsonUtils.toJson(map));

        try {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Every map value is sent to analytics as a string.
                bundle.putString(entry.getKey(), entry.getValue().toString());
            }
            FirebaseAnalyticsUtils.logEventSafe("reader_exit", bundle);
        } catch (Exception e) {

        }

        finish();
    }

    /**
     * Decides how a catalog jump goes. Unlocked targets jump directly. Without a recharge, a
     * recurring-jump dialog may step in when retain data has a recommended product and the
     * preference allows it. After a recharge, a qualifying forward jump may first show a
     * highlights redirect dialog; every other case, and any exception, jumps directly.
     */
    private void jumpToChapter(int position) {
        if (!chapterAdapter.getItem(position).isLocked()) {
            pageLoader.jumpToChapter(position);
            return;
        }
        if (!UserPrefs2.hasRecharged()) {
            if (topupRetainBean != null && topupRetainBean.getRecommendedProduct() != null
                    && UserPrefs2.shouldShowJumpInterstitial()) {
                showRecurringJump(position);
                return;
            }
            pageLoader.jumpToChapter(position);
            return;
        }

        try {
            // The redirect path needs the target below index 200, at least 40 coins in total and
            // auto-unlock on. For example, target 150, current chapter 20 and 60 coins qualify,
            // while target 250 or a total of 39 coins jumps directly.
            if (position < 200 && UserPrefs.bookCoins + UserPrefs.freeCoins >= 40L && UserPrefs.isBookAutoUnlocked(book.getBookNo())) {
                DebugLog.logErrorDefaultTag("jump: 跳章最少书币限制：40  且开启自动解锁");
                // Only forward jumps that do not land on the last chapter are considered.
                if (position - pageLoader.getCurChapterIndex() > 0 && position < chapterAdapter.getChapterSize() - 1) {
                    DebugLog.logErrorDefaultTag("jump: 向后跳 但不是最后一章");
                    if (chapterAdapter.getItem(position).isLocked()) {
                        DebugLog.logErrorDefaultTag("jump: 目标章节未解锁时");
                        // The dialog needs a first highlight with text to show; without one the
                        // jump goes ahead directly.
                        if (CollectionUtils.isNotEmpty(highlightList) && !CommonUtils.isNullOrEmpty(highlightList.get(0).getWonderContent())) {
                            RedirectHighlightsDialog dialog = new RedirectHighlightsDialog();
                            dialog.setHighlightText(highlightList.get(0).getWonderContent());
                            dialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
                                @Override
                                public void onConfirm(int requestCode, Object bean) {
                                    if (requestCode == 101) { // Yes
                                        pageLoader.jumpToChapter(position);

                                        Submit808EventBean eventBean = new Submit808EventBean();
                                        eventBean.setUser_id(UserPrefs.getUserNo());
                                        eventBean.setBook_id(bookNo);
                                        eventBean.setChapter_id_cur(currentChapterNo);
                                        eventBean.setChapter_id_tar(highlightList.get(0).getChapterNo());
                                        App.instance.reportEvent(811, "", JsonUtils.toJson(eventBean));

                                        Bundle bundle = new Bundle();
                                        bundle.putString("user_id", UserPrefs.getUserNo());
                                        bundle.putString("book_id", bookNo);
                                        bundle.putString("chapter_id_cur", currentChapterNo);
                                        bundle.putString("chapter_id_tar", highlightList.get(0).getChapterNo());
                                        FirebaseAnalyticsUtils.logEventSafe("reader_chapter_jump_popup_direct_click", bundle);
                                    } else if (requestCode == 102) { // No
                                        // Code 102 redirects to the first locked chapter with
                                        // points after the current one. For example, from chapter
                                        // 20, with 21 and 22 free and 23 locked with points, it
                                        // goes to 23. When there is none, or the target is the
                                        // last chapter, the first highlight's chapter is used.
                                        if (position + 1 <= chapterAdapter.getChapterSize() - 1) {
                                            for (int i = pageLoader.getCurChapterIndex() + 1; i <= chapterAdapter.getChapterSize() - 1; i++) {
                                                if (chapterAdapter.getItem(i).getPoint() > 0
                                                        && chapterAdapter.getItem(i).isLocked()) {
                                                    Submit808EventBean eventBean = new Submit808EventBean();
                                                    eventBean.setUser_id(UserPrefs.getUserNo());
                                                    eventBean.setBook_id(bookNo);
                                                    eventBean.setChapter_id_cur(currentChapterNo);
                                                    eventBean.setChapter_id_tar(chapterAdapter.getItem(i).getChapterNo());
                                                    App.instance.reportEvent(810, "", JsonUtils.toJson(eventBean));

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("user_id", UserPrefs.getUserNo());
                                                    bundle.putString("book_id", bookNo);
                                                    bundle.putString("chapter_id_cur", currentChapterNo);
                                                    bundle.putString("chapter_id_tar", chapterAdapter.getItem(i).getChapterNo());
                                                    FirebaseAnalyticsUtils.logEventSafe("reader_chapter_jump_popup_redirect_click", bundle);
                                                    // Highlights for the redirect target are requested
                                                    // here, and skipJumpFlag keeps handleChapterOpened
                                                    // from requesting them again.
                                                    if (!ClickThrottle.isRapidTap()) {
                                                        skipJumpFlag = true;
                                                        highlightList.clear();
                                                        bookViewModel.getPointPreview(bookNo, chapterAdapter.getItem(i).getChapterNo());
                                                    }
                                                    redirectToChapter(i);
                                                    DebugLog.logErrorDefaultTag("jump: 跳转到最近未解锁卡点：" + i);
                                                    return;
                                                }
                                            }
                                        }
                                        redirectToChapter(highlightList.get(0).getPosition_pri());
                                    }
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            dialog.show(getSupportFragmentManager(), "redirect_highlights");

                            // The dialog exposure is reported right after the dialog is shown.
                            Submit808EventBean eventBean = new Submit808EventBean();
                            eventBean.setUser_id(UserPrefs.getUserNo());
                            eventBean.setBook_id(bookNo);
                            eventBean.setChapter_id_cur(currentChapterNo);
                            eventBean.setChapter_id_tar(highlightList.get(0).getChapterNo());
                            App.instance.reportEvent(809, "", JsonUtils.toJson(eventBean));

                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", UserPrefs.getUserNo());
                            bundle.putString("book_id", bookNo);
                            bundle.putString("chapter_id_cur", currentChapterNo);
                            bundle.putString("chapter_id_tar", highlightList.get(0).getChapterNo());
                            FirebaseAnalyticsUtils.logEventSafe("reader_chapter_jump_popup_expose", bundle);
                            return;
                        }
                    }
                }
            }

            pageLoader.jumpToChapter(position);
        } catch (Exception exception) {
            pageLoader.jumpToChapter(position);
        }
    }

    /**
     * Sets jump_status to 1 for the exit report, jumps, and reports the redirect. Failures while
     * reporting are ignored after the jump.
     */
    private void redirectToChapter(int position) {
        jumpStatus = 1;
        pageLoader.jumpToChapter(position);
        DebugLog.logErrorDefaultTag("jump: 跳转到最近未解锁卡点：" + position);

        try {
            Submit808EventBean eventBean = new Submit808EventBean();
            eventBean.setType("redirect");
            eventBean.setUser_id(UserPrefs.getUserNo());
            eventBean.setBook_id(book.getBookNo());
            eventBean.setChapter_id_cur(currentChapterNo);
            eventBean.setChapter_id_tar(chapterAdapter.getItem(position).getChapterNo());
            App.instance.reportEvent(808, "", JsonUtils.toJson(eventBean));

            Bundle bundle = new Bundle();
            bundle.putString("type", "redirect");
            bundle.putString("user_id", UserPrefs.getUserNo());
            bundle.putString("book_id", book.getBookNo());
            bundle.putString("chapter_id_cur", currentChapterNo);
            bundle.putString("chapter_id_tar", chapterAdapter.getItem(position).getChapterNo());
            FirebaseAnalyticsUtils.logEventSafe("reader_chapter_jump_redirect", bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Offers a recharge before a jump to a locked chapter. Request code 101 carries on with the
     * jump; other results leave the reader where it is.
     */
    private void showRecurringJump(int position) {
        RecurringJumpDialog dialog = new RecurringJumpDialog();
        dialog.setRechargeParams(topupRetainBean, ReadTopUpDialog.Companion.getSourceType(), chapterPoint, bookNo, chapterAdapter.getItem(position).getChapterNo());
        dialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(int requestCode, Object bean) {
                if (requestCode == 101) {
                    pageLoader.jumpToChapter(position);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.setRechargeListener(new RecurringJumpDialog.OnRechargeListener() {
            @Override
            public void onRecharge() {
                RechargeSuccessTipDialog tipDialog = new RechargeSuccessTipDialog();
                tipDialog.setTipText(getString(R.string.book_recharge_success_tip));
                tipDialog.show(getSupportFragmentManager(), "recharge_success_tip_recurring");
            }
            @Override
            public void onDealing() {
                RechargeSuccessTipDialog tipDialog = new RechargeSuccessTipDialog();
                tipDialog.setTipText(getString(R.string.book_recharge_dealing));
                tipDialog.show(getSupportFragmentManager(), "recharge_dealing_tip_recurring");
            }
        });
        dialog.show(getSupportFragmentManager(), "recurring_jump");
    }

    /**
     * Hides the top and bottom menus when the top one is visible, and shows them otherwise.
     * isBackRefresh decides whether hiding also hides the status bar again; showing always reveals
     * it. The add-to-library button is animated only for books not in the library.
     */
    private void toggleMenu(boolean isBackRefresh) {
        initMenuAnimations();
        if (binding.readAblTopMenu.getVisibility() == View.VISIBLE) {
            binding.readAblTopMenu.startAnimation(slideTopOut);
            binding.readLlBottomMenu.startAnimation(slideBottomOut);
            if (!isCollected) {
                binding.imgAddLibrary.startAnimation(slideRightOut);
            }

            binding.readAblTopMenu.setVisibility(View.GONE);
            binding.readLlBottomMenu.setVisibility(View.GONE);
            // Hidden even for library books, so it stays gone after the book is added.
            binding.imgAddLibrary.setVisibility(View.GONE);
            binding.readTvPageTip.setVisibility(View.GONE);
            if (isBackRefresh) {
                restoreStatusBar();
            }
        } else {
            binding.readAblTopMenu.setVisibility(View.VISIBLE);
            binding.readLlBottomMenu.setVisibility(View.VISIBLE);
            if (!isCollected) {
                binding.imgAddLibrary.setVisibility(View.VISIBLE);
            }

            binding.readAblTopMenu.startAnimation(slideTopIn);
            binding.readLlBottomMenu.startAnimation(slideBottomIn);
            if (!isCollected) {
                binding.imgAddLibrary.startAnimation(slideRightIn);
            }

            applyImmersiveBar();
        }
    }

    private void applyImmersiveBar() {
        ImmersionBar.showStatusBar(getWindow());
        if (isImmersive) {
            SystemUiUtils.showNavigationBar(this);
        }
    }

    /**
     * Animations are loaded on the first toggle, with slideTopIn acting as the loaded flag. The
     * hide animations are shortened to 200 ms.
     */
    private void initMenuAnimations() {
        if (slideTopIn != null) return;
        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in_add_library);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out_add_library);
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    private void setTopPadding() {
        // The spacer's height is set to the status bar height by changing its layout params.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = binding.spaceStatusBarHolder.getLayoutParams();
        params.height = statusBarHeight;
    }

    /**
     * In full-screen mode the bottom menu is raised by the navigation bar height; otherwise its
     * bottom margin is 0.
     */
    private void updateBottomMargin() {
        if (PageStyleManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.readLlBottomMenu.getLayoutParams();
            layoutParams.bottomMargin = DimenUtils.getNavigationBarHeight();
            binding.readLlBottomMenu.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.readLlBottomMenu.getLayoutParams();
            layoutParams.bottomMargin = 0;
            binding.readLlBottomMenu.setLayoutParams(layoutParams);
        }
    }

    private void restoreImmersive() {
        restoreStatusBar();
    }

    /**
     * Hides the status bar and, in immersive mode, the whole system UI.
     */
    private void restoreStatusBar() {
        ImmersionBar.hideStatusBar(getWindow());
        if (isImmersive) {
            SystemUiUtils.hideSystemUi(this);
        }
    }

    /**
     * Closes the menu or the settings dialog if one is open and returns true. Page touches use
     * this to decide whether to act on the touch.
     */
    private boolean handleBackKey() {
        restoreStatusBar();
        if (binding.readAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the menu, except in full screen where it exits, then the settings
        // dialog, then the drawer. Otherwise exitReader runs.
        if (binding.readAblTopMenu.getVisibility() == View.VISIBLE) {
            //非全屏下才收缩，全屏下直接退出
            if (!PageStyleManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return;
        } else if (binding.readDrawRoot.isDrawerOpen(Gravity.START)) {
            binding.readDrawRoot.closeDrawer(Gravity.START);
            return;
        }

        exitReader();
    }

    @Override
    protected void onDestroy() {
        DebugLog.logErrorDefaultTag("ReadActivity onDestroy");
        // Clears the static recharge event and drops pending catalog and refresh messages before
        // the loader is released and set to null.
        PageLoader.lastRechargeEvent = null;
        handler2.removeMessages(1);
        handler2.removeMessages(2);
        pageLoader.release();
        pageLoader = null;
        insertPageFragment = null;
        super.onDestroy();
        unregisterReceiver(batteryTimeReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With volume turning on, the key is consumed when the loader turns the page. Otherwise
        // the default handling runs.
        boolean isVolumeTurnPage = PageStyleManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) return pageLoader.autoTurnNext();

                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) return pageLoader.autoTurnPrev();

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the wake lock taken in onResume. The record is saved if it changed, and the
        // visible time is added to readDuration.
        wakeLock.release();

        // A record is saved when the chapter or the page index differs from what was last saved.
        if (!TextUtils.equals(recordedChapterNo, currentChapterNo) || savedPageIndex - currentPageIndex != 0) {
            recordedChapterNo = currentChapterNo;
            savedPageIndex = currentPageIndex;
            DebugLog.logErrorDefaultTag("read: 页面onPause 存储阅读记录");
            pageLoader.saveRecord();
        }

        updateReadDuration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while reading. resumeTime
        // starts a new timed stretch.
        wakeLock.acquire();
        resumeTime = System.currentTimeMillis();
        readRecordViewModel.loadUserCoins();
        // The reward bubble is refreshed only for logged-in users, unless it is set to stay
        // hidden.
        if (EventReporter.isBubbleHidden()) {
            binding.linCoins.setVisibility(View.GONE);
        } else if (UserPrefs.isLoggedIn()) {
            rewardViewModel.loadReadTaskCoins();
            rewardViewModel.loadReadBubble();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Brightness settings are watched only while the activity is started; onStop stops
        // watching.
        registerBrightnessObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    private void updateReadDuration() {
        // Assumes resumeTime was set by onResume. Each call adds the time since the last resume
        // or the last call.
        long now = System.currentTimeMillis();
        readDuration += now - resumeTime;
        resumeTime = now;
    }

    private void updateBrightnessIcon() {
        if (isNightMode) {
            binding.readTvNightMode.setImageResource(R.drawable.ic_daytime);
        } else {
            binding.readTvNightMode.setImageResource(R.drawable.ic_brightness);
        }
    }

    /**
     * Message 1 selects the current chapter in the catalog and message 2 redraws the page. The
     * handler also runs posted chapter-open handling and delayed top-ups on the looper of the
     * thread that built the activity.
     */
    private final Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    binding.readIvCategory.setSelection(pageLoader.getCurChapterIndex());
                    break;
                case 2:
                    pageLoader.refreshPage();
                    break;
            }
        }
    };

    /**
     * Sends the book and chapter ids under the given event id and mirrors them to analytics under
     * clickLog.
     */
    private void reportEvent(int eventId, String clickLog) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("book_id", bookNo);
        body.put("chapter_id", currentChapterNo);
        App.instance.reportEvent(eventId, "", JsonUtils.toJson(body));

        try {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue().toString());
            }
            FirebaseAnalyticsUtils.logEventSafe(clickLog, bundle);
        } catch (Exception e) {

        }
    }

    private void onBubbleClick(View view) {
        // Guarded against rapid taps, it opens the task screen from the bubble and reports the
        // click as event 1204.
        if (ClickThrottle.isShortRapidTap()) return;
        AccumulateTaskActivity.start(this, fromSource);
        EventReporter.reportBubbleClick();
        reportEvent(1204, "reader_unlock_bubble_click");
    }

    private BroadcastReceiver batteryTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) { // 电量变化广播
                // The battery level is read from the level extra, with 0 when it is missing.
                // Minute ticks ask the loader to redraw when idle.
                int level = intent.getIntExtra("level", 0);
                pageLoader.setBatteryLevel(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                pageLoader.redrawIfIdle();
            }
        }
    };

    /**
     * 注册屏幕亮度变化监听器
     */
    private void registerBrightnessObserver() {
        try {
            // isBrightnessObserving prevents a second registration until onStop unregisters the
            // observer.
            if (null != brightnessObserver && !isBrightnessObserving) {
                final ContentResolver resolver = getContentResolver();
                // 防止重复注册
                resolver.unregisterContentObserver(brightnessObserver);
                // 注册监听自动亮度模式
                resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                // 注册监听亮度
                resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
                // 注册监听亮度微调
                resolver.registerContentObserver(brightnessAdjUri, false, brightnessObserver);
                isBrightnessObserving = true;
            }
        } catch (Throwable thr) {
            DebugLogger.logErrorWithTag("ReadActivity", "register mBrightObserver error! " + thr);
        }
    }

    /**
     * 反注册亮度监听器
     */
    private void unregisterBrightnessObserver() {
        try {
            if (null != brightnessObserver && isBrightnessObserving) {
                getContentResolver().unregisterContentObserver(brightnessObserver);
                isBrightnessObserving = false;
            }
        } catch (Throwable thr) {
            DebugLogger.logErrorWithTag("ReadActivity", "unregister BrightnessObserver error! " + thr);
        }
    }

    /**
     * The one-argument onChange forwards a null uri, which falls through to the last branch. Self
     * changes are ignored, as are changes while the settings dialog is open with auto brightness
     * unchecked. A manual brightness change copies the system value to the window, and an
     * auto-adjust change applies auto brightness again.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            if (selfChange) {
                // 忽略是自身修改造成的监听反馈
            } else if (settingDialog != null && settingDialog.isShowing() && !settingDialog.isAutoBrightnessChecked()) {
                // 设置弹窗展示中时忽略
            } else if (brightnessModeUri.equals(uri)) {
                DebugLog.logDebugChunked("ReadActivity", "亮度模式改变");
            } else if (brightnessUri.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                DebugLog.logDebugChunked("ReadActivity", "亮度模式为手动模式 值改变");
                // 如果亮度模式为手动则拿到亮度数值
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
            } else if (brightnessAdjUri.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                DebugLog.logDebugChunked("ReadActivity", "亮度模式为自动模式 值改变");
                BrightnessUtils.setAutoBrightness(ReadActivity.this);
            } else {
                DebugLog.logDebugChunked("ReadActivity", "亮度调整 其他");
            }
        }
    };

    /**
     * On success it refreshes coins, records the chapter, applies the unlock to the loader and
     * redraws the page; on error it shows the message as a toast.
     */
    private void onUnlockResult(ViewState<UnlockResBean> viewState) {
        dismissLoading();
        if (viewState != null) {
            if (viewState.getData() != null) {
                readRecordViewModel.loadUserCoins(); // 解锁成功后立即刷新书币数量
                unlockedChapters.put(viewState.getData().getChapterNo(), viewState.getData().getChapterNo());
                DebugLog.logErrorDefaultTag("read: openChapter: 1");
                pageLoader.applyUnlock(viewState.getData());
                pageLoader.refreshPageWithUnlock(viewState.getData());
                // The unlock type is reported only until a jump-and-unlock is recorded: 1 after a
                // recorded chapter jump, otherwise 2, unless the skip-chapter unlock status is 2.
                if (!UserPrefs2.isJumpAndUnlock()) {
                    if (UserPrefs2.checked) {
                        readRecordViewModel.submitJumpAndUnlock(1);
                    } else if (UserPrefs2.getSkipChapterUnlockStatus() != 2) {
                        readRecordViewModel.submitJumpAndUnlock(2);
                    }
                }
            } else if (viewState.getError() != null) {
                ToastUtils.showShort(viewState.getError().getMessage());
            }
        }
    }

    /**
     * Static because it touches only the shared companion cache. An empty result is not cached and
     * leaves hasMorePublishBooks unchanged.
     */
    private static void onBookMorePublish(ViewState<BookMorePublishBean> result) {
        if (result.getData() != null && CollectionUtils.isNotEmpty(result.getData().getBookMorePublishes())) {
            BookViewModel.Companion.setMorePublish(result.getData());
        }
    }

    /**
     * The list is cleared even for an empty or failed result. Only the first highlight gets
     * position_pri, the loader's index of its chapter, and the jump checks compare against that
     * first entry.
     */
    private void onHighlightsLoaded(ViewState<List<PointPreviewBean>> result) {
        highlightList.clear();
        if (CollectionUtils.isNotEmpty(result.getData())) {
            int position = pageLoader.findChapterIndex(result.getData().get(0).getChapterNo());
            result.getData().get(0).setPosition_pri(position);
            DebugLog.logErrorDefaultTag("highlights: 第" + position + "章是高点");
            highlightList.addAll(result.getData());
        }
    }

    /**
     * An expired bubble, or one with nothing to collect, hides the view and clears hasBubble.
     * Collectable coins show it with the amount and report an exposure.
     */
    private void onBubbleInfo(ViewState<ActivityReaderBubbleInfoVo> result) {
        if (result.getData() == null) return;
        if (result.getData().isExpired()) {
            binding.linCoins.setVisibility(View.GONE);
            hasBubble = false;
        } else {
            if (result.getData().getCoinsCanBeCollect() > 0) { // 可领取书币
                hasBubble = true;
                binding.linCoins.setVisibility(View.VISIBLE);
                reportEvent(1203, "reader_unlock_bubble_expose");
                binding.tvTask.setText(getString(R.string.task_collect_s_bonus, "" + result.getData().getCoinsCanBeCollect()));
            } else {
                hasBubble = false;
                binding.linCoins.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the retain data and the recharge flag. Purchase types other than 10 and 20 clear
     * hasPendingTopUp, so no retain dialog appears on exit.
     */
    private void onTopUpResult(ViewState<ReadTopupRetainBean> viewState) {
        if (viewState != null) {
            if (viewState.getData() != null) {
                topupRetainBean = viewState.getData();
                UserPrefs2.setHasRecharged(topupRetainBean.getHasRecharge() == 1);
                if (topupRetainBean.getPurchaseType() != 10 && topupRetainBean.getPurchaseType() != 20) {
                    hasPendingTopUp =  false;
                }
            } else {
                viewState.getError();
            }
        }
    }

    /**
     * Runs for observed user-info updates when the reader opened without a token. Chapters reload
     * from 0 and retain data is requested again; reward data loads only when the rewards tab is
     * on.
     */
    private void onUserInfoChanged(UserInfoModel info) {
        DebugLog.logErrorDefaultTag("userViewModel ReadActivity 收到信息");
        presenter.requestChapter(bookNo, 0);
        walletViewModel.requestRetainGoods2(bookNo, currentChapterNo);
        if (info.getShowRewardsTab()) {
            rewardViewModel.loadTaskRules();
            rewardViewModel.loadReadTaskCoins();
            rewardViewModel.loadReadBubble();
        }
    }

    /**
     * After a recharge the retain offer is dropped and the skip status becomes 2, which stops type
     * 2 jump-and-unlock submissions. Retain data and the bubble are then loaded again.
     */
    private void onPointsChanged(Integer point) {
        hasPendingTopUp = false;
        UserPrefs2.setSkipChapterUnlockStatus(2);
        walletViewModel.requestRetainGoods2(bookNo, currentChapterNo);
        rewardViewModel.loadReadBubble();
    }

    /**
     * Keeps the exposure count that the lucky dialog check reads when a top-up dialog closes.
     */
    private void onExposureCount(ViewState<DrawerExposureRecordCountVo> result) {
        if (result != null) {
            if (result.getData() != null) {
                exposureTimes = result.getData().getExposureTimes();
            } else {
                result.getError();
            }
        }
    }

    /**
     * Called by the settings dialog to set the field and the icon back to day mode.
     */
    private void onNightModeReset() {
        isNightMode = false;
        updateBrightnessIcon();
    }
}
