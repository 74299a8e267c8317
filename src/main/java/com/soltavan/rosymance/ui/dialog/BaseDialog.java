package com.soltavan.rosymance.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.soltavan.rosymance.R;

/**
 * The loading dialog: a spinner with a line of text (R.id.tv) on the BaseDialog theme.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    public void showDialog() {
        show();
    }
}
