/*
 * Declares the library screen's presenter operations (refresh, load, delete by a list of book ids,
 * load the reading record) and its two view callbacks: finishRefresh with BookModel items and
 * showErrorTip with a message string.
 */
package com.soltavan.rosymance.presenter.contract;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.ui.base.BaseContract;

import java.util.List;

public interface BookLibraryContract {

    interface View extends BaseContract.BaseView{
        //完成
        void finishRefresh(List<BookModel> bookModelLis);
        //加载失败
        void showErrorTip(String error);
    }

    interface Presenter extends BaseContract.BasePresenter<BookLibraryContract.View>{
        //刷新书籍
        void refreshCollBooks();
        //加载书籍
        void loadBookLibraryList( );
        //删除书籍
        void deleteBookFromLibrary(List<String> bookIdList);
        //请求书籍记录
        void loadBookRecord();

    }
}
