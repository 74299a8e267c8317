package com.soltavan.rosymance.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.RxBus
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.CheckInDataBean
import com.soltavan.rosymance.model.bean.CheckInProgressVo
import com.soltavan.rosymance.model.bean.CheckInResult
import com.soltavan.rosymance.model.bean.CollectActivityCoinsVo
import com.soltavan.rosymance.model.bean.DailyTaskData
import com.soltavan.rosymance.model.bean.UserCurrentActivityTaskVo
import com.soltavan.rosymance.model.bean.UserTotalAvailableCoinsVo
import com.soltavan.rosymance.ui.activity.ReadActivity
import com.soltavan.rosymance.ui.base.BaseContract
import com.soltavan.rosymance.ui.base.BaseMVPFragment
import com.soltavan.rosymance.ui.dialog.CheckInRulesDialog
import com.soltavan.rosymance.ui.dialog.CheckInSuccessTipDialog
import com.soltavan.rosymance.ui.dialog.DailyTaskRulesDialog
import com.soltavan.rosymance.ui.dialog.TaskRulesDialog
import com.soltavan.rosymance.ui.viewmodel.AppViewModel
import com.soltavan.rosymance.ui.viewmodel.CheckInViewModel
import com.soltavan.rosymance.ui.viewmodel.TaskCoinViewModel
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.NetworkUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.UserPrefs
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import com.soltavan.rosymance.widget.AccumulateTaskLayout
import com.soltavan.rosymance.widget.CheckInTaskLayout
import com.soltavan.rosymance.widget.DailyBonusLayout
import report.EventReporter
import app.ui.binding.FragmentRewardsBinding
import viewstate.ViewState
import event.ApiCallback
import repository.BookRepository

/**
 * Rewards screen with three task sections (accumulate, check-in, daily bonus). They are fed by
 * activity-scoped view models whose LiveData observers switch the state layout and sections.
 * createPresenter returns null, so none of the work goes through a presenter.
 */
class RewardsFragment : BaseMVPFragment<BaseContract.BasePresenter<Int?>?>() {

    /**
     * Assigned in getLayoutView, so that method must run before initView, initListener or onResume
     * touch any view.
     */
    private lateinit var binding: FragmentRewardsBinding

    /**
     * Set in initView from App; onResume and the empty-state button dereference it with !!, so
     * initView has to run before either.
     */
    private var userViewModel: UserInfoViewModel? = null
    /**
     * Becomes true only when the empty-state button starts a registration. The userInfo observer
     * then puts back the spacer and loading view. Nothing shown here sets it back to false.
     */
    private var loginPending = false

    /**
     * These three use activityViewModels, so the instances belong to the host activity. They keep
     * their last LiveData values across recreations of this fragment.
     */
    private val rewardsViewModel: TaskCoinViewModel by activityViewModels()
    private val checkInViewModel: CheckInViewModel by activityViewModels()
    private val appViewModel: AppViewModel by activityViewModels()

