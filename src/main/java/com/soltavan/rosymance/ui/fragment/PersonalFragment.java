/*
 * Shows the signed-in user's profile header, coin balances, email and subscription perks, and
 * opens other screens from its buttons. User info arrives from RxBus UserInfoEvents, the app-wide
 * UserInfoViewModel and a repository read on an IO thread in onResume. Each source writes the
 * shared userInfo field and then calls updateUserUi, which redraws from that field. Coin labels
 * are always drawn from UserPrefs. CoinsViewModel results only trigger that redraw and stop the
 * spinning refresh icon. The activity-scoped WalletViewModel supplies subscription info and
 * activation results, and an activation result triggers a coin reload.
 */
package com.soltavan.rosymance.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.RxBus;
import com.soltavan.rosymance.model.bean.UserCoinsBean;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean;
import com.soltavan.rosymance.ui.activity.EmailBindActivity;
import com.soltavan.rosymance.ui.activity.FeedbackActivity;
import com.soltavan.rosymance.ui.activity.PersonalSettingActivity;
import com.soltavan.rosymance.ui.activity.ProfileActivity;
import com.soltavan.rosymance.ui.activity.SubscribeActivity;
import com.soltavan.rosymance.ui.activity.WalletTopUpActivity;
import com.soltavan.rosymance.ui.base.BaseContract;
import com.soltavan.rosymance.ui.base.BaseMVPFragment;
import com.soltavan.rosymance.ui.viewmodel.CoinsViewModel;
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel;
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel;
import com.soltavan.rosymance.utils.AnimationUtils2;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils;
import com.soltavan.rosymance.utils.UserPrefs;

import viewstate.ViewState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import image.AvatarOptions;

import app.ui.binding.FragmentPersonalBinding;

import event.StatusEvent;
import event.UserInfoEvent;

import repository.BookRepository;

public class PersonalFragment extends BaseMVPFragment {

    private FragmentPersonalBinding binding;
    private UserInfoViewModel userViewModel;
    private CoinsViewModel balanceViewModel;
    private WalletViewModel walletViewModel;
    /**
     * Rotation of the refresh icon while a reload started by startCoinsLoading is pending.
     * onCoinsLoaded cancels it and sets it back to null.
     */
    private ObjectAnimator loadingAnimator;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // No presenter is used; all data in this fragment comes from view models, RxBus and the
        // repository.
        return null;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    protected View getLayoutView() {
        binding = FragmentPersonalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        // Sizes the spacer to the status bar height so the header sits below it. The binding must
        // already exist, which getLayoutView guarantees.
        binding.spaceStatusBarHolder.getLayoutParams().height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        binding.bookPersonalHead.setOnClickListener(this::onProfileClick);
        binding.tvDetail.setOnClickListener(PersonalFragment::onDisabledClick);
        binding.btnTopUp.setOnClickListener(this::onWalletClick);
        binding.bookPersonalWalletName.setOnClickListener(this::onBalanceRefreshClick);
        binding.icRefresh.setOnClickListener(this::onCoinsRefreshClick);
        binding.bookPersonalChapterLock.setOnClickListener(PersonalFragment::onEmptyClick);
        binding.reEmail.setOnClickListener(this::onEmailBindClick);
        binding.bookPersonalFeedBack.setOnClickListener(this::onFeedbackClick);
        binding.bookPersonalSettings.setOnClickListener(this::onSettingClick);
        binding.reSubscribe.setOnClickListener(this::onSubscribeClick);

    }

    /**
     * With no user loaded yet, the profile screen still opens, using "0", "-" and an empty avatar
     * URL in place of real values.
     */
    private void onProfileClick(View view) {
        if (userInfo != null) {
            String id = String.valueOf(userInfo.getUserNo());
            String name = userInfo.getNickName();
            ProfileActivity.start(getContext(), id, name, userInfo.getHeadUrl());
        } else {
            ProfileActivity.start(getContext(), "0", "-", "");
        }
    }

    private static void onDisabledClick(View view) {
    }

    private void onWalletClick(View view) {
        WalletTopUpActivity.start(requireContext());
    }

    private static void onEmptyClick(View view) {

    }

    private void onFeedbackClick(View view) {
        FeedbackActivity.start(getContext());
    }

    private void onSettingClick(View view) {
        PersonalSettingActivity.start(getContext());

    }

