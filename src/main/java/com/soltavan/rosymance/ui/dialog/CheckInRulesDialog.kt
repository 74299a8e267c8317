/*
 * Shows the check-in rules dialog, putting two day counts into formatted rule strings and closing
 * when the close icon is tapped.
 */
package com.soltavan.rosymance.ui.dialog

import android.view.View
import com.soltavan.rosymance.R
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.DialogCheckInRulesBinding

class CheckInRulesDialog : BaseDialogFragment() {
    private lateinit var binding: DialogCheckInRulesBinding

    private var rule3Days: Int = 0
    private var rule4Days: Int = 0

    override fun createContentView(): View {
        binding = DialogCheckInRulesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        binding.imgClose.setLimitClickListener {
            dismiss()
        }
        
        // The rule texts are built from the stored counts only here, so setDays must be called
        // before this runs; otherwise both rules show 0. For example, setDays(3, 7) fills in 3 and
        // 7.
        binding.tvRule3.text = getString(R.string.check_in_rule_3, rule3Days.toString())
        binding.tvRules.text = getString(R.string.check_in_rule_4, rule4Days.toString())
    }

    override fun isCompactLayout(): Boolean = true

    fun setDays(rule3: Int, rule4: Int) {
        this.rule3Days = rule3
        this.rule4Days = rule4
    }
}
