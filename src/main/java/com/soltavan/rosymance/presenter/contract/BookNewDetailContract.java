/*
 * Declares the presenter and view for the book detail screen. The presenter loads the detail,
 * remote or local chapters, downloads a chapter, adds the book to the library, and reads or stores
 * a chapter number for each book id. The view gets each result through a matching callback, plus
 * hooks to show or hide a loading dialog and to report shelf status (wait, succeed, error).
 */
package com.soltavan.rosymance.presenter.contract;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.ui.base.BaseContract;

import java.util.List;

public interface BookNewDetailContract {
    interface View extends BaseContract.BaseView {
        //完成
        void finishRefresh(BookModel bookModel);

        void gotChapterNum(int chapterNum);

        void gotChapter(List<BookChapter> chapterList, int bookPosition, boolean isBook);

        void gotLocalChapter(List<BookChapter> chapterList);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void succeedToBookShelf();

        void errorToBookShelf();

        void waitToBookShelf();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //刷新书籍
        void refreshBookDetail(String bookId);

        void requestChapter(String bookId, int chapterNum);

        void requestLocalChapters(String bookId);

        void downloadChapter(BookChapter bookChapterBean, int size);

        void addToBookLibrary(String bookId);

        int getBookChapterNum(String bookId);

        void saveBookChapterNum(String bookId, int bookChapter);



    }
}
