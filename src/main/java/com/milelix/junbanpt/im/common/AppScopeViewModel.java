package com.milelix.junbanpt.im.common;

/**
 * Marker for ViewModels that should be scoped to the Application lifecycle.
 */
public interface AppScopeViewModel {

}
