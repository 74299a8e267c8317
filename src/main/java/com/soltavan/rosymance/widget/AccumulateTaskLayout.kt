/*
 * Renders an accumulated-reading reward task as a three-step progress track with a status line, a
 * main action button, an optional subscribe button and rule texts. A host calls setData to pick
 * showType before showData, registers a listener for the four click callbacks, and may restyle the
 * background. showData fills all text and decides which of the three target markers look reached
 * from each target's completionStatus. It then scales the progress views horizontally with
 * ObjectAnimator, keeping lastProgress across calls so the foreground bar only re-animates when
 * its target fraction changes.
 */
package com.soltavan.rosymance.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.AccumulateTaskBinding
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.UserCurrentActivityTaskVo
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setTextColorRes
import com.soltavan.rosymance.utils.setVisible

/**
 * The layout is inflated and attached to this view inside init, so binding is ready before any
 * public method can be called.
 */
class AccumulateTaskLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setOnAccumulateTaskListener is called; until then every tap handler's safe
     * call does nothing.
     */
    private var listener: OnAccumulateTaskListener? = null
    /**
     * Assigned in initContentView during init; every other method reads it, so none may run before
     * construction finishes.
     */
    private lateinit var binding: AccumulateTaskBinding
    /**
     * Read only by showData, where the value 1 hides the subscribe button and any other value lets
     * it show.
     */
    private var showType: Int = 1
    private var from: String = ""

    /**
     * 上次进度条的进度
     * */
    private var lastProgress: Float = 0f

    /**
     * The order matters: initViews reads binding, which initContentView assigns.
     */
    init {
        initContentView()
        initViews()
    }

    /**
     * Set only by showData and null before its first call; the host can read it back, for example
     * inside a listener callback.
     */
    var data: UserCurrentActivityTaskVo? = null
        private set

    /**
     * Foreground bar animation takes 1500 ms and always restarts from zero width.
     */
    private fun aniProgress(progress: Float) {
        aniProgress(binding.viewProgress, progress, 1500)
    }

    private fun initContentView() {
        // Passing this with attachToRoot true makes the inflated views children of this
        // LinearLayout.
        binding = AccumulateTaskBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initViews() {
        // Taps on the question icon are forwarded to onClickRules.
        setLimitClickListener(binding.icQuestion) {
            listener?.onClickRules()
        }
    }

    /**
     * Shows only the first target and masks targets two and three with "?" in grey. It reads
     * targets[0], so both callers check that the list is not empty. If unlockedChapters > 0 the
     * bar is set to 0.06666667; otherwise it is hidden. If target one has status 2, the bar is
     * shown and raised to 0.33333334. Example: unlockedChapters 0 with status 2 first hides the
     * bar, then makes it visible at 0.33333334.
     */
    private fun showWhenUnfinishFirstTarget(vo: UserCurrentActivityTaskVo) {
        if (vo.unlockedChapters > 0) {
            setVisible(binding.viewProgress)
            // Skips the animation when the bar already sits at this fraction, because every
            // animation restarts from zero and would flicker otherwise.
            if (lastProgress - 0.06666667F != 0f) {
                aniProgress(0.06666667F)
                lastProgress = 0.06666667F
            }
        } else {
            setGone(binding.viewProgress)
        }
        binding.tvNum1.text = vo.targets[0].coins.toString()
        binding.tvNum2.text = "?"
        binding.tvNum3.text = "?"
        binding.tvChapter1.text = context.getString(
            R.string.task_num_chapters, vo.targets[0].accumulateChapters.toString()
        )
        setTextColorRes(binding.tvChapter2, R.color.cr_999999)
        binding.tvChapter2.text = context.getString(R.string.task_num_chapters, "?")
        setTextColorRes(binding.tvChapter3, R.color.cr_999999)
        binding.tvChapter3.text = context.getString(R.string.task_num_chapters, "?")
        // Status 2 is the only value that paints the first marker red with the filled coin
        // background and white number.
        if (vo.targets[0].completionStatus == 2) {
            binding.dot1.setImageResource(R.drawable.shape_oval_red)
            binding.coinBg1.setBackgroundResource(R.drawable.ic_task_coin_bg)
            setTextColorRes(binding.tvNum1, R.color.white)
            setVisible(binding.viewProgress)
            if (lastProgress - 0.33333334F != 0f) {
                aniProgress(0.33333334F)
                lastProgress = 0.33333334F
            }
        } else {
            binding.dot1.setImageResource(R.drawable.shape_oval_eee2e8)
            binding.coinBg1.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
            setTextColorRes(binding.tvNum1, R.color.colorPrimary)
        }
        binding.dot2.setImageResource(R.drawable.shape_oval_eee2e8)
        binding.dot3.setImageResource(R.drawable.shape_oval_eee2e8)
        binding.coinBg2.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
        binding.coinBg3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
        setTextColorRes(binding.tvNum2, R.color.colorPrimary)
        setTextColorRes(binding.tvNum3, R.color.colorPrimary)
    }

    /**
     * Collapses the rules block and shows the question icon, whose tap reaches onClickRules.
     */
    fun hideRules() {
        setGone(binding.linRules)
        setVisible(binding.icQuestion)
    }

    /**
     * Must be called before showData for showType to affect the subscribe button; showData does
     * not reread it later.
     */
    fun setData(showType: Int, from: String) {
        this.showType = showType
        this.from = from
    }

    fun setOnAccumulateTaskListener(listener: OnAccumulateTaskListener) {
        this.listener = listener
    }

    /**
     * The argument goes to setBackgroundResource, so it must be a resource id such as an R.color
     * value, not a packed colour int.
     */
    fun setRootBackgroundColor(color: Int) {
        binding.clRoot.setBackgroundResource(color)
        binding.re1.setBackgroundResource(color)
        binding.re2.setBackgroundResource(color)
        binding.re3.setBackgroundResource(color)
    }

    /**
     * The three step containers are made transparent so the root's drawable shows through behind
     * them.
     */
    fun setRootBackgroundResource(resId: Int) {
        binding.clRoot.setBackgroundResource(resId)
        binding.re1.setBackgroundResource(R.color.transparent)
        binding.re2.setBackgroundResource(R.color.transparent)
        binding.re3.setBackgroundResource(R.color.transparent)
    }

    /**
     * Binds one task snapshot to every child view. Calling it again repaints all markers and
     * buttons, and the bar only moves when its fraction differs from lastProgress.
     */
    fun showData(data: UserCurrentActivityTaskVo) {
        this.data = data
        binding.tvValid.text = context.getString(
            R.string.task_valid_for,
            CommonUtils.nullStringToEmpty(data.beginTime),
            CommonUtils.nullStringToEmpty(data.endTime)
        )
        // One span instance is shared by all three segments; it removes the underline and its
        // onClick does nothing.
        val clickSpan = PlainClickableSpan()
        // Builds the prefix text, then "unlocked/next" such as "3/10" in the primary colour, then
        // the suffix text.
        SpanUtils.with(binding.tvUnlockProgress)
            .append(StringUtils.getString(R.string.task_unlock_progress_1))
            .setForegroundColor(ContextCompat.getColor(context, R.color.cr_333333))
            .setClickSpan(clickSpan)
            .append("${data.unlockedChapters}/${data.nextTargetChapters}")
            .setForegroundColor(ContextCompat.getColor(App.getAppContext(), R.color.colorPrimary))
            .setClickSpan(clickSpan)
            .append(StringUtils.getString(R.string.task_unlock_progress_2))
            .setForegroundColor(ContextCompat.getColor(context, R.color.cr_333333))
            .setClickSpan(clickSpan)
            .create()
        // An empty targets list hides the whole progress track.
        if (CollectionUtils.isNotEmpty(data.targets)) {
            setVisible(binding.cl)
            // The grey background track is scaled to 0.8333333 when isShowFinalTarget is true,
            // else to full width, over 50 ms.
            if (data.isShowFinalTarget) {
                aniProgress(binding.viewProgressBg, 0.8333333F, 50)
            } else {
                aniProgress(binding.viewProgressBg, 1F, 50)
            }
            val targetsSize = data.targets.size
            // Only lists of 3 or 1 targets are drawn; any other size, such as 2, hides the track.
            when (targetsSize) {
                3 -> {
                    // With three targets but none completed, it falls back to the single-target
                    // view.
                    if (data.completedTargetCount == 0) {
                        showWhenUnfinishFirstTarget(data)
                    } else {
                        setVisible(binding.viewProgress)
                        binding.tvNum1.text = data.targets[0].coins.toString()
                        binding.tvNum2.text = data.targets[1].coins.toString()
                        binding.tvNum3.text = data.targets[2].coins.toString()
                        binding.tvChapter1.text = context.getString(
                            R.string.task_num_chapters, data.targets[0].accumulateChapters.toString()
                        )
                        binding.tvChapter2.text = context.getString(
                            R.string.task_num_chapters, data.targets[1].accumulateChapters.toString()
                        )
                        binding.tvChapter3.text = context.getString(
                            R.string.task_num_chapters, data.targets[2].accumulateChapters.toString()
                        )
                        // 第一张是否领取，后面所有都是false
                        val mProgress: Float
                        // Markers light up as a cascade: target two is checked only if target one
                        // has status 2, and target three only if target two does. Example:
                        // statuses [2, 2, 0] give red markers one and two, a grey marker three,
                        // and mProgress 0.6666667.
                        if (data.targets[0].completionStatus == 2) {
                            binding.dot1.setImageResource(R.drawable.shape_oval_red)
                            binding.coinBg1.setBackgroundResource(R.drawable.ic_task_coin_bg)
                            setTextColorRes(binding.tvNum1, R.color.white)
                            if (data.targets[1].completionStatus == 2) {
                                setTextColorRes(binding.tvChapter2, R.color.colorPrimary)
                                binding.dot2.setImageResource(R.drawable.shape_oval_red)
                                binding.coinBg2.setBackgroundResource(R.drawable.ic_task_coin_bg)
                                setTextColorRes(binding.tvNum2, R.color.white)
                                if (data.targets[2].completionStatus == 2) {
                                    setTextColorRes(binding.tvChapter3, R.color.colorPrimary)
                                    binding.dot3.setImageResource(R.drawable.shape_oval_red)
                                    binding.coinBg3.setBackgroundResource(R.drawable.ic_task_coin_bg)
                                    setTextColorRes(binding.tvNum3, R.color.white)
                                    mProgress = 0.8333333F
                                } else {
                                    setTextColorRes(binding.tvChapter3, R.color.cr_999999)
                                    binding.dot3.setImageResource(R.drawable.shape_oval_eee2e8)
                                    binding.coinBg3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                                    setTextColorRes(binding.tvNum3, R.color.colorPrimary)
                                    mProgress = 0.6666667F
                                }
                            } else {
                                setTextColorRes(binding.tvChapter2, R.color.cr_999999)
                                binding.dot2.setImageResource(R.drawable.shape_oval_eee2e8)
                                binding.dot3.setImageResource(R.drawable.shape_oval_eee2e8)
                                binding.coinBg2.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                                binding.coinBg3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                                setTextColorRes(binding.tvNum2, R.color.colorPrimary)
                                setTextColorRes(binding.tvNum3, R.color.colorPrimary)
                                mProgress = 0.33333334F
                            }
                        } else {
                            // Reached when completedTargetCount is nonzero but target one lacks
                            // status 2; all markers stay grey and the bar shows only its
                            // 0.06666667 stub.
                            binding.dot1.setImageResource(R.drawable.shape_oval_eee2e8)
                            binding.dot2.setImageResource(R.drawable.shape_oval_eee2e8)
                            binding.dot3.setImageResource(R.drawable.shape_oval_eee2e8)
                            binding.coinBg1.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                            binding.coinBg2.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                            binding.coinBg3.setBackgroundResource(R.drawable.ic_task_coin_bg_normal)
                            setTextColorRes(binding.tvNum1, R.color.colorPrimary)
                            setTextColorRes(binding.tvNum2, R.color.colorPrimary)
                            setTextColorRes(binding.tvNum3, R.color.colorPrimary)
                            mProgress = 0.06666667F
                        }
                        // Animates only on a changed fraction, then records it so the next
                        // showData with the same state leaves the bar still.
                        if (lastProgress - mProgress != 0f) {
                            aniProgress(mProgress)
                            lastProgress = mProgress
                        }
                    }
                }
                1 -> {
                    showWhenUnfinishFirstTarget(data)
                }
                else -> {
                    setGone(binding.cl)
                }
            }
        } else {
            setGone(binding.cl)
        }
        // Reset on each call because an earlier call may have disabled the button.
        binding.btnSubmit.isEnabled = true
        setVisible(binding.tvUnlockProgress)
        // Branches are checked in priority order: all coins collected, expired, coins collectible
        // now, activity duration exceeded, coins collectible tomorrow, and otherwise read more.
        // Every branch that leaves the button enabled also attaches its tap handler.
        if (data.isAllCoinsCollected) {
            binding.tvUnlockProgress.text = context.getString(R.string.task_tip_complete)
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.text = context.getString(R.string.claimed_all_bonus)
        } else if (data.isExpired) {
            //活动已结束，disable按钮，文案展示"Expired"，且不展示提示文字栏
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.text = context.getString(R.string.expired)
            setGone(binding.tvUnlockProgress)
        } else {
            // The handler is attached on each call; a handler from an earlier call stays attached
            // in branches that disable the button.
            if (data.coinsCanBeCollect > 0) {
                // Collect X Bonus
                binding.btnSubmit.text = context.getString(
                    R.string.task_collect_s_bonus_1, data.coinsCanBeCollect.toString()
                )
                setLimitClickListener(binding.btnSubmit) {
                    listener?.onClickCollect()
                }
            } else if (data.isExceedActivityDuration) {
                // Exceed activity duration,Disable the button,display "Expired",and no prompt bar is displayed
                binding.btnSubmit.isEnabled = false
                binding.btnSubmit.text = context.getString(R.string.expired)
                setGone(binding.tvUnlockProgress)
            } else {
                // Tomorrow's coins are announced, but the button stays disabled and gets no new
                // handler.
                if (data.coinsCanBeCollectTomorrow > 0) {
                    binding.btnSubmit.isEnabled = false
                    binding.btnSubmit.text = context.getString(
                        R.string.task_collect_s_bonus_tomorrow, data.coinsCanBeCollectTomorrow.toString()
                    )
                } else {
                    binding.btnSubmit.text = context.getString(
                        R.string.read_more_chapters_2, data.moreChapters.toString()
                    )
                    setLimitClickListener(binding.btnSubmit) {
                        listener?.onClickReadMore()
                    }
                }
            }
        }
        // The text is set before the showType check, so it is filled even when the button ends up
        // hidden.
        binding.btnSubscribe.text = context.getString(
            R.string.subscribe_to_get_bonus_instantly, data.subscribeToGetBonus.toString()
        )
        // showType 1 hides the subscribe button whatever subscribeToGetBonus holds.
        if (showType == 1) {
            setGone(binding.btnSubscribe)
        } else {
            if (data.subscribeToGetBonus > 0) {
                setVisible(binding.btnSubscribe)
                binding.btnSubscribe.text = context.getString(
                    R.string.subscribe_to_get_bonus_instantly, data.subscribeToGetBonus.toString()
                )
                setLimitClickListener(binding.btnSubscribe) {
                    listener?.onClickSubscribe()
                }
            } else {
                setGone(binding.btnSubscribe)
            }
        }


        // Rule texts reuse the same begin and end times as tvValid, plus the final collect time
        // and the number of valid collect days.
        binding.tvRule2.text = context.getString(
            R.string.task_rules_2,
            CommonUtils.nullStringToEmpty(data.beginTime),
            CommonUtils.nullStringToEmpty(data.endTime)
        )
        binding.tvRule3.text = context.getString(
            R.string.task_rules_3, CommonUtils.nullStringToEmpty(data.finalCollectTime)
        )
        binding.tvRule4.text = context.getString(
            R.string.task_rules_4, data.validCollectDays.toString()
        )
    }

    /**
     * Animates scaleX from 0 to progress, so the view visibly grows each time; a progress of 1
     * spans the full laid-out width.
     */
    private fun aniProgress(view: View, progress: Float, duration: Long) {
        val obj = ObjectAnimator.ofFloat(view, "scaleX", 0F, progress)
        // A pivot of 0 makes the view grow from its left edge instead of from its centre.
        view.pivotX = 0F
        obj.interpolator = DecelerateInterpolator()
        obj.duration = duration
        obj.start()
    }

    /**
     * Implemented by the host. onClickCollect, onClickReadMore and onClickSubscribe are wired only
     * in the showData branches that enable their buttons; onClickRules is wired once in initViews.
     */
    interface OnAccumulateTaskListener {
        fun onClickCollect()
        fun onClickReadMore()
        fun onClickSubscribe()
        fun onClickRules()
    }

    /**
     * 禁用下划线
     * 无点击事件
     */
    class PlainClickableSpan : ClickableSpan() {
        /**
         * Left empty on purpose: the span is used only for how it draws the text.
         */
        override fun onClick(widget: View) {
        }

        /**
         * Draws text in cr_999999 with no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getColor(R.color.cr_999999)
            ds.isUnderlineText = false
        }
    }
}
