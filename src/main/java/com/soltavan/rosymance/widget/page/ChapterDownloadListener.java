/*
 * Handles the outcome of one chapter download started by PageLoader.downloadChapter. On success it
 * decrypts the file on the callback's own thread. It then posts a success or failure step to the
 * loader's mainHandler, and a download error posts the failure step directly. The success step
 * reloads and redraws the chapter if it is still current, or paginates it in the background into
 * the loader's next-chapter slot if it is the chapter right after. The failure step only affects
 * the current chapter, and both steps do nothing once the loader is released.
 */
package com.soltavan.rosymance.widget.page;

import com.blankj.utilcode.util.CollectionUtils;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.read.TxtPage;
import com.soltavan.rosymance.utils.CipherUtils;
import com.soltavan.rosymance.utils.AppUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DownloadUtil;
import com.soltavan.rosymance.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.List;

class ChapterDownloadListener implements DownloadUtil.OnDownloadListener {
    final BookChapter chapter;
    final int chapterIndex;
    final PageLoader pageLoader;

    ChapterDownloadListener(PageLoader pageLoader, BookChapter bookChapter, int chapterIndex) {
        this.pageLoader = pageLoader;
        this.chapter = bookChapter;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onDownloadSuccess(File file) {
        DebugLog.logInfoWithTag("reader_debug", "onDownloadSuccess file:" + file.getAbsolutePath());
        String path = file.getAbsolutePath();
        String fileName = file.getName();
        String decodeName = ReaderPreferenceUtils.addSuffixBeforeExtension(fileName);
        File decodeFile = new File(file.getParent(), decodeName);
        DebugLog.logInfoDefaultTag("onDownloadSuccess decodeFilePath:" + decodeFile);
        // Decrypts into a sibling file named by addSuffixBeforeExtension, with a key derived from
        // the chapter's secret key. If decryption fails, it is reported the same way as a
        // failed download.
        boolean result = CipherUtils.decryptFile(path, decodeFile.getAbsolutePath(), AppUtils.signWithToken(this.chapter.getSecretKey()));
        if (result) {
            this.pageLoader.mainHandler.post(() -> onDownloadSuccessUi(chapterIndex));
        } else {
            this.pageLoader.mainHandler.post(() -> onDownloadFailedUi(chapterIndex));
        }
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onDownloadFailed(Exception e) {
        this.pageLoader.mainHandler.post(() -> onDownloadFailedUi(chapterIndex));
    }

    /**
     * chapterIndex is the index captured when the download started, and it is compared with the
     * loader's index at completion. Example: a download for chapter 5 finishing while the reader
     * is on 4 matches 4 + 1 and is preloaded; finishing while the reader is on 7 matches neither
     * branch and changes nothing.
     */
    private void onDownloadSuccessUi(int chapterIndex) {
        if (this.pageLoader.isReleased()) {
            return;
        }
        if (this.pageLoader.currentChapterIndex == chapterIndex) {
            try {
                // loadChapter rebuilds currentPages from the now-present file, then redrawCurPage
                // looks up the current page by its old position in the new list.
                this.pageLoader.loadChapter(chapterIndex);
                this.pageLoader.redrawCurPage();
                return;
            } catch (Exception e) {
                onDownloadFailedUi(chapterIndex);
                return;
            }
        }
        int cchapter = this.pageLoader.currentChapterIndex + 1;
        int pchapter = chapterIndex;
        if (pchapter == cchapter) {
            Single.<List<TxtPage>>create(e -> loadPagesFor(pchapter, e))
                    .compose(RxUtils::applyIoToMainSchedulers).subscribe(new PreloadObserver(this));
        }
    }

    /**
     * RxJava 2 emitters reject null, so when loadPageList returns null the Single fails instead;
     * PreloadObserver ignores errors and nextPages keeps its old value.
     */
    private void loadPagesFor(int pchapter, SingleEmitter e) throws Exception {
        e.onSuccess(this.pageLoader.loadPageList(pchapter));
    }

    private void onDownloadFailedUi(int chapterIndex) {
        if (this.pageLoader.isReleased()) {
            return;
        }
        if (this.pageLoader.currentChapterIndex == chapterIndex) {
            try {
                // The old pages are cleared and setLoadFailed sets STATUS_ERROR and draws the
                // failure tip; a later page turn resets that status to loading through
                // canTurnPage.
                if (CollectionUtils.isNotEmpty(this.pageLoader.currentPages)) {
                    this.pageLoader.currentPages.clear();
                }
                this.pageLoader.setLoadFailed();
                this.pageLoader.redrawCurPage();
            } catch (Exception e) {
            }
        }
    }
}
