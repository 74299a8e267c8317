/*
 * Declares the reader's presenter and view. ReadContract itself extends BaseContract, so the
 * nested Presenter can name BasePresenter without qualifying it. Requests are keyed by book id:
 * local data with a login flag, a chapter by position, delete-then-request over a start and end
 * range, adding to the library, and update and record marks. Results come back through the view's
 * chapter, error, loading and shelf-status callbacks.
 */
package com.soltavan.rosymance.presenter.contract;

import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.ui.base.BaseContract;

import java.util.List;

public interface ReadContract extends BaseContract {

    int LIMIT = 300;

    interface View extends BaseContract.BaseView {

        //请求书籍资源
        void gotChapter(List<BookChapter> chapterList, boolean isLocal);
        //请求书籍资源
        void gotLocalChapter(List<BookChapter> chapterList);
        //书籍资源请求完成
        void finishChapter();
        //请求时候发生错误
        void errorChapter();
        //等待提示框
        void waitToBookShelf();
        //添加成功提示框
        void succeedToBookShelf();
        //添加失败提示框
        void errorToBookShelf();
        //loading
        void showLoading();
    }

    interface Presenter extends BasePresenter<View> {

        //加载数据
        void requestLocalData(String bookId, boolean isLogin);
        //请求书籍资源
        void requestChapter( String bookId, int position);
        //刪除并请求
        void deleteAndRequestChapter(String curBookId, int start,int end);
        //加入书籍
        void addToBookLibrary(String curBookId);
        //书籍标记已更新
        void pushUpdateStatus(String curBookId);
        //书籍加标记为记录
        void pushReadRecord(String curBookId);
        void saveBookChapterNum(String bookId,int position);
    }
}
