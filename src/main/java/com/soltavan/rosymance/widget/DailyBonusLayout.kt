/*
 * Shows a collapsible card of daily tasks. showData copies the tasks into oriList and gives the
 * RecyclerView adapter either the first three items or all of them, depending on isExpand. Each
 * row's button text and enabled state follow completeStatus. Rule, read-more and collect clicks go
 * to the registered OnDailyBonusTaskListener, and because every call is null-safe, clicks made
 * before a listener is set do nothing. The linMore toggle and hideMore flip isExpand and rebind
 * from oriList or the stored data, while an empty task list hides the whole layout.
 */
package com.soltavan.rosymance.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.LayoutDailyBonusBinding
import com.blankj.utilcode.util.CollectionUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.DailyTaskData
import com.soltavan.rosymance.model.bean.DailyTaskItem
import com.soltavan.rosymance.utils.AnimationUtils2
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import com.soltavan.rosymance.utils.toNullToBlank

/**
 * 每日奖励
 */
class DailyBonusLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutDailyBonusBinding

    /**
     * Last list passed to showData, kept so hideMore can rebuild the view from it; stays null
     * until showData is first called.
     */
    var data: DailyTaskData? = null
        private set
    /**
     * True while every task is shown; showData resets it to false when the list has three or fewer
     * tasks or none, so a later longer list starts collapsed.
     */
    private var isExpand = false

    private var listener: OnDailyBonusTaskListener? = null

    private var showType = 1
    private var from = ""

    /**
     * Full task list from the last non-empty showData call; the collapsed view binds subList(0,
     * 3), a view over this same list.
     */
    private val oriList = arrayListOf<DailyTaskItem>()

    init {
        initContentView()
        initViews()
    }

    private fun initContentView() {
        binding = LayoutDailyBonusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initViews() {
        binding.icQuestion.setLimitClickListener {
            listener?.onClickRules()
        }

        binding.recyclerView.setup {
            addType<DailyTaskItem>(R.layout.item_rewards_daily_bonus)

            onBind {
                val item = getModel<DailyTaskItem>(modelPosition)
                val devLine = findView<View>(R.id.dev)
                // Only the last bound row hides its divider; itemCount is the adapter's count, so
                // with five tasks collapsed, row index 2 is treated as last.
                if (modelPosition == itemCount - 1) {
                    devLine.setGone()
                } else {
                    devLine.setVisible()
                }

                findView<TextView>(R.id.tv_title).text = item.taskName.toNullToBlank()
                findView<TextView>(R.id.tv_tip).apply {
                    text = context.getString(R.string.unlocked_s_chapters, "${item.progressChapters}/${item.taskChapters}")
                }
                findView<TextView>(R.id.tv_coins).text = item.coins.toString()
                findView<TextView>(R.id.tv_coins).apply {
                    text = context.getString(R.string.common_add_content, item.coins.toString())
                }

                val btn = findView<Button>(R.id.btn)
                // Status 1 shows the to-complete label, 2 shows claim, and any other value shows
                // claimed with the button disabled.
                when (item.completeStatus) {
                    1 -> {
                        // 去完成
                        btn.text = btn.context.getString(R.string.to_complete)
                        btn.isEnabled = true
                    }
                    2 -> {
                        // 领取
                        btn.text = btn.context.getString(R.string.claim)
                        btn.isEnabled = true
                    }
                    else -> {
                        // 已领取
                        btn.text = btn.context.getString(R.string.claimed)
                        btn.isEnabled = false
                    }
                }

                // The status is read again when the click happens; statuses other than 1 and 2
                // trigger no callback.
                btn.setLimitClickListener {
                    when (item.completeStatus) {
                        1 -> {
                            // 去完成
                            listener?.onClickReadMore()
                        }
                        2 -> {
                            // 领取
                            listener?.onClickCollect(item.dailyTaskNo)
                        }
                    }
                }
            }
        }

        binding.linMore.setLimitClickListener {
            if (isExpand) {
                // linMore is only visible when oriList has more than three items, so subList(0, 3)
                // stays in range; for example, 5 tasks collapse to rows 0 to 2.
                binding.recyclerView.bindingAdapter.models = oriList.subList(0, 3)
                binding.tvMore.text = context.getString(R.string.common_more_l)
            } else {
                binding.recyclerView.bindingAdapter.models = oriList
                binding.tvMore.text = context.getString(R.string.folded)
            }
            // rotateArrow gets the state from before the toggle, so expanding passes false and
            // collapsing passes true.
            AnimationUtils2.rotateArrow(binding.expandCollapse, isExpand)
            isExpand = !isExpand
        }
    }

    fun hideMore() {
        // The arrow is rotated back only when the card was expanded, using the same argument as
        // the collapse click; showData then rebinds the stored data with isExpand false.
        if (isExpand) {
            AnimationUtils2.rotateArrow(binding.expandCollapse, true)
        }
        isExpand = false
        data?.let {
            showData(it)
        }
    }

    fun hideRules() {
        binding.icQuestion.setGone()
    }

    fun setData(showType: Int, from: String) {
        this.showType = showType
        this.from = from
    }

    fun setOnDailyBonusTaskListener(listener: OnDailyBonusTaskListener) {
        this.listener = listener
    }

    fun showData(data: DailyTaskData) {
        this.data = data
        // The refresh time is always shown as 00:00, whatever the data holds.
        binding.tvRefreshTime.text = context.getString(R.string.checkin_refresh_time, "00:00")
        if (CollectionUtils.isNotEmpty(data.tasks)) {
            setVisible()
            oriList.clear()
            oriList.addAll(data.tasks)
            // More than three tasks shows the more/fold toggle, and the label matches isExpand;
            // three or fewer shows every task with no toggle.
            if (oriList.size > 3) {
                binding.linMore.setVisible()
                if (isExpand) {
                    binding.recyclerView.bindingAdapter.models = oriList
                    binding.tvMore.text = context.getString(R.string.folded)
                } else {
                    binding.recyclerView.bindingAdapter.models = oriList.subList(0, 3)
                    binding.tvMore.text = context.getString(R.string.common_more_l)
                }
            } else {
                isExpand = false
                binding.linMore.setGone()
                binding.recyclerView.bindingAdapter.models = oriList
            }
        } else {
            isExpand = false
            setGone()
        }
    }

    interface OnDailyBonusTaskListener {
        /**
         * 查看规则
         */
        fun onClickRules()

        /**
         * 领取
         */
        fun onClickCollect(dailyTaskNo: String?)

        // 去阅读
        fun onClickReadMore()
    }
}
