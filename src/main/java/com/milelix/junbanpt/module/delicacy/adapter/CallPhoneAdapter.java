/*
 * Binds each phone-number string of its list into the tv_phone view of the row layout passed in,
 * one row per number, with no other logic.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

/**
 * Phone number rows of a call sheet, one number each.
 */
public class CallPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CallPhoneAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone, item);
    }
}
