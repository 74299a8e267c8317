/*
 * Presenter for the wallet top-up view; its one contract method has an empty body, so a call makes
 * no request and leaves the view untouched.
 */
package app.book;

import com.soltavan.rosymance.presenter.contract.BookWalletTopUpContract;
import com.soltavan.rosymance.ui.base.BasePresenterImpl;

public class WalletTopUpPresenter extends BasePresenterImpl<BookWalletTopUpContract.View> implements BookWalletTopUpContract.Presenter {

    @Override
    public void getWalletTopUpList() {
    }
}
