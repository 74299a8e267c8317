/*
 * Declares a paged request, refreshBookGroupList, which takes a type flag, a page index and a page
 * size, and matches it with a view callback that receives BookStoreItemModel items and an isLoad
 * flag.
 */
package com.soltavan.rosymance.presenter.contract;

import com.soltavan.rosymance.model.bean.BookStoreItemModel;
import com.soltavan.rosymance.ui.base.BaseContract;

import java.util.List;

public interface BookGroupContract {
    interface View extends BaseContract.BaseView{
        //完成
        void finishRefresh(List<BookStoreItemModel> storeItemList, boolean isLoad);
    }

    interface Presenter extends BaseContract.BasePresenter<BookGroupContract.View>{
        //加载书籍
        void refreshBookGroupList(String typeFlag, int pageIndex, int pageSize);

    }
}
