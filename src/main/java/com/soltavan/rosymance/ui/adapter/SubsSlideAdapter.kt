/*
 * Shows subscription products as pages of a banner view, one SubsProductBean per page, using the
 * item_slide_mode layout through BonusTaskItemBinding. The adapter keeps a single
 * selectedPosition. setSelectedPosition stores it and calls notifyDataSetChanged, so bindData runs
 * again for every page and restyles it. bindData picks the texts, colours and visible lines from
 * three inputs: whether the page is the selected one, whether type_pri is 2, and whether
 * userSubStatus is 1.
 */
package com.soltavan.rosymance.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.soltavan.rosymance.App
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.SubsProductBean
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.setGone
import com.soltavan.rosymance.utils.setVisible
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.ui.binding.BonusTaskItemBinding

/**
 * Extends the bannerview library's BaseBannerAdapter. getLayoutId names the layout whose view
 * createViewHolder receives as itemView, and bindData fills that view for each page.
 */
class SubsSlideAdapter(private val roundCorner: Int): BaseBannerAdapter<SubsProductBean>() {
    /**
     * Index of the highlighted page. It starts at 0, so the first page is highlighted until
     * setSelectedPosition is called. It is compared with the position bindData receives, so a
     * value that matches no page leaves every page unhighlighted.
     */
    private var selectedPosition : Int = 0
    /**
     * No range check is made. Storing the index alone would leave pages already on screen in their
     * old style. notifyDataSetChanged makes bindData run again, so the old selection loses its
     * highlight and the new one gains it.
     */
    public fun setSelectedPosition(position: Int){
        selectedPosition = position
        notifyDataSetChanged()
    }
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<SubsProductBean> {
        // bind only looks up views inside itemView, so the layout returned by getLayoutId must
        // contain every view that BonusTaskItemBinding expects.
        val binding = BonusTaskItemBinding.bind(itemView)
        return SubsViewHolder(binding)
    }

    /** The status of a product not subscribed to now: expired (userSubStatus 2) or never subscribed. */
    private fun statusText(data: SubsProductBean): String =
        if (data.userSubStatus == 2) App.getInstance().getString(R.string.expired)
        else App.getInstance().getString(R.string.subs_unsubscribed)

