/*
 * Creates the presenter and attaches it to the activity in initPresenter, the last onCreate hook.
 * It detaches the presenter in onDestroy, after the base teardown.
 */
package com.soltavan.rosymance.ui.base;

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    protected T presenter;

    /**
     * 创建presenter
     */
    protected abstract T createPresenter();

    /**
     * 注入
     */
    private void attachPresenter(T presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }


    @Override
    protected void initPresenter() {
        attachPresenter(createPresenter());
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes createPresenter returned a non-null presenter.
        presenter.detachView();
    }


}
