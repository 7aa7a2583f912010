package com.milelix.junbanpt.im.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Whether the IM client can be used. The client runs inside the app's own process, so it is ready at once.
 */
public class IMServiceStatusViewModel extends ViewModel {
    private final MutableLiveData<Boolean> imServiceStatusLiveData = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> imServiceStatusLiveData() {
        return imServiceStatusLiveData;
    }
}
