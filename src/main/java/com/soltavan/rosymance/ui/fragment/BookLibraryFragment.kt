/*
 * Shows the user's bookshelf as a three-column grid backed by BookEditAdapter, with the presenter
 * loading the list and answering through finishRefresh, complete, showError or showErrorTip.
 * Without a stored token the fragment registers through the shared UserInfoViewModel. When user
 * info then arrives with pendingUserInfo set, it loads the shelf and the reading record. In edit
 * mode, per-book ticks arrive as LibraryEvent type 3 on RxBus and collect in selectedBookNos,
 * which drives the select-all box and the count on the remove label. Deleting removes the selected
 * books locally and through the presenter, then refreshes; every way out of edit mode clears the
 * selection and posts LibraryEvent(2).
 */
package com.soltavan.rosymance.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.RxBus
import event.ApiCallback
import event.BookShelfChangedEvent
import event.LibraryEvent
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.presenter.contract.BookLibraryContract
import repository.BookRepository
import com.soltavan.rosymance.ui.adapter.BookEditAdapter
import com.soltavan.rosymance.ui.base.BaseMVPFragment
import com.soltavan.rosymance.ui.dialog.BaseDialogFragment
import com.soltavan.rosymance.ui.dialog.DeleteBookLibraryDialog
import com.soltavan.rosymance.ui.viewmodel.BookViewModel
import com.soltavan.rosymance.ui.viewmodel.UserInfoViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.NetworkUtils
import com.soltavan.rosymance.utils.RefreshUtils
import com.soltavan.rosymance.utils.ToastUtils2
import com.soltavan.rosymance.utils.UserPrefs
import com.soltavan.rosymance.utils.setLimitClickListener
import app.book.BookLibraryPresenter
import app.ui.binding.FragmentBookLibraryBinding
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 我的书架 页面
 */
class BookLibraryFragment : BaseMVPFragment<BookLibraryContract.Presenter?>(), BookLibraryContract.View {

    /**
     * Assigned only in getLayoutView; as a lateinit property, any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBookLibraryBinding

    /**
     * Created in initRecyclerView and dereferenced with !! almost everywhere, so events or clicks
     * handled before initView runs would throw.
     */
    private var adapter: BookEditAdapter? = null

    private var userViewModel: UserInfoViewModel? = null

    /**
     * Set just before register() so that only the user info this fragment asked for reloads the
     * shelf; the observer clears it after one use.
     */
    private var pendingUserInfo = false

    /**
     * True from tapping edit until exitEditMode, finishRefresh or exitEditAndReload;
     * onFragmentVisibilityChanged reads it to leave edit mode when hidden.
     */
    private var editMode = false

    private var bookViewModel: BookViewModel? = null

    /**
     * A set, so repeated add events for one book count once: two adds of the same number leave
     * size 1.
     */
    private val selectedBookNos: MutableSet<String> = mutableSetOf()

    private val firstLoad = true

    // false: the next checked-change of the select-all box comes from code and is skipped
    private var suppressCheckEvent = true

