/*
 * Hosts the four-tab home screen and sends deep-link book data to the reader. Startup enqueues a
 * one-time preinstall worker, builds ViewPager2 pages with a MagicIndicator title bar, and parses
 * the launch intent's URI into an AFDataBean posted to the shared AF view model. onAfDataChanged
 * stores that bean in afData, which the preinstalled-book loader, the reader launcher, the worker
 * observer and the guide dialog all read. A book missing from the preinstall list instead waits
 * for a user-info update and is fetched from the server. Handler timers at 200 ms and 4 s order
 * the first-install loading, guide and fallback dialogs, while localBookOpened, inGuide,
 * afJumpPending and afJumpDone decide which path wins.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.bean.AFDataBean;
import com.soltavan.rosymance.model.bean.AppVersionManageVo;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.bean.BookWithChaptersBean;
import com.soltavan.rosymance.model.bean.SubsActiveDataBean;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.ui.base.BaseActivity;
import com.soltavan.rosymance.ui.base.BaseFragment;
import com.soltavan.rosymance.ui.dialog.BaseDialogFragment;
import com.soltavan.rosymance.ui.dialog.DeepLinkBookTipDialog;
import com.soltavan.rosymance.ui.dialog.HomeGuideDialog;
import com.soltavan.rosymance.ui.dialog.UpdateTipDialog;
import com.soltavan.rosymance.ui.dialog.BookListLoadingDialog;
import com.soltavan.rosymance.ui.fragment.BookLibraryFragment;
import com.soltavan.rosymance.ui.fragment.DiscoverFragment;
import com.soltavan.rosymance.ui.fragment.PersonalFragment;
import com.soltavan.rosymance.ui.fragment.RewardsFragment;
import com.soltavan.rosymance.ui.viewmodel.AppViewModel;
import com.soltavan.rosymance.ui.viewmodel.BookViewModel;
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel;
import com.soltavan.rosymance.ui.viewmodel.TaskCoinViewModel;
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel;
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.ClickThrottle;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.CipherUtils;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.AppsFlyerUtils;
import com.soltavan.rosymance.utils.JsonUtils;
import com.soltavan.rosymance.utils.preinstall.PreInstallWorker;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.widget.page.ReaderPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import androidx.work.OneTimeWorkRequest;

import app.ui.binding.ActivityMainBinding;
import repository.BookRepository;
import books.PreinstallBookList;
import event.ApiCallback;
import viewstate.ViewState;
import store.TaskState;
import store.UserState;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity {

    // book model
    private BookViewModel bookViewModel;
    /**
     * Shared AF data view model taken from App, so its LiveData outlives this activity;
     * handleSchemeUri posts parsed deep-link beans into it and onAfDataChanged consumes them.
     */
    private com.soltavan.rosymance.ui.viewmodel.AfDataViewModel afDataModel;
    /**
     * Shared user view model from App; each user-info emission runs onUserInfoChanged, which
     * finishes pending server jumps and pending bookshelf adds.
     */
    private UserInfoViewModel userViewModel;
    private WalletViewModel walletViewModel;//活动日期相关信息

    /**
     * Loads task rules on resume when a token exists and again on every user-info update.
     */
    private TaskCoinViewModel mainViewModel;

    /**
     * Written under the activity monitor in onAfDataChanged and read from IO threads in
     * openPreinstalledBook and openBookReader, hence volatile. It stays null until a deep link
     * arrives or openPreinstalledBook substitutes the default book.
     */
    private volatile AFDataBean afData;///深链数据
    private AppViewModel appViewModel;
    private ActivityMainBinding mainBinding;

    /**
     * Kept so showUpdateTip can refresh a tip that is already showing instead of stacking a second
     * one.
     */
    private UpdateTipDialog updateTipDialog;
    private HomeGuideDialog homeGuideDialog;
    /**
     * Book-list loading dialog made lazily in showLoadingDialog; reused on later calls and
     * dismissed when a preinstalled book opens.
     */
    private BookListLoadingDialog loadingDialog2;
    private com.soltavan.rosymance.ui.adapter.MainPagerAdapter pagerAdapter;
    DeepLinkBookTipDialog deepLinkBookTipDialog;

    /**
     * Indexed by tab position, as is unselectedDrawableId. Both must match the length and order of
     * fragments and the title array, because getTitleView, onSelected and onDeselected index them
     * with the same index.
     */
    private final int[] selectedDrawableId = new int[]{
            R.drawable.btn_nav_report_nor_select,
            R.drawable.icon_zc_nor_select,
            R.drawable.icon_rewards_nor_select,
            R.drawable.icon_my_nor_select
    };
    private final int[] unselectedDrawableId = new int[]{
            R.drawable.btn_nav_report_nor_normal,
            R.drawable.icon_zc_nor_normal,
            R.drawable.icon_rewards_nor_normal,
            R.drawable.icon_my_nor_normal
    };
    /**
     * Filled by initFragments in the order library, discover, rewards, personal. onTabSwitchEvent
     * takes its size as the modulus for event indexes.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private boolean backPressedOnce = false;
    private int selectedPosition = 0;//底部按钮选中位置
    /**
     * Set when the deep-linked book is not in the preinstall list. While true,
     * openPreinstalledBook returns at once, until onUserInfoChanged clears it and requests the
     * book from the server.
     */
    private boolean afJumpPending = false;
    /**
     * Set once the server request for a deep-linked book has gone out; from then on
     * openPreinstalledBook always returns early for this activity instance.
     */
    private boolean afJumpDone = false;
    /**
     * Set by every path that opens or starts loading a preinstalled book. The loading timeout and
     * the book-list fallback check it so they do nothing once a book is on its way.
     */
    private boolean localBookOpened = false;//是否打开本地书籍（初次安装）
    /**
     * Starts true so a user's selection of the discover tab is logged. onTabSwitchEvent sets it
     * false so the next selection of page 1 skips the log once and sets it back to true.
     */
    private boolean suppressDiscoverEvent = true;
    /**
     * Book numbers already sent to addToLibrary2 during this activity's life; only the presence of
     * a key matters, the value is a marker.
     */
    private HashMap<String, String> addedBookIds = new HashMap<>();//当前打开期间，是否添加过书架，避免重复添加
    /**
     * Book numbers seen while no token was stored; onUserInfoChanged adds each one to the library
     * once user info arrives.
     */
    private ArrayList<String> pendingBookshelfIds = new ArrayList<>();//未登录状态，处理完登录后再加入书架
    /**
     * Set in onCreate; the 4000 ms comparisons in onAfDataChanged and openDeepLinkBook measure
     * from this moment.
     */
    private long launchTime = 0;
    /**
     * True while the home guide, or the loading dialog that follows it, is up; deep-link handling
     * holds back or opens directly while it is set.
     */
    private boolean inGuide = false;//正在引导

    /**
     * Read from UserPrefs in initView before the stored flag is cleared, so it stays true for this
     * whole first session and suppresses the update tip.
     */
    private boolean firstOpen = false;//是否首次安装
    private boolean updateTipShown = false;//本次是否已弹出升级弹窗

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before anything else so the 4 s windows start from activity creation.
        launchTime = System.currentTimeMillis();
        try {
            // Any exception from scheduling the preinstall worker is swallowed so the home screen
            // still opens.
            enqueuePreinstallWork();
        } catch (Exception e) {
        }
    }

    @Override
    protected View getLayoutView() {
        // The binding is stored here; initView and every later view access go through mainBinding.
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        return mainBinding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true, 0.16f).init();
        // RxBus events with code 1 carrying an ApiCallback switch the visible tab; they are
        // handled on the main thread and the subscription is registered through addDisposable.
        addDisposable(RxBus.getInstance().observe(1, ApiCallback.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTabSwitchEvent));
        // model
        bookViewModel = new ViewModelProvider(this).get(BookViewModel.class);
        // Receives the result of requestBookDetail2, which onUserInfoChanged issues for
        // deep-linked books that must come from the server.
        bookViewModel.getBookDetail().observe(this, this::onBookLoaded);
        afDataModel = App.instance.getAfViewModel();
        afDataModel.getAfData().observe(this, this::onAfDataChanged);
        userViewModel = App.instance.getUserViewModel();
        userViewModel.getUserInfo().observe(this, this::onUserInfoChanged);
        // Clears cached update data so onResume shows an update tip only after a version result
        // arrives in this launch.
        UserPrefs.setUpdateData(null);
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.getVersionResultData().observe(this, this::onAppVersionChanged);
        // Each page-number change re-evaluates the red badge; onResume increments that number, so
        // the badge is refreshed on every resume.
        appViewModel.getPageNumberLiveData().observe(this, this::updateBadgeVisibility);

        mainViewModel = new ViewModelProvider(this).get(TaskCoinViewModel.class);

        firstOpen = UserPrefs.isFirstOpen();
        DebugLog.logErrorDefaultTag("isFirstOpen:" + firstOpen);
        // Only the very first launch gets the preinstall loading: it is posted 200 ms later and
        // the stored flag is cleared straight away.
        if (firstOpen) {
            handler.postDelayed(this::showPreinstallLoading, 200);
            UserPrefs.setFirstOpen(false);
        }

        //活动相关
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        walletViewModel.getSubsActive().observe(this, MainActivity::saveActivityDate);

        pagerAdapter = new com.soltavan.rosymance.ui.adapter.MainPagerAdapter(this);
        mainBinding.viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through the title bar or tab-switch events; an
        // offscreen limit of 4 keeps all four pages alive.
        mainBinding.viewPager.setUserInputEnabled(false);
        mainBinding.viewPager.setOffscreenPageLimit(4);
        initTabs();
        // 处理启动 Intent 的跳转
        handleIntentScheme();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The version check is sent only when a login token is stored; onUserInfoChanged repeats
        // it after login.
        checkAppVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.logErrorDefaultTag("deeplink: MainActivity onResume");
        appViewModel.incrementPageNumber();
        // Inside the rapid-tap window the rest of onResume is skipped: no deep-link tip, update
        // tip, wallet request or task-rule load.
        if (ClickThrottle.isAltRapidTap()) return;

        // Deep-link data saved by the delayed path of handleSchemeUri takes precedence; when it
        // exists, the update tip is not shown on this resume.
        AFDataBean afData = ReaderPreferenceUtils.getOriginDeepLinkData();
        if (afData != null) {
            DebugLog.logErrorDefaultTag("deeplink: 有未处理的深链数据书籍，打开提示弹窗");
            DebugLog.logErrorDefaultTag("deeplink: dealAfData 3");
            // fromPopup is false, so openDeepLinkBook applies its 4 s and inGuide test to choose
            // between the tip dialog and a direct open.
            openDeepLinkBook(afData, false);
        } else {
            AppVersionManageVo updateData = UserPrefs.getUpdateData();
            if (updateData != null) {
                showUpdateTip(updateData);
            }
        }

        //获取活动日期和时间数据
        requestWalletIfLoggedIn();
        if (!CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            mainViewModel.loadTaskRules();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any loading shown by this screen is closed when it leaves the foreground.
        dismissLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            AFDataBean afDataBean = (AFDataBean) extras.getSerializable("af");
        }
    }

    /**
     * 已登录时请求活动信息
     */
    private void requestWalletIfLoggedIn() {
        if (TextUtils.isEmpty(UserPrefs.getToken())) {
            return;
        }
        walletViewModel.requestSubsActive2();
    }

    //当前版本
    private void checkAppVersion() {
        if (!CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            appViewModel.appVersionManage("1.1.10");
        }
    }

    /**
     * 打开提示弹窗，有未显示的书籍
     *
     * @param fromPopup
     */
    private synchronized void openDeepLinkBook(AFDataBean afData, boolean fromPopup) {
        if (fromPopup) {
            // A popup-triggered open first drops the stored deep-link data so onResume will not
            // offer the same book again.
            ReaderPreferenceUtils.clearOriginDeepLink(this.afData.getAfValue1());
        }
        FirebaseAnalyticsUtils.logEvent("main_dl");
        // Event 40 is reported with the bean's media source and raw report JSON before the type is
        // examined.
        App.instance.reportEvent(40, afData.getMediaSource(), afData.getReportJson());
        // Types 1 and 2 take the same steps and any other type does nothing. A book opens only
        // when the preinstall progress stored in SPUtils equals 2.
        if (afData.getType() == 1) {
            int progress = SPUtils.getInstance().getInt("deal_local_data_progress", 0);
            if (progress == 2) {
                localBookOpened = true;
                DebugLog.logErrorDefaultTag("deeplink: inGuide:" + inGuide);
                if (fromPopup) {
                    openPreinstalledBook(false);//不展示弹窗
                } else {
                    // Worked example: called from onResume at 5000 ms after launch with no guide
                    // gives true, so the tip dialog is shown; at 2000 ms it gives false and the
                    // reader opens directly.
                    boolean result = System.currentTimeMillis() - launchTime > 4000L && !inGuide;//loading弹窗在展示，或者还在引导中，则直接打开书籍
                    openPreinstalledBook(result);
                }
            }
        } else if (afData.getType() == 2) {
            int progress = SPUtils.getInstance().getInt("deal_local_data_progress", 0);
            if (progress == 2) {
                localBookOpened = true;
                DebugLog.logErrorDefaultTag("deeplink: inGuide:" + inGuide + "  " + fromPopup);
                if (fromPopup) {
                    openPreinstalledBook(false);//不展示弹窗
                } else {
                    boolean result = System.currentTimeMillis() - launchTime > 4000L && !inGuide;//loading弹窗在展示，或者还在引导中，则直接打开书籍
                    openPreinstalledBook(result);
                }
            }
        }
    }

    /**
     * 从 Intent 中跳转
     */
    private synchronized boolean handleSchemeUri(Uri uri, String mediaSource) {
        String uriString = uri.toString();
        // Only URIs whose text starts with "rosymance" are handled; anything else reports event 20
        // with a marker message and returns false.
        if (!uriString.startsWith("rosymance")) {
            DebugLog.logErrorDefaultTag("scheme: 非rosymance开头");
            App.instance.reportEvent(20, mediaSource, "scheme: 非rosymance开头");
            return false;
        }
        String bookNo = uri.getQueryParameter("bookNo");
        String time_ttt = uri.getQueryParameter("timettt");
        // A book number already handled by AppsFlyerUtils is dropped before the URI is parsed any
        // further.
        if (AppsFlyerUtils.isDuplicateDeal(bookNo)) {
            DebugLog.logErrorDefaultTag("deeplink: 此书籍已经展示过 " + bookNo);
            return false;
        }
        final String chapterNo = uri.getQueryParameter("chapterNo");
        final String type = uri.getQueryParameter("type");

        DebugLog.logErrorDefaultTag("scheme: " + uri);
        DebugLog.logErrorDefaultTag("scheme: " + bookNo + " " + chapterNo + " " + type + " " + time_ttt);
        // Without timettt, the data is published immediately and is not saved as pending. With it,
        // the data is published after timettt milliseconds and also saved through
        // ReaderPreferenceUtils, so onResume can still pick it up if the activity was hidden when
        // the delay ran out.
        if (CommonUtils.isNullOrEmpty(time_ttt)) {
            if (!CommonUtils.isNullOrEmpty(bookNo)) {
                AFDataBean afDataBean = new AFDataBean();
                if (!CommonUtils.isNullOrEmpty(type)) {
                    try {
                        // A non-numeric type is logged and leaves the bean's type as constructed;
                        // openDeepLinkBook acts only on types 1 and 2.
                        afDataBean.setType(Integer.parseInt(type));
                    } catch (Exception e) {
                        DebugLog.logErrorDefaultTag("scheme: type转int失败");
                    }
                } else {
                    DebugLog.logErrorDefaultTag("scheme: type为空");
                }
                // Trailing whitespace is trimmed from the book and chapter numbers before they are
                // stored.
                afDataBean.setAfValue1(CommonUtils.trimTrailingWhitespace(bookNo));
                afDataBean.setAfValue2(CommonUtils.trimTrailingWhitespace(chapterNo));
                afDataBean.setReportJson(uri.toString());
                afDataBean.setMediaSource(mediaSource);
                // postValue hands the bean to the main thread on a later loop pass, so
                // onAfDataChanged runs after this method has returned.
                afDataModel.getAfData().postValue(afDataBean);
                App.instance.reportEvent(20, mediaSource, uri.toString());
                return true;
            } else {
                DebugLog.logErrorDefaultTag("scheme: 未获取到bookNo");
                App.instance.reportEvent(20, mediaSource, "bookNo=null");
            }
        } else {
            DebugLog.logErrorDefaultTag("deeplink: time_ttt:" + time_ttt);
            // The runnable captures the URI and its parsed parameters; it builds the same bean as
            // the immediate path, but also saves it for onResume.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtils.isNullOrEmpty(bookNo)) {
                        AFDataBean afDataBean = new AFDataBean();
                        if (!CommonUtils.isNullOrEmpty(type)) {
                            try {
                                afDataBean.setType(Integer.parseInt(type));
                            } catch (Exception e) {
                                DebugLog.logErrorDefaultTag("scheme: type转int失败");
                            }
                        } else {
                            DebugLog.logErrorDefaultTag("scheme: type为空");
                        }
                        afDataBean.setAfValue1(CommonUtils.trimTrailingWhitespace(bookNo));
                        afDataBean.setAfValue2(CommonUtils.trimTrailingWhitespace(chapterNo));
                        afDataBean.setReportJson(uri.toString());
                        afDataBean.setMediaSource(mediaSource);
                        ReaderPreferenceUtils.setOriginDeepLinkData(afDataBean);
                        afDataModel.getAfData().postValue(afDataBean);
                        App.instance.reportEvent(20, mediaSource, uri.toString());
                    } else {
                        DebugLog.logErrorDefaultTag("scheme: 未获取到bookNo");
                        App.instance.reportEvent(20, mediaSource, "bookNo=null");
                    }
                }
            }, Long.parseLong(time_ttt));
            // Returns true once the delay is scheduled, even if the book number later turns out to
            // be empty.
            return true;
        }
        return false;
    }

    protected List<String> getTabTitles() {
        // Tab titles come from a string array whose length must equal the four fragments and
        // drawable pairs.
        return Arrays.asList(getResources().getStringArray(R.array.nb_fragment_title_4));
    }

    private void initFragments() {
        // Cleared first so repeated calls never leave more than the four pages.
        fragments.clear();
        BookLibraryFragment bookLibraryFragment = new BookLibraryFragment();
        DiscoverFragment storeFragment = new DiscoverFragment();
        PersonalFragment myFragment = new PersonalFragment();

        fragments.add(bookLibraryFragment);
        fragments.add(storeFragment);
        RewardsFragment walletFragment = new RewardsFragment();
        fragments.add(walletFragment);
        fragments.add(myFragment);
    }

    private void enqueuePreinstallWork() {
        OneTimeWorkRequest initWorkRequest = new OneTimeWorkRequest.Builder(PreInstallWorker.class)
                .build();
        // The observer is registered before enqueue, keyed by the request id, so no state change
        // of this run is missed.
        WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(initWorkRequest.getId())
                .observe(this, this::onPreinstallStateChanged);
        WorkManager.getInstance(this).enqueue(initWorkRequest);
    }

    private void initTabs() {
        // The adapter is emptied and notified before being refilled with the new titles and
        // fragments.
        pagerAdapter.setTitles(new ArrayList<>());
        pagerAdapter.setFragments(new ArrayList<>());
        pagerAdapter.notifyDataSetChanged();
        ArrayList<String> titles = new ArrayList<>(getTabTitles());

        initFragments();
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getItemCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.main_pager_title_layout, null);
                final ImageView titleImg = customLayout.findViewById(R.id.title_img);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                // Titles start with the unselected icon; the change listener swaps icon and text
                // color as selection moves.
                titleImg.setImageResource(unselectedDrawableId[index]);
                titleText.setText(pagerAdapter.getTitle(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.colorPrimary));
                        titleImg.setImageResource(selectedDrawableId[index]);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.cr_bbbbbb));
                        titleImg.setImageResource(unselectedDrawableId[index]);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; selection is shown only by icon and text color.
                return null;
            }

            private void onTabClick(int position, View view) {
                // Jumps without animation; the rewards tab (position 2) logs no analytics event
                // here.
                mainBinding.viewPager.setCurrentItem(position, false);
                if (position == 0) {
                    FirebaseAnalyticsUtils.logEvent("library_tab_click");
                } else if (position == 1) {
                    FirebaseAnalyticsUtils.logEvent("discover_tab_click");
                } else if (position == 3) {
                    FirebaseAnalyticsUtils.logEvent("me_tab_click");
                }
            }
        });
        mainBinding.magicIndicator.setNavigator(commonNavigator);

        // The pager's scroll, selection and state callbacks are forwarded to magicIndicator so its
        // titles follow the visible page.
        mainBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mainBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mainBinding.magicIndicator.onPageSelected(position);
                if (position == 0) {
                    FirebaseAnalyticsUtils.logEvent("library_tab_click");
                } else if (position == 1) {
                    // A discover selection caused by onTabSwitchEvent is not logged; the flag is
                    // set back to true so the next user selection is.
                    if (suppressDiscoverEvent) {
                        FirebaseAnalyticsUtils.logEvent("discover_tab_click");
                    } else {
                        suppressDiscoverEvent = true;
                    }
                } else if (position == 2) {
                } else if (position == 3) {
                    FirebaseAnalyticsUtils.logEvent("me_tab_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mainBinding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The screen always opens on the library tab.
        mainBinding.viewPager.setCurrentItem(0);
    }

    /**
     * 收到切换 tab 的事件
     */
    private void onTabSwitchEvent(ApiCallback callback) throws Exception {
        suppressDiscoverEvent = false;
        // The event index wraps over the fragment count, e.g. index 5 with 4 fragments selects
        // page 1, the discover tab.
        selectedPosition = callback.index % fragments.size();
        mainBinding.viewPager.setCurrentItem(selectedPosition, false);
    }

    private void openBookReader(BookModel bookModel, boolean reportSuccess) {
        // Only when reportSuccess is set is dl_book_suc logged with the book number.
        if (reportSuccess) {
            Bundle bundle = new Bundle();
            bundle.putString("book_id", bookModel.getBookNo());
            FirebaseAnalyticsUtils.logEvent("dl_book_suc", bundle);
        }
        //当前页未在展示时不打开书籍
        if (!resumed) {
            DebugLog.logErrorDefaultTag("deeplink: 当前页未在展示，暂存书籍数据，等onResume时，弹出提示弹窗");
            return;
        }
        // The reader opens only when deep-link data exists, because the start chapter comes from
        // afData's second value.
        if (afData != null) {
            // The first IO task reads any stored reading record; its result feeds a second IO task
            // that writes the start position.
            ThreadUtils.executeByIo(new Utils.Task<BookRecordModel>(null) {
                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                }

                @Override
                public BookRecordModel doInBackground() throws Throwable {
                    return BookRepository.getInstance().getBookRecord(bookModel.getBookNo());
                }

                @Override
                public void onSuccess(BookRecordModel bookModel1) {
                    super.onSuccess(bookModel1);
                    // Each callback checks destroyed so no record is written and no reader starts
                    // after the activity is gone.
                    if (destroyed) {
                        return;
                    }
                    ThreadUtils.executeByIo(new Utils.Task<Integer>(null) {
                        @Override
                        public void onFail(Throwable t) {
                            super.onFail(t);
                        }

                        @Override
                        public Integer doInBackground() throws Throwable {
                            if (bookModel1 != null) {
                                // An existing record is moved to the deep-linked chapter at page
                                // 0; without one, a new record is built for the current user
                                // number.
                                bookModel1.setCurrentChapterNo(afData.getAfValue2());
                                bookModel1.setCurrentPage(0);
                                BookRepository.getInstance().saveBookRecord(bookModel1);
                            } else {
                                BookRecordModel newRecord = new BookRecordModel(bookModel.getBookNo(), afData.getAfValue2(), 0, 0, 0, 0, UserPrefs.getUserNo(), "0", 0, 0);
                                BookRepository.getInstance().saveBookRecord(newRecord);
                            }
                            return 1;
                        }

                        @Override
                        public void onSuccess(Integer bookModel2) {
                            super.onSuccess(bookModel2);
                            if (destroyed) {
                                return;
                            }
                            // The reader gets a copy serialized to JSON with request code 1, and
                            // the same copy is saved as the last-read book.
                            BookModel copy = bookModel.copyBookModel(bookModel);
                            startActivityForResult(new Intent(MainActivity.this, ReadActivity.class)
                                    .putExtra("extra_is_collected", true)
                                    .putExtra("extra_is_preinstall", true)
                                    .putExtra("extra_coll_book", JsonUtils.toJson(copy))
                                    .putExtra("extra_from", "2"), 1);
                            UserState.saveReadBook(copy);
                        }
                    });
                }
            });
        }
    }

    private void handleIntentScheme() {
        DebugLog.logErrorDefaultTag("read: jumpToScheme");
        try {
            Intent intent = getIntent();
            if (intent == null) {
                DebugLog.logErrorDefaultTag("scheme: Intent匹配失败");
            } else {
                // The data URI is tried first, then a URI in the EXTRA_STREAM extra; both are
                // tagged with media source "3".
                Uri uri = intent.getData();
                if (uri != null) {
                    handleSchemeUri(uri, "3");
                } else {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        uri = (Uri) bundle.get("android.intent.extra.STREAM");
                        if (uri != null) {
                            handleSchemeUri(uri, "3");
                        } else {
                            DebugLog.logErrorDefaultTag("scheme: uri == null");
                        }
                    }
                }
            }

        } catch (Exception e) {
            DebugLog.logErrorDefaultTag("scheme: Intent 异常 " + e.getMessage());
        }
    }

    private void onPreinstallStateChanged(WorkInfo workInfo) {
        if (workInfo == null) {
            return;
        }
        // ENQUEUED is ignored; isFinished covers succeeded, failed and cancelled alike.
        if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
            // 初始化数据中
        } else if (workInfo.getState().isFinished()) {
            // 完成
            DebugLog.logErrorDefaultTag("preinstall: 初始化预装数据完成");
            // The preinstalled book opens here only if deep-link data arrived before the worker
            // finished; localBookOpened stops the loading timeout from showing the guide.
            if (afData != null) {
                DebugLog.logErrorDefaultTag("preinstall: initLocalData 执行openLocalBook");
                App.instance.reportEvent(40, afData.getMediaSource(), afData.getReportJson());
                localBookOpened = true;
                openPreinstalledBook(false);
            }
        }
    }

    private void onBookLoaded(ViewState<BookModel> bookModelViewState) {
        // Any loading is closed first; a loaded book opens with the success event, otherwise the
        // error message, if any, is shown as a toast.
        dismissLoading();
        BookModel bookModel = bookModelViewState.getData();
        if (bookModel != null) {
            openBookReader(bookModel, true);
        } else if (bookModelViewState.getError() != null) {
            ToastUtils.showShort(bookModelViewState.getError().getMessage());
        }
    }

    private void onAfDataChanged(AFDataBean bean) {
        synchronized (this) {
            // The write takes the activity monitor, the same lock openPreinstalledBook holds when
            // it reads or replaces afData.
            afData = bean;
        }
        // A book with no preinstalled copy is fetched from the server once the user is known
        // (onUserInfoChanged): after registration, or after a refresh when already registered.
        afJumpPending = !PreinstallBookList.getInstance().contains(bean.getAfValue1());
        // With a token the user info is refreshed now; without one, the jump waits for user info
        // to arrive after login.
        if (afJumpPending && !CommonUtils.isNullOrEmpty(UserPrefs.getToken())) userViewModel.refreshUserInfo();
        // The shelf add reads afData, which was just set above.
        addAfBookToShelf();
        DebugLog.logErrorDefaultTag("deeplink: isOnShow:" + resumed + "  inGuide:" + inGuide);
        if (resumed && !inGuide) {//避免同时弹 引导弹窗 和 深链弹窗
            DebugLog.logErrorDefaultTag("deeplink: dealAfData 1");
            // Worked example: a bean at 1500 ms after launch gives true, so the book opens
            // directly. At 6000 ms with no loading dialog it gives false, and openDeepLinkBook
            // then finds more than 4 s elapsed with no guide and shows the tip.
            boolean result = System.currentTimeMillis() - launchTime < 4000L || (loadingDialog2 != null && loadingDialog2.isShowing());
            openDeepLinkBook(bean, result);
        }
    }

    private void onUserInfoChanged(UserInfoModel userInfoModel) {
        DebugLog.logErrorDefaultTag("userViewModel MainActivity 收到信息");
        // The flag is cleared first, so only the first user-info emission after a deep link
        // fetches the book from the server.
        if (afJumpPending && afData != null) {
            afJumpPending = false;
            DebugLog.logErrorDefaultTag("af: 注册成功后根据af数据跳转阅读器");
            showDialog();
            // Marks the server path as taken so later preinstalled-book opens cannot replace it.
            afJumpDone = true;
            bookViewModel.requestBookDetail2(afData.getAfValue1());
            App.instance.reportEvent(40, afData.getMediaSource(), afData.getReportJson());
        }

        // Each queued book is marked in addedBookIds before being added, so addAfBookToShelf will
        // not send it again.
        if (CollectionUtils.isNotEmpty(pendingBookshelfIds)) {
            DebugLog.logErrorDefaultTag("booklibrary: 注册成功后加入书架 " + pendingBookshelfIds.size());
            for (String bookget : pendingBookshelfIds) {
                addedBookIds.put(bookget, "1");
                bookViewModel.addToLibrary2(bookget, 2);
            }
        }
        App.instance.countViewModel.flushPendingReads();
        // The version check and task rules are repeated here because the token may have been
        // stored only now.
        checkAppVersion();

        //积分任务
        mainViewModel.loadTaskRules();
    }

    private void onAppVersionChanged(ViewState<AppVersionManageVo> versionManageVoViewState) {
        AppVersionManageVo versionManageVo = versionManageVoViewState.getData();
        if (versionManageVo != null) {
            // The version result is cached so onResume can show the tip on later resumes; in the
            // first-install session it is not shown straight away.
            UserPrefs.setUpdateData(versionManageVo);
            if (!firstOpen) {//首次安装不弹出升级提示
                showUpdateTip(versionManageVo);
            }
        }
    }

    private void updateBadgeVisibility(Integer visibility) {
        // The red dot is hidden only when the reward count is at most 0, all tasks are done and no
        // reward is pending; any one of those failing shows it.
        if (UserState.getRewardCount() <= 0 && TaskState.isAllDone() && !UserState.hasReward()) {
            mainBinding.redDot.setVisibility(View.GONE);
        } else {
            mainBinding.redDot.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadingTimeout() {
        // Runs 4 s after the first-install loading; if no preinstalled book has opened by then,
        // the home guide is shown, and any exception from showing it is swallowed.
        if (destroyed) return;
        dismissLoading();
        if (!localBookOpened) {
            try {
                showHomeGuide();
            } catch (Exception e) {
            }
        }
    }

    private void showPreinstallLoading() {
        if (destroyed) return;
        if (!localBookOpened) {
            // Event 50 is reported and the timeout is scheduled, so with the 200 ms delay from
            // initView the guide can appear about 4200 ms after creation.
            App.instance.reportEvent(50, "3", "");
            showLoading();
            handler.postDelayed(this::onLoadingTimeout, 4000L);
        }
    }

    private static void saveActivityDate(ViewState<SubsActiveDataBean> subsActiveViewState) {
        if (subsActiveViewState.getData() != null) {
            // Only a non-null payload updates the stored activity date.
            UserPrefs.setActiveDate(subsActiveViewState.getData().getActivityDate());
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            // A second back press within 2000 ms exits; the delayed reset posted on the view pager
            // clears the flag.
            mainBinding.viewPager.postDelayed(this::resetBackPressed, 2000);
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.book_back_exit), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openLocalBookAfterTimeout() {
        if (destroyed) return;
        // Posted 4 s after the book-list loading dialog; it opens the preinstalled book only if
        // none has opened by then.
        if (!localBookOpened) {
            openPreinstalledBook(false);
        }
    }

    /**
     * 打开内置书籍
     */
    private void openPreinstalledBook(boolean isPopupNoShown) {
        // The server's copy opens instead (afJumpPending); the default book must not replace it.
        if (afJumpPending || afJumpDone) return;
        // Repeated calls inside the ReaderPreferenceUtils fast-call window are dropped. The timeout
        // paths, the preinstall worker and the deep-link paths can all reach this at about the same
        // moment.
        if (ReaderPreferenceUtils.isRepeatedClick()) {
            DebugLog.logErrorDefaultTag("read: 1s内只执行一次");
            return;
        }
        // Opening a book directly replaces the book-list loading dialog, so that dialog is
        // dismissed here.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {//直接打开书籍，则删除弹窗
            try {
                loadingDialog2.dismiss();
            } catch (Exception e) {
            }
        }
        // 打开内置书籍
        ThreadUtils.executeByIo(new Utils.Task<BookModel>(null) {
            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                dismissLoading();
            }

            @Override
            public BookModel doInBackground() throws Throwable {
                try {
                    AFDataBean data;
                    // With no deep-link data, a default type-2 bean is built and stored as afData
                    // under the lock, and its book number is recorded as the user's selected book.
                    synchronized (MainActivity.this) {
                        if (afData == null) {
                            AFDataBean defaultData = new AFDataBean();
                            defaultData.setType(2);
                            defaultData.setAfValue1("ff8080818902740d018905fd718a35a9");
                            defaultData.setAfValue2("ff8080818902740d018905fd718e35ad");
                            afData = defaultData;

                            ReaderPreferenceUtils.setUserSelectBookNo("ff8080818902740d018905fd718a35a9");
                        }
                        // The rest of the task works on this one bean, the same object as afData.
                        data = afData;
                    }
                    String targetBookId = data.getAfValue1();
                    // Files live under rootDir/<id>/<id>.json and decrypt to <id>_de.json, e.g. id
                    // "abc" gives "abc/abc.json" and "abc/abc_de.json" below rootDir.
                    String filePath = Constant.rootDir + targetBookId + File.separator + targetBookId + ".json";
                    String dstPath = filePath.replace(".json", "_de.json");
                    DebugLog.logErrorDefaultTag("preinstall: json原始文件路径：" + filePath);
                    File file = new File(filePath);
                    // A path whose canonical form leaves rootDir, or a missing file, switches to
                    // the default book rather than failing.
                    if (isInsideRootDir(file) && file.exists()) {
                        DebugLog.logErrorDefaultTag("preinstall: 目标书籍存在");
                    } else {
                        DebugLog.logErrorDefaultTag("preinstall: 目标书籍不存在，改为打开默认书籍");
                        targetBookId = "ff8080818902740d018905fd718a35a9";
                        synchronized (MainActivity.this) {
                            // The shared bean is changed in place, so afData and later shelf adds
                            // and reader launches use the default book's numbers.
                            data.setAfValue1("ff8080818902740d018905fd718a35a9");
                            data.setAfValue2("ff8080818902740d018905fd718e35ad");
                        }
                        filePath = Constant.rootDir + targetBookId + File.separator + targetBookId + ".json";
                        dstPath = filePath.replace(".json", "_de.json");
                        ReaderPreferenceUtils.setUserSelectBookNo("ff8080818902740d018905fd718a35a9");
                    }
                    // The book JSON is decrypted with the stored key; a false result falls through
                    // to returning null.
                    boolean decrypt = CipherUtils.decryptFile(filePath, dstPath, CipherUtils.getStoredValue());
                    if (decrypt) {
                        //解密
                        File decFile = new File(dstPath);
                        if (decFile.exists()) {
                            String content = FileIOUtils.readFile2String(decFile);
                            if (!CommonUtils.isNullOrEmpty(content)) {
                                BookWithChaptersBean bean = JsonUtils.fromJson(content, BookWithChaptersBean.class);
                                if (bean != null) {
                                    if (CollectionUtils.isNotEmpty(bean.getChapterInfoList())) {
                                        // Each chapter gets the book's number; its source is the
                                        // file named by the chapter number, or the same name plus
                                        // ".txt" when that is missing.
                                        for (BookChapter bookChapter : bean.getChapterInfoList()) {
                                            bookChapter.setBookNo(bean.getBookNo());
                                            //source file
                                            String password = CipherUtils.getStoredValue();
                                            File chapterFile = new File(Constant.rootDir + targetBookId + File.separator + bookChapter.getChapterNo());
                                            if (!chapterFile.exists()) {
                                                chapterFile = new File(Constant.rootDir + targetBookId + File.separator + bookChapter.getChapterNo() + ".txt");
                                            }
                                            //dst
                                            String name = CommonUtils.urlEncode(bookChapter.getChapterNo()) + ".rm";
                                            // The source is first copied to the url-encoded
                                            // chapter number plus ".rm" in the book folder.
                                            com.blankj.utilcode.util.FileUtils.copy(chapterFile.getAbsolutePath(), Constant.rootDir + targetBookId + File.separator + name);
                                            String newName = ReaderPreferenceUtils.addSuffixBeforeExtension(name);
                                            DebugLog.logErrorDefaultTag("preinstall: name:" + name + " newName:" + newName);
                                            File dstFile = new File(chapterFile.getParent(), newName);
                                            // The chapter is decrypted into the name ReaderPreferenceUtils
                                            // derives from the url-encoded ".rm" name, beside the
                                            // source file. A failed chapter is only logged, and
                                            // the loop and the book save still go ahead.
                                            boolean decSuccess = CipherUtils.decryptFile(chapterFile.getAbsolutePath(), dstFile.getAbsolutePath(), password);
                                            DebugLog.logErrorDefaultTag("preinstall: 章节 " + name + " 解密结果：" + decSuccess);
                                        }
                                        // Only a book with a non-empty chapter list is built from
                                        // the decrypted JSON and saved through the repository
                                        // before being returned.
                                        BookModel bookModel = new BookModel();
                                        bookModel.setId(bean.getId());
                                        bookModel.setBookNo(bean.getBookNo());
                                        bookModel.setReaders(bean.getReaders());
                                        bookModel.setAuthorName(bean.getAuthorName());
                                        bookModel.setCoverImageUrl(bean.getCoverImageUrl());
                                        bookModel.setLanguage(bean.getLanguage());
                                        bookModel.setBriefIntroduction(bean.getBriefIntroduction());
                                        bookModel.setTitle(bean.getTitle());
                                        bookModel.setBookType(bean.getBookType());
                                        bookModel.setmChapters(bean.getChapterInfoList());

                                        BookRepository.getInstance().saveBook(bookModel);

                                        return bookModel;
                                    } else {
                                        DebugLog.logErrorDefaultTag("preinstall: 书籍章节列表为空");
                                    }
                                } else {
                                    DebugLog.logErrorDefaultTag("preinstall: gson处理失败");
                                }
                            }
                        } else {
                            DebugLog.logErrorDefaultTag("preinstall: 解密后的json文件不存在");
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logErrorDefaultTag("preinstall: 处理异常 " + e);
                }
                return null;
            }

            @Override
            public void onSuccess(BookModel data) {
                super.onSuccess(data);
                // Loading is closed on both outcomes; isPopupNoShown picks the tip dialog over
                // opening the reader directly.
                dismissLoading();
                if (data != null) {
                    DebugLog.logErrorDefaultTag("preinstall: onSuccess " + data.getBookNo());
                    if (isPopupNoShown) {
                        DebugLog.logErrorDefaultTag("deeplink: 有未打开的深链数据书籍，打开提示弹窗 2");
                        try {
                            showDeepLinkBookTip(data);
                        } catch (Exception e) {
                        }
                    } else {
                        openBookReader(data, true);
                        DebugLog.logErrorDefaultTag("deeplink: 直接打开本地书籍");
                    }
                } else {
                    DebugLog.logErrorDefaultTag("preinstall: data = null  处理数据失败");
                }
                // The shelf add runs whether or not the book loaded.
                addAfBookToShelf();
            }
        });
    }


    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the check; any
     * IOException counts as outside.
     */
    private static boolean isInsideRootDir(File file) {
        try {
            String base = new File(Constant.rootDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // A separator is appended to the base so a sibling such as rootDir "/a/books" does not
            // accept "/a/books2/x".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void showDeepLinkBookTip(final BookModel bookModel) {
        DebugLog.logErrorDefaultTag("deeplink: showDeepLinkBookTip " + bookModel.getBookNo());
        // A tip that is already showing is dismissed before a new one is considered.
        if (deepLinkBookTipDialog != null && deepLinkBookTipDialog.getDialog() != null && deepLinkBookTipDialog.getDialog().isShowing()) {
            deepLinkBookTipDialog.dismiss();
        }
        String bookNo = ReaderPreferenceUtils.getUserSelectBookNo();
        // When the book equals the stored user-selected number, the deep link is cleared and no
        // tip is shown. For example, the default-book fallback in openPreinstalledBook records the
        // default number, so that book never produces a tip.
        if (!CommonUtils.isNullOrEmpty(bookNo) && TextUtils.equals(bookModel.getBookNo(), bookNo)) {
            DebugLog.logErrorDefaultTag("deeplink: 与之前用户所选书籍一致，不展示兜底弹窗");
            ReaderPreferenceUtils.clearOriginDeepLink(bookModel.getBookNo());
            return;
        }
        deepLinkBookTipDialog = new DeepLinkBookTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bookName", CommonUtils.nullToEmpty(bookModel.getTitle()));
        deepLinkBookTipDialog.setArguments(bundle);
        deepLinkBookTipDialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(int position, Object data) {
                // Confirming opens the reader without logging the success event.
                openBookReader(bookModel, false);
            }

            @Override
            public void onDismiss() {

            }
        });
        // After showing, event 54 is reported and the stored deep link is cleared so onResume does
        // not offer it again.
        deepLinkBookTipDialog.show(getSupportFragmentManager(), "deep_link_book_tip");
        App.instance.reportEvent(54, "3", "");
        ReaderPreferenceUtils.clearOriginDeepLink(bookModel.getBookNo());
        FirebaseAnalyticsUtils.logEvent("schema_popup_expose");
    }

    private void showHomeGuide() {
        // Only one guide at a time; a second call while it is showing does nothing.
        if (homeGuideDialog != null && homeGuideDialog.getDialog() != null && homeGuideDialog.getDialog().isShowing()) {
            return;
        }
        inGuide = true;
        homeGuideDialog = new HomeGuideDialog();
        homeGuideDialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(int position, Object data) {
                inGuide = false;
                // With deep-link data the book opens directly; without it inGuide stays true and
                // the book-list loading dialog follows.
                if (afData != null) {
                    DebugLog.logErrorDefaultTag("deeplink: 引导窗关闭，打开书籍");
                    DebugLog.logErrorDefaultTag("deeplink: dealAfData 2");
                    openDeepLinkBook(afData, true);
                } else {
                    inGuide = true;
                    showLoadingDialog();
                }
            }

            @Override
            public void onDismiss() {
                inGuide = false;
            }
        });
        homeGuideDialog.show(getSupportFragmentManager(), "home_guide");
        // Made non-cancelable after show, so only confirm or dismiss ends it; event 51 records the
        // exposure.
        homeGuideDialog.setCancelable(false);
        App.instance.reportEvent(51, "3", "");
    }

    private void showLoadingDialog() {
        // Nothing is shown once a preinstalled book has opened. The dialog object is reused, and a
        // showing one is dismissed before it is shown again.
        if (!localBookOpened) {
            if (loadingDialog2 != null) {
                if (loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
            } else {
                loadingDialog2 = new BookListLoadingDialog(this);
            }
            loadingDialog2.setCanceledOnTouchOutside(false);
            loadingDialog2.observeData(this);
            loadingDialog2.showDialog();
            loadingDialog2.setCancelable(false);
            App.instance.reportEvent(53, "3", "");
            // Event 53 is reported and a 4 s fallback opens the preinstalled book if none has
            // opened by then.
            handler.postDelayed(this::openLocalBookAfterTimeout, 4000);
        }
    }

    private void showUpdateTip(AppVersionManageVo versionManageVo) {
        // A tip already on screen is refreshed with the new version data instead of opening
        // another.
        if (updateTipDialog != null && updateTipDialog.getDialog() != null && updateTipDialog.getDialog().isShowing()) {
            updateTipDialog.setVersionInfo(versionManageVo);
            updateTipDialog.bindVersionInfo();
            return;
        }
        // At most one new tip per activity instance. It goes ahead only when getIsUpdate() is not
        // 1, and is then skipped only if the daily check says no and forceUpdate is 1.
        if (!updateTipShown) {
            if (versionManageVo.getIsUpdate() != 1) {
                //如果强制升级，今天弹出过升级弹窗
                if (!UserPrefs.shouldShowUpdateToday() && versionManageVo.getForceUpdate() == 1) {
                    DebugLog.logErrorDefaultTag("update: 今天已经弹出过升级弹窗");
                } else {
                    updateTipShown = true;
                    updateTipDialog = new UpdateTipDialog();
                    updateTipDialog.setVersionInfo(versionManageVo);
                    updateTipDialog.setOnConfirmListener(new BaseDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(int position, Object data) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Opens the store page for this package; setPackage limits the
                                // intent to the store app, so without that app the start throws
                                // and the exception is printed.
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
                                // 指定由 Google Play 打开
                                intent.setPackage("com.android.vending");
                                // NEW_TASK is needed because the intent is started from the
                                // application context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                App.instance.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    updateTipDialog.show(getSupportFragmentManager(), "update");
                    updateTipDialog.setCancelable(false);
                }

            }
        }
    }

    private void addAfBookToShelf() {
        //已登录，加入书架
        if (!CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            if (addedBookIds.get(afData.getAfValue1()) == null) {
                addedBookIds.put(afData.getAfValue1(), "1");
                if (PreinstallBookList.getInstance().contains(afData.getAfValue1()) || TextUtils.equals(afData.getAfValue1(), "ff8080818902740d018905fd718a35a9")) {
                    bookViewModel.addToLibrary2(afData.getAfValue1(), 2);
                    DebugLog.logErrorDefaultTag("booklibrary: 加入书架 " + afData.getAfValue1());
                } else {
                    DebugLog.logErrorDefaultTag("booklibrary: 预装书籍未包含：" + afData.getAfValue1());
                }
            }
        } else {
            pendingBookshelfIds.add(afData.getAfValue1());
        }
    }
}
