/*
 * Singleton function object that hands a Single of subscription-product API responses to
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.SubsProductDataBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object SubsGoodsSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<SubsProductDataBean>>?, SingleSource<ApiResponse<SubsProductDataBean>>> {
    /**
     * The input goes to RxUtils unchecked, even when null, and its SingleSource result is returned
     * with nothing added.
     */
    override fun invoke(it: Single<ApiResponse<SubsProductDataBean>>?) = RxUtils.applyIoToMainSchedulers(it)
}
