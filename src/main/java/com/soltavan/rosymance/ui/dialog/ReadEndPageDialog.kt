package com.soltavan.rosymance.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.RxBus
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.RecommendBookSubmitEventBean
import com.soltavan.rosymance.ui.activity.BookNewDetailActivity
import com.soltavan.rosymance.ui.activity.ReadActivity
import com.soltavan.rosymance.ui.activity.RecommendBooksActivity
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.ui.viewmodel.EndPageBookViewModel
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import app.ui.binding.DialogReadEndPageBinding
import io.reactivex.disposables.CompositeDisposable
import event.BookShelfChangedEvent
import repository.BookRepository
import android.content.DialogInterface
import kotlin.math.abs

class ReadEndPageDialog : BaseDialogFragment() {

    private var book: BookModel? = null
    /**
     * This is the adapter position of the highlighted book. It is reset to 0 whenever a new list
     * is shown.
     */
    private var selectIndex = 0
    private var bookNo = ""
    private var fromSource = ""
    private lateinit var binding: DialogReadEndPageBinding
    private var publishStatus = 0
    private var clickListener: EndPageDialogClickListener? = null
    private var fromCache = false
    private var disposables: CompositeDisposable? = null
    /**
     * This is filled from onBind, so it holds only books whose rows have been bound.
     */
    val recommendEvents = HashMap<String, RecommendBookSubmitEventBean>()

    private val bookViewModel by viewModels<BookViewModel>()
    private val endPageViewModel by viewModels<EndPageBookViewModel>()

    interface EndPageDialogClickListener {
        fun closePage()
    }

    fun setEndPageDialogClickListener(clickListener: EndPageDialogClickListener) {
        this.clickListener = clickListener
    }

