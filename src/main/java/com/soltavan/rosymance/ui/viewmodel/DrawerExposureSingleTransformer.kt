/*
 * A function object that takes a Single of the drawer exposure count response, which may be null,
 * and passes it as it is to RxUtils.applyIoToMainSchedulers. It returns that call's result as a
 * SingleSource.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.DrawerExposureRecordCountVo
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

private object DrawerExposureSingleTransformer :
    Function1<Single<ApiResponse<DrawerExposureRecordCountVo>>?, SingleSource<ApiResponse<DrawerExposureRecordCountVo>>> {
    override fun invoke(single: Single<ApiResponse<DrawerExposureRecordCountVo>>?): SingleSource<ApiResponse<DrawerExposureRecordCountVo>> {
        return RxUtils.applyIoToMainSchedulers(single)
    }
}
