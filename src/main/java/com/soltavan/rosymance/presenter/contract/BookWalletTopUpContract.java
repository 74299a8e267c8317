/*
 * Declares the presenter call getWalletTopUpList and the view callback finishRefresh, which
 * receives the result as a list of GoodsBean.
 */
package com.soltavan.rosymance.presenter.contract;

import com.soltavan.rosymance.model.bean.GoodsBean;
import com.soltavan.rosymance.ui.base.BaseContract;

import java.util.List;

public interface BookWalletTopUpContract {
    interface View extends BaseContract.BaseView{
        //完成
        void finishRefresh(List<GoodsBean> bookBeanLis);
    }

    interface Presenter extends BaseContract.BasePresenter<BookWalletTopUpContract.View>{
        //加载书籍
        void getWalletTopUpList();
    }
}
