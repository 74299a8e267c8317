/*
 * Shows a book's detail page (cover, metadata, tags, a drawer chapter list, a library button and
 * recommended books) and sends the user on to reading. The activity is the view half of an MVP
 * pair: initPresenter asks BookNewDetailPresenter for the detail and stored chapters, and the
 * presenter answers through finishRefresh, gotLocalChapter, gotChapter and gotChapterNum. Library
 * membership and reading progress come from BookRepository on IO tasks, and recommendations come
 * from BookViewModel LiveData. bookId is the shared key for all of them and is read from the
 * launch intent, saved state or a new intent.
 */
package com.soltavan.rosymance.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.book.BookNewDetailPresenter
import app.ui.binding.BookNewDetailBinding
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.RxBus
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookRecordModel
import com.soltavan.rosymance.model.bean.RecommendBookSubmitEventBean
import com.soltavan.rosymance.model.read.BookChapter
import com.soltavan.rosymance.model.read.TxtChapter
import com.soltavan.rosymance.presenter.contract.BookNewDetailContract
import com.soltavan.rosymance.ui.adapter.ChapterListAdapter
import com.soltavan.rosymance.ui.base.BaseMVPActivity
import com.soltavan.rosymance.ui.dialog.BookDetailMenuDialog
import com.soltavan.rosymance.ui.dialog.BookReportDialog
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.utils.CacheFileUtils
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.JsonUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Locale
import event.BookShelfChangedEvent
import repository.BookRepository
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Implements the contract's View callbacks so the presenter created in createPresenter can push
 * book details, chapter pages and shelf results back into this screen.
 */
class BookNewDetailActivity: BaseMVPActivity<BookNewDetailContract.Presenter>(), BookNewDetailContract.View {

    private val viewModel: BookViewModel by viewModels()

    private lateinit var binding: BookNewDetailBinding

    /**
     * Key for every presenter and repository call; several paths use it with !!, so it must be set
     * before initView and initPresenter run.
     */
    private var bookId: String? = null
    private var fromSource: String? = ""
    /**
     * Only assigned once finishRefresh receives a bean with a non-empty bookNo; until then the
     * read buttons do nothing.
     */
    private var book: BookModel? = null
    private var adapter: ChapterListAdapter? = null
    /**
     * Cached library state, set from the BookRepository lookup or a successful add; it blocks
     * repeat add requests and is passed on to ReadActivity.
     */
    private var inLibrary: Boolean = false
    /**
     * Keyed by bookNo, so each recommended book is counted once however often its row is rebound,
     * and the last bound position wins.
     */
    private val recommendExposeMap = HashMap<String, RecommendBookSubmitEventBean>()

