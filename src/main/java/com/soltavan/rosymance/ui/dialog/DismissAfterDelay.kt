/*
 * Waits four seconds, closes the top-up dialog, then notifies app-wide recharge success.
 */
package com.soltavan.rosymance.ui.dialog

import com.soltavan.rosymance.App
import kotlinx.coroutines.delay

suspend fun ReadTopUpDialog.dismissAfterDelay() {
    delay(4000)
    dismissDelayed()
    App.instance.rechargeMessageViewModel.notifyRechargeSuccess()
}
