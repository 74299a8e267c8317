package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.ReadTopupRetainBean
import com.soltavan.rosymance.model.remote.ApiResponse

internal object WalletViewModelRequestRetainGoodsDisposable1 :
    kotlin.jvm.functions.Function1<ApiResponse<ReadTopupRetainBean>, Unit> {
    /**
     * Takes the retain goods response and returns Unit without reading it.
     */
    override fun invoke(apiResponse: ApiResponse<ReadTopupRetainBean>) {

    }
}
