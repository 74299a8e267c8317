/*
 * Shows the unlock panel for a locked chapter: balance, chapter price, an auto-unlock checkbox and
 * a button. The button either requests an unlock with coins or hands over to a recharge flow
 * through UnlockDialogListener. The host sets the book and chapter, the listener and optionally a
 * preview before initView runs. Coin and subscription data from the activity-scoped CoinsViewModel
 * sets needRecharge, which onUnlockClick reads to pick its path. Each request reads the current
 * chapter from ReadActivity.currentChapterNo as well as the stored chapterNo.
 */
package com.soltavan.rosymance.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookChapterPreviewBean;
import com.soltavan.rosymance.model.bean.CountReadRequestBean;
import com.soltavan.rosymance.model.bean.SubsWithCoinInfoBean;
import com.soltavan.rosymance.model.bean.UnlockResBean;
import com.soltavan.rosymance.model.bean.UserCoinsBean;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.ui.base.BaseFragment;
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel;
import com.soltavan.rosymance.ui.viewmodel.ReadReportViewModel;
import com.soltavan.rosymance.ui.viewmodel.CoinsViewModel;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.AnimationUtils2;
import com.soltavan.rosymance.utils.ClickThrottle;
import com.soltavan.rosymance.utils.DebugLog;

import viewstate.ViewState;

import app.ui.binding.FragmentReadUnlockBinding;

public class UnlockFragment extends BaseFragment {

    private FragmentReadUnlockBinding binding;
    private UserCoinsBean coins;
    private CoinsViewModel unlockViewModel;
    private ObjectAnimator loadingAnimator;
    private boolean isLoading = false;
    private String bookNo;
    private String chapterNo;
    /**
     * Set by the host. Only onRechargeSucceeded reads it, to decide whether to unlock after a
     * recharge.
     */
    private boolean needAutoUnlock;
    /**
     * Stays false until the first coin result, so a tap before then takes the unlock path.
     */
    private boolean needRecharge = false;
    private ReadReportViewModel readReportViewModel;
    /**
     * Marks an unlock started by a button tap, so only those failures show a toast.
     */
    private boolean unlockRequested = false;
    private WalletViewModel walletViewModel;
    private BookChapterPreviewBean chapterPreview;
    private UnlockDialogListener dialogListener;

