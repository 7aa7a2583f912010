/*
 * A ShopMenuContentAdapter with no changes, created through the three-argument constructor, so
 * forCar is always false.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;

import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;

public class ShopcarAdapter extends ShopMenuContentAdapter {

    public ShopcarAdapter(Context context, BaseAdapter.OnItemClickListener listener, ShopCarAddView.EditShopCarListener listener1) {
        super(context, listener, listener1);
    }

}
