/*
 * Shows a special-recharge card whose only wired interactions are the rules icon, which calls the
 * listener's onClickRules, and the countdown view, whose end is logged. showData stores the given
 * task object in data without changing any view, and setData records showType and from.
 */
package com.soltavan.rosymance.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.SpecialRechargeBinding
import com.soltavan.rosymance.model.bean.UserCurrentActivityTaskVo
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener

/**
 * 特惠充值
 */
class SpecialRechargeLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: SpecialRechargeBinding

    var data: UserCurrentActivityTaskVo? = null
        private set

    /**
     * Stays null until setOnCheckInTaskListener is called; the rules click uses a null-safe call,
     * so a click before then does nothing.
     */
    private  var listener: OnSpecialRechargeTaskListener? = null

    private var showType = 1
    private var from = ""

    init {
        initContentView()
        initViews()
    }

    private fun initContentView() {
        binding = SpecialRechargeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initViews() {
        binding.icQuestion.setLimitClickListener {
            listener?.onClickRules()
        }

        // When the countdown finishes, only an error-level log entry is written; no listener
        // method is called.
        binding.countDownView.setOnCountdownEndListener {
            DebugLog.logErrorDefaultTag("倒计时结束")
        }
    }

    fun hideRules() {
        binding.icQuestion.setGone()
    }

    fun setData(showType: Int, from: String) {
        this.showType = showType
        this.from = from
    }

    fun setOnCheckInTaskListener(listener: OnSpecialRechargeTaskListener) {
        this.listener = listener
    }

    /**
     * Only keeps the reference exposed through the read-only data property; no view is updated.
     */
    fun showData(data: UserCurrentActivityTaskVo) {
        this.data = data

    }

    /**
     * Of these callbacks, only onClickRules is invoked from this class.
     */
    interface OnSpecialRechargeTaskListener {
        /**
         * 查看规则
         */
        fun onClickRules()

        /**
         * 领取
         */
        fun onClickCollect()

        // 去阅读
        fun onClickReadMore()

        // 订阅追更
        fun onClickSubscribe()
    }
}
