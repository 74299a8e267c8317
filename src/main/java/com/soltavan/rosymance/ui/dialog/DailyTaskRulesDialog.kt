/*
 * Shows the daily task rules, putting the stored task count into the second rule string and
 * dismissing when the close icon is tapped.
 */
package com.soltavan.rosymance.ui.dialog

import android.view.View
import com.soltavan.rosymance.R
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.DialogDailyTaskRulesBinding

class DailyTaskRulesDialog : BaseDialogFragment() {
    private lateinit var binding: DialogDailyTaskRulesBinding

    private var taskCount: Int = 0

    override fun createContentView(): View {
        binding = DialogDailyTaskRulesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        binding.imgClose.setLimitClickListener {
            dismiss()
        }
        
        // taskCount is read only here, so setTaskCount must come before setupListeners; otherwise
        // the rule shows 0.
        binding.tvRule.text = getString(R.string.daily_task_rule_2, taskCount.toString())
    }

    override fun isCompactLayout(): Boolean = true

    fun setTaskCount(taskCount: Int) {
        this.taskCount = taskCount
    }
}
