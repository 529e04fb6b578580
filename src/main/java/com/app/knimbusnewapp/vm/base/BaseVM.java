package com.app.knimbusnewapp.vm.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What every screen's view model shares: a progress flag and a message to toast, both observed by
 * the screen.
 */
public abstract class BaseVM extends ViewModel {

    private final MutableLiveData<Boolean> progressbarShow = new MutableLiveData<>();
    private final MutableLiveData<String> toastMsg = new MutableLiveData<>();

    public MutableLiveData<Boolean> isProgressbarShow() {
        return progressbarShow;
    }

    public MutableLiveData<String> getToastMsg() {
        return toastMsg;
    }
}
