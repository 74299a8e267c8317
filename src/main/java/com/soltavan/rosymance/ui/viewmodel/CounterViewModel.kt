/*
 * Keeps a counter, raises it by one on each increment call and publishes the new value through the
 * read-only count.
 */
package com.soltavan.rosymance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.soltavan.rosymance.utils.SingleLiveEvent

class CounterViewModel : ViewModel() {

    // 私有可变 LiveData
    private val mutableCount = SingleLiveEvent<Int>()

    // 外部只读
    val count: LiveData<Int> = mutableCount

    // 初始化时赋默认值
    private var counter = 1

    fun increment() {
        // The counter starts at 1, so the first call emits 2 and the second emits 3.
        counter++
        mutableCount.value = counter
    }
}
