package com.soltavan.rosymance.ui.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.binding.DialogReadFeedbackBinding;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.utils.ToastUtils2;

import java.util.ArrayList;

/**
 * Same flow as BookReportDialog, but with seven reasons.
 */
public class ReadFeedbackDialog extends BaseDialogFragment {

    private DialogReadFeedbackBinding binding;
    /**
     * 0 means no reason chosen. Values 1 to 7 match radio_1 to radio_7.
     */
    private int selectedReason = 0;
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private BookModel book;

    /**
     * The screen recreates the dialog through this one. The book is stored but never read in this
     * class.
     */
    public ReadFeedbackDialog() {
    }

    public ReadFeedbackDialog(BookModel book) {
        this.book = book;
    }

    @Override
    protected View createContentView() {
        binding = DialogReadFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getThemeResId() {
        return R.style.Bottom_Dialog;
    }

    @Override
    protected void setupListeners() {
        binding.contentTopCancel.setOnClickListener(this::onCloseClicked);
        radioButtons.add(binding.radio1);
        radioButtons.add(binding.radio2);
        radioButtons.add(binding.radio3);
        radioButtons.add(binding.radio4);
        radioButtons.add(binding.radio5);
        radioButtons.add(binding.radio6);
        radioButtons.add(binding.radio7);
        binding.radioGroup.setOnCheckedChangeListener(this::onReasonChecked);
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
     * With no reason chosen, a prompt toast shows and dismiss is skipped. Otherwise the success toast
     * comes before dismiss.
     */
    private void onSubmitClicked(View v) {
        if (selectedReason == 0) {
            ToastUtils2.showToast(getString(R.string.read_feedback_please_select_reason));
            return;
        }
        ToastUtils2.showToast(getString(R.string.read_feedback_submit_success));
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * An id outside radio_1 to radio_7, such as -1 when the group is cleared, keeps the old
     * selectedReason. The loop still sets every listed button to normal weight.
     */
    private void onReasonChecked(RadioGroup group, int checkedId) {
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
            case R.id.radio_6:
                selectedReason = 6;
                break;
            case R.id.radio_7:
                selectedReason = 7;
                break;
        }
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getId() == checkedId) {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
