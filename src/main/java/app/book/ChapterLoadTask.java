/*
 * Background step of ReadPresenter's paged chapter download. It stores one page of chapter records
 * in the repository, then works out where the next page starts. A page with fewer than 300
 * records, or with no records, ends the download with 0. A full page returns the stored chapter
 * count as the next offset, and onSuccess passes any positive value back to
 * ReadPresenter.requestChapter.
 */
package app.book;

import repository.BookRepository;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.soltavan.rosymance.model.bean.BookPageChapters;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.DebugLog;

class ChapterLoadTask extends Utils.Task<Integer> {
    final ReadPresenter outer;
    final ApiResponse response;
    /**
     * Offset the page was requested from; 0 marks the first page, which is passed to
     * saveBookChapters as a flag.
     */
    final int pageIndex;
    final String bookId;

    ChapterLoadTask(ReadPresenter outer, Utils.Consumer consumer, ApiResponse baseResponse, int chapterNum, String bookId) {
        super(consumer);
        this.outer = outer;
        this.response = baseResponse;
        this.pageIndex = chapterNum;
        this.bookId = bookId;
    }

    @Override
    public void onFail(Throwable throwable) {
        super.onFail(throwable);
    }

    @Override
    public Integer doInBackground() throws Throwable {
        if (CollectionUtils.isNotEmpty(((BookPageChapters) response.getData()).getRecord())) {
            BookRepository.getInstance().saveBookChapters(((BookPageChapters) response.getData()).getRecord(), pageIndex == 0);
            // A full page means there may be more chapters to fetch
            if (((BookPageChapters) response.getData()).getRecord().size() < 300) {
                return 0;
            }
            // The next offset is the number of chapters now stored for the book; if it returns 300
            // after a first full page, the next request starts at 300.
            int count = BookRepository.getInstance().getChapterCount(bookId);
            return count;
        }
        return 0;
    }

    @Override
    public void onSuccess(Integer s) {
        super.onSuccess(s);
        // A positive value asks for the next page; requestChapter still drops the call if another
        // chapter request is pending.
        if (s > 0) {
            DebugLog.logErrorDefaultTag("read: chapters: 获取到章节列表后，判断还有更多数据，继续获取");
            outer.requestChapter(bookId, s);
        } else {
            DebugLog.logErrorDefaultTag("read: chapters: 已获取到所有的章节目录");
        }
    }
}
