/*
 * Layout selector that returns the same layout for every model and position.
 */
package com.soltavan.rosymance.ui.dialog

class AddTypeLayout1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(obj: Any, position: Int): Int {
        return layout
    }
}
