/*
 * Default presenter that holds the view and a lazily created composite of Rx subscriptions.
 * Detaching nulls the view and disposes the composite.
 */
package com.soltavan.rosymance.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenterImpl<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected  T view;
    protected CompositeDisposable disposables;

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    protected void releaseDisposables() {
        if (disposables != null) {
            // A disposed composite cancels anything added later at once, so this presenter should
            // not start new subscriptions after detachView.
            disposables.dispose();
        }
    }

    @Override
    public void detachView() {
        this.view = null;
        releaseDisposables();
    }
}
