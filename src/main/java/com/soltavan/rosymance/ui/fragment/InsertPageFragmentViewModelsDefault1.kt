/*
 * Returns the exact fragment it was built with on every call.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment

class InsertPageFragmentViewModelsDefault1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
