/*
 * Empty ViewModel that adds no state or behaviour to its base class.
 */
package com.milelix.junbanpt.im.group;

import androidx.lifecycle.ViewModel;

public class FavGroupViewModel extends ViewModel {
}
