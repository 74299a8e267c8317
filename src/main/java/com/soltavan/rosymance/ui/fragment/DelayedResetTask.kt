/*
 * Suspends for 500 ms, then puts the fragment's root layout back at zero horizontal translation.
 */
package com.soltavan.rosymance.ui.fragment

import kotlinx.coroutines.delay

class DelayedResetTask(private val fragment: InsertPageFragment) {
    suspend operator fun invoke() {
        delay(500)
        fragment.binding.rootLayout.translationX = 0f
    }
}
