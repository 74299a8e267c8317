/*
 * Callback that MagicIndicatorUtils.setupTabs fires with the tapped tab's index, after the pager
 * has been moved to it.
 */
package com.soltavan.rosymance.utils

interface ClickTitleListener
{
    fun onClickTab(index: Int)
}
