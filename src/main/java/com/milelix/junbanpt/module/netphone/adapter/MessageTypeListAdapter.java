/*
 * Binds each message type entry to one row: icon, name, a description joined from title and
 * content, a formatted publish time and an unread badge capped at "99+".
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.group.TimeUtils;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListBean;

public class MessageTypeListAdapter extends BaseQuickAdapter<MessageTypeListBean.MessageTypeListOutputDTOS, BaseViewHolder> {

    public MessageTypeListAdapter() {
        super(R.layout.item_messagetypelist_text);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageTypeListBean.MessageTypeListOutputDTOS item) {
        ImageView logo=helper.getView(R.id.logo);
        GlideApp.with(helper.itemView.getContext()).load(item.getIcon()).into(logo);
        helper.setText(R.id.title,item.getName());
        // The description is "title:content" when both are present, else whichever one is present,
        // else empty.
        String desc="";
        if(!TextUtils.isEmpty(item.getTitle())){
            desc=item.getTitle();
            if(!TextUtils.isEmpty(item.getContent())){
                desc =item.getTitle()+":"+item.getContent();
            }
        }else{
            if(!TextUtils.isEmpty(item.getContent())){
                desc =item.getContent();
            }
        }
        // Removes ":null" anywhere in the text, e.g. title "A" with content "null" gives "A:null",
        // shown as "A".
        desc=desc.replace(":null","");
        helper.setText(R.id.desc, desc);
        helper.setText(R.id.time,TimeUtils.getMouthTime(item.getPublishTime()));
        int unreadNum=item.getUnreadNum();
        FrameLayout dotWithNumber=helper.getView(R.id.dotWithNumber);
        TextView dotNumber =helper.getView(R.id.dotNumber);
        // Counts below 1 hide the badge; above 99 show "99+", so 150 shows "99+".
        if (unreadNum<1){
            dotWithNumber.setVisibility(View.GONE);
        }else{
            dotWithNumber.setVisibility(View.VISIBLE);
            if (unreadNum>99){
                dotNumber.setText("99+");
            }else{
                dotNumber.setText(""+unreadNum);
            }
        }

    }




}
