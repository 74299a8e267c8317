/*
 * Shows the user's auto-renewing subscriptions in a list and sends a tapped item to its Play Store
 * subscription page. A pull or automatic refresh asks the activity-scoped WalletViewModel for
 * data, and the answer comes back through autoRenewalLiveData rather than a return value. The
 * observer fills the list, or shows a generic empty layout on error and a subscription-specific
 * one with a retry button when nothing is returned. The group name comes from the arguments and is
 * written back under the same key when state is saved.
 */
package com.soltavan.rosymance.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.SubsAutoRenewalItem
import com.soltavan.rosymance.ui.base.BaseFragment
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.FragmentAutoRenewalBinding
import kotlinx.coroutines.cancel

class AutoRenewalListFragment : BaseFragment() {
    /**
     * Shared with the host activity, so other fragments of that activity see the same
     * autoRenewalLiveData.
     */
    private val walletViewModel: WalletViewModel by activityViewModels()

    private var groupName: String? = null
    private lateinit var binding : FragmentAutoRenewalBinding
    private val fragmentScope = lifecycleScope

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that initData reads.
        outState.putString("group_name", groupName)

    }

    override fun getLayoutView(): View {
        binding = FragmentAutoRenewalBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        RefreshUtils.setupRefreshLayout(requireContext(),binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // The refresh listener is set just above, so this automatic refresh reaches loadData and
        // starts the first request.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * A supplied bundle wins; otherwise the fragment's own arguments are read with an empty
     * default, so groupName is "" when the key is missing and null only when there are no
     * arguments at all.
     */
    override fun initData(arguments: Bundle?) {
        super.initData(arguments)
        if (arguments != null) {
            groupName = arguments.getString("group_name")
        } else {
            groupName = this.arguments?.getString("group_name", "")
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setUpRecyclerView()
        binding.stateLayout.emptyLayout = R.layout.layout_empty_subs
        binding.stateLayout.onEmpty {
            // Looked up inside the empty view; the safe call skips the listener when this layout
            // has no such button.
            val btn = findViewById<TextView>(R.id.btn)
            btn?.setLimitClickListener {
                // Switches back to content before refreshing so the list area, not the empty view,
                // is shown while reloading.
                binding.stateLayout.showContent()
                binding.refreshLayout.autoRefresh()
            }
        }
        walletViewModel.autoRenewalLiveData.observe(viewLifecycleOwner) {
            it?.let { state ->
                state.error?.let {
                    // This replaces the subscription empty layout, which is why the empty-list
                    // branch sets it again.
                    binding.stateLayout.emptyLayout = R.layout.layout_empty
                    binding.stateLayout.showEmpty()
                } ?: kotlin.run {
                    val autoRenewal = state.data?.autoRenewal
                    // True only for a non-null list with at least one item; null and empty both go
                    // to the empty view.
                    if (CollectionUtils.isNotEmpty(autoRenewal)) {
                        binding.recyclerView.bindingAdapter.models = autoRenewal
                        FirebaseAnalyticsUtils.logEventSafe("subscription_mgmt_manage_icon_expose")
                    } else {
                        binding.stateLayout.emptyLayout = R.layout.layout_empty_subs
                        binding.stateLayout.showEmpty("emptySubscribe")
                    }
                }
                // Runs for every non-null state, error or not; a null emission leaves the refresh
                // indicator unchanged.
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setup {
            addType<SubsAutoRenewalItem> { R.layout.item_subs_auto_renewal }

            onBind {
                val model = getModel<SubsAutoRenewalItem>()

                findView<TextView>(R.id.tv_name).text = CommonUtils.nullStringToEmpty(model.subsName)
                findView<TextView>(R.id.tv_subs_time).text = getString(R.string.subscribed_time, CommonUtils.nullStringToEmpty(model.subscribedTime))
                findView<TextView>(R.id.tv_next_time).text = getString(R.string.next_deduct_time, CommonUtils.nullStringToEmpty(model.nextDeductTime))
                findView<TextView>(R.id.tv_amount).text = getString(R.string.deduction_amount, model.deductionAmount.toString())
            }

            onClick(R.id.btn_manage){
                val model = getModel<SubsAutoRenewalItem>()
                //google play管理界面
                FirebaseAnalyticsUtils.logEventSafe("subscription_mgmt_manage_icon_click")
                val webpage: Uri =
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=${model.googleSubsNo}&package=${requireContext().packageName}")
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                startActivity(intent)
            }
        }
    }

    private fun loadData() {
        // Only triggers the request; results reach the observer in initView.
        walletViewModel.requestAutoRenewal2()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentScope.cancel()
    }

    companion object
}
