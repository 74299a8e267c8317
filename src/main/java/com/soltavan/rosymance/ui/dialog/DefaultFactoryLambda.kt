/*
 * Hands out the host activity's default ViewModelProvider.Factory, read again on each call, and
 * throws through requireActivity when the fragment has no activity.
 */
package com.soltavan.rosymance.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLambda(
    private val thisActivityViewModels: Fragment,
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
