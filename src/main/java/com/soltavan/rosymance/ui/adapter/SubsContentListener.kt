/*
 * Callbacks that SubscribeContentAdapter raises for a settings link tap or a subscribe tap.
 */
package com.soltavan.rosymance.ui.adapter

interface SubsContentListener {
    fun onJumpToSetting()
    fun onSubmitSubscribe()
}