    companion object {
        /**
         * 启动书籍详情
         */
        @JvmStatic
        fun start(context: Context, bookId: String?, fromSource: String?) {
            // The extra keys must match the ones read back in initData, onNewIntent and
            // onSaveInstanceState.
            val intent = Intent(context, BookNewDetailActivity::class.java).apply {
                putExtra("extra_book_id", bookId)
                putExtra("extra_from", fromSource)
            }
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): BookNewDetailContract.Presenter {
        return BookNewDetailPresenter()
    }

    override fun getLayoutView(): View {
        binding = BookNewDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        // 目录按钮点击
        binding.showCategory.setOnClickListener(::onDrawerMenuClick)
        binding.bookNewDetailStartRead.setOnClickListener(::onStartReadingClick)
        binding.lvCategory.setOnItemClickListener { parent, view, position, id ->
            onChapterItemClick(parent, view, position, id)
        }

        binding.btnAddLibrary.setOnClickListener(::onAddToLibraryClick)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // Saved state is preferred over the intent so a recreated activity keeps the bookId
        // written in onSaveInstanceState, even one that onNewIntent replaced; fromSource is not
        // saved, so it is always read from the intent.
        bookId = if (bundle != null) bundle.getString("extra_book_id") else intent.getStringExtra("extra_book_id")
        fromSource = intent.getStringExtra("extra_from")
    }

    override fun initView() {
        super.initView()

        // 沉浸式状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true, 0.16f)
            .init()

        // 布局适配
        binding.spaceSlideStatusBar.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        // Both spacers take the status bar height because the bar is made transparent above and
        // the content would otherwise draw under it.
        binding.spaceStatusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)

        initScrollListener()

        // DrawerLayout锁定手势滑动
        binding.bookNewDetailDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // In LOCK_MODE_LOCKED_CLOSED the user cannot swipe the drawer open, but openDrawer from
        // the category button still opens it.
        binding.bookNewDetailDrawerLayout.isFocusableInTouchMode = false

        initChapterList()

        // 初始化 Toolbar
        findViewById<View>(R.id.toolbar_back)!!.setOnClickListener(::onNavBackClick)
        binding.toolbarTitle.text = getString(R.string.book_detail_toolbar_title)
        binding.toolbarMore.setOnClickListener(::onMoreMenuClick)

        // 返回按钮
        findViewById<View>(R.id.toolbar_back)!!.setOnClickListener(::onToolbarBackClick)

        // 更新书籍加入书架状态
        refreshAddToLibraryButton()

        // 获取书籍阅读记录
        ThreadUtils.executeByIo(object: Utils.Task<BookRecordModel>(null) {

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // On a failed lookup the button falls back to the start-reading label rather than
                // keeping the layout's default text.
                binding.bookNewDetailStartRead.setText(R.string.book_detail_start_reading)
            }

            override fun doInBackground(): BookRecordModel? {
                return BookRepository.getInstance()
                    .getBookRecord(bookId!!)
            }
            override fun onSuccess(o: BookRecordModel?) {
                super.onSuccess(o)
                // A record with a non-empty currentChapterNo means the book was read before, so
                // the button offers to continue; a null record or empty chapter means starting
                // fresh.
                if (o != null && !TextUtils.isEmpty(o.currentChapterNo)) {
                    binding.bookNewDetailStartRead.setText(R.string.book_detail_continue_reading)
                } else {
                    binding.bookNewDetailStartRead.setText(R.string.book_detail_start_reading)
                }
            }
        })

        initRecommendBooks()

        // 添加其他推荐观察者
        viewModel.getMorePublishLiveData()
            .observe(this) { state ->
                setGone(binding.reMoreRecommend)
                // Both views are hidden first and shown again only for a non-empty list, so a null
                // or empty state leaves the section hidden.
                setGone(binding.rv)

                if (state.data != null) {
                    val morePublish = state.data!!
                    if (CollectionUtils.isNotEmpty(morePublish.bookMorePublishes)) {
                        binding.tvNameRecommend.text = CommonUtils.nullStringToEmpty(morePublish.moduleName)
                        setLimitClickListener(binding.reMoreRecommend){
                        // The module name is read again from state.data when tapped, and
                        // nullStringToEmpty guards against a null name.
                        RecommendBooksActivity.start(this, CommonUtils.nullStringToEmpty(state.data!!.moduleName))
                        }

                        setVisible(binding.reMoreRecommend)
                        setVisible(binding.rv)

                        binding.rv.bindingAdapter.models = morePublish.bookMorePublishes
                    }

                }
            }


