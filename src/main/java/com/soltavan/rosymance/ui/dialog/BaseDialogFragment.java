/*
 * Base DialogFragment that builds a borderless, transparent window with full-screen flags and
 * leaves the content and listeners to subclasses. onCreateDialog calls createContentView and then
 * setupListeners, so subclasses can wire clicks against views that are already inflated. onResume
 * then resizes the window width from getWidthRatio. Subclasses shape the window through small
 * overridable hooks: theme, dim, cancelable, bottom alignment and width mode. An
 * OnConfirmListener, taken from setOnConfirmListener or from an attaching context that implements
 * it, is told on dismissal, and a lazily built BaseDialog serves as a loading indicator.
 */
package com.soltavan.rosymance.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.utils.DebugLog;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set by setOnConfirmListener. If it is still null, onAttach sets it when the context
     * implements OnConfirmListener. onDismiss notifies it.
     */
    protected OnConfirmListener confirmListener;

    /**
     * dismissDelayed posts its delayed work through this handler.
     */
    protected Handler handler = new Handler();
    protected boolean started;

    protected abstract View createContentView();

    protected abstract void setupListeners();

    /**
     * Created on the first showLoading and reused afterwards. dismissDelayed closes it.
     */
    private BaseDialog loadingDialog;

    /**
     * Each caller chooses what type and obj mean. In the subclasses shown, onConfirm is always
     * called with 1 and "".
     */
    public interface OnConfirmListener {
        void onConfirm(int type, Object obj);
        void onDismiss();
    }

    /**
     * Runs after super, so the width from getWidthRatio is applied every time onResume runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: a 1080 px wide display with ratio 0.84 gives 907.2, which is truncated to a 907
        // px window.
        applyWidth(getWidthRatio());
    }

    /**
     * Any exception from dismissAllowingStateLoss is swallowed, so click handlers can call dismiss without guarding state.
     */
    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme comes from getThemeResId, so bottom-sheet subclasses get their own style
        // before the window is configured.
        Dialog dialog = new Dialog(getActivity(), getThemeResId());
        if (dialog.getWindow() != null) {
            // The feature must be requested before setContentView below, because Android rejects
            // feature requests once content has been added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The transparent background removes the default window frame, so only the content
            // view's own shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(getDimAmount());

            // Bottom-aligned dialogs get full width and content height and are pinned to the
            // screen bottom. onResume later sets the width again through applyWidth.
            if (isBottomAligned()) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                dialog.getWindow().setAttributes(params);
            }

            // All content setup happens only when a window exists. With a null window the dialog
            // is returned empty and setupListeners is not called.
            dialog.setContentView(createContentView());
            setupListeners();
            // These values come from the overridable hooks. setDismissible can change them later.
            dialog.setCancelable(isDialogCancelable());
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
        return dialog;
    }

    protected boolean isDialogCancelable() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Closes only the loading dialog, not this fragment, 200 ms after the call. Exceptions from
     * that dismiss are logged when DebugLog.enabled is set.
     */
    protected void dismissDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        if (DebugLog.enabled) {
                            DebugLog.logErrorDefaultTag("Exception：" + e.getMessage());
                        }
                    }
                }

            }
        }, 200L);
    }

    protected float getDimAmount() {
        return 0.6f;
    }

    protected int getThemeResId() {
        return R.style.BaseDialog;
    }

    protected int getWindowHeight() {
        // Gives WRAP_CONTENT unless a subclass asks for match-parent width, in which case the
        // height fills the screen too.
        return isMatchParentWidth() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getWidthRatio() {
        // Example: the defaults give 0.84 of the screen width, and compact or match-parent
        // subclasses get 1.0.
        return (isMatchParentWidth() || isCompactLayout()) ? 1.0f : 0.84f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener already set through setOnConfirmListener before attach is not overwritten.
        if (context instanceof OnConfirmListener && confirmListener == null) {
            confirmListener = (OnConfirmListener) context;
        }
    }

    protected boolean isMatchParentWidth() {
        return false;
    }

    protected boolean isCompactLayout() {
        return false;
    }

    protected boolean isBottomAligned() {
        return false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (confirmListener != null) {
            confirmListener.onDismiss();
        }
    }

    /**
     * Has no effect while getDialog() is null. The back key is always consumed: with false it is swallowed,
     * and with true it runs dismiss.
     */
    protected void setDismissible(boolean value) {
        if (getDialog() != null) {
            getDialog().setCancelable(value);
            getDialog().setCanceledOnTouchOutside(value);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> onBackKey(value, dialog, keyCode, event));
        }
    }

    /**
     * Only the back key is handled. Other keys return false, so their default handling continues.
     */
    private boolean onBackKey(boolean value, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (value) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * With no activity attached the metrics stay at zero, so the computed width is 0.
     */
    protected void applyWidth(float ratio) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * ratio), getWindowHeight());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showDialog(FragmentManager manager) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // commitAllowingStateLoss avoids the exception a normal commit throws after state is
            // saved. Any other exception here is swallowed.
            transaction.add(this, "");
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception ignored) {

        }
    }

    protected void showLoading() {
        // A visible loading dialog is dismissed and shown again, so repeated calls do not stack a
        // second one.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            // Built from getContext(), so the fragment must be attached when showLoading runs.
            loadingDialog = new BaseDialog(getContext());
        }
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.showDialog();
    }

    @Override
    public void onDestroyView() {
        // Set before super.onDestroyView and never cleared in this class.
        this.started = true;

        super.onDestroyView();
    }
}
