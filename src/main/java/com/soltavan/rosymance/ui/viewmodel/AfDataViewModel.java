/*
 * Shares one mutable LiveData holding an AFDataBean, so every component given the same ViewModel
 * instance publishes to and observes that one value.
 */
package com.soltavan.rosymance.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltavan.rosymance.model.bean.AFDataBean;

public class AfDataViewModel extends ViewModel {

    private MutableLiveData<AFDataBean> afData = new MutableLiveData<>();

    public MutableLiveData<AFDataBean> getAfData() {
        return afData;
    }
}
