/*
 * Singleton function object that hands a Single of recharge-result API responses to
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.RechargeResultBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object RechargeSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<RechargeResultBean>>?, SingleSource<ApiResponse<RechargeResultBean>>> {
    /**
     * No null check or extra operator is added, so the returned SingleSource is exactly what
     * RxUtils produces for this input.
     */
    override fun invoke(it: Single<ApiResponse<RechargeResultBean>>?) = RxUtils.applyIoToMainSchedulers(it)
}
