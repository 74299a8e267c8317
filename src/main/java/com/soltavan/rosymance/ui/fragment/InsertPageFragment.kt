/*
 * Host code sets the page type, highlights and chapter name, then calls refresh, which needs the
 * view and so runs only after onCreateView. onViewCreated wires the clicks and the swipe listener,
 * asks for the recommended books, registers the observers and ends with refresh. The first
 * recommended book becomes book, the target of the add-to-shelf and read buttons, and its shelf
 * state is looked up on an IO thread. The task block loads through the activity-wide
 * TaskCoinViewModel and loads again after coins are collected.
 */
package com.soltavan.rosymance.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentInsertPageBinding
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.soltavan.rosymance.R
import com.soltavan.rosymance.RxBus
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.PointPreviewBean
import com.soltavan.rosymance.model.bean.RecommendBookSubmitEventBean
import com.soltavan.rosymance.ui.activity.BookNewDetailActivity
import com.soltavan.rosymance.ui.activity.SubscribeActivity
import com.soltavan.rosymance.ui.dialog.ReadEndPageDialog
import com.soltavan.rosymance.ui.dialog.TaskRulesDialog
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.ui.viewmodel.TaskCoinViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import com.soltavan.rosymance.widget.AccumulateTaskLayout
import event.BookShelfChangedEvent
import repository.BookRepository

/**
 * The page the reader lays over a chapter's last (empty) page. Page type 1 shows the highlights
 * ahead, type 2 the reading task; both show recommended books with add-to-shelf and read buttons.
 * A sideways swipe turns to the next or previous page, a tap on the tip reads on.
 */
class InsertPageFragment(var book: BookModel? = null) : Fragment() {

    /**
     * The fragment calls onTouchRootLayout on a tap on the background, showNextPage on a tap on
     * the tip, closePage after the read button and hideInsertPageFragment from the task's
     * read-more; each call is skipped while no listener is set.
     */
    interface InsertPageListener {
        fun onTouchRootLayout()
        fun closePage()
        fun hideInsertPageFragment()
        fun showPrePage()
        fun showNextPage()
    }

    /**
     * Set in onCreateView; refresh and bindBookModel touch it, so calling them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInsertPageBinding
    var listener: InsertPageListener? = null
    /**
     * Taken from the "from" argument and handed to the detail screen and to the task layout, which
     * gets an empty string in place of null.
     */
    var from: String? = null
    var isShowing = false
    /** Adapter position of the recommended book bound below the list. */
    var selectIndex = 0
    /** Recommended books that were bound, by book number. */
    val submitEvents: MutableMap<String, RecommendBookSubmitEventBean> = HashMap()
    /**
     * Only the first two are shown: three highlights still give two lines, and a single highlight
     * hides the second line.
     */
    private val highlights = ArrayList<PointPreviewBean>()
    /**
     * 1 shows the highlights, 2 the task block; any other value, including the default 0, shows
     * neither.
     */
    private var pageType = 0
    private var chapterName: String? = null

    /**
     * Scoped to this fragment; it serves the recommended books and the shelf add.
     */
    private val bookViewModel: BookViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with the activity's other screens and its LiveData
     * may already hold a value when observed here.
     */
    val taskViewModel: TaskCoinViewModel by activityViewModels()

    fun setInsertPageListener(listener: InsertPageListener) {
        this.listener = listener
    }

