/*
 * Shows a full-screen guide dialog that the user cannot dismiss by tapping outside. It lists genre
 * choices in a two-column grid and can switch to a tag grid as a second step. setupListeners hides
 * the status bar and runs setUpWindow, which builds the grid, wires the three buttons and starts a
 * 3-second countdown. It then registers the shared af data observer. The continue button is
 * re-enabled and the close icon shown either when the countdown ends or when af data arrives,
 * whichever comes first. Every button goes through onConfirm2, which reports a per-step event and
 * then either dismisses or advances to the tag step.
 */
package com.soltavan.rosymance.ui.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colors.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.AFDataBean
import com.soltavan.rosymance.model.bean.HomeGuideItemModel
import com.soltavan.rosymance.ui.viewmodel.AfDataViewModel
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.countDownCoroutines
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import app.ui.binding.DialogHomeGuideBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Home引导弹窗
 */
class HomeGuideDialog : BaseDialogFragment() {
    private lateinit var binding: DialogHomeGuideBinding

    /**
     * Set true on the first afData emission and never reset, so from then on any confirm at step 1
     * dismisses the dialog instead of showing tags.
     */
    private var dataLoaded = false // 标记接口是否返回
    /**
     * Holds only the latest countdown; the afData observer cancels it so that data arriving early
     * ends the wait.
     */
    private var countDownJob: Job? = null  // 用于保存倒计时的 Job
    /**
     * Passed as the countdown total, but the first label in onStart is the literal "3s", not
     * derived from this value.
     */
    private val countDownSeconds = 3  // 设置倒计时时间（默认3秒）
    /**
     * 1 means the genre grid and 2 the tag grid; only showTagSelection sets 2, and the value
     * decides skip visibility and which event id onConfirm2 reports.
     */
    private var step = 1  // 当前步骤

    private lateinit var afViewModel: AfDataViewModel

    /**
     * While counting, continue is disabled and skip and close are hidden, so the user has no way
     * out of the dialog until onFinish or the afData observer restores them.
     */
    private fun startCountDown() {
        // 启动协程，倒计时逻辑
        countDownJob = countDownCoroutines(
            total = countDownSeconds, // 倒计时总时间
            scope = lifecycleScope,
            onTick = { secondsRemaining ->
                binding.tvCountDown.text = "${secondsRemaining}s"
            },
            onStart = {
                binding.btnContinue.isEnabled = false
                binding.tvCountDown.setVisible()
                binding.tvCountDown.text = "3s"
                binding.tvSkip.setGone()
                binding.imgClose.setGone()
            },
            onFinish = {
                lifecycleScope.launch {
                    // Restores the same end state as the afData observer, so if both paths run the
                    // UI ends up identical.
                    binding.btnContinue.isEnabled = true
                    binding.tvCountDown.setGone()
                    if (step == 1) {
                        // Skip is offered only on the genre step; at step 2 the only exits are
                        // close and continue.
                        binding.tvSkip.setVisible()
                    }
                    binding.imgClose.setVisible()
                }
            }
        )
    }

