/*
 * Shows a check-in success tip with the reward points, the consecutive-day count and a tip for
 * tomorrow. setData stores all three, and they are written to the views only when setupListeners
 * runs. The close icon and the main button both just dismiss the dialog.
 */
package com.soltavan.rosymance.ui.dialog

import android.view.View
import com.soltavan.rosymance.R
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.DialogCheckinSuccessBinding

class CheckInSuccessTipDialog : BaseDialogFragment() {
    private lateinit var binding: DialogCheckinSuccessBinding
    private var rewardPoints: Int = 0
    private var consecutiveDays: Int = 0
    private var tomorrowTip: String = ""

    override fun createContentView(): View {
        binding = DialogCheckinSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        binding.imgClose.setLimitClickListener {
            dismiss()
        }
        binding.button.setLimitClickListener {
            dismiss()
        }
        // Puts a plus sign before the points, so 15 reward points show as +15. All three values
        // stay at their defaults if setData was not called before this point.
        binding.tvCoins.text = "+$rewardPoints"
        binding.tvTip.text =
            getString(R.string.checkin_valid_tip,consecutiveDays.toString())
        
        val tipToDisplay = CommonUtils.nullStringToEmpty(tomorrowTip)
        binding.tvTipTomorrow.text = tipToDisplay
    }

    override fun isCompactLayout(): Boolean = true

    fun setData(rewardPoints: Int, consecutiveDays: Int, tomorrowTip: String) {
        this.rewardPoints = rewardPoints
        this.consecutiveDays = consecutiveDays
        this.tomorrowTip = tomorrowTip
    }
}