    /** Copied, since the reader clears its list when the highlights are passed. */
    fun setHighlights(list: ArrayList<PointPreviewBean>) {
        highlights.clear()
        highlights.addAll(list)
    }

    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun setChapterName(chapterName: String?) {
        this.chapterName = chapterName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInsertPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When arguments are set they replace chapterName even if "chapter_name" is absent, which
        // puts null over a name given through setChapterName.
        arguments?.also {
            from = it.getString("from")
            chapterName = it.getString("chapter_name")
        }
        binding.rootLayout.setOnClickListener { listener?.onTouchRootLayout() }
        binding.tvTip.setOnClickListener { listener?.showNextPage() }
        // The listener gets a third of the screen width, 360 px on a 1080 px wide screen, and this
        // fragment.
        binding.scrollView.setOnTouchListener(
            PageTouchListener(resources.displayMetrics.widthPixels / 3, this, DecelerateInterpolator())
        )
        // Made before the adapter so that every bound item can use the same snap helper that is
        // attached to the list.
        val helper = ReadEndPageDialog.SnapScrollListener(ReadEndPageDialog.SnapScrollListener.START)
        helper.attachTo(binding.rv)
        binding.rv.setup {
            addType<BookModel>(R.layout.item_read_the_end_recommend)
            onBind(RecommendBookBinder(this@InsertPageFragment, this, helper))
        }
        binding.btnAddLibrary.setOnClickListener {
            // Nothing happens until a book is bound or passed in; the result arrives in the
            // getLibraryBooks observer below.
            book?.also { bookViewModel.addToLibrary2(it.bookNo, 1) }
        }
        binding.bookNewDetailStartRead.setOnClickListener { onReadClicked() }
        initTask()

        bookViewModel.getMorePublishLiveData().observe(viewLifecycleOwner) { state ->
            binding.progressBar.setGone()
            // The progress bar is hidden on any result; with null or no books the bottom part
            // stays as it was and book keeps its earlier value.
            val books = state.data?.bookMorePublishes
            if (!books.isNullOrEmpty()) {
                binding.rv.models = books
                // The list starts again at its first book, which fills the name, brief and tags
                // under it.
                selectIndex = 0
                bindBookModel(books[0])
                binding.clBottom.setVisible()
                binding.reMoreRecommend.setLimitClickListener(BookMoreClickAction(this, state))
            }
        }
        bookViewModel.getLibraryBooks().observe(viewLifecycleOwner) { state ->
            if (state.data != null) {
                // Tells RxBus listeners on code 1 that the shelf changed; the recheck then shows
                // the added label and disables the button.
                RxBus.getInstance().post(1, BookShelfChangedEvent())
                checkBookInShelf()
                ToastUtils2.showToast(getString(R.string.book_detail_add_bookshelf_success))
            }
        }
        bookViewModel.requestBookMorePublish(0, 10)
        // Comes last, after initTask has registered the task observers that end the loading state
        // refresh starts.
        refresh()
    }

    /** Shows the chapter name and the part of the page that the page type asks for. */
    fun refresh() {
        binding.scrollView.scrollTo(0, 0)
        binding.tvChapterName.text = CommonUtils.nullStringToEmpty(chapterName)
        if (pageType == 1 && highlights.isNotEmpty()) {
            binding.clHighlights.setVisible()
            // Each highlight is wrapped in dots: "she smiled" is shown as "...she smiled...".
            binding.tvHigh1.text = "..." + highlights[0].wonderContent + "..."
            if (highlights.size > 1) {
                binding.tvHigh2.setVisible()
                binding.tvHigh2.text = "..." + highlights[1].wonderContent + "..."
            } else {
                binding.tvHigh2.setGone()
            }
        } else {
            binding.clHighlights.setGone()
        }
        if (pageType == 2) {
            binding.clTask.setVisible()
            binding.taskSpace.setVisible()
            // The loading state stays until the activityTaskLiveData observer in initTask shows
            // the content or the empty view.
            binding.stateLayout.showLoading()
            taskViewModel.loadReadTaskCoins()
        } else {
            binding.clTask.setGone()
        }
    }

    fun bindBookModel(model: BookModel) {
        book = model
        checkBookInShelf()
        binding.tvBookName.text = model.title
        binding.briefIntroduction.text = model.briefIntroduction
        // Null and empty tag names are dropped: tags named null, "" and "Sweet" show one tag,
        // "Sweet".
        binding.tagLayout.setTags(model.tags.mapNotNull { it.tagName }.filter { it.isNotEmpty() })
    }

