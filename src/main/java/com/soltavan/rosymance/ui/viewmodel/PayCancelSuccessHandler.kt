/*
 * A function object that takes a pay-cancel count response and ignores it. Its empty body returns
 * Unit.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.model.bean.PayCanceledCountVo
import com.soltavan.rosymance.model.remote.ApiResponse

private object PayCancelSuccessHandler : Function1<ApiResponse<PayCanceledCountVo>, Unit> {
    override fun invoke(nvApiResp: ApiResponse<PayCanceledCountVo>) {}
}
