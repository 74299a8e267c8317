/*
 * Subscribes a Single on the IO scheduler and delivers its result on the Android main thread;
 * usable as compose(RxUtils::applyIoToMainSchedulers).
 */
package com.soltavan.rosymance.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    public static <T> SingleSource<T> applyIoToMainSchedulers(Single<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
