/*
 * Feeds a fixed, prebuilt list of BaseFragment instances to a ViewPager2, one page per list entry,
 * handing back the same instance stored at each position.
 */
package com.soltavan.rosymance.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltavan.rosymance.ui.base.BaseFragment

class FragmentListStateAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: List<BaseFragment>
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): BaseFragment {
        return fragments[position]
    }
}
