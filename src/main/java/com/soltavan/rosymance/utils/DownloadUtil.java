/*
 * Downloads a URL into a file with one shared OkHttpClient, enqueueing the call through Firebase
 * Performance's OkHttp wrapper. The listener gets percentage progress while bytes arrive, if the
 * server reports a length, and ends with onDownloadSuccess or onDownloadFailed. Callbacks run on
 * OkHttp's background threads, so a listener that touches UI must switch threads itself.
 */
package com.soltavan.rosymance.utils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * A single client for every download, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client;
    private static DownloadUtil instance;

    private DownloadUtil() {
        client = new OkHttpClient();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Returns at once; the file is written later on the callback thread, opened for overwrite, so
     * an existing file is replaced.
     */
    public void download(String url, final File file, OnDownloadListener listener) {

        Request request = new Request.Builder().url(url).build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            //下载失败
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    // contentLength is -1 when the length is unknown, and then no progress is
                    // reported at all.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Float math then truncation: 1,500 of 4,000 bytes gives 37 (37.5 cut
                            // down). Progress is reported after every chunk, so the same
                            // percentage can repeat.
                            int progress = (int) (sum * 1.0f / total * 100);
                            //下载中
                            listener.onDownloading(progress);
                        }
                    }
                    // Flushed before success is reported so the listener sees the complete file;
                    // an exception from the listener lands in the catch and is reported as a
                    // failure.
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are ignored, so they never change the outcome already reported
                    // to the listener.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }


    public interface OnDownloadListener {
        //下载成功
        void onDownloadSuccess(File file);

        //下载进度
        void onDownloading(int progress);

        //下载失败
        void onDownloadFailed(Exception e);
    }
}
