/*
 * On click, reveals the task area, puts its state layout into loading and asks taskViewModel to
 * load the read-task coins.
 */
package com.soltavan.rosymance.ui.fragment

import android.view.View
import com.soltavan.rosymance.utils.setVisible

class ShowLoadingClickListener(private val fragment: InsertPageFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.binding.taskSpace.setVisible()
        fragment.binding.stateLayout.showLoading()
        fragment.taskViewModel.loadReadTaskCoins()
    }
}
