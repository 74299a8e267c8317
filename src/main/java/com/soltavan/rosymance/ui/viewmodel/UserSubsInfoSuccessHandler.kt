/*
 * A function object that takes a user subscription info response and ignores it. Its body is
 * empty, so the call returns Unit.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.UserSubsInfoDataBean
import com.soltavan.rosymance.model.remote.ApiResponse

private object UserSubsInfoSuccessHandler :
    Function1<ApiResponse<UserSubsInfoDataBean>, Unit> {
    override fun invoke(apiResponse: ApiResponse<UserSubsInfoDataBean>) {
    }
}
