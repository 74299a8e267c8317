/*
 * Shows a tip dialog whose star image pulses once from normal size to 1.8 times and back, then
 * dismisses itself four seconds after setupListeners runs, and asks the base dialog for
 * match-parent width.
 */
package com.soltavan.rosymance.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DgTipSuperLuckyBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuperLuckyTipDg : BaseDialogFragment() {
    private lateinit var binding: DgTipSuperLuckyBinding

    override fun createContentView(): View {
        binding = DgTipSuperLuckyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {

        val scaleX = ObjectAnimator.ofFloat(binding.starImage, "scaleX", 1f, 1.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.starImage, "scaleY", 1f, 1.8f, 1f)
        AnimatorSet().apply {
            play(scaleX)
            // Linking scaleY with scaleX starts both axes together so the star grows evenly; the
            // 2000 ms duration spans the whole 1 to 1.8 to 1 sweep.
            play(scaleY).with(scaleX)
            duration = 2000
            start()
        }

        // lifecycleScope cancels this job if the fragment is destroyed first; the 4000 ms wait
        // leaves the star at rest for about 2 seconds after the pulse ends.
        lifecycleScope.launch {
            delay(4000)
            dismiss()
        }
    }

    override fun isMatchParentWidth(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
