/*
 * Runs a personal settings screen that shows the size of the cache directory with a clear button,
 * links to the privacy policy and terms pages, and a device id dialog reached by repeated taps on
 * the title. The cache size is measured once when the view is built. Clearing deletes the
 * directory and writes a fixed label rather than measuring again.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.ui.base.BaseActivity;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.DeviceIdUtils;
import com.soltavan.rosymance.utils.FileUtils2;
import com.soltavan.rosymance.utils.ToastUtils2;

import java.io.File;

import app.ui.binding.PersonalSettingBinding;

public class PersonalSettingActivity extends BaseActivity {

    private PersonalSettingBinding binding;

    public static void start(Context context){
        context.startActivity(new Intent(context, PersonalSettingActivity.class));
    }

    @Override
    protected View getLayoutView() {
        binding = PersonalSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();

        binding.spaceStatusBarHolder.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        TextView tv_title  = findViewById(R.id.toolbar_title);
        findViewById(R.id.toolbar_back).setOnClickListener(this::finishActivity);
        tv_title.setText(getString(R.string.book_personal_settings));
        // after repeated taps on the title, offer to copy the device id
        tv_title.setOnClickListener(new ClickUtils.OnMultiClickListener(7){
            @Override
            public void onBeforeTriggerClick(View v, int type) {

            }

            @Override
            public void onTriggerClick(View v) {
                // The dialog's title is the device id itself. The dialog is not cancelable, so
                // only Copy or Cancel closes it.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PersonalSettingActivity.this);
                alertBuilder.setTitle(DeviceIdUtils.getDeviceId())
                        .setPositiveButton("Copy", (dialog, which) -> copyDeviceId(dialog, which))
                        .setNegativeButton("Cancel", (dialog, which) -> cancelCopy(dialog, which));
                alertBuilder.setCancelable(false).create().show();
            }

            private  void copyDeviceId(DialogInterface dialog, int which) {
                // Reads the id again rather than reusing the dialog title.
                ClipboardUtils.copyText( DeviceIdUtils.getDeviceId());
                ToastUtils2.showToast("Copied to clipboard");
            }

            // Nothing more to do here, since the button click already dismisses the dialog.
            private void cancelCopy(DialogInterface dialog, int which) {
            }
        });

        // Measures everything under Constant.rootDir and formats it for display.
        long size = FileUtils2.getFileSize(new File(Constant.rootDir));
        binding.bookCacheValue.setText(FileUtils2.formatFileSize(size));
        binding.bookCacheClearBtn.setOnClickListener(this::clearCache);
        binding.bookPrivacyPolicy.setOnClickListener(this::openPrivacyPolicy);
        binding.bookTermsService.setOnClickListener(this::openServiceTerms);
    }

    private void finishActivity(View view){
        finish();
    }

    /**
     * Deletes the whole root directory and sets the label to "0 KB" directly; this screen does not
     * recompute it afterwards.
     */
    private  void clearCache( View v) {
        FileUtils2.deleteFile(Constant.rootDir);
        binding.bookCacheValue.setText("0 KB");
        ToastUtils2.showToast(StringUtils.getString(R.string.book_personal_cache_clear_success));
    }

    /**
     * Both links open WebViewActivity with a numeric selector, 1 here and 2 for the terms,
     * together with the page title taken from resources.
     */
    private void openPrivacyPolicy(View view) {
        WebViewActivity.start(this,1, StringUtils.getString(R.string.book_personal_settings_prilicy_policy));
    }

    private void openServiceTerms(View view) {
        WebViewActivity.start(this,2, StringUtils.getString(R.string.book_personal_settings_service));
    }
}
