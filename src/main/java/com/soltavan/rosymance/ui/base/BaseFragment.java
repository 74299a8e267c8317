/*
 * Fragment counterpart of the base activity: the subclass supplies the view, and the init hooks
 * run once it is created. It shares the loading-dialog and disposable helpers. Subscriptions are
 * cleared, not disposed, when the view is destroyed, so the fragment can add new ones after the
 * view is rebuilt.
 */
package com.soltavan.rosymance.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltavan.rosymance.ui.dialog.BaseDialog;
import com.soltavan.rosymance.utils.DebugLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Random;

public abstract class BaseFragment extends Fragment {

    protected Handler handler = new Handler();

    protected CompositeDisposable disposables;

    private BaseDialog loadingDialog;

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Has no generation check, so a pending dismiss closes the dialog even if it was shown again
     * within the 200 ms.
     */
    protected void dismissLoading() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        if (DebugLog.enabled) DebugLog.logErrorDefaultTag("Exception：" + e.getMessage());
                    }
                }
            }
        }, 200);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        // Unlike the activity version, initView receives the saved state.
        initView(savedInstanceState);
        initListener();
        initPresenter();
    }

    protected void initListener() {
    }

    /**
     * Returns a value in 0..999999 from a fresh Random each call; for example, 0.4567891 *
     * 1,000,000 = 456789.1, which truncates to 456789.
     */
    public long nextRandomLong(){

            double d =  (new Random().nextDouble());
            return (long) (d * 1_000_000);
        }
    protected void initData(Bundle savedInstanceState) {

    }

    protected abstract View getLayoutView();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initPresenter() {
    }

    protected void showDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            loadingDialog = new BaseDialog(getContext());
        }
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.showDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored; getLayoutView must build the whole view itself.
        return getLayoutView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // clear disposes current subscriptions but keeps the composite usable for those added
            // after the view is recreated.
            disposables.clear();
        }
    }
}
