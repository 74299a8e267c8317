/*
 * Brief success dialog that shows an optional custom message and closes itself two seconds after
 * setup. setTipText must be called before setupListeners runs; a null or empty text keeps the
 * layout's default text.
 */
package com.soltavan.rosymance.ui.dialog;

import android.os.Handler;
import android.view.View;

import com.soltavan.rosymance.utils.CommonUtils;

import app.ui.binding.DialogRechargeSuccessBinding;

public class RechargeSuccessTipDialog extends BaseDialogFragment {
    private DialogRechargeSuccessBinding binding;

    private String tipText;

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    @Override
    protected View createContentView() {
        binding = DialogRechargeSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setupListeners() {
        if (!CommonUtils.isNullOrEmpty(tipText)) {
            binding.tvContent.setText(tipText);
        }

        // The no-argument Handler posts to the current thread's looper; dismiss runs 2000 ms
        // later.
        new Handler().postDelayed(this::dismiss, 2000L);
    }

    @Override
    protected boolean isCompactLayout() {
        return true;
    }
}
