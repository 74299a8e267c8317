/*
 * Returns the fragment passed to the constructor, unchanged, on every call.
 */
package com.soltavan.rosymance.ui.fragment

import androidx.fragment.app.Fragment

class InsertPageFragmentViewModelsDefault6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