    /**
     * With a token, onResume reissues all four loads. Without a token but with a network, it only
     * registers; the userInfo observer set up in initView then issues the same four loads once
     * user info arrives.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.logErrorDefaultTag("onResume")
        FirebaseAnalyticsUtils.logEventSafe("rewards_expose")
        App.getInstance().reportEvent(1206, "", "")
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            rewardsViewModel.loadReadTaskCoins()
            rewardsViewModel.loadAvailableCoins()
            rewardsViewModel.loadDailyTasks()
            checkInViewModel.requestCheckInData2()
        } else if (NetworkUtils.isNetworkConnected()) {
            userViewModel!!.register()
        }
        // Calls hideMore on the daily bonus section only when that section is showing.
        if (binding.dailyBonus.visibility == View.VISIBLE) {
            binding.dailyBonus.hideMore()
        }
        // Shows the coin count cached in EventReporter right away. The available-coins observer in
        // initView overwrites this text when its response arrives.
        binding.tvBonus.text = getString(R.string.task_bonus_s, EventReporter.getTaskCoins().toString())
    }

    override fun getLayoutView(): View {
        binding = FragmentRewardsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Each collect or check-in click shows the loading dialog before sending its request. The
     * matching result observer in initView dismisses it, whether the request succeeded or failed.
     */
    override fun initListener() {
        binding.accumulateTask.setOnAccumulateTaskListener(object : AccumulateTaskLayout.OnAccumulateTaskListener {
            override fun onClickRules() {
                // The layout's data stays null until an observer has passed it server data, so the
                // rules dialog cannot open before the first successful load.
                val data = binding.accumulateTask.data
                if (data != null) {
                    val dialog = TaskRulesDialog()
                    dialog.setRuleData(
                        data.getBeginTime(),
                        data.getEndTime(),
                        data.getFinalCollectTime(),
                        data.getValidCollectDays()
                    )
                    dialog.show(childFragmentManager, "task_rules")
                }
            }

            override fun onClickReadMore() {
                openCurrentBook()
            }

            override fun onClickCollect() {
                val data = binding.accumulateTask.data
                if (data != null) {
                    showDialog()
                    // The amount sent is the one the layout currently holds. The
                    // collectCoinsLiveData observer then reports the result and reloads.
                    rewardsViewModel.collectCoins(data.getCoinsCanBeCollect())
                }
            }

            override fun onClickSubscribe() {
            }
        })
        // Check-in callbacks read the layout's current CheckInDataBean instead of the view model's
        // value.
        binding.checkInTask.setOnCheckInTaskListener(object : CheckInTaskLayout.OnCheckInTaskListener {
            override fun onClickRules() {
                val data: CheckInDataBean? = binding.checkInTask.data
                if (data != null) {
                    val dialog = CheckInRulesDialog()
                    dialog.setDays(
                        (data.tasks[0] as CheckInProgressVo).coins,
                        data.coinExpireDays
                    )
                    dialog.show(childFragmentManager, "task_rules")
                }
            }

            override fun onClickCheckIn() {
                // The check-in request is sent only after check-in data has loaded; before that
                // the click does nothing.
                if (binding.checkInTask.data != null) {
                    showDialog()
                    checkInViewModel.requestCheckIn2()
                }
            }
        })
        binding.dailyBonus.setOnDailyBonusTaskListener(object : DailyBonusLayout.OnDailyBonusTaskListener {
            override fun onClickRules() {
                val data: DailyTaskData? = binding.dailyBonus.data
                if (data != null) {
                    val dialog = DailyTaskRulesDialog()
                    dialog.setTaskCount(data.coinExpireDays)
                    dialog.show(childFragmentManager, "task_daily_task")
                }
            }

            override fun onClickReadMore() {
                openCurrentBook()
            }

            // taskId is forwarded as given, null included. The result arrives through
            // dailyTaskClaimLiveData.
            override fun onClickCollect(taskId: String?) {
                showDialog()
                rewardsViewModel.claimDailyTaskBonus(taskId)
            }
        })
    }

