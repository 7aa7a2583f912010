/*
 * Tracks which bottom tab is selected and posts each selection through selectLivedata. The two
 * drawable arrays give the selected and unselected icon for each tab index. The lifecycle
 * callbacks are all empty.
 */
package com.milelix.junbanpt.module.business.vm;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseViewModel;

public class BusiHomeVm extends BaseViewModel {
    public TextView[] labels;
    public ImageView[] icons;
    public int currentSelect = 0;
    public int preSelect = 0;
    /**
     * Both arrays are indexed by tab index in the same order. changeSelect does not check the
     * index against their five entries.
     */
    public int[] selectIconSrcs = {R.drawable.icon_busi_home_select, R.drawable.icon_busi_cart_select, R.drawable.icon_busi_message_select, R.drawable.icon_busi_order_select, R.drawable.icon_busi_collect_select};
    public int[] unselectIconSrcs = {R.drawable.icon_busi_home_unselect, R.drawable.icon_busi_cart_unselect, R.drawable.icon_busi_message_unselect, R.drawable.icon_busi_order_unselect, R.drawable.icon_busi_collect_unselect};
    public boolean isChanged = false;
    public int selectColor;
    public int unselectColor;
    public MutableLiveData<Integer> selectLivedata = new MutableLiveData<>();

    /**
     * isChanged is computed before preSelect is overwritten. With preSelect 0, selecting 2 gives
     * true, and selecting 2 again gives false. The value is posted either way.
     */
    public void changeSelect(int selectIndex) {
        isChanged = preSelect != selectIndex;
        currentSelect = selectIndex;
        selectLivedata.postValue(currentSelect);
        preSelect = currentSelect;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }
}
