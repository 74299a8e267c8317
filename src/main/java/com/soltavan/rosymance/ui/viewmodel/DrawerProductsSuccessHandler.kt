/*
 * Singleton Function1 that takes an ApiResponse of DrawerProducts and returns Unit without reading
 * or storing the response.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.DrawerProducts
import com.soltavan.rosymance.model.remote.ApiResponse

internal object DrawerProductsSuccessHandler : Function1<ApiResponse<DrawerProducts>, Unit> {
    override fun invoke(apiResponse: ApiResponse<DrawerProducts>): Unit {
    }
}