    private void onSubscribeClick(View view) {
        SubscribeActivity.start(requireContext(), null);
        FirebaseAnalyticsUtils.logEvent("subscription_enter_click");
    }

    /**
     * Latest user model from any source. It is null until one arrives, and updateUserUi then shows
     * placeholders.
     */
    private UserInfoModel userInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 监听用户信息事件
        addDisposable(RxBus.getInstance()
                .observe(1, UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoEvent));

        // 初始化书币
        UserPrefs.loadUserCoins();
        // Coin labels are filled from UserPrefs at once, before any CoinsViewModel result arrives.
        binding.tvCoins.setText(UserPrefs.getBookCoinsText());
        binding.tvFreeCoins.setText(UserPrefs.getFreeCoinsText());

        // 初始化 UserViewModel
        userViewModel = App.instance.getUserViewModel();
        userViewModel.getUserInfo().observe(this, this::onUserInfoChanged);

        // 初始化书币 ViewModel
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(App.instance);
        // Created straight from the factory rather than through a ViewModelProvider, so each
        // initView gets a fresh instance that no ViewModelStore retains.
        balanceViewModel = factory.create(CoinsViewModel.class);

        balanceViewModel.getUserCoinsLiveData().observe(this, this::onCoinsLoaded);

        // 初始化 WalletViewModel
        walletViewModel = new ViewModelProvider(requireActivity()).get(WalletViewModel.class);
        walletViewModel.getUserSubsInfo().observe(this, this::onSubscriptionLoaded);
        walletViewModel.getSubsActive().observe(this, this::onActivationSucceeded);

