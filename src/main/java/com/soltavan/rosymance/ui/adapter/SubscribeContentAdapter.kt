/*
 * Shows subscription plans (SubsProductBean) as pages of a banner view built on BaseBannerAdapter.
 * createViewHolder wraps each layout_subs_content view in a SubscribeViewHolder. bindData fills
 * the card's name, coin counts, price and subscribed state, then calls bindNotes to build the
 * clickable terms text under the card. type_pri picks the variants: 2 shows the extra discount
 * row, 1 and 2 show a monthly price, and other values show a weekly one. The activity and listener
 * come from setters after construction and are only read when the user taps, so both should be set
 * before the pages are shown.
 */
package com.soltavan.rosymance.ui.adapter

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.SubsProductBean
import com.soltavan.rosymance.ui.activity.FeedbackActivity
import com.soltavan.rosymance.ui.activity.WebViewActivity
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.FirebaseAnalyticsUtils
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setLimitClickListener
import com.soltavan.rosymance.utils.setVisible
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.ui.binding.RechargeCoinsBinding

class SubscribeContentAdapter : BaseBannerAdapter<SubsProductBean> {

    /**
     * Used as the host for FeedbackActivity and WebViewActivity when a notes link is tapped; stays
     * null until setActivity is called.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Receives settings and subscribe taps; every call uses ?. so taps made before setListener are
     * dropped.
     */
    private var listener: SubsContentListener? = null
    private val roundCorner: Int

    /**
     * Builds tvNotes as a single SpanUtils chain of white text alternating with blue links for
     * contact, settings, terms, privacy and the subscription agreement. The spans are created
     * fresh on each bind and capture this model, so the analytics events log this plan's
     * commodityNo.
     */
    private fun bindNotes(position: Int, model: SubsProductBean, binding: RechargeCoinsBinding) {
        // Has no state, so one instance covers every plain white segment in the chain.
        val grayClickableSpan = GrayClickableSpan()
        // Opens feedback and logs "subscription_contact_us" with the plan's commodityNo under
        // product_id.
        val contactUsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FeedbackActivity.start(activity)
                val param = Bundle()
                param.putString("product_id", model.commodityNo)
                FirebaseAnalyticsUtils.logEventSafe(
                    "subscription_contact_us",
                    param
                )
            }

