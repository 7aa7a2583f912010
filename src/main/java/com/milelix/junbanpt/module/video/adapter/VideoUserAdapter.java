/*
 * Lists user search results, showing each user's name, fan count and avatar. It colours the first
 * match of the current search text in the name, and styles the follow button from the type field.
 * setSearchText must be called before the rows are bound or rebound, because convert reads the
 * field at bind time. A null or empty value turns highlighting off.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.VideoOtherUserInfoBean;
import com.milelix.junbanpt.utils.TextViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoUserAdapter extends BaseQuickAdapter<VideoOtherUserInfoBean.DataBean, BaseViewHolder>{

    /**
     * Starts empty, so rows bound before setSearchText show no highlight.
     */
    private String searchText = "";

    public VideoUserAdapter(int layoutResId, List<VideoOtherUserInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setSearchText(String content){
        searchText = content;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoOtherUserInfoBean.DataBean item) {
        CircleImageView circleImageView = baseViewHolder.getView(R.id.iv_heard_view);
        TextView textView = baseViewHolder.getView(R.id.tv_name);
        TextView fansNumTextView = baseViewHolder.getView(R.id.tv_fensi);
        TextView btnTextView = baseViewHolder.getView(R.id.tv_button);
        textView.setText(item.name);
        // fansNum is an int, so it is joined with "" to reach the CharSequence overload of setText
        // instead of the resource-id one.
        fansNumTextView.setText(item.fansNum+"");
        Glide.with(mContext).load(item.avatarPath).into(circleImageView);
        // highlight the part of the name matching the search text, ignoring case
        if (searchText!=null&&!searchText.isEmpty()){
            if (item.name.toLowerCase().contains(searchText.toLowerCase())){
                // Both sides are lowercased so the offsets match regardless of case. Example: name
                // "JunBan" and search "ban" give start 3 and end 6. That range covers "Ban" and is
                // handed to customTextColor.
                int start = item.name.toLowerCase().indexOf(searchText.toLowerCase());
                int end = start + searchText.length();
                TextViewUtils.customTextColor(textView, Color.parseColor("#3E44E1"),start,end);
            }
        }
        // type is how the signed-in user stands to this one, as on the profile: "2" (I follow) or
        // "3" (we follow each other) gets the followed style; any other gets the follow style.
        if ("2".equals(item.type)||"3".equals(item.type)){
            btnTextView.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            btnTextView.setText("已关注");
            btnTextView.setTextColor(Color.parseColor("#888888"));
        }else{
            btnTextView.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            btnTextView.setText("关注");
            btnTextView.setTextColor(Color.parseColor("#3E44E1"));
        }

    }
}
