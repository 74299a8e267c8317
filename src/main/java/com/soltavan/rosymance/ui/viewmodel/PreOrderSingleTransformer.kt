/*
 * Singleton function object that sends a Single of pre-order API responses through
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.PreOrderBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object PreOrderSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<PreOrderBean>>?, SingleSource<ApiResponse<PreOrderBean>>> {
    /**
     * The input may be null and is forwarded without a check, so RxUtils alone shapes the
     * SingleSource result.
     */
    override fun invoke(it: Single<ApiResponse<PreOrderBean>>?) = RxUtils.applyIoToMainSchedulers(it)
}
