/*
 * Shows a paged, ranked list of recommended books under a toolbar titled with the group name
 * passed in, and opens a book when a row is tapped. Pull-to-refresh and load-more gestures call
 * refreshData and loadNextPage. These set pageIndex and loadingMore and ask BookViewModel for a
 * page. The LiveData observer set up in initView reads loadingMore to decide whether to append or
 * replace rows and which spinner to stop. A failed or empty response steps pageIndex back, so the
 * same page is requested again. Tapping a row opens either the detail screen or, after a
 * background repository lookup, the reader, and then closes this screen.
 */
package com.soltavan.rosymance.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookMorePublishBean
import com.soltavan.rosymance.ui.base.BaseActivity
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.NetworkUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setLimitClickListener
import kotlinx.coroutines.cancel
import image.AvatarOptions
import app.ui.binding.ActivityRecommendBinding
import repository.BookRepository

/**
 * Activity whose state is the current page cursor, page size and loadingMore flag, shared between
 * the request methods and the LiveData observer.
 */
class RecommendBooksActivity : BaseActivity() {
    /**
     * Title shown in the toolbar. It is kept across recreation through onSaveInstanceState under
     * the same "group_name" key that start puts in the intent.
     */
    private var groupName: String? = null
    private val scope = lifecycleScope
    private val viewModel: BookViewModel by viewModels()
    private lateinit var binding: ActivityRecommendBinding
    /**
     * Zero-based page last requested. It goes up on load-more, back to 0 on refresh, and down by
     * one when a response fails or brings no books, so it can reach -1 after a failed refresh.
     */
    private var pageIndex = 0
    /**
     * Expected page length; a response shorter than this turns load-more off.
     */
    private var pageSize = 10

    /**
     * 是否正在分页加载
     */
    private var loadingMore = false

