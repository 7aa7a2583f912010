package com.milelix.junbanpt.module.login.bean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.PersonalInfoBean;

import java.util.List;

/**
 * Rows of the saved-accounts dropdown on the password login tab: the phone number, and an X
 * (ivX) that deletes the saved account through the item-child click listener.
 */
public class AccountAdapter extends BaseQuickAdapter<PersonalInfoBean, BaseViewHolder> {

    public AccountAdapter(int layoutResId, List<PersonalInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoBean item) {
        helper.setText(R.id.tvPhone, item.getPhone());
        helper.addOnClickListener(R.id.ivX);
    }
}
