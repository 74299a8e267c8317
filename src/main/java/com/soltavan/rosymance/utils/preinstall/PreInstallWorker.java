package com.soltavan.rosymance.utils.preinstall;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.soltavan.rosymance.utils.Constant;

import java.io.IOException;

/**
 * Copies the preinstalled books shipped under assets/books (one folder per book id, holding
 * "<id>.json" and its chapter files) to Constant.rootDir, where MainActivity opens them.
 * With no such assets there is nothing to copy and the work succeeds. Progress is kept under
 * "deal_local_data_progress" (1 while copying, 2 once done), which MainActivity reads before
 * opening a deep-linked preinstalled book.
 */
public class PreInstallWorker extends Worker {

    private static final String ASSET_DIR = "books";

    public PreInstallWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        SPUtils.getInstance().put("deal_local_data_progress", 1);
        try {
            String[] books = getApplicationContext().getAssets().list(ASSET_DIR);
            boolean copied = true;
            if (books != null) {
                for (String book : books) {
                    copied &= ResourceUtils.copyFileFromAssets(ASSET_DIR + "/" + book, Constant.rootDir + book);
                }
            }
            if (!copied) return Result.failure();
            SPUtils.getInstance().put("deal_local_data_progress", 2);
            return Result.success();
        } catch (IOException e) {
            return Result.failure();
        }
    }
}