    @Override
    protected View getLayoutView() {
        binding = FragmentReadUnlockBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogListener != null) {
                    dialogListener.onTouchRootLayout();
                }
            }
        });
        binding.linDeal.setOnClickListener(this::onCheckboxToggle);
        binding.layoutRefresh.setOnClickListener(this::onPreviewRequested);
        binding.btnSubmit.setOnClickListener(this::onUnlockClick);
        // Initial balance from the UserPrefs fields, parsed as HTML. It is replaced when coin info
        // arrives.
        binding.tvBalance.setText(Html.fromHtml(StringUtils
                .getString(R.string.read_balance_tip, UserPrefs.bookCoins + "", UserPrefs.freeCoins + "")));

        initUnlockViewModel();
        // bookNo must already be set through setBookAndChapter, or the request goes out with null.
        unlockViewModel.loadSubsWithCoinInfo(bookNo, ReadActivity.currentChapterNo);

        walletViewModel = new ViewModelProvider(requireActivity()).get(WalletViewModel.class);
        walletViewModel.getUnlockResultLiveData().observe(this, this::onUnlockResult);

        readReportViewModel = new ViewModelProvider(requireActivity()).get(ReadReportViewModel.class);

        // App-wide recharge LiveData; it can fire for recharges started anywhere in the app.
        App.instance.rechargeMessageViewModel.getRechargeSuccessLiveData().observe(this, this::onRechargeSucceeded);

        // Applies a preview passed in before the view existed; showChapterPreview stored it but
        // returned early while binding was null.
        showChapterPreview(chapterPreview);
    }

    public String getBookNo() {
        return bookNo;
    }

    private void initUnlockViewModel() {
        unlockViewModel = new ViewModelProvider(requireActivity()).get(CoinsViewModel.class);
        unlockViewModel.getSubsWithCoinLiveData().observe(this, this::onChapterCoinsLoaded);
    }

    /**
     * With data but no refreshCoins, the labels are left unchanged. With enough coins, the button
     * reads unlock and the rate is hidden. Otherwise needRecharge is set, the button shows the
     * subscription discount when it is above 0, and the rate label shows e.g. "+20%" for a ratio
     * of 20. Null data shows a 0/0 balance. The spinner and isLoading are reset in every case.
     */
    private void onChapterCoinsLoaded(ViewState state) {
        SubsWithCoinInfoBean data = (SubsWithCoinInfoBean) state.getData();
        if (data != null) {
            if (data.getRefreshCoins() != null) {
                coins = data.getRefreshCoins();
                binding.tvBalance.setText(Html.fromHtml(StringUtils.getString(R.string.read_balance_tip,
                        coins.getBookCoins() + "", coins.getFreeCoins() + "")));
                binding.btnSubmit.setEnabled(true);
                if (coins.isEnoughCoins()) {
                    needRecharge = false;
                    binding.btnSubmit.setText(R.string.read_unlock_the_chapter);
                    binding.tvRate.setVisibility(View.GONE);
                } else {
                    needRecharge = true;
                    if (data.getSubscriptionInfo() != null && data.getSubscriptionInfo().getUnlockDiscount() > 0) {
                        binding.btnSubmit.setText(getString(R.string.unlock_with_extra_s_off,
                                data.getSubscriptionInfo().getUnlockDiscount() + ""));
                    } else {
                        binding.btnSubmit.setText(R.string.read_purchase_and_unlock);
                    }
                    if (data.getMaxDiscountRatio() > 0) {
                        binding.tvRate.setVisibility(View.VISIBLE);
                        binding.tvRate.setText(String.format("+%s%%", data.getMaxDiscountRatio()));
                    } else {
                        binding.tvRate.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            binding.tvBalance.setText(Html.fromHtml(StringUtils.getString(R.string.read_balance_tip, "0", "0")));
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        isLoading = false;
    }

    private void onCheckboxToggle(View view) {
        binding.cbDeal.setChecked(!binding.cbDeal.isChecked());
    }

    private void onPreviewRequested(View view) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingAnimator = AnimationUtils2.startRotation(binding.icRefresh);
        unlockViewModel.loadSubsWithCoinInfo(bookNo, ReadActivity.currentChapterNo);
    }

    /**
     * Saves the checkbox as this book's auto-unlock choice before branching, so it is kept on the
     * recharge path too. That path only forwards the checkbox to the listener and requests no
     * unlock.
     */
    private void onUnlockClick(View view) {
        if (ClickThrottle.isShortRapidTap()) {
            return;
        }
        UserPrefs.setBookAutoUnlock(bookNo, binding.cbDeal.isChecked());
        if (needRecharge) {
            if (dialogListener != null) {
                dialogListener.onRecharge(binding.cbDeal.isChecked());
            }
        } else {
            unlockRequested = true;
            showDialog();
            DebugLog.logErrorDefaultTag("解锁：发起解锁的章节 3：" + ReadActivity.currentChapterNo);
            walletViewModel.requestUnlockChapter(bookNo,chapterNo, ReadActivity.currentChapterNo, 3);
        }
    }

    /**
     * The loading dialog is dismissed first in every case. On success, the unlock is reported,
     * coins are reloaded, and the listener gets the result and hides the panel. On failure, a
     * toast is shown only for a tap-started unlock, and coins are reloaded. A null state only
     * resets the flag.
     */
    private void onUnlockResult(ViewState state) {
        dismissLoading();
        if (state != null) {
            if (state.getData() != null) {
                reportUnlockEvent();
                unlockViewModel.loadSubsWithCoinInfo(bookNo, ReadActivity.currentChapterNo);

                if (dialogListener != null) {
                    dialogListener.onChapterUnlocked((UnlockResBean) state.getData());
                    dialogListener.hideUnlockFragment();
                }
                DebugLog.logErrorDefaultTag("read: 关闭解锁弹窗");
            } else {
                if (unlockRequested) {
                    unlockRequested = false;
                    if (state.getError() != null) {
                        ToastUtils.showShort(state.getError().getMessage());
                    }
                }
                unlockViewModel.loadSubsWithCoinInfo(bookNo, ReadActivity.currentChapterNo);
            }
        }
        unlockRequested = false;
    }

    /**
     * The code argument is ignored. unlockRequested is not set here, so a failed unlock after a
     * recharge shows no toast.
     */
    private void onRechargeSucceeded(Integer code) {
        if (!needAutoUnlock) return;
        DebugLog.logErrorDefaultTag("recharge: 收到充值成功消息 解锁弹窗");
        showDialog();
        DebugLog.logErrorDefaultTag("解锁：发起解锁的章节 4：" + ReadActivity.currentChapterNo);
        walletViewModel.requestUnlockChapter(bookNo, chapterNo, ReadActivity.currentChapterNo, 1);
    }

    private void reportUnlockEvent() {
        // Read report stamped in epoch milliseconds, with event name 3 and the current and
        // previous chapters taken from ReadActivity's static fields.
        CountReadRequestBean requestBean = new CountReadRequestBean();
        requestBean.setBookNo(bookNo);
        requestBean.setCurrentChapterNo(ReadActivity.currentChapterNo);
        requestBean.setEventName(3);
        requestBean.setPreChapterNo(ReadActivity.preChapterNo);
        requestBean.setReportTime(System.currentTimeMillis());
        readReportViewModel.reportRead(requestBean);
    }

    /**
     * May run before initView, so it creates the view model when it is missing. Any exception is
     * swallowed, for example from requireActivity when the fragment is detached.
     */
    public void retryLoad() {
        try {
            if (unlockViewModel == null) {
                initUnlockViewModel();
            }
            unlockViewModel.loadSubsWithCoinInfo(bookNo, ReadActivity.currentChapterNo);
        } catch (Exception ignore) {
        }
    }

    /**
     * The preview is always stored. The UI changes only when the view exists and the data is
     * non-null: the price is shown, coins are reloaded and the auto-unlock box is checked by
     * default.
     */
    public void showChapterPreview(BookChapterPreviewBean data) {
        this.chapterPreview = data;
        if (binding == null || chapterPreview == null) return;
        binding.tvCoins.setText(StringUtils.getString(R.string.read_coins_to_read_this_chapter, data.getCoins() + ""));
        unlockViewModel.loadSubsWithCoinInfo(bookNo, ReadActivity.currentChapterNo);
        binding.cbDeal.setChecked(true);
    }

    /**
     * Call before the fragment's view is created, since initView immediately requests coin info
     * for bookNo.
     */
    public void setBookAndChapter(String bookNo, String chapterNo) {
        this.bookNo = bookNo;
        this.chapterNo = chapterNo;
    }

    public void setNeedAutoUnlock(boolean autoUnlock) {
        this.needAutoUnlock = autoUnlock;
    }

    public void setUnlockDialogListener(UnlockDialogListener unlockDialogListener) {
        this.dialogListener = unlockDialogListener;
    }


    /**
     * Host callbacks. Every use checks the listener for null first, so an unset listener makes
     * these events do nothing.
     */
    public interface UnlockDialogListener {
        void onChapterUnlocked(UnlockResBean data);

        void onRecharge(boolean auto);

        void hideUnlockFragment();

        void onTouchRootLayout();
    }
}
