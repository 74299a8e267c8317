/*
 * Compact rules dialog that fills three rule texts from the start time, end time, final time and
 * task count stored by setRuleData, and closes when its close icon is tapped.
 */
package com.soltavan.rosymance.ui.dialog

import android.view.View
import com.soltavan.rosymance.R
import com.soltavan.rosymance.utils.CommonUtils
import com.soltavan.rosymance.utils.setLimitClickListener
import app.ui.binding.DialogTaskRulesBinding

class TaskRulesDialog() :
    BaseDialogFragment() {
    private var taskCount: Int = 0
    private var startTime: String = ""
    private var endTime: String = ""
    private var finalTime: String = ""
    private lateinit var binding: DialogTaskRulesBinding

    override fun onResume() {
        super.onResume()
    }

    override fun isCompactLayout(): Boolean {
        return true
    }


    override fun createContentView(): View {
        binding = DialogTaskRulesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {

        binding.imgClose.setLimitClickListener {
            dismiss()
        }

        // task_rules_2 takes two format arguments, start time then end time, so swapping them
        // would swap the shown window; for example "09:00" and "18:00" fill its first and second
        // placeholders.
        binding.tvRule2.text = getString(R.string.task_rules_2, startTime, endTime)
        binding.tvRule3.text = getString(R.string.task_rules_3, finalTime)
        // The count is passed as a string, so the resource's placeholder receives text such as "3"
        // rather than a number.
        binding.tvRules.text = getString(R.string.task_rules_4, taskCount.toString())
    }

    /**
     * Call before the dialog is shown. setupListeners reads these fields once, so values set later never
     * reach the texts, and unset fields show empty strings and a count of 0.
     */
    fun setRuleData(startTime: String, endTime: String, finalTime: String, taskCount: Int) {
        this.taskCount = taskCount
        this.startTime = CommonUtils.nullToEmpty(startTime)
        this.endTime = CommonUtils.nullToEmpty(endTime)
        this.finalTime = CommonUtils.nullToEmpty(finalTime)
    }
}
