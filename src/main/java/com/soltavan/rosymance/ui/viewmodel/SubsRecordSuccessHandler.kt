/*
 * Singleton Function1 that takes an ApiResponse holding a list of SubsRecordBean and returns Unit
 * without using the response.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.SubsRecordBean
import com.soltavan.rosymance.model.remote.ApiResponse

internal object SubsRecordSuccessHandler :
    kotlin.jvm.functions.Function1<ApiResponse<List<SubsRecordBean>>, Unit> {
    override fun invoke(apiResponse: ApiResponse<List<SubsRecordBean>>) {
 
    }
}
