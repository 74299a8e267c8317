/*
 * Base activity that sets the window secure and full-layout, shows the subclass's view, then runs
 * the init hooks in a fixed order. It tracks resumed and destroyed flags for subclasses and owns
 * one reusable loading dialog. Rx subscriptions added through addDisposable are tied to its
 * lifetime. On destroy it drops pending handler callbacks, closes the dialog and disposes all
 * collected subscriptions.
 */
package com.soltavan.rosymance.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soltavan.rosymance.ui.dialog.BaseDialog;
import com.soltavan.rosymance.utils.DebugLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bound to the looper of the thread that builds the activity; onDestroy removes every pending
     * callback, including delayed dismisses.
     */
    protected Handler handler = new Handler();

    protected boolean destroyed = false;

    protected CompositeDisposable disposables;

    private BaseDialog loadingDialog;

    /**
     * Bumped by each showLoading so a delayed dismiss can tell whether loading was restarted.
     * Example: showLoading makes it 1, dismissLoading captures 1, and another showLoading within
     * 200 ms makes it 2, so the pending runnable sees 1 != 2 and leaves the dialog shown.
     */
    private int loadingGeneration;

    protected boolean resumed = false;

    /**
     * Created lazily on first use; everything added is disposed together in onDestroy.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void dismissLoading() {
        final int generation = loadingGeneration;
        // Dismisses after 200 ms rather than at once; dismiss failures are swallowed and logged
        // only when debug logging is on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && generation == loadingGeneration) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        if (DebugLog.enabled) DebugLog.logErrorDefaultTag("Exception：" + e.getMessage());
                    }
                }
            }
        }, 200);

    }

    protected void initListener() {
    }


    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract View getLayoutView();

    protected void initView() {
    }

    protected void initPresenter() {
    }

    /**
     * Reuses the single dialog, closing it first if it is open, and lets a touch outside cancel
     * it. Unlike showLoading, it does not bump the generation, so a dismissLoading posted just
     * before can still close it.
     */
    protected void showDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            loadingDialog = new BaseDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.showDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(getLayoutView());
        // Lets content draw under the status bar and switches the status bar icons to the dark
        // style.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The hooks run after setContentView, so they can look up views; data comes first and the
        // presenter comes last.
        initData(savedInstanceState);
        initView();
        initListener();
        initPresenter();
    }


    @Override
    protected void onDestroy() {
        destroyed = true;
        // Without this, a delayed dismiss could run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * The loading dialog cannot be cancelled by back or by an outside touch; only dismissLoading
     * closes it.
     */
    protected void showLoading() {
        loadingGeneration++;
        if (loadingDialog == null) {
            loadingDialog = new BaseDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.showDialog();
    }

}
