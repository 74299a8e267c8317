/*
 * Ignores both arguments and returns the layout value it was built with, for every item.
 */
package com.soltavan.rosymance.ui.fragment

class ConstantLayoutType2(private val layout: Int): Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        val rView = layout
        return rView
    }
}
