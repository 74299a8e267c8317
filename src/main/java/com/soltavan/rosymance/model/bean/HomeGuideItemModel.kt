package com.soltavan.rosymance.model.bean

/**
 * One choice on the home guide: a genre or tag name and whether the user picked it.
 */
class HomeGuideItemModel {
    var isSelected: Boolean = false
    var content: String? = null
}
