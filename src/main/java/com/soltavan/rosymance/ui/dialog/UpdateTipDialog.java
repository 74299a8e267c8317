/*
 * Update prompt that switches between a forced and an optional layout based on the force-update
 * value of versionInfo, and reports choices through the inherited confirmListener. setVersionInfo
 * must be called before setupListeners, which wires the buttons and then calls bindVersionInfo.
 * Value 2 shows the description in tvForce with a single update button; value 1 shows a scrollable
 * description with cancel and confirm. Any other value, or a null versionInfo, leaves the layout
 * as inflated.
 */
package com.soltavan.rosymance.ui.dialog;

import android.view.View;

import com.soltavan.rosymance.model.bean.AppVersionManageVo;
import com.soltavan.rosymance.utils.CommonUtils;

import app.ui.binding.DialogUpdateAppBinding;

public class UpdateTipDialog extends BaseDialogFragment {
    private DialogUpdateAppBinding binding;
    private AppVersionManageVo versionInfo;

    /**
     * Bound to the single forced-update button: it reports code 1 but does not dismiss, so the
     * prompt stays on screen.
     */
    private void onUpdateClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(1, "");
        }
    }

    /**
     * Cancel reports onDismiss instead of a code, then closes the dialog.
     */
    private void onLaterClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onDismiss();
        }
        dismiss();
    }

    /**
     * Confirm in the optional layout reports the same code 1 as the forced button, but closes the
     * dialog afterwards.
     */
    private void onUpdateDialogConfirmed(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(1, "");
        }
        dismiss();
    }

    public void setVersionInfo(AppVersionManageVo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Public but reads binding, so calling it with versionInfo set before createContentView has
     * run throws a NullPointerException.
     */
    public void bindVersionInfo() {
        if (versionInfo != null) {
            if (versionInfo.getForceUpdate() == 2) {
                binding.tvTitle.setText(com.soltavan.rosymance.R.string.updated_required);
                binding.scrollView.setVisibility(View.GONE);
                binding.tvForce.setVisibility(View.VISIBLE);
                binding.tvForce.setText(CommonUtils.nullToEmpty(versionInfo.getUpdateDesc()));
                binding.clTwoBtns.setVisibility(View.GONE);
                binding.clUpdate.setVisibility(View.VISIBLE);
            } else if (versionInfo.getForceUpdate() == 1){
                binding.tvTitle.setText(com.soltavan.rosymance.R.string.update_tips);
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.tvForce.setVisibility(View.GONE);
                binding.tvContent.setText(CommonUtils.nullToEmpty(versionInfo.getUpdateDesc()));
                binding.clTwoBtns.setVisibility(View.VISIBLE);
                binding.clUpdate.setVisibility(View.GONE);
            }
        }   
    }

    @Override
    protected View createContentView() {
        binding = DialogUpdateAppBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setupListeners() {
        binding.btnCancel.setOnClickListener(this::onLaterClicked);
        binding.btnSure.setOnClickListener(this::onUpdateDialogConfirmed);
        binding.btnUpdate.setOnClickListener(this::onUpdateClicked);

        bindVersionInfo();
    }

    @Override
    protected boolean isCompactLayout() {
        return true;
    }
}
