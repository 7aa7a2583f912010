/*
 * ViewModel base that also implements ViewModelLifeCycle; its only helper creates MutableLiveData
 * lazily.
 */
package com.milelix.junbanpt.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel implements ViewModelLifeCycle {


    /**
     * Returns the argument, or a new instance when it is null. Callers must assign the result,
     * since replacing the parameter does not change their own field.
     */
    public  <T> MutableLiveData<T> getMutableData(MutableLiveData<T> mutableLiveData){
        if(mutableLiveData==null){
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }



}
