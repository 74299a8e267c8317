/*
 * Reads a book's chapters from local files for the page view. prepareContent takes the chapter
 * list from bookModel, reports it to pageChangeListener and restores the saved position. Chapter
 * files are found by book number and URL-encoded chapter number. The chapter load and move
 * overrides defer to the base class, then pick a window of neighbouring indexes by status and pass
 * it to loadChapterRange, which clamps it to the list.
 */
package com.soltavan.rosymance.widget.page;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.read.TxtChapter;
import com.soltavan.rosymance.utils.CacheFileUtils;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class LocalPageLoader extends PageLoader {

    public LocalPageLoader(PageView pageView, BookModel bookModel) {
        super(pageView, bookModel);
    }

    /**
     * 预加载前后一个章节
     */
    private void preloadAround() {
        // Without a listener nothing is preloaded. With 10 chapters, index 0 gives 0..1, index 4
        // gives 3..5, and index 9 clamps next to 9 and gives 8..9.
        if (pageChangeListener == null) return;

        int centerIndex = currentChapterIndex;
        int preIndex = centerIndex;
        int nextIndex = centerIndex;

        if (centerIndex < chapters.size()) {
            nextIndex = centerIndex + 1;
            if (nextIndex >= chapters.size()) {
                nextIndex = chapters.size() - 1;
            }
        }

        if (centerIndex != 0) {
            preIndex = centerIndex - 1;
            if (preIndex < 0) {
                preIndex = 0;
            }
        }

        loadChapterRange(preIndex, nextIndex);
    }

    /**
     * 预加载下一个章节
     */
    private void preloadNext() {
        if (pageChangeListener == null) return;

        // The range starts after the current chapter. With 10 chapters, current 3 gives 4..5.
        // Current 8 gives 9..10, and loadChapterRange cuts the end to 9. Current 9 returns early.
        int nextIndex = currentChapterIndex + 1;
        int preloadIndex = nextIndex + 1;
        if (nextIndex >= chapters.size()) return;

        if (preloadIndex > chapters.size()) {
            preloadIndex = chapters.size() - 1;
        }

        loadChapterRange(nextIndex, preloadIndex);
    }

    /**
     * 预加载上一个章节
     */
    private void preloadPrevious() {
        if (pageChangeListener == null) return;

        // The range ends at the current chapter and reaches two back, clamped at 0. Current 5
        // gives 3..5, and current 1 gives 0..1.
        int prevIndex = currentChapterIndex;
        int preloadIndex = prevIndex - 2;
        if (preloadIndex < 0) {
            preloadIndex = 0;
        }

        loadChapterRange(preloadIndex, prevIndex);
    }

    /**
     * 把章节范围限定在章节列表内，范围内的章节目前不做处理
     * @param start 起始章节索引
     * @param end 结束章节索引
     */
    private void loadChapterRange(int start, int end) {
        // With 10 chapters, (-1, 10) becomes (0, 9). With an empty list the end becomes -1 and the
        // loop does not run.
        if (start < 0) start = 0;
        if (end >= chapters.size()) end = chapters.size() - 1;

        List<TxtChapter> chaptersToLoad = new ArrayList<>();
        for (int i = start; i <= end; i++) {
        }

        if (!chaptersToLoad.isEmpty()) {
        }
    }

    @Override
    boolean loadCurChapter() {
        // The base result is returned as is; status is read only after the base call finishes.
        boolean isSuccess = super.loadCurChapter();
        if (status == 1) {
            preloadAround();
        }

        return isSuccess;
    }

    @Override
    boolean moveToNextChapter() {
        boolean isSuccess = super.moveToNextChapter();
        // Status 2 preloads forward from the new chapter and status 1 preloads both neighbours;
        // other values preload nothing.
        if (status == 2) {
            preloadNext();
        } else if (status == 1) {
            preloadAround();
        }

        return isSuccess;
    }

    @Override
    boolean moveToPrevChapter() {
        boolean isSuccess = super.moveToPrevChapter();
        if (status == 2) {
            preloadPrevious();
        } else if (status == 1) {
            preloadAround();
        }

        return isSuccess;
    }

    @Override
    public void prepareContent() {
        if (bookModel.getMChapters() == null) {
            return;
        }
        chapters = bookModel.getMChapters();
        isOpened = true;

        //通知目录加载完成
        if (pageChangeListener != null) {
            pageChangeListener.onCategoryFinish(chapters);
        }

        // A current index past the last chapter stops here, before the saved position is loaded.
        if (currentChapterIndex > chapters.size() - 1) return;

        //设置当前的页面
        if (!isRecordRestored()) {
            loadBookRecord();
            refreshPage();
        }
    }

    @Override
    protected BufferedReader openChapterReader(TxtChapter chapter) throws Exception {
        // An absent file yields null rather than an exception. The path is Constant.rootDir, then
        // the book number as a folder, then the URL-encoded chapter number with the _de.rm ending.
        File file = new File(Constant.rootDir + bookModel.getBookNo() + File.separator +  CommonUtils.urlEncode( chapter.getChapterNo()) + "_de.rm");
        if (!file.exists()) {
            return null;
        }
        FileReader fileReader = new FileReader(file);
        BufferedReader readerNow = new BufferedReader(fileReader);
        return readerNow;
    }

    @Override
    public void saveRecord() {
        // The base record is always saved first; only the timestamp depends on bookModel and
        // isOpened.
        super.saveRecord();
        if (bookModel == null || !isOpened) {
            //不需要保存记录
            return;
        }
        bookModel.setLastRead(CommonUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
    }

    @Override
    protected boolean isChapterCached(TxtChapter chapter) {
        return CacheFileUtils.cacheFileExists(bookModel.getBookNo(), CommonUtils.urlEncode(chapter.getChapterNo()));
    }
}
