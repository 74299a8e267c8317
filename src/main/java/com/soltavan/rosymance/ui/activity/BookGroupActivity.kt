/*
 * Shows the books of one group in a pull-to-refresh list and opens a book when its row is tapped.
 * The group id and title come from saved state or the launching intent. initListener starts an
 * automatic refresh, and both refresh and load-more ask BookViewModel for one page of the group.
 * The reply arrives through the LiveData observed in initView. The fields page and loadingMore are
 * shared between the request methods and that observer: the observer uses loadingMore to decide
 * whether to replace or append rows, and rolls page back when a reply fails or is empty. Tapping a
 * row either opens a detail screen or checks the shelf on an IO thread before opening the reader.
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
import app.book.BookGroupPresenter
import app.ui.binding.ActivityGroupBinding
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookStoreItemModel
import com.soltavan.rosymance.presenter.contract.BookGroupContract
import com.soltavan.rosymance.ui.base.BaseMVPActivity
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.NetworkUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setLimitClickListener
import kotlinx.coroutines.cancel
import image.AvatarOptions
import viewstate.ViewStateWithCode
import repository.BookRepository

class BookGroupActivity : BaseMVPActivity<BookGroupContract.Presenter>(), BookGroupContract.View {

    /**
     * Read in initData and written back in onSaveInstanceState under the same keys that start
     * uses; while groupId is null, no page request is made.
     */
    private var groupId: String? = null
    private var groupName: String? = null

    /**
     * page is the zero-based page last requested. loadData raises it and the observer lowers it
     * again when a reply fails or is empty. pageSize is both the request size and the threshold
     * for a full page.
     */
    private var page = 0
    private var pageSize = 15

    private val scope = lifecycleScope

    private val viewModel: BookViewModel by viewModels()
    /**
     * True while the pending reply belongs to a load-more request; the observer uses it to append
     * rather than replace rows and to finish the matching indicator.
     */
    private var loadingMore = false

    private lateinit var binding: ActivityGroupBinding

    override fun createPresenter(): BookGroupContract.Presenter {
        return BookGroupPresenter()
    }

    /**
     * Requests the next page when the network is up; otherwise shows a toast and stops the
     * load-more indicator so it does not keep spinning.
     */
    private fun loadData() {
        if (NetworkUtils.isNetworkAvailable()) {
            page++
            if (page <= 0) {
                if (pageSize <= 0) {
                    page = 0
                    pageSize = 15
                }
            }
            // After a failed refresh, page is -1, so here it becomes 0 and loadingMore is false,
            // and that reply replaces the list instead of being appended.
            loadingMore = page > 0
            // A page-0 reply finishes the refresh indicator instead, so the load-more indicator is
            // stopped here.
            if (!loadingMore) binding.refreshLayout.finishLoadMore()
            groupId?.let { viewModel.loadColumnBooks(this, it, page, pageSize) }
        } else {
            ToastUtils2.showToast(getString(R.string.network_exception_again))
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Starts over from page 0 and marks the reply as a refresh, so the observer replaces all rows.
     */
    private fun refreshData() {
        page = 0
        loadingMore = false
        groupId?.let { viewModel.loadColumnBooks(this, it, page, pageSize) }
    }

    override fun getLayoutView(): View {
        binding = ActivityGroupBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        RefreshUtils.setupRefreshLayout(this, binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { loadData() }
        // The listeners are set first, so this automatic refresh reaches refreshData and loads
        // page 0 when the screen opens.
        binding.refreshLayout.autoRefresh()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Saved state is preferred over the intent, so a recreated activity keeps the group it
        // had.
        groupId = if (bundle != null) {
            bundle.getString(GROUPID)
        } else {
            intent.getStringExtra(GROUPID)
        }

        groupName = if (bundle != null) {
            bundle.getString(GROUPNAME)
        } else {
            intent.getStringExtra(GROUPNAME)
        }

        // Without a name, the toolbar title keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(groupName)) {
            findViewById<TextView>(R.id.toolbar_title)!!.text = groupName
        }
        findViewById<View>(R.id.toolbar_back)!!.setOnClickListener(this::onBackClick)
    }

    override fun initView() {
        super.initView()
        // The spacer takes the status-bar height because the bar is made transparent and the
        // content draws beneath it.
        binding.statusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true, 0.16f).init()
        binding.toolbar.toolbarRoot.setBackgroundResource(R.color.transparent)
        setUpRecycler()

        // The button on the empty view shows the content again and triggers a fresh refresh.
        binding.stateLayout.onEmpty {
            val btn = findViewById<TextView>(
                R.id.btn
            )!!
            btn.setLimitClickListener {
                binding.stateLayout.showContent()
                binding.refreshLayout.autoRefresh()
            }
        }

        // Handles every page reply; a null reply is skipped without finishing either indicator.
        viewModel.getColumnBooks().observe(
            this
        ) { response: ViewStateWithCode<List<BookStoreItemModel>>? ->
            if (response == null) {
                return@observe
            }
            val error = response.error
            if (error != null) {
                // Undoes the raise from loadData so the same page is requested next time; the
                // empty view appears only when no rows are shown yet.
                page--
                ToastUtils.showShort(error.message)
                if (binding.recyclerView.bindingAdapter.itemCount == 0) {
                    binding.stateLayout.showEmpty()
                }
            } else {
                val bookStoreItemModelList = response.data
                if (CollectionUtils.isNotEmpty(bookStoreItemModelList)) {
                    // A load-more reply is appended; a refresh reply replaces all rows, dropping
                    // earlier pages.
                    if (loadingMore) {
                        try {
                            binding.recyclerView.bindingAdapter
                                .addModels(bookStoreItemModelList)
                        } catch (e: Exception) {
                            // failures while appending are ignored
                        }
                    } else {
                        binding.recyclerView.bindingAdapter.models = bookStoreItemModelList
                    }

                    // With pageSize 15, a page of 9 rows marks the end and disables load-more,
                    // while a page of 15 rows keeps it on.
                    if (bookStoreItemModelList!!.size < pageSize) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        binding.refreshLayout.setEnableLoadMore(true)
                    }
                } else {
                    // An empty reply also counts as the end: page is rolled back and load-more is
                    // turned off.
                    page--
                    DebugLog.logErrorDefaultTag("cursor--")
                    binding.refreshLayout.setEnableLoadMore(false)
                    if (binding.recyclerView.bindingAdapter.itemCount == 0) {
                        binding.stateLayout.showEmpty()
                    }
                }
            }
            // Finishes only the indicator that belongs to the request this reply answers.
            if (loadingMore) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Binds each BookStoreItemModel into item_book_group and wires the row click.
     */
    private fun setUpRecycler() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)
        val recyclerView = binding.recyclerView
        recyclerView.setup {
            addType<BookStoreItemModel>(R.layout.item_book_group)
            onBind {
                val model =
                    getModel<BookStoreItemModel>()

                // The cover loads centre-cropped, with a gray colour shown while loading and on
                // failure.
                Glide.with(
                    this@BookGroupActivity
                ).load(model.coverImageUrl)
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop()
                    .transition(AvatarOptions.defaults())
                    .into(itemView.findViewById<ImageView>(
                        R.id.item_book_group_cover
                    )!!)
                val bookName = itemView.findViewById<TextView>(
                    R.id.item_book_group_book_name
                )!!
                bookName.text = CommonUtils.nullStringToEmpty(model.title)
                val theme = itemView.findViewById<TextView>(
                    R.id.item_book_group_theme
                )!!
                // Only the first theme and the first tag are shown; an empty list or a blank name
                // hides the view.
                if (model.themes != null && model.themes.size > 0) {
                    val themeName = model.themes[0].name
                    if (!TextUtils.isEmpty(themeName)) {
                        theme.text = themeName
                        theme.visibility = View.VISIBLE
                    } else {
                        theme.visibility = View.GONE
                    }
                } else {
                    theme.visibility = View.GONE
                }
                val groupBooksTag = itemView.findViewById<TextView>(
                    R.id.item_book_group_tag
                )!!
                if (model.tags != null && model.tags.size > 0) {
                    if (!TextUtils.isEmpty(model.tags[0].tagName)) {
                        groupBooksTag.text = model.tags[0].tagName
                        groupBooksTag.visibility = View.VISIBLE
                    } else {
                        groupBooksTag.visibility = View.GONE
                    }
                } else {
                    groupBooksTag.visibility = View.GONE
                }
                val bookStatus = itemView.findViewById<TextView>(
                    R.id.item_book_group_status
                )!!
                bookStatus.text =
                    CommonUtils.nullStringToEmpty(model.publishStatusStr)
                val author = itemView.findViewById<TextView>(
                    R.id.item_book_group_pen_name
                )!!
                // A missing author uses INVISIBLE, so the row keeps its space, unlike the theme
                // and tag, which use GONE.
                if (!TextUtils.isEmpty(model.authorName)) {
                    author.text = CommonUtils.nullStringToEmpty(model.authorName)
                    author.visibility = View.VISIBLE
                } else {
                    author.visibility = View.INVISIBLE
                }
                val readCount = itemView.findViewById<TextView>(
                    R.id.item_book_group_read_count
                )!!
                // Visibility depends on the numeric reads field, while the text comes from the
                // readCount string.
                if (model.reads != 0) {
                    readCount.text = CommonUtils.nullStringToEmpty(model.readCount)
                    readCount.visibility = View.VISIBLE
                } else {
                    readCount.visibility = View.GONE
                }
            }
            onClick(R.id.item_view) {
                val model = getModel<BookStoreItemModel>()
                // Books of type 3 whose detail status is 1 go to the detail screen and skip the
                // shelf check.
                if (model.bookType == 3) {
                    if (model.bookDetailStatus == 1) {
                        BookNewDetailActivity.start(this@BookGroupActivity, model.bookNo, "1")
                        return@onClick
                    }
                }

                val book = getModel<BookStoreItemModel>()
                // Copies the fields the reader needs; reads is stored as readers.
                val bookModel = BookModel()
                bookModel.bookNo = book.bookNo
                bookModel.authorName = book.authorName
                bookModel.bookType = book.bookType
                bookModel.coverImageUrl = book.coverImageUrl
                bookModel.language = book.language
                bookModel.publishStatus = book.publishStatus
                bookModel.readers = book.reads
                bookModel.title = book.title
                bookModel.tags = book.tags
                // check the shelf in the background, then open the reader
                ThreadUtils.executeByIo(object : Utils.Task<Boolean>(null) {
                    // Runs off the main thread and returns whether BookRepository already holds
                    // this bookNo; that Boolean is passed on to ReadActivity.
                    @Throws(Throwable::class)
                    override fun doInBackground(): Boolean {
                        return BookRepository
                            .getInstance().hasBook(book.bookNo)
                    }

                    // On failure, the reader is not opened and nothing is shown.
                    override fun onFail(throwable: Throwable) {
                        super.onFail(throwable)
                    }

                    override fun onSuccess(result: Boolean) {
                        super.onSuccess(result)
                        // Returns early when destroyed is set, so the reader is not started from a
                        // closed screen.
                        if (destroyed) return
                        ReadActivity.start(
                            this@BookGroupActivity,
                            bookModel.copyBookModel(bookModel),
                            result, "0"
                        )
                    }
                })
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    /**
     * complete and finishRefresh take no action; rows arrive only through the ViewModel observer.
     */
    override fun complete() {}
    /**
     * Presenter callback: stops the refresh indicator and shows the empty view only when the list
     * has no rows.
     */
    override fun showError() {
        binding.refreshLayout.finishRefresh()
        if (binding.recyclerView.bindingAdapter.itemCount == 0) {
            binding.stateLayout.showEmpty()
        }
    }

    override fun finishRefresh(bookBeans: List<BookStoreItemModel>, isAll: Boolean) {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the activity's lifecycleScope after the base class has run its own teardown.
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stores the id and name so that initData can read them back from the bundle after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(GROUPID, groupId)
        outState.putString(GROUPNAME, groupName)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    companion object {
        private const val GROUPID = "group_id"
        private const val GROUPNAME = "group_name"

        /**
         * Launches the screen; either argument may be null, and a null id leaves the list without
         * any requests.
         */
        @JvmStatic
        fun start(context: Context, groupId: String?, groupName: String?) {
            val intent = Intent(context, BookGroupActivity::class.java)
            intent.putExtra(GROUPID, groupId)
            intent.putExtra(GROUPNAME, groupName)
            context.startActivity(intent)
        }
    }
}
