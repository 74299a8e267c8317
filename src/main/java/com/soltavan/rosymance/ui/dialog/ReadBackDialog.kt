/*
 * A full-screen bottom-sheet dialog that offers a horizontal strip of recommended books, with
 * details and a start-reading button for the selected one. setupListeners first builds the window,
 * sheet, list adapter and click handlers, then loads data. Data comes from a static cache on
 * BookViewModel when present, while a fresh request either fills the list or, if the cache was
 * already shown, is stored back into that cache for the next showing. Tapping a cover changes
 * selectIndex and currentBook, which the start button later reports and opens. The host gets back
 * and close callbacks through OnBackDialogClickListener.
 */
package com.soltavan.rosymance.ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookMorePublishBean
import com.soltavan.rosymance.model.bean.RecommendBookSubmitEventBean
import com.soltavan.rosymance.ui.activity.BookNewDetailActivity
import com.soltavan.rosymance.ui.activity.ReadActivity
import com.soltavan.rosymance.ui.activity.RecommendBooksActivity
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.gone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.visible
import app.ui.binding.DialogReadBackTipBinding
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap
import viewstate.ViewState
import repository.BookRepository

/**
 * 推荐书籍点击 返回按钮 处理弹窗
 */
class ReadBackDialog : BaseDialogFragment() {

    /**
     * Fragment-scoped view model; the static cache calls below go through the BookViewModel
     * companion rather than this instance.
     */
    private val viewModel by viewModels<BookViewModel>()

    private var listener: OnBackDialogClickListener? = null
    private lateinit var binding: DialogReadBackTipBinding
    /**
     * True once the static cache was put on screen; it decides whether the fresh response is
     * displayed or only stored, and whether an error dismisses the dialog.
     */
    private var hasCachedData = false;
    private var disposables: CompositeDisposable? = null

    private var currentBook: BookModel? = null
    /**
     * Adapter position of the highlighted cover; onBind compares against it and onRecommendClicked
     * reports it as the position.
     */
    private var selectIndex:Int=0
    private var bookNo: String = ""
    private var from: String = ""

    fun setOnBackDialogClickListener(listener: OnBackDialogClickListener) {
        this.listener = listener
    }



    /**
     * Filled from onBind with one entry per bookNo; a later bind of the same book overwrites the
     * earlier entry, so the last bound position wins.
     */
    val recommendEvents = HashMap<String, RecommendBookSubmitEventBean>()

