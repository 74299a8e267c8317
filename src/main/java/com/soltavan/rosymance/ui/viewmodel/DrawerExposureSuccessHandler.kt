/*
 * A function object that takes a drawer exposure count response and ignores it. Its body is empty,
 * so the call returns Unit.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.DrawerExposureRecordCountVo
import com.soltavan.rosymance.model.remote.ApiResponse

private object DrawerExposureSuccessHandler :
    Function1<ApiResponse<DrawerExposureRecordCountVo>, Unit> {
    override fun invoke(nvApiResp: ApiResponse<DrawerExposureRecordCountVo>) {}
}
