package com.soltavan.rosymance.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

/**
 * Supplies the creation extras for the fragment's view model: the producer's extras if any,
 * otherwise the owner's defaults, otherwise empty extras.
 */
class InsertPageViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins; a missing producer or a null result falls through to
        // the owner's defaults.
        extrasProducer?.invoke()?.let { return it }

        // The owner is resolved only when no producer extras are returned.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