    override fun getLayoutView(): View {
        binding = ActivityRecommendBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        RefreshUtils.setupRefreshLayout(this, binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        // Starts the first load through the refresh listener set above, so it has to come after
        // setOnRefreshListener.
        binding.refreshLayout.autoRefresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // After recreation the name comes from saved state, otherwise from the extra written by
        // start.
        groupName = if (savedInstanceState != null) {
            savedInstanceState.getString("group_name")
        } else {
            intent.getStringExtra("group_name")
        }

        // With a null or empty name the toolbar title is left unchanged.
        if (!TextUtils.isEmpty(groupName)){
            findViewById<TextView>(R.id.toolbar_title)!!.text = groupName
        }
        findViewById<View>(R.id.toolbar_back)!!.setOnClickListener{ onBackClick(it) }
    }

    override fun initView() {
        super.initView()
        // The status bar is made transparent below, so this spacer takes the status bar's height
        // to keep content from sitting under it.
        binding.statusBarSpace.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(true)
            .statusBarDarkFont(true, 0.16f)
            .init()
        binding.toolbar.toolbarLayout.setBackgroundResource(R.color.transparent)

        setUpAdapter()

        // The empty view's button hides the empty state and starts a fresh load from page 0.
        binding.stateLayout.onEmpty {
            val btnBack = findViewById<TextView>(R.id.btn)!!
            btnBack.setLimitClickListener {
                binding.stateLayout.showContent()
                binding.refreshLayout.autoRefresh()
            }
        }

        // Handles each emitted page state, ignoring null. loadingMore still holds the value set by
        // the call that made the request.
        viewModel.getMorePublishLiveData().observe(this) {
            it?.let { state ->
                if (state.error != null) {
                    // Steps back so the failed page is requested again on the next load-more. Rows
                    // already shown stay, and the empty view appears only when there are none.
                    pageIndex--
                    ToastUtils.showShort(state.error!!.message)
                    if (binding.rv.bindingAdapter.itemCount == 0) {
                        binding.stateLayout.showEmpty()
                    }
                } else {
                    val books = state.data?.bookMorePublishes
                    if (CollectionUtils.isNotEmpty(books)) {
                        // A load-more response is appended after the existing rows; a refresh
                        // response replaces them all.
                        if (loadingMore) {
                            try {
                                books?.let {
                                    binding.rv.bindingAdapter.addModels(it)
                                }
                            } catch (ignored: Exception) {

                            }
                        } else {
                            binding.rv.bindingAdapter.models = books
                        }
                        // A page shorter than pageSize is treated as the last one. With pageSize
                        // 10, a page of 7 books turns load-more off, while a page of 10 keeps it
                        // on.
                        if (books!!.size < pageSize) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    } else {
                        // No books means no such page, so the cursor returns to the last page that
                        // had data and load-more stops.
                        pageIndex--
                        DebugLog.logErrorDefaultTag("cursor--")
                        binding.refreshLayout.setEnableLoadMore(false)
                        if (binding.rv.bindingAdapter.itemCount == 0) {
                            binding.stateLayout.showEmpty()
                        }
                    }
                }

                // Only the spinner for the gesture that made the request is closed.
                if (loadingMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any coroutine still running in the lifecycle scope as the activity goes away.
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by initData when the activity is recreated.
        outState.putString("group_name", groupName)
    }

    private fun onRefresh(refresh: RefreshLayout) {
        refreshData()
    }

    private fun onLoadMore(refresh: RefreshLayout) {
        loadNextPage()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun loadNextPage() {
        // Without a network the cursor is left unchanged and the load-more spinner is closed at
        // once.
        if (NetworkUtils.isNetworkAvailable()) {
            pageIndex++
            if (pageIndex <= 0 && pageSize <= 0) {
                pageIndex = 0
                pageSize = 10
            }
            // After a failed refresh has left pageIndex at -1, the increment brings it to 0, so
            // this request acts as a refresh. loadingMore is false, the load-more spinner is
            // closed here, and the observer will replace the rows and close the refresh spinner
            // instead.
            loadingMore = pageIndex > 0
            if (!loadingMore) binding.refreshLayout.finishLoadMore()
            viewModel.requestBookMorePublish(pageIndex, pageSize)
        } else {
            ToastUtils2.showToast(getString(R.string.network_exception_again))
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Resets the cursor to page 0 and clears loadingMore so the observer replaces all rows.
     */
    private fun refreshData() {
        pageIndex = 0
        loadingMore = false
        viewModel.requestBookMorePublish(pageIndex, pageSize)
    }

    private fun setUpAdapter() {
        val layoutManager = LinearLayoutManager(this)
        binding.rv.layoutManager = layoutManager

        binding.rv.setup {
            // Single row type: each BookModel is bound to item_book_recommend.
            addType<BookModel>(R.layout.item_book_recommend)
            onBind {
                val book = getModel<BookModel>()

                Glide.with(this@RecommendBooksActivity)
                    .load(book.coverImageUrl)
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop()
                    .apply(AvatarOptions.coverOptions())
                    .into(findView<ImageView>(R.id.item_book_group_cover))

                findView<TextView>(R.id.item_book_group_book_name).text =
                    CommonUtils.nullStringToEmpty(book.title)

                val category = findView<TextView>(R.id.item_book_group_theme)
                // Only the first theme is shown; a null or empty list, or a blank first name,
                // hides the label.
                if (book.themes != null && book.themes.size > 0) {
                    val scoreName = book.themes[0].name
                    if (!TextUtils.isEmpty(scoreName)) {
                        category.text = scoreName
                        category.visibility = View.VISIBLE
                    } else {
                        category.visibility = View.GONE
                    }
                } else {
                    category.visibility = View.GONE
                }
                val tag = findView<TextView>(R.id.item_book_group_tag)
                // Likewise, only the first tag's name is shown, and the label is hidden when the
                // list is absent or the name is blank.
                if (book.tags != null && book.tags.size > 0) {
                    if (!TextUtils.isEmpty(book.tags[0].tagName)) {
                        tag.text = book.tags[0].tagName
                        tag.visibility = View.VISIBLE
                    } else {
                        tag.visibility = View.GONE
                    }
                } else {
                    tag.visibility = View.GONE
                }
                findView<TextView>(R.id.item_book_group_status).text =
                    CommonUtils.nullStringToEmpty(book.getPublishStatusStr())

                val penName = findView<TextView>(R.id.item_book_group_pen_name)
                // INVISIBLE keeps the author field's space in the row, unlike the GONE used for
                // the other optional labels.
                if (!TextUtils.isEmpty(book.authorName)) {
                    penName.text = CommonUtils.nullStringToEmpty(book.authorName)
                    penName.visibility = View.VISIBLE
                } else {
                    penName.visibility = View.INVISIBLE
                }

                val readCount = findView<TextView>(R.id.item_book_group_read_count)
                // Zero readers hides the count rather than showing 0.
                if (book.readers != 0) {
                    readCount.text =
                        CommonUtils.nullStringToEmpty(CommonUtils.formatReadCount(book.readers))
                    readCount.visibility = View.VISIBLE
                } else {
                    readCount.visibility = View.GONE
                }
                val rankTv = findView<TextView>(R.id.tv_index)
                // Type 20 books get the new badge instead of a rank. Other books are ranked by
                // list position, with their own backgrounds for the first three and a shared one
                // after that. Positions still count new books, so if row 0 is new, row 1 shows 2,
                // and row 5 shows 6.
                if (book.recommendType == 20){
                    rankTv.setBackgroundResource(R.drawable.bg_bk_recommend_new)
                    rankTv.text = getString(R.string.common_new)
                }else {
                    when (layoutPosition) {
                        0 -> {
                            rankTv.setBackgroundResource(R.drawable.bg_bk_recommend_1)
                            rankTv.text = " 1 "
                        }
                        1 -> {
                            rankTv.setBackgroundResource(R.drawable.bg_bk_recommend_2)
                            rankTv.text = " 2 "
                        }
                        2 -> {
                            rankTv.setBackgroundResource(R.drawable.bg_bk_recommend_3)
                            rankTv.text = " 3 "
                        }
                        else -> {
                            rankTv.setBackgroundResource(R.drawable.bg_bk_recommend_4)
                            rankTv.text = " ${layoutPosition + 1} "
                        }
                    }
                }
            }
            onClick(R.id.item_view) {
                val bookModel = getModel<BookModel>()
                // Books that allow it go to the detail screen with their bookNo, and this screen
                // closes right away.
                if (bookModel.canJumpToDetail()) {
                    BookNewDetailActivity.start(this@RecommendBooksActivity, bookModel.bookNo, "0")
                    // The lookup branch below finishes once the reader starts instead.
                    finish()
                } else {
                    // Task that runs the repository hasBook lookup for the tapped book off the
                    // main thread and passes the answer to ReadActivity.start as its third
                    // argument.
                    class BookAccessTask(
                        private val model: BookModel,
                        private val activity: RecommendBooksActivity
                    ) : Utils.Task<Boolean>(null) {
                        override fun doInBackground(): Boolean {
                            return BookRepository.getInstance().hasBook(model.bookNo)
                        }

                        override fun onSuccess(result: Boolean) {
                            openReader(result)
                        }

                        override fun onFail(t: Throwable) {
                            super.onFail(t)
                        }

                        private fun openReader(result: Boolean) {
                            super.onSuccess(result)
                            // The lookup can finish after the activity's destroyed flag is set; in
                            // that case the reader is not opened.
                            if (activity.destroyed) return
                            ReadActivity.start(
                                activity,
                                model,
                                result,
                                "0"
                            )
                            activity.finish()
                        }
                    }

                    // Each tap in this branch submits a new lookup task to the CPU thread pool.
                    ThreadUtils.executeByCpu(BookAccessTask(bookModel, this@RecommendBooksActivity))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, groupName: String?) {
            // The group name travels under the key that initData reads.
            val intent = Intent(context, RecommendBooksActivity::class.java)
            intent.putExtra("group_name", groupName)
            context.startActivity(intent)
        }
    }
}
