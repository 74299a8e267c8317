/*
 * Singleton Function1 that accepts an ApiResponse of SubsProductDataBean and returns Unit without
 * reading or keeping the response.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.SubsProductDataBean
import com.soltavan.rosymance.model.remote.ApiResponse

internal object SubsGoodsSuccessHandler :
    kotlin.jvm.functions.Function1<ApiResponse<SubsProductDataBean>, Unit> {
    override fun invoke(apiResponse: ApiResponse<SubsProductDataBean>) {

    }
}
