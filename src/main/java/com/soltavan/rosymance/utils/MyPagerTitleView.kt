/*
 * Tab title that turns bold when selected. During a swipe it blends its text colour between the
 * selected and normal colours in step with scroll progress.
 */
package com.soltavan.rosymance.utils

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyPagerTitleView(context: Context?) : SimplePagerTitleView(context)
{
    override fun onSelected(index: Int, totalCount: Int)
    {
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int)
    {
        typeface = Typeface.DEFAULT
    }

    /**
     * leavePercent runs from 0 to 1 as this tab is left, so 0.5 gives the colour halfway from
     * mSelectedColor to mNormalColor; onEnter runs the same blend in the opposite direction.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
    {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor))
    }
}