        // 初始化事件订阅
        addDisposable(RxBus.getInstance().observe(1, BookShelfChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any shelf change, including the one this screen posts in succeedToBookShelf,
                // re-queries the repository so the button matches stored state.
                refreshAddToLibraryButton()
            })
    }

    override fun initPresenter() {
        super.initPresenter()

        // The detail and local chapters are requested before the recommendations; onNewIntent
        // calls this again to reload everything for a new bookId.
        presenter!!.refreshBookDetail(bookId)
        presenter!!.requestLocalChapters(bookId)

        if (bookId != null) {
            // Recommendations are only requested when a bookId exists; the request asks for offset
            // 0 and 10 items.
            viewModel.requestBookMorePublish(0, 10)
        }
    }

    override fun showError() {

    }

    override fun complete() {

    }

    override fun showLoadingDialog() {
        showDialog()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun waitToBookShelf() {
        showLoading();
    }

    override fun succeedToBookShelf() {
        dismissLoading()

        // Set immediately so onAddToLibraryClick ignores further taps before the repository lookup
        // confirms the change.
        inLibrary = true

        // Posting on channel 1 notifies every subscriber, including this activity's own observer,
        // which then refreshes the button from BookRepository.
        RxBus.getInstance().post(1, BookShelfChangedEvent())

        refreshAddToLibraryButton()

        ToastUtils2.showToast(getString(R.string.book_detail_add_bookshelf_success))
    }

    override fun errorToBookShelf() {
        dismissLoadingDialog();
        ToastUtils2.showToast(getString(R.string.network_exception_again))
    }

    override fun finishRefresh(bean: BookModel) {
        // Posted to the view queue so the scroll reset happens after the new content is laid out.
        binding.rv.post{
            scrollToTop()
        }

        // 书籍对象
        if (!TextUtils.isEmpty(bean.bookNo)) {
            // A bean without bookNo is ignored entirely: no views are updated and the previously
            // loaded book stays in place.
            book = bean
        } else {
            return
        }

        // 封面背景
        if (!TextUtils.isEmpty(bean.coverImageUrl)) {
            Glide.with(this)
                .load(bean.coverImageUrl)
                .placeholder(R.color.common_gray)
                .error(R.color.common_gray)
                .centerCrop()
                .into(binding.bookNewDetailIvCover)

            // A second load of the same cover blurred with radius 25 and sampling 2 serves as the
            // header background.
            Glide.with(this)
                .load(bean.coverImageUrl)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 2)))
                .into(binding.bgCover)
        }

        // 书籍标题
        binding.bookNewDetailTvTitle.text = CommonUtils.nullToEmpty(bean.title)
        binding.toolbarTitle1.text = CommonUtils.nullToEmpty(bean.title)

        // 书籍作者
        binding.tvAuthor.text = CommonUtils.nullToEmpty(bean.authorName)

        // 总字数
        binding.bookNewDetailWordCount.text = CommonUtils.formatWordCount(bean.words) + " ·"

        // 更新状态
        binding.bookNewDetailUpdateStatus.text = CommonUtils.nullToEmpty(bean.getPublishStatusStr())

        // 阅读人数(浏览次数)
        binding.bookNewDetailReadCount.text = CommonUtils.formatReadCount(bean.readers)
        binding.bookNewDetailReadCount.visibility = View.VISIBLE

        // 简介
        binding.expandableText.text = CommonUtils.nullToEmpty(bean.briefIntroduction)

        // 更新状态
        binding.bookNewDetailChapterStatus.text = CommonUtils.nullToEmpty(bean.getPublishStatusStr())

        // 标签
        if (CollectionUtils.isNotEmpty(bean.tags)) {
            // Hidden before building so that if setTags throws, the layout stays hidden instead of
            // showing stale tags; blank tag names are skipped.
            setGone(binding.tagLayout)
            try {
                val list: MutableList<String> = ArrayList()
                for (model in bean.tags) {
                    if (!CommonUtils.isNullOrEmpty(model.tagName)) {
                        list.add(model.tagName!!)
                    }
                }
                binding.tagLayout.setTags(list);
                setVisible(binding.tagLayout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 抽屉封面
        if (!TextUtils.isEmpty(bean.coverImageUrl)) {
            Glide.with(this)
                .load(bean.coverImageUrl)
                .placeholder(R.color.common_gray)
                .error(R.color.common_gray)
                .centerCrop()
                .into(binding.bookNewDetailDrawerCover)
        }

        // 抽屉标题
        binding.bookNewDetailDrawerTitle.text = CommonUtils.nullToEmpty(bean.title)
        binding.bookNewDetailDrawerAuthor.text = CommonUtils.nullToEmpty(bean.authorName)
    }

    override fun gotChapter(list: List<BookChapter>?, chapterNum: Int, refresh: Boolean) {
        // A negative chapterNum means the caller has no count, so the presenter's stored count is
        // used instead; a real count is saved for later gotLocalChapter calls.
        var chapterNum = chapterNum
        if (list != null && list.size > 0) {
            if (chapterNum < 0) {
                chapterNum = presenter?.getBookChapterNum(bookId) ?: 0
            } else {
                presenter?.saveBookChapterNum(bookId, chapterNum)
            }

            // 更新章节总数显示
            val chapterListTitle = String.format(Locale.ENGLISH, getString(R.string.book_detail_chapter_list), chapterNum)
            binding.bookNewDetailChapterTitle.text = chapterListTitle

            // 加入等对应Adapter
            if (refresh) {
                // refresh replaces the adapter contents and otherwise the page is appended, so
                // load-more pages accumulate in order.
                adapter!!.refreshItems(list);
            } else {
                adapter!!.addItems(list);
            }

            // 判断是否需要更新Loading状态
            if (list.size < 300) {
                // A page shorter than 300 is treated as the last one; for example 120 chapters
                // turns load-more off, while 300 leaves it on for the next request.
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }

            // 判断是否需要下载数据，
            val chapter = list[0]
            val txtChapter: TxtChapter = toTxtChapter(chapter)
            if (!CacheFileUtils.cacheFileExists(
                    bookId,
                    CommonUtils.urlEncode(txtChapter.chapterNo)
                )
            ) {
                // The download is started only for an unlocked chapter that has both a content URL
                // and a secret key and is not yet cached under its URL-encoded chapter number.
                if (!chapter.isLocked() && !TextUtils.isEmpty(chapter.contentUrl) && !TextUtils.isEmpty(chapter.secretKey)) {
                    DebugLog.logErrorDefaultTag("read: 下载 " + chapter.chapterNo)
                    presenter?.downloadChapter(chapter, 0)
                }
            }
        } else {
            // 没有数据，关闭加载更多
            binding.refreshLayout.setEnableLoadMore(false)
        }

        // Whichever indicator matches the request type is finished, even when the list came back
        // empty.
        if (refresh) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }

    }

    override fun gotChapterNum(chapterNum: Int) {

        // 更新标题字数
        val catalogeTitle = String.format(
            Locale.ENGLISH,
            getString(R.string.book_detail_chapter_list),
            chapterNum
        )
        binding.bookNewDetailChapterTitle.text = catalogeTitle

        DebugLog.logErrorDefaultTag("read: 获取到章节数目：$chapterNum")

        // 更新List状态
        if (adapter != null) {
            // Load-more stays on while fewer chapters are shown than the total, e.g. 300 shown of
            // 512 enables it and 512 of 512 disables it.
            if (adapter!!.count < chapterNum) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

    }

    override fun gotLocalChapter(list: List<BookChapter>?) {
        // The title uses the stored count, which is 0 when the presenter is absent or has none
        // saved.
        val chapterNum = presenter?.getBookChapterNum(bookId) ?: 0

        // 更新标题字数
        val catalogeTitle = String.format(Locale.ENGLISH, getString(R.string.book_detail_chapter_list), chapterNum)
        binding.bookNewDetailChapterTitle.text = catalogeTitle

        // 获取到的数据
        if (CollectionUtils.isNotEmpty(list)) {
            adapter!!.refreshItems(list);
        }

        // 判断更新
        if (list != null) {
            // With a count of 0 any non-null list disables load-more; a null list leaves the
            // current setting unchanged.
            if (list.size < chapterNum) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    private fun initScrollListener(){
        // These locals are captured and updated by the listener, so they persist between scroll
        // events.
        var cha:Int = 0
        var standard:Int = BarUtils.getStatusBarHeight()
        var alpha:Float = 0f
        var space_px:Float = resources.getDimension(R.dimen.dp_44)

        // Fades the black title bar and status bar holder in over space_px pixels after the scroll
        // passes the status bar height: with a 24px bar and a 132px space_px, scrollY 90 gives cha
        // 66 and alpha 1-(132-66)/132 = 0.5, scrollY 24 or less gives 0, and 156 or more gives 1.
        binding.nv.setOnScrollChangeListener{_,_,scrollY,_,_ ->
            cha = scrollY - standard

            if(cha > 0){
                if((cha - space_px) <= 0){
                    alpha = 1-(space_px - cha)/space_px
                    binding.spaceStatusBarHolder.alpha = alpha
                    binding.clTitleBlack.alpha = alpha
                }else{
                    binding.spaceStatusBarHolder.alpha = 1f
                    binding.clTitleBlack.alpha = 1f
                }
            }else{
                binding.spaceStatusBarHolder.alpha = 0f
                binding.clTitleBlack.alpha = 0f
            }

        }
    }

    override fun onBackPressed() {
        // An open drawer is closed first so back does not leave the screen while the chapter list
        // is showing.
        if (binding.bookNewDetailDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.bookNewDetailDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // All exposures recorded while binding recommendation rows are reported once as a JSON
        // list, to the app reporter with code 701 and to Firebase, just before the activity is
        // destroyed.
        if (recommendExposeMap.size > 0) {
            val list: MutableList<RecommendBookSubmitEventBean> = java.util.ArrayList<RecommendBookSubmitEventBean>()
            for (v in recommendExposeMap.values) {
                list.add(v)
            }

            App.eventReporter().reportEvent(701, "", JsonUtils.toJson(list))

            val bundle = Bundle()
            bundle.putString("data", JsonUtils.toJson(list))
            FirebaseAnalyticsUtils.logEventSafe("book_detail_recommend_expose", bundle)
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Only bookId is replaced; fromSource and the loaded book keep their values until the
            // new detail arrives through finishRefresh.
            bookId = intent.getStringExtra("extra_book_id")
            initPresenter()
            refreshAddToLibraryButton()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("extra_book_id", bookId)
    }

    // ===================================================================================  按钮相关 start  ===================================================================================

    private fun onStartReadingClick(view: View) {
        // Starts with targetPosition at its reset value of -1, unlike a chapter tap.
        book?.let { bookValue ->
            ReadActivity.start(this, bookValue, inLibrary, "0")
        }
    }

    private fun onChapterItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        binding.bookNewDetailDrawerLayout.closeDrawer(GravityCompat.START)

        // targetPosition is set only for this launch and reset afterwards, because the same book
        // object is reused by later start-reading clicks.
        book?.let { bookValue ->
            bookValue.targetPosition = position
            ReadActivity.start(this, bookValue, inLibrary, "0")

            //Reset target position to default
            bookValue.targetPosition = -1
        }
    }

    private fun onAddToLibraryClick(view: View) {
        // The request is skipped with no bookId or when the book is already on the shelf; success
        // and failure come back through succeedToBookShelf and errorToBookShelf.
        if (!TextUtils.isEmpty(bookId) && !inLibrary) {
            presenter!!.addToBookLibrary(bookId)
        }
    }

    private fun onDrawerMenuClick(view: View) {
        binding.bookNewDetailDrawerLayout.openDrawer(GravityCompat.START)
    }

    private fun onNavBackClick(view: View) {
        finish()
    }

    private fun onMoreMenuClick(view: View) {
        val dialog = BookDetailMenuDialog()
        // The menu dialog's listener opens the report dialog.
        dialog.setListener { showReportDialog() }
        dialog.show(supportFragmentManager, "detail_menu")
    }

    private fun onToolbarBackClick(view: View) {
        finish()
    }

    // ===================================================================================  按钮相关 end  ===================================================================================

    private fun toTxtChapter(bean: BookChapter): TxtChapter {
        // Maps only the fields needed to derive the cache file name; chapterNo is later
        // URL-encoded for the cacheFileExists lookup.
        val chapter = TxtChapter()
        chapter.bookId = bean.bookNo
        chapter.title = bean.title
        chapter.chapterNo = bean.chapterNo
        chapter.link = bean.contentUrl
        return chapter
    }

    private fun scrollToTop() {
        binding.nv.scrollTo(0, 0)
    }

    private fun showReportDialog() {
        val dialog = BookReportDialog()
        dialog.show(supportFragmentManager, "book_report")
    }

    private fun refreshAddToLibraryButton() {
        // The shelf lookup runs in doInBackground on an IO thread; onSuccess stores the result in
        // the activity field and updates the button, treating a null result as not in the library.
        ThreadUtils.executeByIo(object : Utils.Task<Boolean?>(null) {

            override fun onFail(t: Throwable) {
                super.onFail(t)
            }

            override fun doInBackground(): Boolean {
                return BookRepository.getInstance().hasBook(bookId!!)
            }

            override fun onSuccess(inLibrary: Boolean?) {
                super.onSuccess(inLibrary)
                this@BookNewDetailActivity.inLibrary = inLibrary ?: false
                // This call resolves to the private overload on the task object, not the outer
                // method, so it does not start another lookup.
                refreshAddToLibraryButton(inLibrary ?: false)
            }

            private fun refreshAddToLibraryButton(inLibrary: Boolean) {
                if (inLibrary) {
                    binding.btnAddLibrary.setText(R.string.book_library_added)
                    // Disabled once added, so the button cannot send a duplicate add request.
                    binding.btnAddLibrary.isEnabled = false
                } else {
                    binding.btnAddLibrary.setText(R.string.book_detail_add_to_library)
                    binding.btnAddLibrary.isEnabled = true
                }
            }
        })
    }

    private fun initChapterList() {

        adapter = ChapterListAdapter()
        binding.lvCategory.setAdapter(adapter)

        binding.lvCategory.setFastScrollEnabled(true) //设置快速滚动
        RefreshUtils.setupRefreshLayout(this, binding.refreshLayout)
        // Pull-to-refresh is turned off, so chapters are fetched only through load-more pages;
        // onRefreshChapters remains wired.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefreshChapters(
                refreshLayout
            )
        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMoreChapters(
                refreshLayout
            )
        }
    }

    private fun onRefreshChapters(refreshLayout: RefreshLayout?) {
        presenter?.requestChapter(bookId, 0)
    }

    private fun onLoadMoreChapters(refreshLayout: RefreshLayout?) {
        // The offset is the number of chapters already in the adapter, so each page continues
        // where the last ended.
        presenter?.requestChapter(bookId, adapter!!.count)
    }

    private fun initRecommendBooks() {
        binding.rv.setup {
            addType<BookModel>(R.layout.item_book_detail_recommend)

            onBind {
                val model: BookModel = getModel<BookModel>()
                val img_cover = findView<ImageView>(R.id.img_cover)
                Glide.with(context)
                    .load(model.coverImageUrl)
                    .placeholder(R.color.common_gray)
                    .error(R.color.common_gray)
                    .centerCrop()
                    .into(img_cover)

                val tv_name = findView<TextView>(R.id.tv_name)
                tv_name.text = model.title

                val tv_index = findView<TextView>(R.id.tv_index)
                val tv_type: Int = model.recommendType

                // A recommendType of 20 shows the "new" badge instead of a rank, and other items
                // show their 1-based position with distinct backgrounds for the first three.
                if (tv_type == 20) {
                    tv_index.setBackgroundResource(R.drawable.bg_bk_recommend_new)
                    tv_index.text = getString(R.string.common_new)
                } else {
                    when (modelPosition) {
                        0 -> {
                            tv_index.setBackgroundResource(R.drawable.bg_bk_recommend_1)
                            tv_index.text = " 1 "
                        }

                        1 -> {
                            tv_index.setBackgroundResource(R.drawable.bg_bk_recommend_2)
                            tv_index.text = " 2 "
                        }

                        2 -> {
                            tv_index.setBackgroundResource(R.drawable.bg_bk_recommend_3)
                            tv_index.text = " 3 "
                        }

                        else -> {
                            tv_index.setBackgroundResource(R.drawable.bg_bk_recommend_4)
                            tv_index.text = " ${modelPosition + 1} "
                        }
                    }
                }

                // Each bind records the book as exposed with its current position; onDestroy later
                // reports these.
                val item = RecommendBookSubmitEventBean()
                item.bookid = model.bookNo
                item.position = modelPosition
                recommendExposeMap[model.bookNo] = item
            }

            onClick(R.id.item_view) {
                val bean: BookModel = getModel<BookModel>()

                val item = RecommendBookSubmitEventBean()
                item.bookid = bean.bookNo
                item.position = modelPosition
                // Each tap is reported at once with code 702 and to Firebase, separately from the
                // exposure list.
                App.eventReporter().reportEvent(702, "", JsonUtils.toJson(item))

                val bundle = Bundle()
                bundle.putString("bookid", bean.bookNo)
                bundle.putString("position", modelPosition.toString())
                FirebaseAnalyticsUtils.logEventSafe("book_detail_recommend_click", bundle)

                // Books that can show a detail open another instance of this screen with the
                // current fromSource; the rest go straight to ReadActivity.
                if(bean.canJumpToDetail()){
                    start(this@BookNewDetailActivity, bean.bookNo, fromSource)
                }else{
                    ReadActivity.start(this@BookNewDetailActivity,bean, inLibrary, fromSource)
                }
            }
        }
    }



}
