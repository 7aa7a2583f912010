package com.milelix.junbanpt.im.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.milelix.junbanpt.im.common.AppScopeViewModel;

/**
 * Entry points of the chat UI shared by the whole app.
 */
public class WfcUIKit {
    private static final ViewModelStore APP_STORE = new ViewModelStore();
    private static ViewModelProvider appProvider;

    /**
     * The one instance of an app-scoped view model (one that implements AppScopeViewModel): it lives as long
     * as the app, so every screen sees the same data.
     */
    public static synchronized <T extends ViewModel> T getAppScopeViewModel(Class<T> modelClass) {
        if (!AppScopeViewModel.class.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException(modelClass.getName() + " is not an AppScopeViewModel");
        }
        if (appProvider == null) {
            appProvider = new ViewModelProvider(APP_STORE, new ViewModelProvider.NewInstanceFactory());
        }
        return appProvider.get(modelClass);
    }
}
