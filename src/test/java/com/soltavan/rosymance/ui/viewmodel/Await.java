package com.soltavan.rosymance.ui.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a view-model request and idles the (paused) main looper until the LiveData delivers the
 * result, which the view models post on the main thread after the request ran on an io thread.
 */
final class Await {
    static <T> T next(LiveData<T> live, Runnable request) throws InterruptedException {
        List<T> got = new ArrayList<>();
        Observer<T> observer = got::add;
        live.observeForever(observer);
        got.clear();
        request.run();
        long end = System.currentTimeMillis() + 10_000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        live.removeObserver(observer);
        assertFalse("no result delivered", got.isEmpty());
        return got.get(0);
    }
}
