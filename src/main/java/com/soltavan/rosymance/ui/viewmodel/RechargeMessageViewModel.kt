package com.soltavan.rosymance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.soltavan.rosymance.utils.SingleLiveEvent

/**
 * App-wide "a recharge went through" message (App.rechargeMessageViewModel). Not sticky: a screen
 * opened later does not get an earlier message.
 */
class RechargeMessageViewModel : ViewModel() {

    private val rechargeSuccess = SingleLiveEvent<Int>()

    val rechargeSuccessLiveData: LiveData<Int>
        get() = rechargeSuccess

    /** Posted from the purchase callbacks, on any thread. */
    fun notifyRechargeSuccess() {
        rechargeSuccess.postValue(1)
    }
}
