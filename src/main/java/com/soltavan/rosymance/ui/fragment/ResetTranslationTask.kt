/*
 * Waits 500 ms, then clears the root layout's horizontal translation, the same steps as
 * DelayedResetTask.
 */
package com.soltavan.rosymance.ui.fragment

import kotlinx.coroutines.delay

class ResetTranslationTask(private val fragment: InsertPageFragment) {
    suspend operator fun invoke() {
        delay(500)
        fragment.binding.rootLayout.translationX = 0f
    }
}
