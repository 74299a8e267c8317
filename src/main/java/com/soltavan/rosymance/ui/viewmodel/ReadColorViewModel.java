/*
 * Holds the latest reading-page colour change message: postReadColorChange publishes it, and
 * observers read it through a read-only LiveData.
 */
package com.soltavan.rosymance.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltavan.rosymance.model.bean.ReadChangeColorMsg;

/**
 * 阅读页背景改变通信
 */
public class ReadColorViewModel extends ViewModel {
    private MutableLiveData<ReadChangeColorMsg> colorChangeLiveData = new MutableLiveData<>();

    public LiveData<ReadChangeColorMsg> getReadColorChange() {
        return colorChangeLiveData;
    }

    public void postReadColorChange(ReadChangeColorMsg changeColorMsg) {
        // setValue must be called on the main thread.
        colorChangeLiveData.setValue(changeColorMsg);
    }


}
