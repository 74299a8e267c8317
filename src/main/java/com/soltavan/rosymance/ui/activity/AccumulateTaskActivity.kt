/*
 * Shows a reading-task screen that loads task coin progress through TaskCoinViewModel and displays
 * it in an AccumulateTaskLayout. From there the user can collect coins, open the subscription
 * screen, read the rules, or leave. The observers set up in initView receive the results of loads
 * started in initPresenter, by the empty-state retry button, and after a successful collect. A
 * successful collect reloads both the task data and the available coins. A BookGroupPresenter is
 * created for the base class, but its view callbacks here are empty.
 */
package com.soltavan.rosymance.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.book.BookGroupPresenter
import report.EventReporter
import app.ui.binding.ActivityAccumulateTaskBinding
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookStoreItemModel
import com.soltavan.rosymance.presenter.contract.BookGroupContract
import com.soltavan.rosymance.ui.base.BaseMVPActivity
import com.soltavan.rosymance.ui.dialog.TaskRulesDialog
import com.soltavan.rosymance.ui.viewmodel.TaskCoinViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import com.soltavan.rosymance.widget.AccumulateTaskLayout

class AccumulateTaskActivity : BaseMVPActivity<BookGroupContract.Presenter>(),
    BookGroupContract.View {

    companion object {
        /**
         * Key for the caller's origin string: start stores the nullable value under it, and
         * initData reads it back.
         */
        val EXTRA_FROM = "extra_from"

        @JvmStatic
        fun start(context: Context, from: String?) {
            Intent(context, AccumulateTaskActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
            }.also { context.startActivity(it) }
        }
    }

    private lateinit var binding: ActivityAccumulateTaskBinding
    /**
     * The empty default is replaced in initData by getStringExtra, which yields null when the
     * extra is absent.
     */
    private var from: String? = ""
    private val viewModel: TaskCoinViewModel by viewModels()

    override fun getLayoutView(): View {
        binding = ActivityAccumulateTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.toolbar.toolbarBack.setLimitClickListener {
            finish()
        }
        // Every handler except read-more acts only when the layout already holds data, so taps
        // before the first successful load do nothing.
        binding.accelerateTask.setOnAccumulateTaskListener(object : AccumulateTaskLayout.OnAccumulateTaskListener {
            override fun onClickSubscribe() {
                binding.accelerateTask.data?.also {
                    SubscribeActivity.start(
                        this@AccumulateTaskActivity, Bundle().apply {
                            putString("from_str", "reader_page_no_jump")
                            putString("type", "")
                            putInt("from", 13)
                            // The subscription index is subscribeType minus one, so a
                            // subscribeType of 1 opens index 0.
                            putInt("index", it.subscribeType - 1)
                        }
                    )
                }
            }

            override fun onClickCollect() {
                binding.accelerateTask.data?.also {
                    // The collect amount is sent as it is currently shown. The result observer
                    // below calls dismissLoading whether the collect failed or succeeded.
                    showDialog()
                    viewModel.collectCoins(it.coinsCanBeCollect)
                }
            }

            override fun onClickRules() {
                binding.accelerateTask.data?.also {
                    TaskRulesDialog().apply {
                        setRuleData(it.beginTime, it.endTime, it.finalCollectTime, it.validCollectDays)
                        show(this@AccumulateTaskActivity.supportFragmentManager, "task_rules")
                    }
                }
            }

            override fun onClickReadMore() {
                finish()
            }
        })
    }

    override fun initData(extras: Bundle?) {
        super.initData(extras)
        from = intent.getStringExtra(EXTRA_FROM)
    }

    override fun initView() {
        super.initView()
        // Sizes the spacer to the status bar height so the toolbar sits below the status bar.
        binding.spaceStatusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.toolbarTitle.text = getString(R.string.novice_reading_tasks)
        if (CommonUtils.isNullOrEmpty(from)) {
            from = ""
        }
        // The !! relies on the check above replacing a missing or empty extra with an empty
        // string; if CommonUtils.isNullOrEmpty returns false for null, this throws.
        binding.accelerateTask.setData(3, from!!)
        // The empty state is shown when a task load fails. Its retry button switches back to
        // loading and reloads task coins, and the result arrives through the observer below.
        binding.stateLayout.onEmpty {
            findViewById<TextView>(R.id.btn)!!.setLimitClickListener {
                binding.stateLayout.showLoading()
                viewModel.loadReadTaskCoins()
            }
        }
        // An error takes priority over data. If a state carries neither, nothing changes and the
        // loading view stays up.
        viewModel.activityTaskLiveData.observe(this, Observer { state ->
            when {
                state.error != null -> {
                    binding.stateLayout.showEmpty()
                }
                state.data != null -> {
                    state.data?.also {
                        binding.stateLayout.showContent()
                        binding.accelerateTask.showData(it)

                        // The congratulation text appears only when completedTargetCount is
                        // exactly 1 and EventReporter does not ask to skip it. return@Observer
                        // then leaves the lambda, so the continue tip below is not applied.
                        if (it.completedTargetCount == 1) {
                            if (!EventReporter.shouldSkipCongratulation()) {
                                binding.tvTip1.text = getString(R.string.task_congratulations)
                                binding.tvTip2.setVisible()
                                binding.tvTip3.setVisible()
                                return@Observer
                            }
                        }

                        // In every other case the tip is formatted from moreChapters and
                        // coinsCanBeCollectTomorrow as strings; for example, 3 and 50 fill the
                        // placeholders as "3" and "50". The extra tip views are then hidden.
                        binding.tvTip1.text = getString(
                            R.string.task_tip_continue_to_collect,
                            it.moreChapters.toString(),
                            it.coinsCanBeCollectTomorrow.toString()
                        )
                        binding.tvTip2.setGone()
                        binding.tvTip3.setGone()
                    }
                }
            }
        })
        viewModel.collectCoinsLiveData.observe(this, Observer { state ->
            dismissLoading()
            if (state.error != null) {
                ToastUtils2.showToast(getString(R.string.failed_to_collect_bonus_please_try_again))
            } else {
                binding.accelerateTask.data?.also {
                    // The amount in the toast comes from the layout's current data, which is still
                    // the pre-reload value that was sent to collectCoins.
                    ToastUtils2.showToast(getString(R.string.collected_s_bonus_successfully, it.coinsCanBeCollect.toString()))
                }
                // After a successful collect, both task progress and the available coin balance
                // are reloaded.
                viewModel.loadReadTaskCoins()
                viewModel.loadAvailableCoins()
            }
        })
        // Loading stays visible until the task observer switches to either the content or the
        // empty state.
        binding.stateLayout.showLoading()
    }

    override fun initPresenter() {
        super.initPresenter()
        viewModel.loadReadTaskCoins()
        // The screen opening is recorded twice, once through the app's own reporter and once as a
        // Firebase Analytics event.
        App.instance.reportEvent(1205, "", "")


        FirebaseAnalyticsUtils.logEvent("me_unlock_task")
    }

    override fun createPresenter(): BookGroupContract.Presenter {
        // The presenter exists to satisfy the base class. The View callbacks below are all empty,
        // so nothing it delivers changes this screen.
        return BookGroupPresenter()
    }

    override fun showError() {

    }

    override fun complete() {

    }

    override fun finishRefresh(bookBeans: List<BookStoreItemModel>, more: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

}
