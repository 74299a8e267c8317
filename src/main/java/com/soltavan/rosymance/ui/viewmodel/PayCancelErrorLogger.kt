/*
 * A function object that passes any throwable, including null, to DebugLogger.logError and returns
 * Unit.
 */
package com.soltavan.rosymance.ui.viewmodel

import com.soltavan.rosymance.utils.DebugLogger

private object PayCancelErrorLogger : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        DebugLogger.logError(throwable)
    }
}