    /**
     * Sets up fixed view state, then registers every observer, and only at the end shows the
     * spacer and loading view. The first successful section load replaces them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Sizing the spacer to the status bar height keeps the content below the status bar.
        val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        binding.spaceStatusBarHolder.layoutParams.height = statusBarHeight
        binding.accumulateTask.setRootBackgroundResource(R.drawable.bg_rewards_checkin)
        // Sets initial values and hides the rules entry before any observer has delivered server
        // data.
        binding.accumulateTask.setData(1, "0")
        binding.accumulateTask.hideRules()

        userViewModel = App.getInstance().getUserViewModel()
        // Every userInfo emission, whether from onResume's register or the empty-state button,
        // reloads all four data sets. The observer is tied to the fragment's own lifecycle.
        userViewModel!!.userInfo.observe(
            this
        ) {
            DebugLog.logErrorDefaultTag("userViewModel RewardsFragment 收到信息")
            if (loginPending) {
                setVisible(binding.taskSpace)
                binding.stateLayout.showLoading()
            }
            rewardsViewModel.loadReadTaskCoins()
            rewardsViewModel.loadAvailableCoins()
            rewardsViewModel.loadDailyTasks()
            checkInViewModel.requestCheckInData2()
        }
        // Retry button of the empty state. Without a token it registers when online and shows a
        // network toast when offline; with a token it shows loading and reloads directly.
        binding.stateLayout.onEmpty {
            setLimitClickListener(
                findViewById<TextView>(R.id.btn)!!
            ) {
                if (TextUtils.isEmpty(UserPrefs.getToken())) {
                    if (NetworkUtils.isNetworkConnected()) {
                        loginPending = true
                        userViewModel!!.register()
                    } else {
                        ToastUtils2.showToast(getString(R.string.network_exception_again))
                    }
                } else {
                    setVisible(binding.taskSpace)
                    binding.stateLayout.showLoading()
                    rewardsViewModel.loadReadTaskCoins()
                    rewardsViewModel.loadAvailableCoins()
                    rewardsViewModel.loadDailyTasks()
                    checkInViewModel.requestCheckInData2()
                }
            }
        }
        // On error, the empty state appears only if check-in loading has also failed. The check-in
        // observer below mirrors this check, so whichever failure arrives second shows it.
        // Example: activity fails while the check-in value is still null, so nothing changes;
        // check-in then fails, sees the activity error and shows empty.
        rewardsViewModel.activityTaskLiveData.observe(
            this
        ) { viewState: ViewState<UserCurrentActivityTaskVo> ->
            if (viewState.error != null) {
                setGone(binding.accumulateTask)
                if (checkInViewModel.checkInDataResult.value?.error != null) {
                    binding.stateLayout.showEmpty()
                }
            } else if (viewState.data != null) {
                // A success in either the activity or the check-in section is enough to leave the
                // loading or empty state.
                setGone(binding.taskSpace)
                binding.stateLayout.showContent()
                setVisible(binding.accumulateTask)
                binding.accumulateTask.showData(viewState.data!!)
                appViewModel.incrementPageNumber()
            } else {
                setGone(binding.accumulateTask)
            }
        }
        // Loading is dismissed first in both branches.
        rewardsViewModel.collectCoinsLiveData.observe(
            this
        ) { viewState: ViewState<CollectActivityCoinsVo> ->
            dismissLoading()
            if (viewState.error != null) {
                ToastUtils2.showToast(getString(R.string.failed_to_collect_bonus_please_try_again))
            } else {
                // The success toast reads coinsCanBeCollect from the layout before the reload
                // below is sent, so it shows the amount that was just collected.
                val data: UserCurrentActivityTaskVo? = binding.accumulateTask.data
                if (data != null) {
                    ToastUtils2.showToast(
                        getString(
                            R.string.collected_s_bonus_successfully,
                            data.coinsCanBeCollect.toString()
                        )
                    )
                }
                // 领取后更新可领取金币
                rewardsViewModel.loadReadTaskCoins()
                rewardsViewModel.loadAvailableCoins()
            }
            // Unlike the load observers, this one calls incrementPageNumber on failure as well as
            // on success.
            appViewModel.incrementPageNumber()
        }
        // Replaces the EventReporter count set in onResume with the server's total.
        rewardsViewModel.getAvailableCoinsLiveData()
            .observe(
                this
            ) { userTotalAvailableCoinsVo: UserTotalAvailableCoinsVo ->
                binding.tvBonus.text = getString(
                    R.string.task_bonus_s,
                    userTotalAvailableCoinsVo.userAvailableCoins.toString()
                )
            }
        // Daily task errors only hide this section; they never lead to the empty state, which
        // depends only on the activity and check-in sections.
        rewardsViewModel.dailyTaskLiveData.observe(
            this
        ) { viewState ->
            if (viewState.error != null) {
                setGone(binding.dailyBonus)
            } else if (viewState.data != null) {
                binding.dailyBonus.showData(viewState.data!!)
                appViewModel.incrementPageNumber()
            } else {
                setGone(binding.dailyBonus)
            }
        }
        rewardsViewModel.dailyTaskClaimLiveData.observe(this) { result ->
            dismissLoading()
            if (result.error != null) {
                ToastUtils2.showToast(getString(R.string.failed_to_collect_bonus_please_try_again))
            } else if (result.data != null) {
                // The toast uses the coins of the task in the claim response, not the layout's
                // data. Only the daily task list is reloaded afterwards.
                ToastUtils2.showToast(
                    getString(
                        R.string.collected_s_bonus_successfully,
                        result.data!!.task.coins.toString()
                    )
                )
                rewardsViewModel.loadDailyTasks()
            }
        }
        // Mirror of the activity observer: the empty state is shown only when the activity task
        // value also holds an error.
        checkInViewModel.checkInDataResult
            .observe(this
            ) { viewState ->
                if (viewState.error != null) {
                    setGone(binding.checkInTask)
                    if (rewardsViewModel.activityTaskLiveData.value?.error != null) {
                        binding.stateLayout.showEmpty()
                    }
                } else if (viewState.data != null) {
                    setGone(binding.taskSpace)
                    binding.stateLayout.showContent()
                    setVisible(binding.checkInTask)
                    binding.checkInTask.showData(viewState.data!!)
                    appViewModel.incrementPageNumber()
                } else {
                    setGone(binding.checkInTask)
                }
            }
        // Loading is dismissed for every result. The success dialog needs check-in data already
        // held by the layout. Its last line depends on isLastCheckIn: true gives the new-round
        // text, false gives tomorrowCoins, e.g. 20 renders as "20" in the tomorrow string.
        checkInViewModel.checkInResultData.observe(
            this
        ) { viewState: ViewState<CheckInResult> ->
            dismissLoading()
            if (viewState.error != null) {
                ToastUtils2.showToast(getString(R.string.failed_to_collect_bonus_please_try_again))
            } else if (viewState.data != null) {
                val checkInDataBean: CheckInDataBean? = binding.checkInTask.data
                if (checkInDataBean != null) {
                    val dialog = CheckInSuccessTipDialog()
                    dialog.setData(
                        viewState.data!!.coins, checkInDataBean.coinExpireDays,
                        if (viewState.data!!.isLastCheckIn) getString(R.string.a_new_round_of_check_ins_opens_tomorrow) else getString(
                            R.string.check_in_to_get_s_bonus_tomorrow,
                            viewState.data!!.tomorrowCoins.toString()
                        )
                    )
                    dialog.show(childFragmentManager, "check_in_success")
                }
            }
            // 签到后，重新获取签到数据
            checkInViewModel.requestCheckInData2()
            // 重新获取可用金币
            rewardsViewModel.loadAvailableCoins()
            appViewModel.incrementPageNumber()
        }
        // This runs after the observers are registered, so the screen starts in its loading state
        // until a section load succeeds or both the activity and check-in loads fail.
        setVisible(binding.taskSpace)
        binding.stateLayout.showLoading()
    }

    override fun initPresenter() {
        super.initPresenter()
        // Without a token nothing is requested here; the screen relies on onResume or the
        // empty-state button to register first.
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            rewardsViewModel.loadReadTaskCoins()
            rewardsViewModel.loadAvailableCoins()
            rewardsViewModel.loadDailyTasks()
            checkInViewModel.requestCheckInData2()
        }
    }

    /**
     * Returning null leaves the base class without a presenter; all data comes from the view
     * models.
     */
    override fun createPresenter(): BaseContract.BasePresenter<Int?>? {
        return null
    }

