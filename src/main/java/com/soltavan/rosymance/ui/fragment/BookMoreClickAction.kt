/*
 * Click handler that opens the recommended-books screen for the item's module name, then asks the
 * fragment's listener to close the page.
 */
package com.soltavan.rosymance.ui.fragment

import android.view.View
import com.soltavan.rosymance.model.bean.BookMorePublishBean
import com.soltavan.rosymance.ui.activity.RecommendBooksActivity
import com.soltavan.rosymance.utils.CommonUtils
import viewstate.ViewState

class BookMoreClickAction(
    private val fragment: InsertPageFragment,
    private val item: ViewState<BookMorePublishBean>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        RecommendBooksActivity.start(
            fragment.requireContext(),
            CommonUtils.nullStringToEmpty(item.data!!.moduleName)
        )
        // Runs only after the screen is started, and does nothing when no listener is set.
        fragment.listener?.closePage()
    }
}