    /**
     * viewType is ignored: every page uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_slide_mode
    }
    /**
     * Silences lint's check that format arguments match the placeholders of the string resources
     * used below.
     */
    @SuppressLint("StringFormatMatches")
    override fun bindData(
        holder: BaseViewHolder<SubsProductBean>,
        data: SubsProductBean,
        position: Int,
        pageSize: Int
    ) {
        // Only SubsViewHolder exposes the binding. Any other holder is left untouched.
        if (holder is SubsViewHolder) {
            holder.viewBinding.tvLabel.text = CommonUtils.nullStringToEmpty(data.subsName)
            // The selected page gets the highlighted background and colours
            if (position == selectedPosition){
                // Page views are reused, so each branch sets imgBg, bgBlack, tvStatus, tvClaim and
                // tvExpire to visible or gone every time. A branch that skipped one would keep
                // whatever the previous page left.
                holder.viewBinding.imgBg.setVisible()
                holder.viewBinding.bgBlack.setGone()
                holder.viewBinding.tvLabel.setTextColor(App.getInstance().resources.getColor(R.color.cr_311c05))
                holder.viewBinding.tvDescription.setTextColor(App.getInstance().resources.getColor(R.color.cr_907A60))
                holder.viewBinding.tvBonusRatio.setTextColor(App.getInstance().resources.getColor(R.color.cr_907A60))
                // type_pri 2 shows the unlock discount plus a separate bonus-ratio line. Any other
                // value puts the bonus ratio in tvDescription and hides tvBonusRatio. For example,
                // unlockDiscount 20 is first formatted into subs_off, and that string then fills
                // subs_unlock_discount.
                if (data.type_pri==2) {
                    holder.viewBinding.tvDescription.text =
                        App.getInstance().getString(
                            R.string.subs_unlock_discount,
                            App.getInstance().getString(R.string.subs_off, data.unlockDiscount.toString())
                        )
                    holder.viewBinding.tvBonusRatio.setVisible()
                    holder.viewBinding.tvBonusRatio.text =
                        App.getInstance().getString(R.string.subs_bonus_ratio, data.maxBonusRatio.toString())
                    // userSubStatus 1 shows the claimed check-in bonus and the expiry date and
                    // hides tvStatus. Every other value shows statusText instead and hides both of
                    // those lines.
                    if(data.userSubStatus == 1) {
                        holder.viewBinding.tvClaim.setVisible()
                        // On the selected page the claim and expiry lines use cr_B03131 and the
                        // status line uses cr_A83C01. Each colour is set only in the branch that
                        // makes its view visible.
                        holder.viewBinding.tvClaim.setTextColor(App.getInstance().resources.getColor(R.color.cr_B03131))
                        holder.viewBinding.tvClaim.text =
                            App.getInstance().getString(R.string.claimed_check_in_bonus,data.claimedCheckInBonus)
                        holder.viewBinding.tvExpire.setVisible()
                        holder.viewBinding.tvExpire.setTextColor(App.getInstance().resources.getColor(R.color.cr_B03131))
                        holder.viewBinding.tvExpire.text =
                            App.getInstance().getString(R.string.subs_expiration_date,data.subsExpirationDate)
                        holder.viewBinding.tvStatus.setGone()
                    }else{
                        holder.viewBinding.tvStatus.setVisible()
                        holder.viewBinding.tvStatus.setTextColor(App.getInstance().resources.getColor(R.color.cr_A83C01))
                        holder.viewBinding.tvStatus.text = statusText(data)
                        holder.viewBinding.tvClaim.setGone()
                        holder.viewBinding.tvExpire.setGone()
                    }
                }else{
                    // maxBonusRatio becomes a string, is wrapped by
                    // common_rate_with_content_and_plus, and the result fills maximum_bonus_ratio.
                    holder.viewBinding.tvDescription.text = App.getInstance().getString(
                        R.string.maximum_bonus_ratio,
                        App.getInstance().getString(
                            R.string.common_rate_with_content_and_plus,
                            data.maxBonusRatio.toString()
                        )
                    )
                    // Hidden because the bonus ratio already appears in tvDescription.
                    holder.viewBinding.tvBonusRatio.setGone()
                    if(data.userSubStatus == 1) {
                        holder.viewBinding.tvClaim.setVisible()
                        holder.viewBinding.tvClaim.setTextColor(App.getInstance().resources.getColor(R.color.cr_B03131))
                        holder.viewBinding.tvClaim.text =
                            App.getInstance().getString(R.string.claimed_check_in_bonus,data.claimedCheckInBonus)
                        holder.viewBinding.tvExpire.setVisible()
                        holder.viewBinding.tvExpire.setTextColor(App.getInstance().resources.getColor(R.color.cr_B03131))
                        holder.viewBinding.tvExpire.text =
                            App.getInstance().getString(R.string.subs_expiration_date,data.subsExpirationDate)
                        holder.viewBinding.tvStatus.setGone()
                    }else{
                        holder.viewBinding.tvStatus.setVisible()
                        holder.viewBinding.tvStatus.setTextColor(App.getInstance().resources.getColor(R.color.cr_A83C01))
                        holder.viewBinding.tvStatus.text = statusText(data)
                        holder.viewBinding.tvClaim.setGone()
                        holder.viewBinding.tvExpire.setGone()
                    }
                }
            }else{
                // Unselected pages first give all six texts a muted colour. The branches below
                // then override some of these colours and set visibility.
                holder.viewBinding.imgBg.setGone()
                holder.viewBinding.bgBlack.setVisible()
                holder.viewBinding.tvLabel.setTextColor(App.getInstance().resources.getColor(R.color.cr_FAE5C6))
                holder.viewBinding.tvDescription.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                holder.viewBinding.tvBonusRatio.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                holder.viewBinding.tvStatus.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                holder.viewBinding.tvClaim.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                holder.viewBinding.tvExpire.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                if (data.type_pri==2) {
                    holder.viewBinding.tvDescription.text =
                        App.getInstance().getString(
                            R.string.subs_unlock_discount,
                            App.getInstance().getString(R.string.subs_off, data.unlockDiscount.toString())
                        )
                    holder.viewBinding.tvBonusRatio.setVisible()
                    holder.viewBinding.tvBonusRatio.text =
                        App.getInstance().getString(R.string.subs_bonus_ratio, data.maxBonusRatio.toString())
                    if(data.userSubStatus == 1) {
                        // A subscribed product dims its description further to cr_BBB5AD and its
                        // claim and expiry lines to cr_999999, so an active subscription reads
                        // fainter than an unsubscribed one when not selected.
                        holder.viewBinding.tvDescription.setTextColor(App.getInstance().resources.getColor(R.color.cr_BBB5AD))
                        holder.viewBinding.tvClaim.setVisible()
                        holder.viewBinding.tvClaim.setTextColor(App.getInstance().resources.getColor(R.color.cr_999999))
                        holder.viewBinding.tvClaim.text =
                            App.getInstance().getString(R.string.claimed_check_in_bonus,data.claimedCheckInBonus)
                        holder.viewBinding.tvExpire.setVisible()
                        holder.viewBinding.tvExpire.setTextColor(App.getInstance().resources.getColor(R.color.cr_999999))
                        holder.viewBinding.tvExpire.text =
                            App.getInstance().getString(R.string.subs_expiration_date,data.subsExpirationDate)
                        holder.viewBinding.tvStatus.setGone()
                    }else{
                        holder.viewBinding.tvStatus.setVisible()
                        // tvDescription is not recoloured here, so it keeps the cr_68605E set when
                        // the unselected styling began.
                        holder.viewBinding.tvStatus.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                        holder.viewBinding.tvStatus.text = statusText(data)
                        holder.viewBinding.tvClaim.setGone()
                        holder.viewBinding.tvExpire.setGone()
                    }
                }else{
                    holder.viewBinding.tvDescription.text = App.getInstance().getString(
                        R.string.maximum_bonus_ratio,
                        App.getInstance().getString(
                            R.string.common_rate_with_content_and_plus,
                            data.maxBonusRatio.toString()
                        )
                    )
                    holder.viewBinding.tvBonusRatio.setGone()
                    if(data.userSubStatus == 1) {
                        // Same dimming as the type_pri 2 branch. The claim and expiry lines take
                        // cr_999999 instead of the cr_68605E set above.
                        holder.viewBinding.tvDescription.setTextColor(App.getInstance().resources.getColor(R.color.cr_BBB5AD))
                        holder.viewBinding.tvClaim.setVisible()
                        holder.viewBinding.tvClaim.setTextColor(App.getInstance().resources.getColor(R.color.cr_999999))
                        holder.viewBinding.tvClaim.text =
                            App.getInstance().getString(R.string.claimed_check_in_bonus,data.claimedCheckInBonus)
                        holder.viewBinding.tvExpire.setVisible()
                        holder.viewBinding.tvExpire.setTextColor(App.getInstance().resources.getColor(R.color.cr_999999))
                        holder.viewBinding.tvExpire.text =
                            App.getInstance().getString(R.string.subs_expiration_date,data.subsExpirationDate)
                        holder.viewBinding.tvStatus.setGone()
                    }else{
                        // Sets the same colour already given above. The type_pri 2 branch gets the
                        // same result by relying on that earlier line alone.
                        holder.viewBinding.tvDescription.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                        holder.viewBinding.tvStatus.setVisible()
                        holder.viewBinding.tvStatus.setTextColor(App.getInstance().resources.getColor(R.color.cr_68605E))
                        // userSubStatus 2 reads expired, and 0 or any value other than 1 and 2
                        // reads unsubscribed.
                        holder.viewBinding.tvStatus.text = statusText(data)
                        holder.viewBinding.tvClaim.setGone()
                        holder.viewBinding.tvExpire.setGone()
                    }
                }
            }
        }
    }
}