    override fun complete() {

    }

    override fun showError() {

    }

    /**
     * With a current book, its unlock check runs on an IO thread before the reader opens. Without
     * one, an event with code 1 is posted to RxBus, and what happens next depends on its
     * subscribers.
     */
    private fun openCurrentBook() {
        val book: BookModel? = EventReporter.getCurrentBook()
        if (book != null) {
            ThreadUtils.executeByIo(OpenBookTask(book, this))
        } else {
            RxBus.getInstance().post(1, ApiCallback(0))
        }
    }

    /**
     * doInBackground() checks the unlock state and onSuccess() gets its result, which becomes isPay for ReadActivity.
     */
    private class OpenBookTask(
        private val model: BookModel,
        private val fragment: RewardsFragment
    ) : Utils.Task<Boolean?>(null) {
        /**
         * Receives the Boolean from doInBackground and hands it to onBookLoaded.
         */
        override fun onSuccess(o: Boolean?) {
            // Assumes doInBackground() always yields a non-null Boolean.
            onBookLoaded(o!!)
        }

        /**
         * Runs off the main thread; the repository result becomes isPay.
         */
        override fun doInBackground(): Boolean {
            return BookRepository.getInstance().hasBook(model.bookNo)
        }

        /**
         * super.onSuccess gets the value, and the task was built with a null callback.
         */
        fun onBookLoaded(isPay: Boolean) {
            super.onSuccess(isPay)
            // The task keeps a direct reference to the fragment; context is read only now, after
            // the background work has finished.
            val context = fragment.context
            // When context is null, the reader is not started.
            if (context != null) {
                ReadActivity.start(context, model, isPay, "0")
            }
        }

        /**
         * On failure only the base handling runs, and the reader is not opened.
         */
        override fun onFail(t: Throwable) {
            super.onFail(t)
        }
    }
}
