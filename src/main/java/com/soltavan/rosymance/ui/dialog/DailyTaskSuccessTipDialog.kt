package com.soltavan.rosymance.ui.dialog

import android.view.View
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.DialogDailyTaskSuccessBinding

class DailyTaskSuccessTipDialog : BaseDialogFragment() {
    private lateinit var binding: DialogDailyTaskSuccessBinding

    private var points: Int = 0

    override fun createContentView(): View {
        binding = DialogDailyTaskSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        // Closing is the only action this dialog offers.
        binding.imgClose.setLimitClickListener {
            dismiss()
        }
        
        // The caller gives the points in the "points" argument. A plus sign is added to the value,
        // so points 15 shows "+15".
        points = arguments?.getInt("points", 0) ?: 0
        binding.tvCoins.text = "+$points"
    }

    override fun isCompactLayout(): Boolean = true
}
