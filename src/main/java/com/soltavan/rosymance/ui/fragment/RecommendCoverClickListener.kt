/*
 * On a cover click, marks the clicked row as selected, redraws every row so RecommendBookBinder
 * moves the highlight, passes the book to fragment.bindBookModel and smoothly scrolls the list to
 * it.
 */
package com.soltavan.rosymance.ui.fragment

import android.view.View
import com.drake.brv.BindingAdapter
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.ui.dialog.ReadEndPageDialog

class RecommendCoverClickListener(
    private val fragment: InsertPageFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
    private val model: BookModel,
    private val helper: ReadEndPageDialog.SnapScrollListener
): Function1<View, Unit> {
    override fun invoke(it: View) {
        // Set before notifyDataSetChanged so the rebind and the scroll both see the new index.
        fragment.selectIndex = holder.modelPosition
        adapter.notifyDataSetChanged()
        fragment.bindBookModel(model)
        fragment.binding.rv.run {
            helper.smoothScrollTo(this, fragment.selectIndex)
        }
    }
}
