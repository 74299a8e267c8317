/*
 * Shows a vertical list of book store items inside a state layout that switches between loading,
 * content and empty views. Every load goes through the presenter's loadBookDiscoverList, which
 * answers with finishRefresh or showError. Pull-to-refresh, presenter setup and becoming visible
 * all start that load. Presenter setup and becoming visible do so only when a token is stored.
 * Without a token, the fragment sets waitingForUser and calls register on the shared user view
 * model. The next user-info callback then shows content and loads the list, and later callbacks
 * are ignored until waitingForUser is set again.
 */
package com.soltavan.rosymance.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.BookDiscoverPresenter
import app.ui.binding.FragmentDiscoverBinding
import com.blankj.utilcode.util.CollectionUtils
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookStoreModel
import com.soltavan.rosymance.presenter.contract.BookDiscoverContract
import com.soltavan.rosymance.ui.adapter.BookStoreAdapter
import com.soltavan.rosymance.ui.base.BaseMVPFragment
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.NetworkUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.UserPrefs
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.setLimitClickListener
import decoration.SpaceItemDecoration

class DiscoverFragment : BaseMVPFragment<BookDiscoverContract.Presenter>(),
    BookDiscoverContract.View {
    private lateinit var binding: FragmentDiscoverBinding
    private var adapter: BookStoreAdapter? = null
    private var userViewModel: UserInfoViewModel? = null

    /** 为 true 时，下一次收到用户信息回调会显示内容并加载发现列表 */
    private var waitingForUser = true

    override fun onResume() {
        super.onResume()
        addVisibilityListener(this)
    }

    override fun getLayoutView(): View {
        binding = FragmentDiscoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        RefreshUtils.setupRefreshLayout(requireContext(), binding.refreshLayout)

        // Pull-to-refresh asks the presenter directly with no token check. The spinner stops only
        // when finishRefresh or showError is called back.
        binding.refreshLayout.setOnRefreshListener {
            requestDiscoverList()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 设置状态栏占位高度
        binding.statusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.stateLayout.showLoading()
        
        initRecyclerView()
        binding.stateLayout.onEmpty {
            // The empty view's button retries. Without a token it re-arms waitingForUser and
            // registers, but only while online, so the resulting user info triggers a load. With a
            // token it shows content, and autoRefresh fires the refresh listener, which requests
            // the list.
            this.findViewById<TextView>(R.id.btn)!!.setLimitClickListener {
                if(TextUtils.isEmpty(UserPrefs.getToken())) {
                    if (NetworkUtils.isNetworkConnected()) {
                        waitingForUser = true
                        userViewModel!!.register()
                    } else {
                        ToastUtils2.showToast(getString(R.string.network_exception_again))
                    }
                } else {
                    binding.stateLayout.showContent()
                    binding.refreshLayout.autoRefresh()
                }
            }
        }

        // The view model comes from the application instance. The visibility and empty-button
        // paths dereference it with !!, so it must be assigned here first.
        userViewModel = App.instance.getUserViewModel()
        userViewModel!!.getUserInfo().observe(this) {
            DebugLog.logErrorDefaultTag("userViewModel DiscoverFragment 收到信息")
            // 仅在等待用户信息时处理一次回调
            if (!waitingForUser) return@observe
            waitingForUser = false
            binding.stateLayout.showContent()
            presenter?.loadBookDiscoverList()
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        // Loads at once only when a token exists. Otherwise loading waits for the user-info
        // callback or for the fragment to become visible.
        if(!CommonUtils.isNullOrEmpty(UserPrefs.getToken())) {
            requestDiscoverList()
        }
    }

    override fun complete() {

    }

    /**
     * A non-empty result replaces the adapter's items. An empty result, for example zero books,
     * stops the spinner and switches to the empty view, whose button offers the retry.
     */
    override fun finishRefresh(bookBeans: List<BookStoreModel>) {
        if(CollectionUtils.isNotEmpty(bookBeans)) {
            binding.stateLayout.showContent()
            adapter!!.refreshItems(bookBeans)
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishRefresh()
            binding.stateLayout.showEmpty()
        }
    }

    override fun createPresenter(): BookDiscoverContract.Presenter {
        return BookDiscoverPresenter()
    }
    
    override fun onFragmentVisibilityChanged(visible: Boolean) {
        super.onFragmentVisibilityChanged(visible)

        DebugLog.logInfoDefaultTag("DiscoverFragment onFragmentVisibilityChanged =${visible}")

        if (visible) {
            FirebaseAnalyticsUtils.logEvent("discover_expose");
            // 当 Fragment 可见时，确保数据已加载
            if(!TextUtils.isEmpty(UserPrefs.getToken())) {
                // With a token, every time the fragment becomes visible it reloads the list.
                requestDiscoverList()
            } else {
                waitingForUser = true
                if (!NetworkUtils.isNetworkConnected()) {
                    // Offline without a token, items already shown stay visible; for example, an
                    // adapter holding 5 items keeps them. Only an empty or missing adapter shows
                    // the empty view.
                    if ((adapter?.itemCount ?: 0) == 0) {
                        binding.stateLayout.showEmpty()
                    }
                } else {
                    userViewModel!!.register()
                }
            }
        }

    }


    override fun showError() {
        binding!!.refreshLayout.finishRefresh()
        // On error, items already loaded stay on screen. The empty view appears only when the
        // adapter is null or has zero items.
        if ((adapter?.getItemCount() ?: 0) == 0) {
            binding!!.stateLayout.showEmpty()
        }
    }
    private fun requestDiscoverList() {
        presenter!!.loadBookDiscoverList()
    }

    /**
     * Runs from initView before any result can arrive, so finishRefresh can dereference the
     * adapter with !!.
     */
    private fun initRecyclerView() {
        adapter = BookStoreAdapter()

        val layoutManager = LinearLayoutManager(context)
        binding.discoverList.setLayoutManager(layoutManager)

        binding.discoverList.addItemDecoration(SpaceItemDecoration())
        binding.discoverList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        binding.discoverList.setAdapter(adapter)
    }
}
