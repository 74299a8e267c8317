/*
 * Shows a loading dialog with a booklist message and closes it when the view model's data arrives.
 * The text is set in onCreate. The caller must call observeData with a lifecycle owner, or nothing
 * ever dismisses the dialog.
 */
package com.soltavan.rosymance.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.AFDataBean;
import com.soltavan.rosymance.ui.viewmodel.AfDataViewModel;

public class BookListLoadingDialog extends BaseDialog {
    private AfDataViewModel viewModel;

    public BookListLoadingDialog(Context context) {
        super(context);
    }

    private void showLoadingText() {
        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.customizing_booklist_for_you);
    }

    /**
     * The delivered data is ignored: whatever value arrives only triggers dismiss.
     */
    private void onDataLoaded(AFDataBean data) {
        dismiss();
    }

    public void observeData(LifecycleOwner owner) {
        viewModel = App.instance.getAfViewModel();
        // The view model comes from the App singleton, so the dialog watches the same data as
        // other screens using it.
        viewModel.getAfData().observe(owner, this::onDataLoaded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoadingText();
    }
}
