/*
 * Bottom-sheet report form. Five radio options each record a reason number, and the checked option
 * is shown in bold. Submit either asks for a choice or shows a success toast and closes.
 * selectedReason is the only state shared between the radio listener and the submit handler, and
 * it starts at 0, meaning no choice. The shown submit code only shows toasts.
 */
package com.soltavan.rosymance.ui.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.binding.DialogBookReportBinding;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.utils.ToastUtils2;

import java.util.ArrayList;

public class BookReportDialog extends BaseDialogFragment {

    private DialogBookReportBinding binding;
    /**
     * Stays 0 until a radio is checked. The values 1 to 5 map to radio_1 through radio_5.
     */
    private int selectedReason = 0;
    /**
     * Filled in setupListeners and used only to restyle the options.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    @Override
    protected View createContentView() {
        binding = DialogBookReportBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getThemeResId() {
        return R.style.Bottom_Dialog;
    }

    @Override
    protected void setupListeners() {
        binding.bookReportContentTopCancel.setOnClickListener(this::onCloseClicked);
        // Buttons are matched by id when restyled, so the order they are added in does not matter.
        radioButtons.add(binding.radio1);
        radioButtons.add(binding.radio2);
        radioButtons.add(binding.radio3);
        radioButtons.add(binding.radio4);
        radioButtons.add(binding.radio5);
        // The listener is attached after the list is filled, so restyling sees all five buttons.
        binding.reportRadioGroup.setOnCheckedChangeListener(this::onReasonChecked);
        binding.submitAction.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected boolean isCompactLayout() {
        return true;
    }

    @Override
    protected boolean isBottomAligned() {
        return true;
    }

    /**
     * With selectedReason still 0, only a prompt toast shows and dismiss is skipped. Otherwise the
     * success toast comes before dismiss.
     */
    private void onSubmitClicked(View v) {
        if (selectedReason == 0) {
            ToastUtils2.showToast(getString(R.string.book_detail_report_tip));
            return;
        }
        ToastUtils2.showToast(getString(R.string.read_feedback_submit_success));
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onReasonChecked(RadioGroup group, int checkedId) {
        // Example: checking radio_3 sets selectedReason to 3. An id outside the five cases leaves
        // the previous value.
        switch (checkedId) {
            case R.id.radio_1:
                selectedReason = 1;
                break;
            case R.id.radio_2:
                selectedReason = 2;
                break;
            case R.id.radio_3:
                selectedReason = 3;
                break;
            case R.id.radio_4:
                selectedReason = 4;
                break;
            case R.id.radio_5:
                selectedReason = 5;
                break;
        }
        // Bolds the checked button and resets every other one, so exactly one looks selected after
        // each change.
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getId() == checkedId) {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
