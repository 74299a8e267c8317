/*
 * Minimal MVP contract: views report completion or error, and presenters attach to and detach from
 * a view.
 */
package com.soltavan.rosymance.ui.base;

public interface BaseContract {

    interface BaseView {

        void complete();

        void showError();
    }

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();

    }
}
