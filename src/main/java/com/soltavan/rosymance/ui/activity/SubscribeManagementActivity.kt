/*
 * Shows a subscription management screen with the user's avatar and nickname, a status list with
 * one row per configured subscription product, and a two-tab pager holding the auto-renewal and
 * subscription-record fragments. initView sizes the toolbar area, configures the status list
 * adapter, loads the user profile on a background thread, sets up the pager and logs an exposure
 * event. initData observes the wallet view model's auto-renewal data and rebuilds the status list
 * each time a result without an error arrives. The observer assigns models to the list, so it
 * relies on the item type and binding registered in setUpStatusList.
 */
package com.soltavan.rosymance.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.SubsAutoRenewalItem
import com.soltavan.rosymance.model.bean.UserInfoModel
import com.soltavan.rosymance.ui.adapter.FragmentListStateAdapter
import com.soltavan.rosymance.ui.base.BaseActivity
import com.soltavan.rosymance.ui.base.BaseFragment
import com.soltavan.rosymance.ui.fragment.AutoRenewalListFragment
import com.soltavan.rosymance.ui.fragment.SubscriptionRecordFragment
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel
import com.soltavan.rosymance.utils.ClickTitleListener
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.MagicIndicatorUtils
import com.soltavan.rosymance.utils.billing.gpbl.BillingClientLifecycle
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.ActivitySubsManagementBinding
import util.SubscriptionNameUtils
import image.AvatarOptions
import repository.BookRepository

class SubscribeManagementActivity : BaseActivity() {

    private lateinit var binding: ActivitySubsManagementBinding

    private val viewModel by viewModels<WalletViewModel>()

    override fun getLayoutView(): View {
        binding = ActivitySubsManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // A result carrying an error, or carrying no data, is ignored, so the list keeps whatever
        // rows it showed before.
        viewModel.autoRenewalLiveData.observe(this) {
            it?.run {
                if (this.error == null) {
                    data?.run {
                        val list = arrayListOf<SubsAutoRenewalItem>()
                        // Subscriptions without a matching record are shown as unsubscribed
                        for (subId in BillingClientLifecycle.subscriptionProductIds) {
                            // Tracks, per product id, whether any server record matched, so each
                            // configured product gets at least one row.
                            var contain = false

                            if (CollectionUtils.isNotEmpty(this.autoRenewal)) {
                                // Every record whose googleSubsNo matches is added, so two records
                                // for one product give two rows. Rows follow the order of
                                // subscriptionProductIds. For example, ids [A, B] with records
                                // only for A give [record A, placeholder B].
                                for (autoRenewal in this.autoRenewal) {
                                    if (TextUtils.equals(autoRenewal.googleSubsNo, subId)) {
                                        list.add(autoRenewal)
                                        contain = true
                                    }
                                }
                            }

                            if (!contain) {
                                val subsAutoRenewalItem = SubsAutoRenewalItem()
                                subsAutoRenewalItem.subsName = SubscriptionNameUtils.getSubsName(subId)
                                // Status 0 makes onBind render this placeholder as unsubscribed.
                                subsAutoRenewalItem.userSubStatus = 0
                                list.add(subsAutoRenewalItem)
                            }
                        }
                        // Assigning models replaces every row in the list rather than appending.
                        binding.rvStatus.models = list
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Makes the spacer exactly as tall as the system status bar, so the content below starts
        // under it.
        binding.statusBarSpace.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.toolbarTitle.text = getString(R.string.management)
        binding.toolbar.toolbarBack.setLimitClickListener {
            finish()
        }

        setUpStatusList()

        // The profile lookup runs on an IO thread. onSuccess handles the result and updates the
        // views, and a null model leaves the header unchanged.
        ThreadUtils.executeByIo(object : Utils.Task<UserInfoModel>(null) {
            // A failure only defers to the base handler, so the avatar keeps its gray placeholder
            // and the name stays empty.
            override fun onFail(t: Throwable) {
                super.onFail(t)
            }

            override fun doInBackground(): UserInfoModel? {
                return BookRepository.getInstance().getUserInfo()
            }

            override fun onSuccess(userInfoModel: UserInfoModel?) {
                super.onSuccess(userInfoModel)

                userInfoModel?.run {
                    Glide.with(this@SubscribeManagementActivity)
                        .load(this.headUrl)
                        .placeholder(R.color.common_gray)
                        .error(R.color.common_gray)
                        .centerCrop()
                        .transition(AvatarOptions.defaultOptions())
                        .into(binding.imgHead)

                    // A null nickname becomes empty text.
                    binding.tvName.text = CommonUtils.nullToEmpty(this.nickName)
                }
            }
        })
        setUpPager()
        FirebaseAnalyticsUtils.logEventSafe("subscription_mgmt_expose")
    }

    private fun setUpPager() {
        val fragments = listOf<BaseFragment>(
            AutoRenewalListFragment(),
            SubscriptionRecordFragment()
        )
        val titles = mutableListOf(
            getString(R.string.auto_renewal),
            getString(R.string.subscription_record)
        )
        val adapter = FragmentListStateAdapter(this, fragments)
        // With only two pages, a limit of one keeps the other tab's fragment alive while this one
        // is shown.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter

        // Titles are matched to pages by index, so their order must match the fragments list.
        MagicIndicatorUtils.setupTabs(
            this,
            adapter.itemCount,
            resources,
            titles,
            binding.viewPager,
            binding.viewPagerIndicator,
            object : ClickTitleListener {
                override fun onClickTab(i: Int) {
                    // Only index 0 logs the auto-renewal click, and every other tab index logs the
                    // record click.
                    FirebaseAnalyticsUtils.logEventSafe(
                        if (i == 0) "subscription_mgmt_autorenewal_click" else "subscription_mgmt_record_click"
                    )
                }
            })
    }

    private fun setUpStatusList() {
        binding.rvStatus.linear().setup {
            addType<SubsAutoRenewalItem> { R.layout.item_subs_manage_status }
            onBind {
                val tvStatus = findView<TextView>(R.id.tv)
                val subsAutoRenewalItem = getModel<SubsAutoRenewalItem>()
                // Each row reads "name：status" with a full-width colon. Status 0 shows
                // unsubscribed, and 1 shows the expiry date, with a null expiredTime becoming
                // empty. Any other value, for example 2, falls to the expired text.
                when (subsAutoRenewalItem.userSubStatus) {
                    0 -> {
                        tvStatus.text =
                            subsAutoRenewalItem.subsName + "：" + this@SubscribeManagementActivity.getString(
                                R.string.unsubscribed
                            )
                    }

                    1 -> {
                        tvStatus.text =
                            subsAutoRenewalItem.subsName + "：" + this@SubscribeManagementActivity.getString(
                                R.string.subs_expires_on,
                                CommonUtils.nullStringToEmpty(subsAutoRenewalItem.expiredTime)
                            )
                    }

                    else -> {
                        tvStatus.text =
                            subsAutoRenewalItem.subsName + "：" + this@SubscribeManagementActivity.getString(
                                R.string.subs_expired
                            )
                    }
                }
            }
        }
    }

}
