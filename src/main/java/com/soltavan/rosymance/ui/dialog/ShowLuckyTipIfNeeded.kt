/*
 * Waits 250 ms, then shows the lucky tip unless started is set, and only when animatedPopUpLogo is
 * 2.
 */
package com.soltavan.rosymance.ui.dialog

import com.soltavan.rosymance.model.bean.PayCanceledCountVo
import kotlinx.coroutines.delay
import viewstate.ViewState

suspend fun ReadTopUpDialog.showLuckyTipIfNeeded(viewState: ViewState<PayCanceledCountVo>) {
    delay(250)
    if (started) {
        return
    }

    if (viewState.data != null &&  viewState.data!!.animatedPopUpLogo == 2) {
        showLuckyTip()
    }
}
