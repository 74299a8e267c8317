/*
 * Singleton function object that runs a Single of drawer-product API responses through
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.DrawerProducts
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object DrawerProductsSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<DrawerProducts>>?, SingleSource<ApiResponse<DrawerProducts>>> {
    /**
     * The possibly null Single is passed on without a check, and RxUtils decides the SingleSource
     * returned.
     */
    override fun invoke(it: Single<ApiResponse<DrawerProducts>>?) = RxUtils.applyIoToMainSchedulers(it)
}
