/*
 * Singleton function object that wraps a Single of auto-renewal API responses by delegating to
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.SubsAutoRenewalDataBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object AutoRenewalSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<SubsAutoRenewalDataBean>>?, SingleSource<ApiResponse<SubsAutoRenewalDataBean>>> {
    /**
     * Nothing is checked or added here, so any null input and the returned SingleSource both come
     * from RxUtils behaviour.
     */
    override fun invoke(it: Single<ApiResponse<SubsAutoRenewalDataBean>>?) = RxUtils.applyIoToMainSchedulers(it)
}
