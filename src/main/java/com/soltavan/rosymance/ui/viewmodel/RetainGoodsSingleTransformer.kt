/*
 * Singleton function object that passes a Single of retain-goods API responses to
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.ReadTopupRetainBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object RetainGoodsSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<ReadTopupRetainBean>>?, SingleSource<ApiResponse<ReadTopupRetainBean>>> {
    /**
     * The input is forwarded as is, even when null, and RxUtils determines the SingleSource that
     * is returned.
     */
    override fun invoke(it: Single<ApiResponse<ReadTopupRetainBean>>?) = RxUtils.applyIoToMainSchedulers(it)
}