        if (DebugLog.enabled) {
            binding.tvVersion.setText("Develop 130 1.1.10");
        } else {
            binding.tvVersion.setText("");
        }
    }

    /**
     * Unlike onUserInfoEventNullable, this assigns event.userInfo even when it is null, which
     * makes updateUserUi fall back to placeholders.
     */
    private void onUserInfoEvent(UserInfoEvent event) throws Exception {
        this.userInfo = event.userInfo;
        updateUserUi();
    }


    private void onUserInfoChanged(UserInfoModel userInfoModel) {
        DebugLog.logErrorDefaultTag("userViewModel DiscoverFragment 收到信息");
        this.userInfo = userInfoModel;
        updateUserUi();
    }

    /**
     * Clears the loading flag first so another refresh can start. On success, labels are redrawn
     * from UserPrefs, and the bean is only checked for null. On error, only a log line is written.
     * The animator is stopped in every case.
     */
    private void onCoinsLoaded(ViewState state) {
        isLoadingCoins = false;
        UserCoinsBean coins = (UserCoinsBean) state.getData();
        if (coins != null) {
            binding.tvCoins.setText(UserPrefs.getBookCoinsText());
            binding.tvFreeCoins.setText(UserPrefs.getFreeCoinsText());
        } else if (state.getError() != null) {
            DebugLog.logErrorDefaultTag("user: 获取书币异常：" + state.getError().getMessage());
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
    }

    private void onSubscriptionLoaded(ViewState state) {
        UserSubsInfoDataBean userSubsInfo = (UserSubsInfoDataBean) state.getData();
        if (userSubsInfo != null) {
            // Stored in UserPrefs so later updateUserUi calls can redraw the perks without this
            // LiveData.
            UserPrefs.setUserSubsInfo(userSubsInfo);
            showSubscriptionInfo(userSubsInfo);
        }
    }

    /**
     * Every emission reloads coins; the state itself is not inspected.
     */
    private void onActivationSucceeded(ViewState state) {
        DebugLog.logErrorDefaultTag("激活后刷新书币");
        balanceViewModel.loadUserCoins();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These subscriptions are added on every resume, alongside the one made in initView.
        addDisposable(RxBus.getInstance().observe(1, StatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaymentResult));
        addDisposable(RxBus.getInstance().observe(1, UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoEventNullable));

        FirebaseAnalyticsUtils.logEvent("me_expose");

        // Snapshot taken before the IO read. The repository copy replaces userInfo only if no
        // other source changed it meanwhile (reference comparison). For example, if a
        // UserInfoEvent lands during the read, the repository result is dropped.
        final UserInfoModel userInfoBefore = userInfo;
        ThreadUtils.executeByIo(new Utils.Task<Integer>(null) {
            private UserInfoModel loadedUserInfo;

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }

            @Override
            public Integer doInBackground() throws Throwable {
                // Loads the repository copy, which may be null.
                loadedUserInfo = BookRepository.getInstance().getUserInfo();
                return 1;
            }

            @Override
            public void onSuccess(Integer result) {
                super.onSuccess(result);
                if (userInfo == userInfoBefore) {
                    userInfo = loadedUserInfo;
                }

                try {
                    // Stops if the activity is gone. If the fragment is detached, requireActivity
                    // throws, and the catch below swallows it.
                    if (requireActivity().isDestroyed()) return;
                    updateUserUi();

                    // Both branches make the same three requests. They run when a user model
                    // exists or a non-empty token is stored; with neither, nothing is refreshed.
                    if (userInfo != null) {
                        userViewModel.refreshUserInfo();
                        balanceViewModel.loadUserCoins();
                        walletViewModel.requestUserSubsInfo2();
                    } else if (!CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
                        userViewModel.refreshUserInfo();
                        balanceViewModel.loadUserCoins();
                        walletViewModel.requestUserSubsInfo2();
                    }
                } catch (Exception ignore) {
                }
            }
        });
    }

    private void onPaymentResult(StatusEvent statusEvent) throws Exception {
        // Only status events of type 3 are handled. Their data is shown as the email before
        // register is called.
        if (statusEvent.type == 3) {
            showEmail(statusEvent.data);
            userViewModel.register();
        }
    }

    private void onUserInfoEventNullable(UserInfoEvent event) throws Exception {
        // Null events, or events without user info, are ignored, so the current userInfo is kept.
        if (event != null && event.userInfo != null) {
            userInfo = event.userInfo;
            updateUserUi();
        }
    }

    /**
     * Redraws the avatar, name, ID and email from userInfo, or placeholders when it is null. It
     * always ends by redrawing subscription perks from UserPrefs.
     */
    public void updateUserUi() {
        if (userInfo != null) {
            Glide.with(requireContext())
                    .load(userInfo.getHeadUrl())
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop()
                    .transition(AvatarOptions.create())
                    .into(binding.bookPersonalHeadCover);
            binding.bookPersonalHeadName.setText(CommonUtils.nullToEmpty(userInfo.getNickName()));
            binding.bookPersonalHeadId.setText(getString(R.string.book_personal__ids) + userInfo.getUserNo());
            showEmail(userInfo.getEmail());
        } else {
            binding.bookPersonalHeadName.setText("-");
            binding.bookPersonalHeadId.setText(getString(R.string.book_personal__ids) + "0");
            showEmail(getString(R.string.book_personal_email_not_set));
        }
        showSubscriptionInfo(UserPrefs.getUserSubsInfo());
    }

    private boolean isLoadingCoins = false;

    /**
     * A second tap while a reload is pending is ignored. The flag is cleared only in
     * onCoinsLoaded, so it stays set until a coin result arrives.
     */
    private void startCoinsLoading() {
        if (isLoadingCoins) return;
        isLoadingCoins = true;
        loadingAnimator = AnimationUtils2.startRotation(binding.icRefresh);
        balanceViewModel.loadUserCoins();
    }

    private void onBalanceRefreshClick(View view) {
        startCoinsLoading();
    }

    private void onCoinsRefreshClick(View view) {
        startCoinsLoading();
    }

    /**
     * An empty or null email leaves the current text and drawables unchanged. Otherwise the text
     * is set and every compound drawable is removed.
     */
    private void showEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            binding.tvEmail.setText(email);
            binding.tvEmail.setCompoundDrawables(null, null, null, null);
        }
    }

    private void showSubscriptionInfo(UserSubsInfoDataBean subsInfo) {
        // A null value leaves the perk labels as they were.
        if (subsInfo == null) return;


        binding.tvSubsBonus.setText(getString(R.string.common_rate_with_content_and_plus, subsInfo.getMaxBonusRatio() + ""));
        binding.tvSubsOff.setText(getString(R.string.subs_off_1, subsInfo.getUnlockDiscount() + ""));

        // When both status values are 0, UserPrefs.saveActiveDate is called.
        if (subsInfo.getHugeBonusStatus() == 0 && subsInfo.getPremiumDiscountStatus() == 0) {
            UserPrefs.saveActiveDate();
        }
    }

    /**
     * When an email is already known, the tap does nothing.
     */
    private void onEmailBindClick(View view) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getEmail())) {
            EmailBindActivity.start(getContext());
        }
    }
}
