/*
 * Picks an item layout, always the constructor's layout, whatever the model and position.
 */
package com.soltavan.rosymance.ui.dialog

class AddTypeLayout2(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(obj: Any, position: Int): Int {
        return layout
    }
}
