/*
 * Singleton Throwable handler that forwards each error, null included, unchanged to
 * DebugLogger.logError.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.utils.DebugLogger

internal object SubsGoodsErrorLogger :
    kotlin.jvm.functions.Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        DebugLogger.logError(it)
    }
}
