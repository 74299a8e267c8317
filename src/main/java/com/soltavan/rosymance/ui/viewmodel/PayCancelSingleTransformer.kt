/*
 * A function object that takes a Single of the pay-cancel count response, which may be null, and
 * passes it as it is to RxUtils.applyIoToMainSchedulers. It returns that result as a SingleSource.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.PayCanceledCountVo
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

private object PayCancelSingleTransformer :
    Function1<Single<ApiResponse<PayCanceledCountVo>>?, SingleSource<ApiResponse<PayCanceledCountVo>>> {
    override fun invoke(single: Single<ApiResponse<PayCanceledCountVo>>?): SingleSource<ApiResponse<PayCanceledCountVo>> {
        return RxUtils.applyIoToMainSchedulers(single)
    }
}
