/*
 * Singleton function object that routes a Single of recommended-goods list responses through
 * RxUtils.applyIoToMainSchedulers.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.GoodsBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

internal object RecommendGoodsSingleTransformer :
    kotlin.jvm.functions.Function1<Single<ApiResponse<List<GoodsBean>>>?, SingleSource<ApiResponse<List<GoodsBean>>>> {
    /**
     * The nullable Single goes to RxUtils unchecked, and RxUtils supplies the SingleSource that
     * comes back.
     */
    override fun invoke(it: Single<ApiResponse<List<GoodsBean>>>?) =
        RxUtils.applyIoToMainSchedulers(it)
}
