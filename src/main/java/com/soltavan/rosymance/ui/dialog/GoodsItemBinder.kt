/*
 * Binds one GoodsBean into a recharge list row, taking formatted strings and the current
 * selectedIndex from the owning ReadTopUpDialog. Selection is read at bind time, so the highlight
 * moves only when rows are rebound after selectedIndex changes.
 */
package com.soltavan.rosymance.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.GoodsBean

class GoodsItemBinder(
    private val dialog: ReadTopUpDialog
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val goodsBean = holder.getModel<GoodsBean>()
        val tv_extra_rate = holder.findView<TextView>(R.id.tv_extra_rate)
        val tv_extra_bonus = holder.findView<TextView>(R.id.tv_extra_bonus)
        val wallet_topup_hot = holder.findView<ImageView>(R.id.wallet_topup_hot)
        val tv_bonus = holder.findView<TextView>(R.id.tv_bonus)
        val tv_rate = holder.findView<TextView>(R.id.tv_rate)
        val tv_money = holder.findView<TextView>(R.id.tv_money)
        val tv_coins = holder.findView<TextView>(R.id.tv_coins)
        val re = holder.findView<RelativeLayout>(R.id.re)

        // The extra-rate label shows only for a positive rate, but its text is set even when it is
        // hidden.
        tv_extra_rate.visibility = if (goodsBean.extraRate > 0) View.VISIBLE else View.GONE
        tv_extra_rate.text = dialog.getString(
            R.string.common_rate_with_content_and_plus,
            goodsBean.extraRate.toString()
        )

        tv_extra_bonus.visibility =
            if (goodsBean.extraFreeCoins == 0L) View.GONE else View.VISIBLE
        tv_extra_bonus.text =  goodsBean.showExtraFreeCoins

        wallet_topup_hot.visibility =
            if (goodsBean.isRecommended == 2) View.VISIBLE else View.GONE

        tv_coins.text = goodsBean.bookCoins.toString()

        // INVISIBLE rather than GONE keeps the bonus view's layout space when there are no free
        // coins.
        tv_bonus.visibility =
            if (goodsBean.freeCoins == 0L) View.INVISIBLE else View.VISIBLE
        tv_bonus.text = goodsBean.showFreeCoins

        tv_rate.visibility =
            if (goodsBean.freeCoinsRate == 0) View.INVISIBLE else View.VISIBLE
        // A positive basicRate takes priority. For example, basicRate 0 with freeCoinsRate 15
        // shows 15. Visibility above depends on freeCoinsRate alone.
        tv_rate.text = dialog.getString(
            R.string.common_rate_with_content,
            (if (goodsBean.basicRate > 0) goodsBean.basicRate else goodsBean.freeCoinsRate).toString()
        )

        tv_money.text = goodsBean.showAmount
        val mViewCover = holder.findView<View>(R.id.view_cover)
        // Both branches set the cover and the selected flag, so a recycled row never keeps a stale
        // highlight. For example, with selectedIndex 3, only row 3 is covered.
        if (holder.modelPosition == dialog.selectedIndex) {
            mViewCover.visibility = View.VISIBLE
            re.isSelected = true
        } else {
            mViewCover.visibility = View.GONE
            re.isSelected = false
        }
    }

}
