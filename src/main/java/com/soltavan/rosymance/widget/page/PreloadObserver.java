/*
 * Receives the pages paginated for the chapter after the current one and stores them in the
 * loader's nextPages. It records its subscription in pageDisposable, so a later preload or jump
 * can dispose it. Errors leave nextPages unchanged.
 */
package com.soltavan.rosymance.widget.page;

import com.soltavan.rosymance.model.read.TxtPage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PreloadObserver implements SingleObserver<List<TxtPage>> {
    final ChapterDownloadListener downloadListener;

    PreloadObserver(ChapterDownloadListener chapterDownloadListener) {
        this.downloadListener = chapterDownloadListener;
    }

    @Override
    public void onSuccess(List<TxtPage> txtPages) {
        this.downloadListener.pageLoader.nextPages = txtPages;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.downloadListener.pageLoader.pageDisposable = d;
    }
}
