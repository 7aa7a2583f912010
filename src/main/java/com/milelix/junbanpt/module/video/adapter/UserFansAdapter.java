/*
 * Binds user rows with avatar, name, motto and an action button styled by the relationship type
 * code, and forwards row and button taps to an optional listener. The type mapping matches the
 * other follow lists, except that type 3 reads "互相关注" here.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqFollowUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserFansAdapter extends BaseQuickAdapter<TsqFollowUserBean.UserBean, BaseViewHolder> {


    public UserFansAdapter(int layoutResId, List<TsqFollowUserBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TsqFollowUserBean.UserBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_heard_view);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_fensi = helper.getView(R.id.tv_fensi);
        TextView tv_button = helper.getView(R.id.tv_button);
        //  1 未关注   2 已关注   3互相关注  4.关注我但我未关注
        Glide.with(mContext).load(item.avatarPath).into(imageView);
        // Name and motto are set on every bind so a recycled row keeps nothing of its previous
        // user. A null motto shows as empty text.
        tv_name.setText(item.followUserName);
        tv_fensi.setText(item.motto);
        // Types 2 and 3 mean already following and are shown grey, while 1 and 4 invite a follow
        // with "关注" or "回关" in blue. An unmatched type leaves the recycled row's previous button
        // text and style.
        if ("2".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            tv_button.setText("已关注");
            tv_button.setTextColor(Color.parseColor("#888888"));
        } else if ("3".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            tv_button.setText("互相关注");
            tv_button.setTextColor(Color.parseColor("#888888"));
        } else if ("1".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            tv_button.setText("关注");
            tv_button.setTextColor(Color.parseColor("#3E44E1"));
        } else if ("4".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            tv_button.setText("回关");
            tv_button.setTextColor(Color.parseColor("#3E44E1"));
        }
        // The listener is read when the tap happens, so setting it late still works, and a null
        // listener makes taps do nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperationListener != null) {
                    clickOperationListener.clickItem(item);
                }
            }
        });
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperationListener != null) {
                    // The layout position is read at tap time, so it reflects inserts or removals
                    // made after this row was bound.
                    clickOperationListener.clickButton(item, helper.getLayoutPosition());
                }
            }
        });
    }

    public interface ClickOperationListener {
        void clickItem(TsqFollowUserBean.UserBean item);

        void clickButton(TsqFollowUserBean.UserBean item, int position);
    }


    public void setClickOperationListener(ClickOperationListener clickOperationListener) {
        this.clickOperationListener = clickOperationListener;
    }

    private ClickOperationListener clickOperationListener;
}
