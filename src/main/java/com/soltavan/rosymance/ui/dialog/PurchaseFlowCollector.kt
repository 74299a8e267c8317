/*
 * Turns each billing flow emission into a recharge report sent through the dialog's walletVM,
 * reading and writing the dialog's transNo as shared state. Without a selected item nothing
 * happens. A negative code, code 40 or a pending cancel flag only clears that flag. A non-empty
 * purchase list uses its first purchase: it saves a recharge record, resolves a transaction
 * number, skips numbers already marked in preferences, then reports. An empty list reports the
 * code without a token, except code 50, which replays a stored record for the dialog's product
 * when one exists.
 */
package com.soltavan.rosymance.ui.dialog

import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.soltavan.rosymance.R
import com.soltavan.rosymance.model.bean.RechargeRecordBean
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.UserPrefs2
import kotlinx.coroutines.flow.FlowCollector
import viewstate.ViewStateWithCode

class PurchaseFlowCollector(
    private val dialog: ReadTopUpDialog
) : FlowCollector<ViewStateWithCode<List<Purchase>>> {
    override suspend fun emit(value: ViewStateWithCode<List<Purchase>>) {
        handlePurchases(value)
    }

    suspend fun handlePurchases(state: ViewStateWithCode<List<Purchase>>) {
        // A selectedIndex of -1 matches no row position, so the emission is ignored.
        if (dialog.selectedIndex == -1) {
            return
        }
        // Resetting payCanceled here means one cancel drops at most one emission.
        if (state.code < 0 || state.code == 40 || dialog.payCanceled) {
            dialog.payCanceled = false
            return
        }
        if (CollectionUtils.isNotEmpty(state.data)) {
            // Only the first purchase is handled; any others in the list are ignored.
            val purchase: Purchase? = if (state.data != null) state.data!![0] else null
            if (purchase != null) {
                DebugLog.logErrorDefaultTag("billing: token: " + purchase.purchaseToken)
                DebugLog.logErrorDefaultTag("billing: 支付结果：" + purchase.purchaseState)
                // The saved record pairs the transaction with its token and product id; the code
                // 50 branch reads such records back through getRechargeRecord.
                if (!CommonUtils.isNullOrEmpty(dialog.transNo)) {
                    val rechargeRecordBean = RechargeRecordBean()
                    rechargeRecordBean.transNo = dialog.transNo
                    rechargeRecordBean.purchaseToken = purchase.purchaseToken
                    rechargeRecordBean.googleProductId = dialog.thirdPartyCommodityNo
                    UserPrefs2.saveRechargeRecord(rechargeRecordBean)
                }
                if (!purchase.products.isEmpty() && purchase.products.size > 0) {
                    if (CommonUtils.isNullOrEmpty(dialog.transNo)) {
                        dialog.transNo =  purchase.accountIdentifiers?.obfuscatedAccountId
                        if (CommonUtils.isNullOrEmpty(dialog.transNo)) {
                            dialog.transNo  =  UserPrefs2.getPreRechargeRecord(purchase.products.get(0))
                        }
                    }
                    // With no transaction number at all, the dialog closes and nothing is
                    // reported.
                    if (CommonUtils.isNullOrEmpty(dialog.transNo)) {
                        dialog.dismissDelayed()
                        return
                    }
                    // A non-empty preference stored under this transaction number stops a second
                    // report for it.
                    if (!CommonUtils.isNullOrEmpty( UserPrefs2.getStringPref(dialog.transNo))) {
                        DebugLog.logErrorDefaultTag("billing: 该订单之前处理过：" + dialog.transNo)
                        return
                    }
                    dialog.showLoading()
                    // In Play Billing, purchaseState 1 is PURCHASED, which forwards state.code;
                    // any other state sends 10 instead.
                    dialog.walletVM.requestRecharge2(
                        if (purchase.purchaseState == 1) state.code else 10,
                        StringUtils.getString(R.string.app_name),
                        purchase.purchaseToken,
                        purchase.products.get(0),
                         dialog.requireActivity().packageName,
                        dialog.transNo,
                        state.status
                    )
                    // Clearing the pre-recharge record means a later code 50 replay for this
                    // product finds it empty and stops.
                    UserPrefs2.savePreRechargeRecord(purchase.products.get(0), "")
                }
            }
        } else {
            DebugLog.logErrorDefaultTag("billing: + 支付结果：" + state.code)

            // Code 50 with no purchases looks for a record saved under the dialog's
            // thirdPartyCommodityNo instead of reporting straight away.
            if (state.code == 50) {
                DebugLog.logErrorDefaultTag("billing: 之前有未消耗商品，取出本地缓存，发起充值")
                if (CommonUtils.isNullOrEmpty(dialog.thirdPartyCommodityNo)) {
                    return
                }

                val r: RechargeRecordBean? = UserPrefs2.getRechargeRecord(dialog.thirdPartyCommodityNo)
                if (r != null) {
                    // A replay goes ahead only while the pre-recharge record is non-empty, and the
                    // earlier report cleared it, so no second replay follows.
                    if (CommonUtils.isNullOrEmpty(
                            UserPrefs2.getPreRechargeRecord(r.googleProductId))) {
                        return
                    }

                    dialog.showLoading()
                    // Replays always send 10, whatever state.code is, with the token and
                    // transaction taken from the record.
                    dialog.walletVM.requestRecharge2(
                        10,
                        StringUtils.getString(R.string.app_name),
                        r.purchaseToken,
                        r.googleProductId,
                         dialog.requireActivity().packageName,
                        r.transNo,
                        state.status
                    )
                    UserPrefs2.savePreRechargeRecord(r.googleProductId, "")
                } else {
                    // With no stored record, the failure tip shows and the code is reported
                    // without a token, but only when a transaction number exists.
                    if (CommonUtils.isNullOrEmpty( dialog.transNo)) {
                        return
                    }

                    // 提示充值失败
                    dialog.showRechargeFailTip()

                    dialog.walletVM.requestRecharge2(
                        state.code,
                        StringUtils.getString(R.string.app_name),
                        "",
                        dialog.thirdPartyCommodityNo,
                         dialog.requireActivity().packageName,
                        dialog.transNo,
                        state.status
                    )
                }
            } else {
                // Any other code is reported without a token, and only when a transaction number
                // exists.
                if (CommonUtils.isNullOrEmpty(dialog.transNo)) {
                    return
                }
                DebugLog.logErrorDefaultTag("billing: 上传支付结果：" + state.code)
                dialog.walletVM.requestRecharge2(
                    state.code,
                    StringUtils.getString(R.string.app_name),
                    "",
                    dialog.thirdPartyCommodityNo,
                     dialog.requireActivity().packageName,
                    dialog.transNo,
                    state.status
                )
            }
        }
    }
}
