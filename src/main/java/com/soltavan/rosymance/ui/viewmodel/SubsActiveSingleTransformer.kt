/*
 * Singleton function object that sends a Single of active-subscription API responses through
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.SubsActiveDataBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object SubsActiveSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<SubsActiveDataBean>>?, SingleSource<ApiResponse<SubsActiveDataBean>>> {
    /**
     * The nullable Single is passed on with no check, so the SingleSource returned is whatever
     * RxUtils yields.
     */
    override fun invoke(it: Single<ApiResponse<SubsActiveDataBean>>?) = RxUtils.applyIoToMainSchedulers(it)
}