    private fun checkBookInShelf() {
        val bookNo = book?.bookNo ?: return
        // hasBook runs on an IO thread; only its result touches the views.
        ThreadUtils.executeByIo(object : Utils.Task<Boolean>(null) {
            override fun doInBackground(): Boolean = BookRepository.getInstance().hasBook(bookNo)

            override fun onSuccess(inShelf: Boolean) {
                // The view may be gone by the time the lookup ends, and binding would then still
                // point at the old view.
                if (view == null) return
                binding.btnAddLibrary.setText(if (inShelf) R.string.book_library_added else R.string.book_detail_add_to_library)
                // A book already on the shelf cannot be added again from this button.
                binding.btnAddLibrary.isEnabled = !inShelf
            }
        })
    }

    private fun onReadClicked() {
        // With no book nothing happens, not even closePage.
        val book = this.book ?: return
        // canJumpToDetail chooses between the detail screen and InsertPageCheckTask on an IO
        // thread; the page is closed in both cases.
        if (book.canJumpToDetail()) {
            BookNewDetailActivity.start(requireContext(), book.bookNo, from)
        } else {
            ThreadUtils.executeByIo(InsertPageCheckTask(this))
        }
        listener?.closePage()
    }

    private fun initTask() {
        binding.accelerateTask.setData(2, CommonUtils.nullStringToEmpty(from))
        binding.stateLayout.onEmpty {
            // The empty view must contain R.id.btn, or the !! throws when it is first shown.
            findViewById<TextView>(R.id.btn)!!.setLimitClickListener(ShowLoadingClickListener(this@InsertPageFragment))
        }
        binding.accelerateTask.setOnAccumulateTaskListener(object : AccumulateTaskLayout.OnAccumulateTaskListener {
            override fun onClickCollect() {
                // Each task action does nothing while the layout's data is still null, before the
                // task result has been shown.
                binding.accelerateTask.data?.also { taskViewModel.collectCoins(it.coinsCanBeCollect) }
            }

            override fun onClickReadMore() {
                listener?.hideInsertPageFragment()
            }

            override fun onClickSubscribe() {
                binding.accelerateTask.data?.also {
                    SubscribeActivity.start(requireContext(), Bundle().apply {
                        putString("from_str", "reader_page_no_jump")
                        putString("type", "")
                        putInt("from", 13)
                        // subscribeType 1 gives index 0, 2 gives index 1.
                        putInt("index", it.subscribeType - 1)
                    })
                }
            }

            override fun onClickRules() {
                binding.accelerateTask.data?.also {
                    TaskRulesDialog().apply {
                        setRuleData(it.beginTime, it.endTime, it.finalCollectTime, it.validCollectDays)
                        // Shown through childFragmentManager so the dialog belongs to this
                        // fragment.
                        show(this@InsertPageFragment.childFragmentManager, "task_rules")
                    }
                }
            }
        })
        taskViewModel.activityTaskLiveData.observe(viewLifecycleOwner) { state ->
            if (state.data != null) {
                binding.taskSpace.setGone()
                binding.stateLayout.showContent()
                binding.accelerateTask.showData(state.data!!)
                // The tip is filled with moreChapters and coinsCanBeCollectTomorrow as text, e.g.
                // 3 and 50 become the arguments "3" and "50".
                binding.tvTip1.text = getString(
                    R.string.task_tip_continue_to_collect,
                    state.data!!.moreChapters.toString(),
                    state.data!!.coinsCanBeCollectTomorrow.toString()
                )
            } else {
                // A null result shows the empty view, whose button was wired in onEmpty above.
                binding.stateLayout.showEmpty()
            }
        }
        taskViewModel.collectCoinsLiveData.observe(viewLifecycleOwner) { state ->
            if (state.error != null) {
                ToastUtils2.showToast(getString(R.string.failed_to_collect_bonus_please_try_again))
            } else {
                // After a successful collect the task and the available coins are loaded again;
                // the task result comes back through activityTaskLiveData above.
                taskViewModel.loadReadTaskCoins()
                taskViewModel.loadAvailableCoins()
            }
        }
    }
}
