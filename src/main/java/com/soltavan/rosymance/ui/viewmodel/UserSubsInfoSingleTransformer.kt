/*
 * A function object that takes a Single of the user subscription info response, which may be null,
 * and passes it as it is to RxUtils.applyIoToMainSchedulers. It returns that call's result as a
 * SingleSource.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

private object UserSubsInfoSingleTransformer :
    Function1<Single<ApiResponse<UserSubsInfoDataBean>>?, SingleSource<ApiResponse<UserSubsInfoDataBean>>> {
    override fun invoke(single: Single<ApiResponse<UserSubsInfoDataBean>>?): SingleSource<ApiResponse<UserSubsInfoDataBean>> {
        return RxUtils.applyIoToMainSchedulers(single)
    }
}