    /**
     * binding is lateinit, so setupWindow and loadRecommendations rely on this having run before
     * they touch it.
     */
    override fun createContentView(): View {
        // 初始化 ViewBinding
        binding = DialogReadBackTipBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun getThemeResId(): Int {
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
    }

    override fun setupListeners() {
        // Must come before loading, because assigning bindingAdapter.models needs the adapter that
        // setupWindow installs on the list.
        setupWindow()

        // 加载推荐数据
        loadRecommendations()
    }


    override fun isMatchParentWidth(): Boolean {
        return true
    }

    override fun isCompactLayout(): Boolean {
        return true
    }

    /** The "more recommend" link opens the recommended books of this module and closes the page. */
    private fun bindMoreRecommend(moduleName: String?) {
        binding.reMoreRecommend.setLimitClickListener {
            // A null module name is passed as an empty string.
            RecommendBooksActivity.start(requireContext(), CommonUtils.nullStringToEmpty(moduleName))
            listener?.closePage()
        }
    }

    /**
     * 
     * 绑定书籍数据到View
     * 将书籍信息设置到对应的TextView中
     * 
     */
    private fun bindBook(book: BookModel) {
        // Kept so the start button knows which book to report and open; the tag loop is wrapped so
        // a bad tag list does not stop the title and intro from showing.
        currentBook=book
        binding.briefIntroduction.text = book.briefIntroduction

        binding.tvBookName.text = book.title
        try {
            val tag = ArrayList<String>()
            for (tagModel in book.tags)
                // Tags with a null or empty name are skipped.
                if (!CommonUtils.isNullOrEmpty(tagModel.tagName))
                    tag.add(tagModel.tagName ?: "")
            binding.tagLayout.setTags(tag)
        } catch (e: Exception) {
            // 捕获可能的异常，避免影响其他功能
            e.printStackTrace()

        }

    }

    /**
     * 
     * 加载推荐书籍数据
     * 先展示BookViewModel中缓存的数据，再请求最新数据并更新UI
     * 
     */
    private fun loadRecommendations() {
           arguments?.let {
                bookNo = it.getString("book_no", "")
                from = it.getString("from", "")
            }


           // The cache is shown before any request is made, so the progress bar is hidden at once
           // and the fresh response only refreshes the cache.
           if (BookViewModel.hasMorePublishBooks()) {
                binding.progressBar.gone()
                hasCachedData = true
               // Only a non-empty list replaces the models and binds the first book; the more link
               // is bound even when the list is empty.
               if(CollectionUtils.isNotEmpty(BookViewModel.getMorePublish()!!.bookMorePublishes)){
                   binding.recyclerView.bindingAdapter.models = BookViewModel.getMorePublish()!!.bookMorePublishes
                   selectIndex=0
                   bindBook(BookViewModel.getMorePublish()!!.bookMorePublishes[selectIndex])
               }
               bindMoreRecommend(BookViewModel.getMorePublish()!!.moduleName)

                // Cleared so the same cached list is not shown twice; the observer below may store
                // the fresh response in its place.
                BookViewModel.setMorePublish(null)
            }

        val viewStateLiveData = viewModel.getMorePublishLiveData()


        viewStateLiveData.observe(this, Observer<ViewState<BookMorePublishBean>> { viewState ->
            binding.progressBar.gone()
            if (viewState.data != null) {
                // With cached data on screen the new response is only stored. The list, the bound
                // book and the "more" link stay as the cache set them.
                if (hasCachedData) {
                    DebugLog.logErrorDefaultTag("recommend: 之前展示的缓存数据 并将最近数据缓存下来，待下次展示用")
                    BookViewModel.setMorePublish(viewState.data)
                } else {
                    DebugLog.logErrorDefaultTag("recommend: 展示最新数据")
                    if(CollectionUtils.isNotEmpty(viewState.data!!.bookMorePublishes)){
                        binding.recyclerView.bindingAdapter.models = viewState.data!!.bookMorePublishes
                        selectIndex=0
                        bindBook(viewState.data!!.bookMorePublishes[selectIndex])
                    }

                    bindMoreRecommend(viewState.data!!.moduleName)
                }

            } else if (viewState.error != null) { // 请求出错
                // With nothing cached on screen there is nothing to show, so a failed request
                // closes the dialog; with cache shown the error is ignored.
                if (!hasCachedData) {
                    dismiss()
                }

            }
        })
        // 获取新数据，若原先没展示则直接展示，若原先已经展示则将数据缓存
        viewModel.requestBookMorePublish(0, 10)

    }


    /**
     * 
     * 设置窗口属性和底部弹窗行为
     * 配置底部弹窗的展示方式和交互行为
     * 
     */
    private fun setupWindow() {
        // The sheet container is made as tall as the whole screen, while the peek height below
        // sets how much of it shows at first.
        binding.nestedScroll.layoutParams.height = ScreenUtils.getScreenHeight()
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.nb_read_bar_translucent)))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        /**
         * 底部弹窗高度设置
         */
        var behavior = BottomSheetBehavior.from(binding.nestedScroll)
        // Passes 0.55 of ScreenUtils.getAppScreenHeight(). For example, 2000 gives 1100.
        behavior.setPeekHeight((ScreenUtils.getAppScreenHeight() * 0.55f).toInt())
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Once fully expanded the sheet can no longer be hidden or dragged; nothing shown
            // resets these flags, so it stays open at full height.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setHideable(false)
                    behavior.setDraggable(false)
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Both inner views are kept out of nested scrolling, so their touches are not handed to
        // the sheet's scroll container.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.tagLayout.setNestedScrollingEnabled(false)


        // 设置防点穿事件
        binding.viewTagCover.setOnTouchListener(View.OnTouchListener { v, event -> // 拦截所有触摸事件
            true
        })

        // Start mode; see SnapPageListener for how the settled page is chosen.
        val pageListener = SnapPageListener(SnapPageListener.SNAP_TYPE_START)
        pageListener.attachTo(binding.recyclerView)

        binding.recyclerView.setup {
            addType<BookModel>(R.layout.item_read_the_end_recommend)
            onBind {
                val bookModel = getModel<BookModel>()
                val imgCover : ImageView = findView(R.id.img_cover)
                Glide.with(context).load(bookModel.coverImageUrl)
                    .placeholder(R.color.common_gray).error(R.color.common_gray).centerCrop().into(imgCover)

                // selectIndex changes before the full rebind so every item compares against the
                // new value and the highlight moves.
                imgCover.setLimitClickListener {
                    selectIndex=modelPosition
                    notifyDataSetChanged()
                    bindBook(bookModel)
                    pageListener.scrollToPage(binding.recyclerView, selectIndex)
                }
                val viewCover : View =  findView(R.id.view_cover)
                val imageGray : ImageView =  findView(R.id.img_gray)
                // The selected item shows view_cover and hides the gray overlay; every other item
                // shows the gray overlay instead.
                if (selectIndex == modelPosition) {
                    viewCover.visible()
                    imageGray.gone()
                }else{
                    viewCover.gone()
                    imageGray.visible()
                }
                val index : TextView =  findView(R.id.tv_index)
                // A recommendType of 20 gets the new badge and text in place of a rank number.
                if (bookModel.recommendType == 20) {
                    index.setBackgroundResource(R.drawable.bg_bk_recommend_new)
                    index.text = getString(R.string.common_new)
                } else {
                    // Positions 0 to 2 get their own badges and every later position shares the
                    // fourth; the text is the 1-based rank padded with a space on each side, so
                    // position 4 shows " 5 ".
                    when ( modelPosition) {
                        0 ->{
                            index.setBackgroundResource(R.drawable.bg_bk_recommend_1)
                            index.text = " " + (modelPosition + 1) + " "
                        }
                        1 ->{
                            index.setBackgroundResource(R.drawable.bg_bk_recommend_2)
                            index.text = " " + (modelPosition + 1) + " "
                        }
                        2 ->{
                            index.setBackgroundResource(R.drawable.bg_bk_recommend_3)
                            index.text = " " + (modelPosition + 1) + " "
                        }
                        else ->{
                            index.setBackgroundResource(R.drawable.bg_bk_recommend_4)
                            index.text = " " + (modelPosition + 1) + " "
                        }
                    }
                }

                val recommendBookSubmitEventBean =
                    RecommendBookSubmitEventBean()
                recommendBookSubmitEventBean.bookid = bookModel.bookNo
                recommendBookSubmitEventBean.position = modelPosition
                recommendEvents[bookModel.bookNo] = recommendBookSubmitEventBean
            }

        }
        // The back button only forwards to the listener; the dialog itself is not dismissed here.
        binding.btnBack.setOnClickListener { view -> onBackClicked(view) }
        binding.startReadButton.setOnClickListener { view -> onRecommendClicked(view) }
    }


    private fun onBackClicked(view: View) {
        listener?.onBack()

    }


    private fun onRecommendClicked(view: View) {
        // Does nothing until a book has been bound, or when that book has an empty bookNo.
        val book = currentBook?:return
        if(!TextUtils.isEmpty(book.bookNo)){
                    val recommendBookSubmitEventBean =
                        RecommendBookSubmitEventBean()
                    recommendBookSubmitEventBean.bookid = book.bookNo
                    recommendBookSubmitEventBean.position = selectIndex
                    // Sends event 704 with the JSON of the book id and the selected position.
                    App.instance.reportEvent(
                        704, "",
                        JsonUtils.toJson(recommendBookSubmitEventBean)
                    )
                    val bundle = Bundle()
                    bundle.putString("bookid", book.bookNo)
                    // The position goes into the analytics bundle as a string.
                    bundle.putString("position", selectIndex.toString())
                    FirebaseAnalyticsUtils.logEventSafe("reader_exit_recommend_click", bundle)

                    // Books that allow it open the detail page; the rest open the reader after a
                    // shelf lookup.
                    if(book.canJumpToDetail()){
                        BookNewDetailActivity.start(requireContext(), book.bookNo, from);
                    }else{
                        // 后台查询书籍是否在书架中，再打开阅读页
                        ThreadUtils.executeByIo(object : Utils.Task<Boolean>(null) {
                            override fun doInBackground(): Boolean {
                                // Reads currentBook when the task runs rather than the captured
                                // book.
                                return BookRepository.getInstance()
                                    .hasBook(currentBook!!.bookNo)
                            }

                            override fun onSuccess(isInBookRack: Boolean) {
                                super.onSuccess(isInBookRack)
                                ReadActivity.start(requireContext(), currentBook, isInBookRack, from)
                            }

                            // On a failed lookup only the base handler runs, so the reader is not
                            // opened.
                            override fun onFail(t: Throwable) {
                                super.onFail(t)
                            }
                        })
                    }

                    // Called as soon as the detail page is started or the lookup is queued,
                    // without waiting for the lookup to finish.
                    listener?.closePage()
                }
    }

    /**
     * 关闭弹窗时释放订阅
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 回收
        disposables?.dispose()
    }


    /**
     * onBack is fired by the back button; closePage follows the more link and the start-reading
     * button.
     */
    interface OnBackDialogClickListener {
        fun onBack()
        fun closePage()
    }


    /**
     * Pairs a LinearSnapHelper with a scroll listener: scrollToPage records the target and
     * scrolls, and each time scrolling goes idle the snapped view is turned into a page index.
     */
    class SnapPageListener(
        private val snapMode: Int,
    ) : RecyclerView.OnScrollListener() {
        companion object {
            // 滚动停止后，你当前要选择谁（取item中点𝑥更靠近哪个xxx的item）
            const val SNAP_TYPE_END = 2     // 选择中点𝑥最靠近末尾位置的item
            const val SNAP_TYPE_START = 0   // 选择中点𝑥最靠近开始位置的item
        }

        private var snapHelper: LinearSnapHelper? = null
        private var scrollState: Int = 0
        private var onPageSelected: ((index: Int) -> Unit)? = null
        /**
         * -1 until scrollToPage is first called; while it stays -1, updateCurrentPosition returns
         * without doing anything.
         */
        private var currentPosition: Int = -1

        fun attachTo(rv: RecyclerView) {
            snapHelper = LinearSnapHelper().apply { attachToRecyclerView(rv) }
            rv.addOnScrollListener(this)
        }

        /**
         * 滑动到指定位置
         */
        fun scrollToPage(binding: RecyclerView, position: Int) {
            // Set before the early return, so the stored page is the target even when that item is
            // already the snapped one.
            currentPosition = position
            val snapView = snapHelper?.findSnapView(binding.layoutManager)
            // If the snapped child is already the target, no scroll is started.
            if(snapView!=null && binding.getChildAdapterPosition(snapView) == currentPosition){
                return
            }
            binding.smoothScrollToPosition(position)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
            // Runs on every state change, but the index is only worked out once the state is idle.
            updateCurrentPosition(recyclerView, snapHelper?.findSnapView(recyclerView.layoutManager), snapMode)
        }

        /**
         * @param itemView 应该是，滚动后是居中结果的那个item（视觉上的中间）
         */
        private fun updateCurrentPosition(recyclerView: RecyclerView, itemView: View?, snapType: Int) {
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE || currentPosition == -1 || recyclerView.layoutManager == null) {
                return
            }
            // Compares the snapped item's center with the list's center. For example, with
            // paddingLeft 0 and width 1080 the list center is 540; an item at position 3 with left
            // 400 and width 300 has center 550, and in start mode that is not the last item, so
            // the result is 4.
            val centerX = recyclerView.layoutManager!!.getDecoratedLeft(itemView!!) + recyclerView.layoutManager!!.getDecoratedMeasuredWidth(itemView) / 2f
            val recyclerViewCenterX = recyclerView.paddingLeft + recyclerView.width / 2f
            val isStart = recyclerView.layoutManager!!.getPosition(itemView) == 0
            val isEnd = recyclerView.layoutManager!!.getPosition(itemView) == (recyclerView.layoutManager!!.itemCount - 1)
          currentPosition = when {
                // In end mode this first branch always matches, so the result is the last index
                // whatever was snapped.
                snapType == SNAP_TYPE_END ->     recyclerView.layoutManager!!.itemCount - 1
                isStart && snapType == SNAP_TYPE_START -> 0
              isEnd && snapType == SNAP_TYPE_END -> recyclerView.layoutManager!!.itemCount - 1
              // Centers that are equal, or items at an edge, fall through to the else branch and
              // keep the snapped item's own position.
              centerX < recyclerViewCenterX && !isStart -> recyclerView.layoutManager!!.getPosition(itemView) - 1
                centerX > recyclerViewCenterX && !isEnd ->     recyclerView.layoutManager!!.getPosition(itemView) + 1
              else ->   recyclerView.layoutManager!!.getPosition(itemView)
            }

            // Nothing in the class assigns onPageSelected, so this call has no effect.
            onPageSelected?.invoke(currentPosition)
        }

    }
}
