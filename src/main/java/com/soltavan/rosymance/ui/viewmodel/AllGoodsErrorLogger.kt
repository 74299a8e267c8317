/*
 * Singleton Throwable handler that passes every error it receives, null included, straight to
 * DebugLogger.logError.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.utils.DebugLogger

internal object AllGoodsErrorLogger :
    kotlin.jvm.functions.Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        DebugLogger.logError(it)
    }
}