            // Draws the link blue without an underline; each link span below repeats this styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }
        // Hands the tap to the listener and logs "subscription_click_here" for this plan.
        val settingSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onJumpToSetting()
                val param = Bundle()
                param.putString("product_id", model.commodityNo)
                FirebaseAnalyticsUtils.logEventSafe(
                    "subscription_click_here",
                    param
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }
        // The terms, privacy and agreement links pass 2, 1 and 3 to WebViewActivity.start,
        // together with the localized title of that page.
        val termsOfServiceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(activity, 2, CommonUtils.getStringById(R.string.book_personal_settings_service))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    activity,
                    1,
                    StringUtils.getString(R.string.book_personal_settings_prilicy_policy)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }
        val serviceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(activity, 3,
                    CommonUtils.getStringById(R.string.agreement_for_subscription_services)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.cr_5F88E9)
                ds.isUnderlineText = false
            }
        }
        binding.tvNotes.apply {
            // A transparent highlight keeps a pressed link from showing a colored background.
            setHighlightColor(ContextCompat.getColor(App.instance, R.color.transparent))
            // Plans with type_pri above 2 get the weekly notes, filled in this order: bookCoins,
            // maxFreeCoins, monthMaxCount, perFreeCoins, subsName. The format string must take its
            // arguments in that order. Any value of 2 or below, including 0 or a negative, goes to
            // the else branch.
            if (model.type_pri > 2) {
                // Each append starts a new segment, and the setForegroundColor and setClickSpan
                // calls after it style only that segment. Moving an append therefore moves its
                // styling with it, and create() writes the result into tvNotes.
                SpanUtils.with(binding.tvNotes)
                    .append(
                        StringUtils.getString(
                            R.string.book_subscribe_notes_week,
                            model.bookCoins.toString(),
                            model.maxFreeCoins.toString(),
                            model.monthMaxCount.toString(),
                            model.perFreeCoins.toString(),
                            model.subsName
                        )
                    )
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white)).setClickSpan(grayClickableSpan)
                    .append(CommonUtils.getStringById(R.string.book_subscribe_notes_contact_us))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9)).setClickSpan(contactUsSpan)
                    .append(CommonUtils.getStringById(R.string.book_subscribe_notes_week_5))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .append(CommonUtils.getStringById(R.string.click_here))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9)).setClickSpan(settingSpan)
                    .append(CommonUtils.getStringById(R.string.book_subscribe_notes_8))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .append(CommonUtils.getStringById(R.string.book_personal_settings_service))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9))
                    .setClickSpan(termsOfServiceSpan)
                    .append(",").setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .append(CommonUtils.getStringById(R.string.book_personal_settings_prilicy_policy))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9))
                    .setClickSpan(privacyPolicySpan)
                    .append(CommonUtils.getStringById(R.string.book_recharge_notes_and))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white)).setClickSpan(grayClickableSpan)
                    .append(CommonUtils.getStringById(R.string.agreement_for_subscription_services))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9))
                    .setClickSpan(serviceSpan)
                    .append(".")
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .setClickSpan(grayClickableSpan)
                    .create()
            } else {
                // type_pri 1 gets the basic strings, and every other value of 2 or below gets the
                // premium ones. Unlike the weekly branch, these opening strings take no format
                // arguments.
                SpanUtils.with(binding.tvNotes)
                    .append(
                        StringUtils.getString(
                            when (model.type_pri) {
                                1 -> {
                                    R.string.book_subscribe_notes
                                }

                                else -> {
                                    R.string.book_subscribe_notes_premium
                                }
                            }
                        )
                    )
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white)).setClickSpan(grayClickableSpan)
                    .append(CommonUtils.getStringById(R.string.book_subscribe_notes_contact_us))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9)).setClickSpan(contactUsSpan)
                    .append(
                        CommonUtils.getStringById(
                            when (model.type_pri) {
                                1 -> {
                                    R.string.book_subscribe_notes_5
                                }

                                else -> {
                                    R.string.book_subscribe_notes_5_premium
                                }
                            }
                        )
                    )
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .append(CommonUtils.getStringById(R.string.click_here))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9)).setClickSpan(settingSpan)
                    .append(CommonUtils.getStringById(R.string.book_subscribe_notes_8))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .append(CommonUtils.getStringById(R.string.book_personal_settings_service))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9))
                    .setClickSpan(termsOfServiceSpan)
                    .append(",").setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .append(CommonUtils.getStringById(R.string.book_personal_settings_prilicy_policy))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9))
                    .setClickSpan(privacyPolicySpan)
                    .append(CommonUtils.getStringById(R.string.book_recharge_notes_and))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white)).setClickSpan(grayClickableSpan)
                    .append(CommonUtils.getStringById(R.string.agreement_for_subscription_services))
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.cr_5F88E9))
                    .setClickSpan(serviceSpan)
                    .append(".")
                    .setForegroundColor(ContextCompat.getColor(App.instance, R.color.white))
                    .setClickSpan(grayClickableSpan)
                    .create()
            }
        }

    }

    /**
     * This is the only constructor, so every instance needs a roundCorner value.
     */
    constructor(roundCorner: Int) {
        this.roundCorner = roundCorner
    }

    /**
     * itemView comes from getLayoutId's layout, so that layout must match RechargeCoinsBinding.
     * bindData only fills holders that are SubscribeViewHolder.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<SubsProductBean> {
        val binding = RechargeCoinsBinding.bind(itemView)
        return SubscribeViewHolder(binding)
    }

    /**
     * A click span that does nothing and draws its text gray without an underline; it is attached
     * to the non-link segments of the notes.
     */
    class GrayClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getColor(R.color.cr_999999)
            ds.isUnderlineText = false
        }
    }

    /**
     * The notes spans read this field when tapped, not when the text is built, so setting it after
     * binding still takes effect.
     */
    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    /**
     * Read at tap time by the card, image, button and settings link, so it can be set before or
     * after binding.
     */
    fun setListener(listener: SubsContentListener) {
        this.listener = listener
    }

    /**
     * Every page uses the same layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_subs_content
    }

    /**
     * The safe cast skips any holder that is not a SubscribeViewHolder, leaving it unbound.
     */
    override fun bindData(
        holder: BaseViewHolder<SubsProductBean>,
        model: SubsProductBean,
        position: Int,
        payloadIndex: Int
    ) {
        (holder as? SubscribeViewHolder)?.let {
            // The image, the card and the button all route to onSubmitSubscribe. The handlers are
            // attached again on every bind, so a reused page gets the current model's handlers.
            it.viewBinding.imgType.setLimitClickListener {
                listener?.onSubmitSubscribe()
            }
            it.viewBinding.clSubs.setLimitClickListener {
                listener?.onSubmitSubscribe()
            }
            it.viewBinding.btnCommit.setLimitClickListener {
                listener?.onSubmitSubscribe()
            }

            // nullStringToEmpty turns a missing subsName into an empty string before the trailing
            // space is added.
            it.viewBinding.tvName.text = CommonUtils.nullStringToEmpty(model.subsName) + " "
            it.viewBinding.tvTotal.text = model.totalCoins.toString() + " "
            // The ratio string gets maxBonusRatio as text; for example, 20 is passed as "20" into
            // common_rate_with_content_and_plus.
            it.viewBinding.tvRatio.text = CommonUtils.getFormattedString(
                R.string.common_rate_with_content_and_plus,
                model.maxBonusRatio.toString()
            )
            it.viewBinding.tvCoins.text =
                CommonUtils.getFormattedString(R.string.subs_num_coins, model.bookCoins.toString())
            it.viewBinding.tvBonus.text =
                CommonUtils.getFormattedString(R.string.subs_num_bonus, model.maxFreeCoins.toString())
            // Takes two arguments, monthMaxCount and then perFreeCoins; for example, 30 and 10
            // fill check_in_days_per_day with "30" and "10".
            it.viewBinding.tvPerDay.text = CommonUtils.getFormattedString(
                R.string.check_in_days_per_day,
                model.monthMaxCount.toString(),
                model.perFreeCoins.toString()
            )
            // Only type_pri 2 shows clExtra with unlockDiscount and the ratio image. Every other
            // value hides clExtra with setGone and uses the basic image, so a reused page does not
            // keep an earlier plan's extra row.
            if (model.type_pri == 2) {
                it.viewBinding.imgType.setImageResource(R.drawable.ic_subs_detail_ratio)
                it.viewBinding.clExtra.setVisible()
                it.viewBinding.tvOff.text =
                    CommonUtils.getFormattedString(R.string.subs_off_1, model.unlockDiscount.toString())
            } else {
                it.viewBinding.imgType.setImageResource(R.drawable.ic_subs_detail_basic)
                it.viewBinding.clExtra.setGone()
            }
            // type_pri 1 and 2 use the monthly price string, and every other value uses the weekly
            // one. For example, type_pri 3 with commodityAmount 4.99 goes through subs_us_week.
            if (model.type_pri == 1 || model.type_pri == 2) {
                it.viewBinding.tvMoney.text = CommonUtils.getFormattedString(
                    R.string.subs_us_month, model.commodityAmount.toString()
                )
            } else {
                it.viewBinding.tvMoney.text = CommonUtils.getFormattedString(
                    R.string.subs_us_week, model.commodityAmount.toString()
                )
            }
            // userSubStatus 1 shows "subscribed" and turns off the button, image and card. Any
            // other value turns them back on, which a reused page needs after it showed a
            // subscribed plan.
            if (model.type_pri == 2) {
                if (model.userSubStatus == 1) {
                    it.viewBinding.btnCommit.isEnabled = false
                    it.viewBinding.btnCommit.text = CommonUtils.getStringById(R.string.subscribed)
                    it.viewBinding.imgType.isEnabled = false
                    it.viewBinding.clSubs.isEnabled = false
                } else {
                    it.viewBinding.btnCommit.isEnabled = true
                    it.viewBinding.btnCommit.text = CommonUtils.getStringById(R.string.subscribe_now)
                    it.viewBinding.imgType.isEnabled = true
                    it.viewBinding.clSubs.isEnabled = true
                }
            } else {
                if (model.userSubStatus == 1) {
                    it.viewBinding.btnCommit.isEnabled = false
                    it.viewBinding.btnCommit.text = CommonUtils.getStringById(R.string.subscribed)
                    it.viewBinding.imgType.isEnabled = false
                    it.viewBinding.clSubs.isEnabled = false
                } else {
                    it.viewBinding.btnCommit.isEnabled = true
                    it.viewBinding.btnCommit.text = CommonUtils.getStringById(R.string.subscribe_now)
                    it.viewBinding.imgType.isEnabled = true
                    it.viewBinding.clSubs.isEnabled = true
                }
            }

            // The notes are rebuilt last, from the same model and binding as the card above.
            bindNotes(position, model, it.viewBinding)
        }
    }

}
