/*
 * A function object that takes a Single of the chapter unlock response, which may be null, and
 * passes it as it is to RxUtils.applyIoToMainSchedulers. It returns that result as a SingleSource.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.UnlockResBean
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource

private object UnlockChapterSingleTransformer :
    Function1<Single<ApiResponse<UnlockResBean>>?, SingleSource<ApiResponse<UnlockResBean>>> {
    override fun invoke(single: Single<ApiResponse<UnlockResBean>>?): SingleSource<ApiResponse<UnlockResBean>> {
        return RxUtils.applyIoToMainSchedulers(single)
    }

}