    /**
     * Builds ten unselected genre entries from string resources; new instances on each call mean
     * no selection carries over.
     */
    private fun createGenreItems(): MutableList<HomeGuideItemModel> {
        val modelList: MutableList<HomeGuideItemModel> = ArrayList()

        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_1)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_2)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_3)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_4)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_5)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_6)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_7)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_8)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_9)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_genre_10)
            modelList.add(it)
        }
        return modelList
    }

    /**
     * Same pattern as createGenreItems, with ten unselected tag entries used by the second step.
     */
    private fun createTagItems(): MutableList<HomeGuideItemModel> {
        val modelList: MutableList<HomeGuideItemModel> = ArrayList()

        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_1)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_2)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_3)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_4)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_5)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_6)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_7)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_8)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_9)
            modelList.add(it)
        }
        HomeGuideItemModel().let {
            it.isSelected = false
            it.content = getString(R.string.book_tag_10)
            modelList.add(it)
        }
        return modelList
    }

    override fun getThemeResId(): Int {
        return R.style.TransparentFullScreenTheme
    }

    override fun createContentView(): View {
        binding = DialogHomeGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * setUpWindow starts the countdown before observeAfData registers, so countDownJob already
     * exists when the observer may cancel it.
     */
    override fun setupListeners() {
        ImmersionBar.hideStatusBar(requireActivity().window)
        setUpWindow()
        observeAfData()
    }

    override fun isMatchParentWidth(): Boolean {
        return true
    }

    /**
     * 接口返回后回调
     */
    private fun observeAfData() {
        //获取AfDataViewModel共享实例
        afViewModel = App.getInstance().afViewModel
        //监听获取后台发送的AF数据
        afViewModel.afData.observe(this) { afDataBean: AFDataBean? ->
            dataLoaded = true
            // Stops further ticks and the countdown's own onFinish, then applies the finished
            // state directly.
            countDownJob?.cancel()
            binding.btnContinue.isEnabled = true
            binding.tvCountDown.setGone()
            if (step == 1) {
                binding.tvSkip.setVisible()
            }
            binding.imgClose.setVisible()
        }
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * 关闭或跳过
     */
    private fun onConfirm2() {
        // Close, skip and continue all report the same id for a step, 511 at step 1 and 521 at
        // step 2; any other step reports nothing.
        when (step) {
            1 -> {
                App.getInstance().reportEvent(511, "3", "")
            }
            2 -> {
                App.getInstance().reportEvent(521, "3", "")
            }
        }
        // For example, step 1 without data switches to tags, step 1 with data dismisses with
        // confirm code 1, and step 2 dismisses regardless of data.
        if (dataLoaded || step == 2) {
            confirmListener?.onConfirm(1, "")
            dismiss()
        } else {
            // 切换到tag
            showTagSelection()
        }
    }

    private fun setUpWindow() {
        binding.apply {
            // Sizes the container to the navigation bar height, reserving that space at the bottom
            // of the full-screen layout.
            container.layoutParams.height = ImmersionBar.getNavigationBarHeight(this@HomeGuideDialog)
            // Together with setDismissible(false) below, this leaves onConfirm2 as the only way to
            // close the dialog.
            dialog?.setCanceledOnTouchOutside(false) // 设置外部区域不可点击
            val layoutManager = GridLayoutManager(requireContext(), 2) //每行显2个item
            layoutManager.orientation = RecyclerView.VERTICAL // 设置方向为垂直
            rv.layoutManager = layoutManager
            // This adapter is reused for the tag step; showTagSelection swaps only its models, so
            // the bind and click rules here apply to both grids.
            rv.setup { // 初始化RecyclerView.
                addType<HomeGuideItemModel>(R.layout.item_home_guide) // 指定Model绑定的布局
                onBind { // 绑定View，相当于传统RecyclerView中BindViewHolder。
                    val m: HomeGuideItemModel = getModel()
                    val tvContent: TextView = findView<TextView>(R.id.tv_content)
                    // A selected item gets colorPrimary text and a visible cover view; an
                    // unselected one gets cr_333333 text and no cover.
                    if (m.isSelected) {
                        tvContent.setTextColor(ColorUtils.getColor(this@HomeGuideDialog, R.color.colorPrimary))
                    } else {
                        tvContent.setTextColor(ColorUtils.getColor(this@HomeGuideDialog, R.color.cr_333333))
                    }
                    tvContent.text = CommonUtils.nullStringToEmpty(m.content)
                    val viewCover = findView<View>(R.id.view_cover)
                    if (m.isSelected) {
                        viewCover.setVisible()
                    } else {
                        viewCover.setGone()
                    }
                }
                onClick(R.id.tv_content) { // 绑定内部View的点击事件
                    val m: HomeGuideItemModel = getModel()
                    // 切换isSelected状态
                    m.isSelected = !m.isSelected
                    // Rebinds only the tapped cell so its colour and cover reflect the toggled
                    // flag.
                    this@setup.notifyItemChanged(modelPosition)
                }
            }.models = createGenreItems()
        }
        // All three controls share one handler; the step and dataLoaded decide the outcome, not
        // which control was pressed.
        binding.imgClose.setLimitClickListener {
            onConfirm2()
        }
        binding.tvSkip.setLimitClickListener {
            onConfirm2()
        }
        binding.btnContinue.setLimitClickListener {
            onConfirm2()
        }
        // Runs after the genre models are set, so the grid is populated while the buttons are
        // locked.
        startCountDown()
        setDismissible(false)
    }

    /* 展示选择tag提示 */
    private fun showTagSelection() {
        // Set before startCountDown so the countdown's onFinish sees step 2 and keeps skip hidden.
        step = 2
        startCountDown()
        binding.tvTip.text = StringUtils.getString(R.string.home_guide_tip_3)
        binding.btnContinue.text = StringUtils.getString(R.string.home_guide_btn)
        //更新RecyclerView数据
        binding.rv.bindingAdapter.models = createTagItems()
        binding.tvSkip.setGone()
        // Logged once when the tag step is entered, separate from the 521 event reported when
        // leaving it.
        App.getInstance().reportEvent(52, "3", "")
    }
}
