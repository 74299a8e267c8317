/*
 * Base service that, on destroy, disposes its Rx subscription composite when that field is
 * non-null.
 */
package com.soltavan.rosymance.ui.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseService extends Service {

    private CompositeDisposable disposables;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
