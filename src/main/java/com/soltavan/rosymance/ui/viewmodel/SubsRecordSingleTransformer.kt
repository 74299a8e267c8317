/*
 * A function object that takes a Single of the subscription record list response, which may be
 * null, and passes it as it is to RxUtils.applyIoToMainSchedulers. It returns that result as a
 * SingleSource.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.SubsRecordBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

private object SubsRecordSingleTransformer :
    Function1<Single<ApiResponse<List<SubsRecordBean>>>?, SingleSource<ApiResponse<List<SubsRecordBean>>>> {
    override fun invoke(single: Single<ApiResponse<List<SubsRecordBean>>>?): SingleSource<ApiResponse<List<SubsRecordBean>>> {
        return RxUtils.applyIoToMainSchedulers(single)
    }

}
