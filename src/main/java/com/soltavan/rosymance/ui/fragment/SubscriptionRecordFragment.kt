/*
 * Shows a paged list of subscription records in a RecyclerView inside a pull-to-refresh layout,
 * with a state layout for empty and error screens. Pulling down calls reloadFirstPage and pulling
 * up calls loadNextPage. Both ask WalletViewModel for a page, and the result comes back through
 * subsRecordsLiveData, observed in initView. The fields page and isLoadMore are shared by the
 * request methods and the observer. isLoadMore decides whether results replace or extend the list,
 * and whether the refresh or the load-more animation is finished.
 */
package com.soltavan.rosymance.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.SubsRecordBean
import com.soltavan.rosymance.ui.base.BaseFragment
import com.soltavan.rosymance.ui.viewmodel.WalletViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.NetworkUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.FragmentSubscriptionRecordBinding
import kotlinx.coroutines.cancel
import viewstate.ViewState

class SubscriptionRecordFragment : BaseFragment() {

    private lateinit var binding: FragmentSubscriptionRecordBinding
    private val coroutineScope = lifecycleScope

    private val walletViewModel: WalletViewModel by viewModels()

    private var groupName: String? = null
    /**
     * Zero-based index of the last page requested; the observer steps it back when a request fails
     * or returns nothing, so the next pull-up asks for the same page again.
     */
    private var page: Int = 0
    private var pageSize: Int = 10
    /**
     * Set by the request methods and read by the observer: true appends the response and finishes
     * load-more; false replaces the list and finishes refresh.
     */
    private var isLoadMore: Boolean = false

    /**
     * With the network up, page goes from 0 to 1 on the first pull-up, so isLoadMore becomes true.
     * Offline, the load-more animation is stopped here because no response will arrive to stop it.
     */
    private fun loadNextPage() {
        if (NetworkUtils.isNetworkAvailable()) {
            page += 1
            // After the increment, page can only still be non-positive if it was negative
            // beforehand; the reset needs pageSize to be non-positive as well.
            if (page <= 0 && pageSize <= 0) {   // 注意pageSize<=0,这两种情况，一般来说不应该有
                page = 0
                pageSize = 10
            }
            isLoadMore = page > 0
            // A non-positive page means the observer will call finishRefresh rather than
            // finishLoadMore, so the pull-up animation is closed here.
            if (!isLoadMore) binding.refreshLayout.finishLoadMore()
            walletViewModel.requestSubsRecord2(page, pageSize)
        } else {
            ToastUtils2.showToast(getString(R.string.network_exception_again))
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Called from the pull-down listener, including the one started by autoRefresh, so every
     * refresh starts over at page 0 and the response replaces the list.
     */
    private fun reloadFirstPage() {
        page = 0
        isLoadMore = false
        walletViewModel.requestSubsRecord2(page, pageSize)
    }

    private fun setUpAdapter() {
        val layoutManager = LinearLayoutManager(this.requireContext())
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.setup {
            addType<SubsRecordBean>(R.layout.item_subs_record)

            // Null text fields are shown as empty strings; deductionAmount is formatted with
            // toString inside the string resource.
            onBind {
                val model = getModel<SubsRecordBean>()
                findView<TextView>(R.id.tv_name).text = CommonUtils.nullStringToEmpty(model.subsName)
                findView<TextView>(R.id.tv_subs_time).text = getString(
                    R.string.subscribed_time,
                    CommonUtils.nullStringToEmpty(model.subscribedTime)
                )
                findView<TextView>(R.id.tv_expire).text = getString(
                    R.string.expire_d_time,
                    CommonUtils.nullStringToEmpty(model.expiredTime)
                )
                findView<TextView>(R.id.tv_amount).text = getString(
                    R.string.deduction_amount,
                    model.deductionAmount.toString()
                )
                findView<TextView>(R.id.tv_order_no).text = getString(
                    R.string.subs_order_no,
                    CommonUtils.nullStringToEmpty(model.orderNo)
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Sends the exposure event on every resume, not just the first one.
        FirebaseAnalyticsUtils.logEventSafe("subscription_mgmt_record_expose")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "group_name" key that initData reads.
        outState.putString("group_name", groupName)
    }

    override fun getLayoutView(): View {
        binding = FragmentSubscriptionRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets up the refresh callbacks and then calls autoRefresh, which fires the refresh listener
     * and so loads the first page.
     */
    override fun initListener() {
        super.initListener()

        // init refreshLayout
        RefreshUtils.setupRefreshLayout(this.requireContext(), binding.refreshLayout)

        //设置 下拉刷新 回调
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { refreshLayout ->
            reloadFirstPage()
        })
        // 设置是否支持上拉加载
        binding.refreshLayout.setEnableLoadMore(true)
        // 设置上拉加载回调
        binding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
            loadNextPage()
        })

        //触发自动刷新
        binding.refreshLayout.autoRefresh()

    }


    override fun initData(arguments: Bundle?) {
        super.initData(arguments)

        // Passed arguments are used if present, and a missing key gives null. Otherwise the
        // fragment's own arguments are read with "" as the default, and the result is null if the
        // fragment has none.
        groupName = if (arguments != null) {
            arguments.getString("group_name")
        } else {
            getArguments()?.getString("group_name", "")
        }
    }

    override fun initView(arguments: Bundle?) {
        super.initView(arguments)

        setUpAdapter()

        binding.stateLayout.emptyLayout = R.layout.layout_empty_subs
        // The retry button on the empty page shows the content again and starts a refresh, which
        // reloads page 0.
        binding.stateLayout.onEmpty {
            val btn = this.findViewById<TextView>(R.id.btn)
            btn?.setLimitClickListener {
                binding.stateLayout.showContent()
                binding.refreshLayout.autoRefresh()
            }
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        walletViewModel.subsRecordsLiveData.observe(viewLifecycleOwner, Observer<ViewState<List<SubsRecordBean>>?> {
            it?.let { response ->
                if (response.error != null) {
                    // On error the page step is undone, and the generic empty layout replaces the
                    // list even if rows were already shown.
                    page -= 1
                    binding.stateLayout.emptyLayout = R.layout.layout_empty

                    binding.stateLayout.showEmpty()
                } else {
                    val list: List<SubsRecordBean>? = response.data
                    if (CollectionUtils.isNotEmpty(list)) {
                        if (isLoadMore) {
                            try {
                                list?.let {
                                    binding.recyclerView.bindingAdapter.addModels(it)
                                }
                            } catch (e: Exception) {
                            }
                        } else {
                            binding.recyclerView.bindingAdapter.models = list
                        }

                        // 不足一页，没有更多数据
                        if (list!!.size < pageSize) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    } else {  // 请求到最后，无更多了
                        // An empty page undoes the step, so the next request repeats this page
                        // number.
                        page -= 1
                        DebugLog.logErrorDefaultTag("cursor--")
                        binding.refreshLayout.setEnableLoadMore(false)
                        // The empty-subscription screen appears only when no rows were loaded
                        // before; otherwise the existing rows stay visible.
                        if (binding.recyclerView.bindingAdapter.itemCount == 0) {
                            // 设置空页面
                            binding.stateLayout.emptyLayout = R.layout.layout_empty_subs
                            binding.stateLayout.showEmpty("emptySubscribe")
                        }
                    }
                }

                // The animation matching the request type is closed on every response, whether it
                // failed, was empty or had data.
                if (isLoadMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            }
        })
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the fragment's lifecycleScope when the fragment is destroyed.
        coroutineScope.cancel()
    }

    companion object
}
