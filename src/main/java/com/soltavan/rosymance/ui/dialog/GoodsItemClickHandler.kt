/*
 * Handles a tap on a goods row. It stores the row position as the dialog's selection, binds that
 * goods to the dialog, redraws every row so the highlight moves, then reports the click.
 */
package com.soltavan.rosymance.ui.dialog

import com.drake.brv.BindingAdapter
import com.soltavan.rosymance.model.bean.GoodsBean

class GoodsItemClickHandler(
    private val dialog: ReadTopUpDialog,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, index: Int) {

        val bean = holder.getModel<GoodsBean>()
        this.dialog.selectedIndex = holder.modelPosition
        dialog.bindSelectedGoods(bean)
        adapter.notifyDataSetChanged()
        dialog.trackItemClick(bean)
    }
}
