/*
 * Wires a MagicIndicator tab strip to a ViewPager2. A CommonNavigator supplies count title views
 * and one line indicator, and tapping a title moves the pager and notifies the ClickTitleListener.
 * A page-change callback forwards every ViewPager2 scroll event to the indicator, which animates
 * the titles and the line. Both directions meet at the pager: a tap sets currentItem, and the
 * resulting selection comes back through the callback.
 */
package com.soltavan.rosymance.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.soltavan.rosymance.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

object MagicIndicatorUtils { @JvmStatic fun setupTabs(context: Context, count: Int, resources: Resources, titles: MutableList<String>, vp: ViewPager2, viewPagerIndicator: MagicIndicator, clickTitleListener: ClickTitleListener)
{
    //初始化magicIndicator
    // 使用 CommonNavigator
    val commonNavigator = CommonNavigator(context)
    // Adjust mode spreads the titles evenly across the navigator's width instead of letting them
    // scroll.
    commonNavigator.isAdjustMode = true
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return count
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.setColors(resources.getColor(R.color.colorPrimary))
            // MODE_EXACTLY keeps the line at lineWidth (dp_56) under every title, whatever the
            // width of the title text.
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineWidth = resources.getDimension(R.dimen.dp_56)
            linePagerIndicator.lineHeight = resources.getDimension(R.dimen.dp_2)
            linePagerIndicator.roundRadius = resources.getDimension(R.dimen.dp_1)
            return linePagerIndicator
        }

        // Called for each index below count, so titles needs at least count entries or
        // titles[index] throws. The px2sp step below undoes the scaling that getDimension applied,
        // and setTextSize reapplies it: at scale 3, 42 px becomes 14 sp and is drawn at about 42
        // px.
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val pagerTitleView = MyPagerTitleView(context)
            pagerTitleView.setPadding(0,0,0, 0)
            pagerTitleView.normalColor = resources.getColor(R.color.cr_222222)
            pagerTitleView.selectedColor = resources.getColor(R.color.colorPrimary)
            pagerTitleView.text = titles[index]
            // The sp_14 dimension is in pixels and goes through SizeUtils.px2sp before being set as
            // sp.
            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SizeUtils.px2sp(resources.getDimension(R.dimen.sp_14)).toFloat())
            // Setting currentItem first lets ViewPager2 report the selection back through the
            // callback below, which moves the indicator; onClickTab then fires with the same
            // index.
            pagerTitleView.setOnClickListener {
                vp.currentItem = index
                clickTitleListener.onClickTab(index)
            }
            return pagerTitleView
        }
    }
    viewPagerIndicator.navigator = commonNavigator
    // ViewPager2 的滚动回调
    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback()
    {
        override fun onPageScrollStateChanged(state: Int)
        {
            super.onPageScrollStateChanged(state)
            viewPagerIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            viewPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int)
        {
            super.onPageSelected(position)
            viewPagerIndicator.onPageSelected(position)
        }
    })
}
}
