/*
 * Binds each existing-user record to a row. The name becomes the title, and a sentence states that
 * the phone contact with this name and number is the same 君办 user. The number also appears after a
 * 手机号 label, and Glide loads the avatar from getAvatarPath into the header icon.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.ContactsUserIdExistBean;

import java.util.List;

public class RepeatDetailsAdapter extends BaseQuickAdapter<ContactsUserIdExistBean.Data.UserIdExistList, BaseViewHolder> {

    public RepeatDetailsAdapter(int layoutResId, @Nullable List<ContactsUserIdExistBean.Data.UserIdExistList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsUserIdExistBean.Data.UserIdExistList item) {
        helper.setText(R.id.contact_title,item.getName());
        // Name and number are joined with no separator between them.
        helper.setText(R.id.tvMiaoshu,"与手机联系人"+item.getName()+item.getPhoneNumber()+"为同一君办用户");
        helper.setText(R.id.tv_phone,"手机号："+item.getPhoneNumber());
        Glide.with(mContext).load(item.getAvatarPath()).into((ImageView) helper.getView(R.id.ivHeaderIcon));
    }

}
