/*
 * Singleton Function1 that accepts an ApiResponse of ReadTopupRetainBean and returns Unit without
 * touching the response.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.ReadTopupRetainBean
import com.soltavan.rosymance.model.remote.ApiResponse

internal object RetainGoodsSuccessHandler :
    kotlin.jvm.functions.Function1<ApiResponse<ReadTopupRetainBean>, Unit> {
    override fun invoke(apiResponse: ApiResponse<ReadTopupRetainBean>) {

    }
}