    override fun getLayoutView(): View {
        binding = FragmentBookLibraryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Sizes the placeholder to the status bar height so the content starts below the bar.
        binding.statusBarHolder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        initRecyclerView()
        // With no token, the empty-state button registers when online or shows a toast when
        // offline; with a token it shows content and triggers a refresh, which reaches
        // exitEditAndReload through the refresh listener set in initListener.
        binding.stateLayout.onEmpty {
            val btn = findViewById<TextView>(R.id.btn)!!
            btn.setLimitClickListener {
                if (TextUtils.isEmpty(UserPrefs.getToken())) {
                    if (NetworkUtils.isNetworkConnected()) {
                        pendingUserInfo = true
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

        // Events arrive on RxBus tag 1 and are moved to the main thread before any view is
        // touched.
        addDisposable(RxBus.getInstance().observe(1, LibraryEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.type) {
                    1 -> {//进入编辑模式
                        binding.popMenuLayout.visibility = View.VISIBLE
                    }

                    2 -> {//退出编辑模式
                        binding.popMenuLayout.visibility = View.GONE
                    }

                    // The selected count is compared with adapter.itemCount: with 5 items, the
                    // fifth tick brings the size to 5 and checks the box. suppressCheckEvent is
                    // set to false first, so the listener skips its select-all loop; unticking
                    // while the box is checked unchecks it the same way, so the other selections
                    // are not cleared.
                    3 -> {//更新选中的书籍
                        binding.popMenuLayout.visibility = View.VISIBLE
                        try {
                            if (it.added) {
                                selectedBookNos.add(it.book.bookNo)
                                val checkedSize: Int = selectedBookNos.size
                                if (checkedSize == adapter!!.itemCount) {//全选了
                                    suppressCheckEvent = false
                                    binding.selectAllCheckBox.isChecked = true
                                }
                            } else {
                                selectedBookNos.remove(it.book.bookNo)
                                if (binding.selectAllCheckBox.isChecked) {//全选中，但是 有一个取消选择，则置为false
                                    suppressCheckEvent = false
                                    binding.selectAllCheckBox.isChecked = false
                                }
                            }
                            // The label shows the count in parentheses, e.g. "(3)" after the
                            // remove text for three books, and plain text at zero.
                            if (selectedBookNos.size > 0) {
                                binding.removeText.text = getString(R.string.book_library_edit_remove) + "(" + selectedBookNos.size + ")"
                            } else {
                                binding.removeText.text = getString(R.string.book_library_edit_remove)
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            })
        // A shelf change reloads the list only when the network is connected; offline the event is
        // ignored.
        addDisposable(RxBus.getInstance().observe(1, BookShelfChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (NetworkUtils.isNetworkConnected()) {
                    presenter!!.loadBookLibraryList()
                }
            })

        // The view model is shared through App. Updates are ignored unless pendingUserInfo was set
        // by this fragment, and only one update is handled per request.
        userViewModel = App.getInstance().userViewModel
        userViewModel!!.getUserInfo().observe(this) {
            DebugLog.logErrorDefaultTag("userViewModel BookLibraryFragment 收到信息")
            if (!pendingUserInfo) {
                return@observe
            }
            pendingUserInfo = false
            binding.stateLayout.showContent()
            if (null != presenter) {
                presenter!!.loadBookLibraryList()
                presenter!!.loadBookRecord()
            }
        }
        // Scoped to the activity, so fragments of the same activity share it; any change to its
        // library books leaves edit mode and reloads.
        bookViewModel = ViewModelProvider(requireActivity()).get(BookViewModel::class.java)
        bookViewModel!!.getLibraryBooks().observe(this) {
            DebugLog.logErrorDefaultTag("booklibrary: 收到加入书架后的通知")
            exitEditAndReload()
        }
    }

    /**
     * The reading record is loaded here only with a stored token; without one it is loaded by the
     * user-info observer after registration.
     */
    override fun initPresenter() {
        super.initPresenter()
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            presenter!!.loadBookRecord()
        }
    }

    override fun initListener() {
        super.initListener()
        // Edit mode starts only when the adapter holds at least one item.
        binding.editText.setOnClickListener {
            if (adapter!!.getItems().size > 0) {
                editMode = true
                adapter!!.setEditMode(true)
                binding.editText.visibility = View.GONE
                binding.doneText.visibility = View.VISIBLE
                RxBus.getInstance().post(1, LibraryEvent())
            }
        }
        binding.doneText.setOnClickListener {
            exitEditMode()
        }

        binding.selectAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!suppressCheckEvent) {
                suppressCheckEvent = true//去除自动全选或者取消全选的监听
                return@setOnCheckedChangeListener
            }
            // Select-all ticks only books for which isUserAddedBook() is true, so the selection
            // can be smaller than itemCount.
            if (isChecked) {//全选
                for (recommend in adapter!!.getItems() as List<BookModel>) {
                    if (recommend.isUserAddedBook()) {
                        recommend.editChecked = true
                        selectedBookNos.add(recommend.bookNo)
                    }
                }
                adapter!!.notifyDataSetChanged()
                // If no book qualified, the label keeps its previous text.
                if (selectedBookNos.size > 0) {
                    binding.removeText.text = getString(R.string.book_library_edit_remove) + "(" + selectedBookNos.size + ")"
                }
            } else {//取消全选
                clearSelection()
                adapter!!.notifyDataSetChanged()
                binding.removeText.text = getString(R.string.book_library_edit_remove)
            }
        }

        // The dialog opens only when at least one book is selected.
        binding.removeText.setOnClickListener {
            if (selectedBookNos.size > 0) {
                showDeleteDialog()
            }
        }

        // The discover button does nothing locally; it only posts ApiCallback(1) on RxBus tag 1.
        binding.discoverButton.setOnClickListener {
            RxBus.getInstance().post(1, ApiCallback(1))
        }
        RefreshUtils.setupRefreshLayout(requireContext(), binding.refreshLayout)
        // Every pull-to-refresh leaves edit mode and drops the selection before reloading.
        binding.refreshLayout.setOnRefreshListener {
            exitEditAndReload()
        }

    }

    /**
     * Runs on every resume. Without a token it registers when online, setting pendingUserInfo so
     * the result reloads the shelf. With a token it reloads the list each time.
     */
    override fun onResume() {
        super.onResume()
        addVisibilityListener(this)
        if (TextUtils.isEmpty(UserPrefs.getToken())) {
            pendingUserInfo = true
            if (NetworkUtils.isNetworkConnected()) {
                userViewModel!!.register()
            } else {
                ToastUtils2.showToast(getString(R.string.network_exception_again))
                // The elvis operator binds tighter than ==, so a null adapter counts as zero items
                // and shows the empty state.
                if (adapter?.itemCount ?: 0 == 0) {
                    binding.stateLayout.showEmpty()
                }
            }
        } else {
            presenter!!.loadBookLibraryList()
        }
    }

    private fun initRecyclerView() {
        // Every position takes one of the three columns, except position itemCount + 1, which
        // spans all three.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == adapter!!.itemCount + 1) 3 else 1
            }
        }
        binding.libraryList.layoutManager = gridLayoutManager
        adapter = BookEditAdapter()
        binding.libraryList.adapter = adapter
    }

    /**
     * Only stops the refresh indicator; the list and edit state stay as they are.
     */
    override fun complete() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Replaces the items and resets edit state. The edit button shows only if some item has source
     * == 1: sources 0, 0, 1 show it, all 0 hide it. An empty list swaps the grid for noBookLayout.
     */
    override fun finishRefresh(collBookBeans: MutableList<BookModel>) {
        adapter!!.refreshItems(collBookBeans)
        binding.refreshLayout.finishRefresh()
        editMode = false
        adapter!!.setEditMode(false)
        selectedBookNos.clear()
        binding.doneText.visibility = View.GONE
        binding.removeText.text = getString(R.string.book_library_edit_remove)
        RxBus.getInstance().post(1, LibraryEvent(2))
        if (collBookBeans.size != 0) {
            binding.stateLayout.showContent()
            binding.libraryList.visibility = View.VISIBLE
            binding.noBookLayout.visibility = View.GONE
            binding.editText.visibility = View.GONE
            for (item in collBookBeans) {
                if (item.source == 1) {
                    binding.editText.visibility = View.VISIBLE
                    break
                }
            }
        } else {
            binding.libraryList.visibility = View.GONE
            binding.noBookLayout.visibility = View.VISIBLE
            binding.editText.visibility = View.GONE
        }
    }

    /**
     * Existing items stay on screen; the empty state appears only when nothing is loaded.
     */
    override fun showError() {
        binding.refreshLayout.finishRefresh()
        if (adapter?.itemCount ?: 0 == 0) {
            binding.stateLayout.showEmpty()
        }
    }

    override fun showErrorTip(error: String) {
        // The toast is skipped for an empty message, but the refresh still stops.
        if (!CommonUtils.isNullOrEmpty(error)) {
            ToastUtils.showShort(error)
        }
        binding.refreshLayout.finishRefresh()
        if (adapter?.itemCount ?: 0 == 0) {
            binding.stateLayout.showEmpty()
        }
    }

    override fun createPresenter(): BookLibraryContract.Presenter {
        return BookLibraryPresenter()
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        super.onFragmentVisibilityChanged(visible)
        DebugLog.logInfoDefaultTag("BookLibraryFragment onFragmentVisibilityChanged =" + visible)
        // The analytics event is logged each time the fragment becomes visible.
        if (visible) {
            FirebaseAnalyticsUtils.logEvent("library_expose")
        }
        // Hiding the fragment while editing leaves edit mode, which also calls
        // presenter.refreshCollBooks.
        if (!visible && editMode) {//如果是编辑模式，退出编辑模式
            exitEditMode()
        }
    }

    /**
     * Clears the set and the editChecked flag on every item; callers must notify the adapter
     * themselves.
     */
    private fun clearSelection() {
        selectedBookNos.clear()
        for (recommend in adapter!!.getItems() as List<BookModel>) {
            recommend.editChecked = false
        }
    }

    private fun exitEditMode() {
        binding.selectAllCheckBox.isChecked = false
        // If the box was already unchecked no change event fires, so the selection is cleared here
        // too.
        clearSelection()
        editMode = false
        adapter!!.setEditMode(false)
        binding.editText.visibility = View.GONE
        // The edit button comes back only if a book with source == 1 remains.
        if (adapter!!.itemCount > 0) {
            var hasUserAddedBooks = false
            for (collBookBean in adapter!!.getItems()) {
                if ((collBookBean as BookModel).source == 1) {
                    hasUserAddedBooks = true
                    break
                }
            }
            if (hasUserAddedBooks) {
                binding.editText.visibility = View.VISIBLE
            }
        }
        binding.doneText.visibility = View.GONE
        RxBus.getInstance().post(1, LibraryEvent(2))
        // Ends with refreshCollBooks, not loadBookLibraryList as exitEditAndReload does.
        presenter!!.refreshCollBooks()
    }

    /**
     * 删除书架
     */
    private fun showDeleteDialog() {
        val fragment = DeleteBookLibraryDialog()
        fragment.setListener(object : BaseDialogFragment.OnConfirmListener {
            override fun onConfirm(type: Int, content: Any) {
                // The selection is checked again at confirm time; onDismiss does nothing, so
                // cancelling keeps the selection.
                if (selectedBookNos.size > 0) {
                    performDelete()
                    binding.removeText.text = getString(R.string.book_library_edit_remove)
                    ToastUtils2.showToast(CommonUtils.getStringById(R.string.book_library_remove_toast))
                }
            }

            override fun onDismiss() {

            }
        })
        fragment.show(requireActivity().supportFragmentManager, "tip_remove")
    }

    private fun performDelete() {
        // Copied first because the set is cleared below; the same list goes to both local deletes
        // and to the presenter.
        val bookNos: MutableList<String> = ArrayList(selectedBookNos)
        BookRepository.getInstance().deleteLocalBooks(bookNos)
        BookRepository.getInstance().deleteCollBooks(bookNos)
        presenter!!.deleteBookFromLibrary(bookNos)
        selectedBookNos.clear()
        // The refresh reaches exitEditAndReload through the refresh listener, so edit mode ends
        // and the list reloads.
        binding.refreshLayout.autoRefresh()
    }

    companion object

    /**
     * 退出编辑模式并重新加载当前列表
     */
    private fun exitEditAndReload() {
        editMode = false
        adapter!!.setEditMode(false)
        binding.doneText.visibility = View.GONE
        binding.removeText.text = getString(R.string.book_library_edit_remove)
        // If the box was checked, this fires the listener with suppressCheckEvent true, which
        // clears every item's editChecked flag before the set is cleared here.
        binding.selectAllCheckBox.isChecked = false
        selectedBookNos.clear()
        RxBus.getInstance().post(1, LibraryEvent(2))
        presenter!!.loadBookLibraryList()

    }

}
