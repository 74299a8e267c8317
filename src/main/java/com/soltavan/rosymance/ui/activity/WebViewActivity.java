/*
 * Shows a web page chosen by an integer type, under a toolbar title passed in by the caller.
 * start() stores type and title as intent extras; initData reads them from the restore bundle when
 * present, else from the intent, and onSaveInstanceState writes them back so a recreated activity
 * shows the same page. initView sets up the toolbar, installs a WebViewClient that handles
 * certificate errors through a dialog, and then loads the page for the type.
 */
package com.soltavan.rosymance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.ui.base.BaseActivity;
import com.soltavan.rosymance.utils.CommonUtils;

import app.ui.binding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity {
    private ActivityWebviewBinding binding;

    /**
     * Both fields survive recreation through onSaveInstanceState; type picks the page in initView.
     */
    private String title;
    private int type;

    private void onBackClick(View v) {
        finish();
    }

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);

        intent.putExtra("type_tag", type);
        intent.putExtra("title_tag", title);

        context.startActivity(intent);
    }

    @Override
    protected View getLayoutView() {
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match the intent extras, so initData reads either source the same way.
        outState.putString("title_tag", title);
        outState.putInt("type_tag", type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (savedInstanceState != null) title = savedInstanceState.getString("title_tag");
        else title = getIntent().getStringExtra("title_tag");

        // A missing type extra defaults to 0, which loads no page.
        if (savedInstanceState != null) type = savedInstanceState.getInt("type_tag");
        else type = getIntent().getIntExtra("type_tag", 0);
    }

    @Override
    protected void initView() {
        super.initView();

        // Sizes the spacer to the status bar height so the toolbar sits below it.
        binding.spaceStatusBarHolder.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);

        TextView textView = findViewById(R.id.toolbar_title);

        findViewById(R.id.toolbar_back).setOnClickListener(this::onBackClick);

        // An empty or null title leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(title)) textView.setText(title);

        binding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);

                builder.setMessage(CommonUtils.getStringById(R.string.s_ssl_fail));
                builder.setPositiveButton(CommonUtils.getStringById(R.string.s_go_on), (dialog, which) -> handler.proceed());
                builder.setNegativeButton(CommonUtils.getStringById(R.string.common_cancel), (dialog, which) -> handler.cancel());
                builder.setOnCancelListener(dialog -> handler.cancel());
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Only types 1, 2 and 3 map to pages; any other value, including the default 0, leaves the
        // WebView empty.
        if (type == 1) {
            binding.myWebView.loadUrl("https://www.novelreader.example/policy.html");
        } else if (type == 2) {
            binding.myWebView.loadUrl("https://www.novelreader.example/service.html");
        } else if (type == 3) {
            binding.myWebView.loadUrl("https://www.novelreader.example/SubscribeToes_es.html");
        }
    }
}
