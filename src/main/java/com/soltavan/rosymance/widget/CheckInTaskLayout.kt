/*
 * Shows a three-step daily check-in strip with coin rewards, dates, an animated progress bar and
 * either a check-in button or a tomorrow-bonus tip. The binding is inflated in init, and click
 * listeners are wired then to a callback that is supplied later. Each showData call restyles the
 * three steps from the tasks' completion states, animates the bar to the matching fraction and
 * switches the button area on whether today is signed. Successive calls share lastProgress, so the
 * bar replays only when the fraction changes.
 */
package com.soltavan.rosymance.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import com.blankj.utilcode.util.CollectionUtils
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.CheckInDataBean
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setTextColorRes
import com.soltavan.rosymance.utils.setVisible

import app.ui.binding.CheckInTaskBinding

class CheckInTaskLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned by initContentView during init, and read by every other method, so it must be
     * inflated first.
     */
    private lateinit var binding: CheckInTaskBinding
    var data: CheckInDataBean? = null
        private set
    /**
     * The fraction last animated. It starts at 0, and every fraction showData computes is above 0,
     * so the first three-task call always animates.
     */
    private var lastProgress = 0f
    /**
     * Stays null until setOnCheckInTaskListener is called, so clicks before then do nothing
     * because of the safe calls.
     */
    private var listener: OnCheckInTaskListener? = null
    private var showType = 1
    private var from: String = ""

    init {
        // Must run before initViews, which dereferences binding to attach the click handlers.
        initContentView()
        initViews()
    }

    /**
     * Animates the foreground bar over 1500 ms.
     */
    private fun aniProgress(f: Float) {
        aniProgress(binding.viewProgress, f, 1500)
    }

    private fun initContentView() {
        binding = CheckInTaskBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initViews() {
        binding.icQuestion.setLimitClickListener { listener?.onClickRules() }
        binding.btnSubmit.setLimitClickListener { listener?.onClickCheckIn() }
    }

    /**
     * Always animates from 0, so the bar regrows from empty rather than from its previous width.
     * The pivot at 0 makes it grow from the left edge, and f is the share of full width, for
     * example 2/3f fills two thirds.
     */
    private fun aniProgress(view: View, f: Float, l: Long) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0F, f)
        view.pivotX = 0F
        scaleX.interpolator = DecelerateInterpolator()
        scaleX.duration = l
        scaleX.start()
    }

    fun hideRules() {
        binding.icQuestion.setGone()
    }

    fun setData(showType: Int, from: String) {
        this.showType = showType
        this.from = from
    }

    fun setOnCheckInTaskListener(listener: OnCheckInTaskListener) {
        this.listener = listener
    }

    interface OnCheckInTaskListener {
        fun onClickRules()
        fun onClickCheckIn()
    }

    /**
     * Keeps data readable through the public getter; the layout itself reads only the values
     * passed here.
     */
    fun showData(data: CheckInDataBean) {
        this.data = data
        var progress = 0f

        // The time argument is fixed at "00:00" and is not taken from data.
        binding.tvRefreshTime.text =
            context.getString(R.string.checkin_refresh_time, "00:00")

        // Only exactly three tasks are drawn; any other count hides the whole layout, but the
        // button section below is still updated.
        if (CollectionUtils.isNotEmpty(data.tasks) && data.tasks.size == 3) {
            setVisible()
            // Stretches the background track to full width almost at once (50 ms), so it sits
            // behind the slower foreground bar.
            aniProgress(binding.viewProgressBg, 1f, 50)
            binding.tvNum1.text = context.getString(
                R.string.common_add_content,
                data.tasks[0].coins.toString()
            )
            binding.tvNum2.text = context.getString(
                R.string.common_add_content,
                data.tasks[1].coins.toString()
            )
            binding.tvNum3.text = context.getString(
                R.string.common_add_content,
                data.tasks[2].coins.toString()
            )

            binding.tvChapter1.text = CommonUtils.nullStringToEmpty(data.tasks[0].signInDate)
            binding.tvChapter2.text = CommonUtils.nullStringToEmpty(data.tasks[1].signInDate)
            binding.tvChapter3.text = CommonUtils.nullStringToEmpty(data.tasks[2].signInDate)

            // Completion counts only as an unbroken prefix of status 2. For statuses 2, 1, 2 the
            // third task is styled as not done, and progress is 1/3.
            if (data.tasks[0].completionStatus == 2) {
                binding.ivStep1.setImageResource(R.drawable.ic_checkin_progress_finish)
                binding.layoutCoin1.setBackgroundResource(R.drawable.ic_task_coin_bg)
                binding.tvNum1.setTextColorRes(R.color.white)
                if (data.tasks[1].completionStatus == 2) {
                    binding.tvChapter2.setTextColorRes(R.color.colorPrimary)
                    binding.ivStep2.setImageResource(R.drawable.ic_checkin_progress_finish)
                    binding.layoutCoin2.setBackgroundResource(R.drawable.ic_task_coin_bg)
                    binding.tvNum2.setTextColorRes(R.color.white)

                    if (data.tasks[2].completionStatus == 2) {
                        binding.tvChapter3.setTextColorRes(R.color.colorPrimary)
                        binding.ivStep3.setImageResource(R.drawable.ic_checkin_box_open)
                        binding.layoutCoin3.setBackgroundResource(R.drawable.ic_task_coin_bg)
                        binding.tvNum3.setTextColorRes(R.color.white)
                        // The fractions give 1, 2/3 or 1/3 for three, two or one leading completed
                        // tasks.
                        progress = 3 / 3f
                    } else {
                        binding.tvChapter3.setTextColorRes(R.color.colorAccent)
                        binding.ivStep3.setImageResource(R.drawable.ic_checkin_box)
                        binding.layoutCoin3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                        binding.tvNum3.setTextColorRes(R.color.colorPrimary)
                        progress = 2 / 3f
                    }
                } else {
                    binding.tvChapter2.setTextColorRes(R.color.colorAccent)
                    binding.tvChapter3.setTextColorRes(R.color.colorAccent)
                    binding.ivStep2.setImageResource(R.drawable.ic_checkin_rewards)
                    binding.ivStep3.setImageResource(R.drawable.ic_checkin_box)
                    binding.layoutCoin2.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                    binding.layoutCoin3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                    binding.tvNum2.setTextColorRes(R.color.colorPrimary)
                    binding.tvNum3.setTextColorRes(R.color.colorPrimary)
                    progress = 1 / 3f
                }
            } else {
                binding.tvChapter2.setTextColorRes(R.color.colorAccent)
                binding.tvChapter3.setTextColorRes(R.color.colorAccent)
                binding.ivStep1.setImageResource(R.drawable.ic_checkin_rewards)
                binding.ivStep2.setImageResource(R.drawable.ic_checkin_rewards)
                binding.ivStep3.setImageResource(R.drawable.ic_checkin_box)
                binding.layoutCoin1.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                binding.layoutCoin2.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                binding.layoutCoin3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                binding.tvNum1.setTextColorRes(R.color.colorAccent)
                binding.tvNum2.setTextColorRes(R.color.colorAccent)
                binding.tvNum3.setTextColorRes(R.color.colorAccent)
                // a small stub of progress so the bar is never fully empty
                progress = 0.06666667f
            }

            // Skips the animation when the fraction is unchanged. With lastProgress at 1/3 and a
            // new 1/3, the bar keeps its width instead of replaying from empty.
            if (progress - lastProgress != 0f) {
                aniProgress(progress)
                lastProgress = progress
            }
        } else {
            // lastProgress is left as it was, so a later three-task call with the same fraction
            // will not animate.
            setGone()
        }

        // Runs whatever the task count, so the signed state is applied even when the strip is
        // hidden.
        if (data.isTodaySigned) {
            binding.btnSubmit.setGone()
            binding.tvBonusTomorrow.setVisible()
            binding.spaceBonus.setVisible()
            // The tip text comes straight from data and is set only when it is shown.
            binding.tvBonusTomorrow.text = data.tomorrowBonusTip
        } else {
            binding.btnSubmit.setVisible()
            binding.tvBonusTomorrow.setGone()
            binding.spaceBonus.setGone()
        }
    }
}