    override fun createContentView(): View {
        binding = DialogReadEndPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getThemeResId(): Int {
        return R.style.TransparentFullScreenTheme
    }

    override fun setupListeners() {
        com.gyf.immersionbar.ImmersionBar.hideStatusBar(requireActivity().window)
        initViews()
        initData()
    }

    override fun isMatchParentWidth(): Boolean {
        return true
    }

    /**
     * This reflects whether bookNo is on the shelf in the add button's label and enabled state.
     */
    class ShelfStatusTask(private val bookNo: String, private val dialog: ReadEndPageDialog) : Utils.Task<Any?>(null) {
        override fun doInBackground(): Boolean {
            return BookRepository.getInstance().hasBook(bookNo)
        }
        override fun onSuccess(result: Any?) {
            updateShelfButton(result as Boolean)
        }
        override fun onFail(e: Throwable) {
            super.onFail(e)
            DebugLog.logErrorDefaultTag("是否加入书架：异常：" + e.message)
        }
        private fun updateShelfButton(inShelf: Boolean) {
            super.onSuccess(inShelf)
            // A book already on the shelf gets a disabled button, so it cannot be added a second
            // time from here.
            if (inShelf) {
                dialog.binding.btnAddLibrary.setText(R.string.book_library_added)
                dialog.binding.btnAddLibrary.isEnabled = false
            } else {
                dialog.binding.btnAddLibrary.setText(R.string.book_detail_add_to_library)
                dialog.binding.btnAddLibrary.isEnabled = true
            }
        }
    }

    /**
     * This passes the looked-up shelf status to ReadActivity. It then closes this dialog and tells
     * the listener to close its page.
     */
    class ReadPageTask(private val dialog: ReadEndPageDialog) : Utils.Task<Any?>(null) {
        override fun doInBackground(): Boolean {
            return BookRepository.getInstance().hasBook(dialog.book!!.bookNo)
        }
        override fun onSuccess(result: Any?) {
            openReadPage(result as Boolean)
        }
        override fun onFail(e: Throwable) {
            super.onFail(e)
        }
        private fun openReadPage(inBookshelf: Boolean) {
            super.onSuccess(inBookshelf)
            ReadActivity.start(
                dialog.requireContext(),
                dialog.book,
                inBookshelf,
                dialog.fromSource
            )
            dialog.dismiss()
            dialog.clickListener?.closePage()
        }
    }

    private fun initData() {
        // Without arguments the defaults stay in place: empty bookNo and source, and publishStatus
        // 0.
        arguments?.also {
            bookNo = it.getString("book_no", "")
            fromSource = it.getString("from", "")
            publishStatus = it.getInt("publishStatus", 0)
        }
        // Status 0 shows the "updating" text and status 20 shows "the end". Any other value leaves
        // the layout's own text.
        when (publishStatus) {
            0 -> {
                binding.tvTheEnd.text = getString(R.string.book_end_the_updating)
            }
            20 -> {
                binding.tvTheEnd.text = getString(R.string.book_end_the_end)
            }
        }
        if (BookViewModel.hasMorePublishBooks()) {
            binding.progressBar.setGone()
            // This is set whenever a cache entry exists, even if its list turns out to be empty.
            // That makes the next network result go to the cache instead of the screen.
            fromCache = true
            if (CollectionUtils.isNotEmpty(BookViewModel.getMorePublish()!!.bookMorePublishes)) {
                val mAdapter = binding.recyclerView.bindingAdapter
                mAdapter.models = BookViewModel.getMorePublish()!!.bookMorePublishes
                selectIndex = 0
                val model = BookViewModel.getMorePublish()!!.bookMorePublishes[selectIndex]
                bindBook(model as BookModel)
                binding.clBottom.setVisible()
                // The cache is cleared once it has been shown, so each stored result is displayed
                // at most once. The observer below refills it from the fresh request.
                BookViewModel.setMorePublish(null)
            }
        }
        // When the cached list is already on screen, the fresh result is only stored for the next
        // time the dialog opens. The visible list is not replaced under the reader.
        bookViewModel.getMorePublishLiveData().observe(this) { result ->
            binding.progressBar.setGone()
            result.data?.let { payload ->
                if (fromCache) {
                    // Cached list is already on screen; keep the fresh result for the next time
                    DebugLog.logErrorDefaultTag("recommend: 之前展示的缓存数据 并将最近数据缓存下来，待下次展示用")
                    BookViewModel.setMorePublish(payload)
                } else {
                    DebugLog.logErrorDefaultTag("recommend: 展示最新数据")
                    if (CollectionUtils.isNotEmpty(payload.bookMorePublishes)) {
                        val mAdapter = binding.recyclerView.bindingAdapter
                        mAdapter.models = payload.bookMorePublishes
                        selectIndex = 0
                        val model = payload.bookMorePublishes[selectIndex] as BookModel
                        bindBook(model)
                        binding.clBottom.setVisible()
                    }
                }
                binding.reMoreRecommend.setLimitClickListener {
                    RecommendBooksActivity.start(
                        requireContext(),
                        CommonUtils.nullStringToEmpty(payload.moduleName)
                    )
                    clickListener?.closePage()
                }
            }
        }
        // The update time replaces the status text only when it is non-empty. It is requested only
        // for publishStatus 0.
        endPageViewModel.getPublishInfo().observe(this) { info ->
            if (info != null) {
                if (!CommonUtils.isNullOrEmpty(info.chapterUpdateTime)) {
                    binding.tvTheEnd.text = getString(R.string.book_end_update_at, info.chapterUpdateTime)
                }
            }
        }
        bookViewModel.requestBookMorePublish(0, 10)
        if (publishStatus == 0) {
            endPageViewModel.requestPublishInfo2(bookNo)
        }
        // This runs after a library add completes. It closes the dialog, announces the shelf
        // change on RxBus, refreshes the button and confirms with a toast.
        bookViewModel.getLibraryBooks().observe(this) {
            dismissDelayed()
            RxBus.getInstance().post(1, BookShelfChangedEvent())
            checkBookInShelf()
            ToastUtils2.showToast(getString(R.string.book_detail_add_bookshelf_success))
        }
    }

    private fun bindBook(recommend: BookModel) {
        this.book = recommend
        checkBookInShelf()
        binding.briefIntroduction.text = recommend.briefIntroduction
        binding.tvBookName.setText(recommend.title)
        try {
            val list = ArrayList<String>()
            // Tags with null or empty names are dropped. An exception here only leaves the tag
            // layout unset, because the other fields are already bound.
            for (tag in recommend.tags) {
                if (!CommonUtils.isNullOrEmpty(tag.tagName)) {
                    list.add(tag.tagName!!)
                }
            }
            binding.tagLayout.setTags(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before any book is bound, the check runs with an empty bookNo.
     */
    private fun checkBookInShelf() {
        val bookNo = book?.bookNo ?: ""
        ThreadUtils.executeByIo(
            ShelfStatusTask(bookNo, this@ReadEndPageDialog)
        )
    }

    private fun initViews() {
        binding.toolbar.btnClose.setOnClickListener { view: View -> onCloseClicked(view) }
        val rvGoToRead = binding.recyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvGoToRead.layoutManager = layoutManager
        // In START mode the first item stays at position 0 when snapping settles on it.
        val helper = SnapScrollListener(SnapScrollListener.START)
        helper.attachTo(rvGoToRead)
        rvGoToRead.setup {
            addType<BookModel>(R.layout.item_read_the_end_recommend)

            onBind {
                val model = getModel<BookModel>()
                val ivCover = findView<ImageView>(R.id.img_cover)
                Glide.with(context).load(model.coverImageUrl)
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop()
                    .into(ivCover)
                ivCover.setLimitClickListener {
                    // The adapter is refreshed so the previously highlighted row loses its frame.
                    // The new book is then bound and scrolled into the snap position.
                    selectIndex = modelPosition
                    notifyDataSetChanged()
                    bindBook(model)
                    helper.smoothScrollTo(rvGoToRead, selectIndex)
                }
                val bgView = findView<View>(R.id.view_cover)
                val ivGray = findView<ImageView>(R.id.img_gray)
                // Only the row at selectIndex shows the highlight frame. Every other row gets the
                // gray overlay.
                if (selectIndex == modelPosition) {
                    bgView.setVisible()
                    ivGray.setGone()
                } else {
                    bgView.setGone()
                    ivGray.setVisible()
                }
                val tvIndex = findView<TextView>(R.id.tv_index)
                // A recommendType of 20 shows a "new" badge instead of a rank. Ranks are 1-based:
                // positions 0 to 2 have their own backgrounds, and later rows share one. For
                // example, position 5 shows " 6 ".
                if (model.recommendType == 20) {
                    tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_new)
                    tvIndex.text = getString(R.string.common_new)
                } else {
                    when (modelPosition) {
                        0 -> {
                            tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_1)
                            tvIndex.text = " 1 "
                        }

                        1 -> {
                            tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_2)
                            tvIndex.text = " 2 "
                        }

                        2 -> {
                            tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_3)
                            tvIndex.text = " 3 "
                        }

                        else -> {
                            tvIndex.setBackgroundResource(R.drawable.bg_bk_recommend_4)
                            tvIndex.text = " " + (modelPosition + 1) + " "
                        }
                    }
                }
                // There is one event per bookNo. When a row is bound again, its entry is
                // overwritten with that row's latest position.
                val event = RecommendBookSubmitEventBean()
                event.bookid = model.bookNo
                event.position = modelPosition
                recommendEvents[model.bookNo] = event
            }
        }
        binding.btnAddLibrary.setOnClickListener { onAddToShelfClicked(it) }
        binding.btnStartRead.setOnClickListener { view: View -> onReadClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onAddToShelfClicked(view: View) {
        val book = this.book
        // Clicks are ignored until a book with a non-empty bookNo is bound. The same rule applies
        // to reading at 315.
        if (book != null && !TextUtils.isEmpty(book.bookNo)) {
            ThreadUtils.executeByIo(AddToShelfTask(this))
        }
    }

    private fun onReadClicked(view: View) {
        val book = this.book
        if (book != null && !TextUtils.isEmpty(book.bookNo)) {
            val event = RecommendBookSubmitEventBean()
            event.bookid = book.bookNo
            event.position = selectIndex
            // Event 706 and the Firebase event carry the same book and selectIndex. Firebase
            // receives the position as a string.
            App.getInstance().reportEvent(
                706,
                "",
                JsonUtils.toJson(event)
            )
            val param = Bundle()
            param.putString("bookid", book.bookNo)
            param.putString("position", selectIndex.toString())
            FirebaseAnalyticsUtils.logEventSafe("reader_end_page_recommend_click", param)
            // Books that can open the detail page go there directly. Otherwise the shelf status is
            // looked up first, so the reader starts with the right inBookshelf flag.
            if (book.canJumpToDetail()) {
                BookNewDetailActivity.start(
                    requireContext(),
                    book.bookNo,
                    fromSource
                )
                dismiss()
                clickListener?.closePage()
            } else {
                ThreadUtils.executeByIo(ReadPageTask(this))
            }
        }
    }

    class SnapScrollListener(private val snapMode: Int) :
        RecyclerView.OnScrollListener() {
        private var snapHelper: LinearSnapHelper? = null
        private var scrollState = 0
        private var currentPosition = -1
        private var positionListener: ((position: Int) -> Unit)? = null

        // Picks the item position the list comes to rest on once scrolling is idle
        private fun settlePosition(recyclerView: RecyclerView, snapView: View?, snapMode: Int) {
            // This acts only once scrolling is idle and smoothScrollTo has set a position. It
            // moves to a neighbour when the snapped item's centre is off the list centre. Example:
            // width 1000 with no padding gives an anchor of 500. A snap view with left 380 and
            // width 200 has its centre at 480, which is less than 500, so the previous item is
            // chosen.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && currentPosition != -1) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val snapPos = layoutManager.getDecoratedLeft(snapView!!) + layoutManager.getDecoratedMeasuredWidth(snapView) / 2.0f
                    val anchorPos = recyclerView.paddingLeft + recyclerView.width / 2.0f
                    var targetPos: Int
                    // END always targets the last item. START pins the first item at 0 instead of
                    // letting it step back.
                    if (snapMode == END) {
                        targetPos = layoutManager.itemCount - 1
                    } else {
                        val isFirstPosition = layoutManager.getPosition(snapView) == 0
                        val isLastPosition = layoutManager.getPosition(snapView) == layoutManager.itemCount - 1
                        if (isFirstPosition && snapMode == START) {
                            targetPos = 0
                        } else if (isLastPosition && snapMode == END) {
                            targetPos = layoutManager.itemCount - 1
                        } else {
                            if (snapPos < anchorPos && !isFirstPosition) {
                                targetPos = layoutManager.getPosition(snapView) - 1
                            } else if (snapPos > anchorPos && !isLastPosition) {
                                targetPos = layoutManager.getPosition(snapView) + 1
                            } else {
                                targetPos = layoutManager.getPosition(snapView)
                            }
                        }
                    }
                    currentPosition = targetPos
                    positionListener?.invoke(targetPos)
                }
            }
        }

        fun attachTo(recyclerView: RecyclerView) {
            val helper = LinearSnapHelper()
            helper.attachToRecyclerView(recyclerView)
            snapHelper = helper
            recyclerView.addOnScrollListener(this)
        }

        fun smoothScrollTo(recyclerView: RecyclerView, position: Int) {
            currentPosition = position
            val snapView = snapHelper?.findSnapView(recyclerView.layoutManager)
            // If the snapped view is already the target, no scroll is started. Only
            // currentPosition is recorded.
            if (snapView != null && recyclerView.getChildAdapterPosition(snapView) == currentPosition) return
            recyclerView.smoothScrollToPosition(position)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
            settlePosition(recyclerView, snapHelper?.findSnapView(recyclerView.layoutManager), snapMode)
        }

        companion object {
            const val START = 0
            const val END = 2
        }
    }

    class ZoomInLayoutManager protected constructor() : LinearLayoutManager(null) {
        private var maxScale = 0.0f

        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
            val scrollX = super.scrollHorizontallyBy(dx, recycler, state)
            val d = (width - paddingLeft - paddingRight) / 4.0f
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 4.0f
                val fraction = abs(d - childMidpoint)
                val scale = 1f - fraction / d * (maxScale - 1)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrollX
        }

        override fun isAutoMeasureEnabled(): Boolean {
            return true
        }
    }

    class AddToShelfTask(private val activity: ReadEndPageDialog) :
        Utils.Task<Boolean>(null) {

        override fun doInBackground(): Boolean {
            val book = activity.book
            return BookRepository.getInstance().hasBook(book!!.bookNo)
        }
        override fun onSuccess(inShelf: Boolean) {
            if (!inShelf) activity.bookViewModel.addToLibrary2(activity.book!!.bookNo, 1)
        }
        override fun onFail(e: Throwable) {
            super.onFail(e)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposables?.dispose()
    }
}
