/*
 * Declares the view and presenter pair for the discover list, where the presenter call
 * loadBookDiscoverList is matched by the view callback finishRefresh, which receives
 * BookStoreModel items.
 */
package com.soltavan.rosymance.presenter.contract;

import com.soltavan.rosymance.model.bean.BookStoreModel;
import com.soltavan.rosymance.ui.base.BaseContract;

import java.util.List;

public interface BookDiscoverContract {
    interface View extends BaseContract.BaseView{
        //完成
        void finishRefresh(List<BookStoreModel> bookBeanLis);
    }

    interface Presenter extends BaseContract.BasePresenter<BookDiscoverContract.View>{
        //加载书籍
        void loadBookDiscoverList();
    }
}
