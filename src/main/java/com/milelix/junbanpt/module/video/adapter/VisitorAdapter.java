/*
 * Lists profile visitors with avatar and name, plus a follow button styled from type. "2" and "3"
 * get the grey look, labelled followed and mutual. "1" and "4" get the accent look, labelled
 * follow and follow back. Tapping the row reports the visitor through clickItem. Tapping the
 * button reports the visitor and its current layout position through clickButton. Both go to the
 * listener set with setClickOperationListener and are skipped when none is set.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqVisitorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<TsqVisitorBean.UserBean, BaseViewHolder> {

    private ClickOperationListener clickOperationListener;

    public VisitorAdapter(int layoutResId, List<TsqVisitorBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TsqVisitorBean.UserBean item) {
        CircleImageView circleImageView = baseViewHolder.getView(R.id.iv_heard_view);
        TextView nameTextView = baseViewHolder.getView(R.id.tv_name);
        TextView btnTextView = baseViewHolder.getView(R.id.tv_button);
        Glide.with(mContext).load(item.avatarPath).into(circleImageView);
        nameTextView.setText(item.name);
        // A type outside "1" to "4", including null, matches no branch, so the button keeps
        // whatever background and text the view already had.
        if ("2".equals(item.type)){
            btnTextView.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            btnTextView.setText("已关注");
            btnTextView.setTextColor(Color.parseColor("#888888"));
        }else if ("3".equals(item.type)){
            btnTextView.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            btnTextView.setText("互相关注");
            btnTextView.setTextColor(Color.parseColor("#888888"));
        }else if ("1".equals(item.type)){
            btnTextView.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            btnTextView.setText("关注");
            btnTextView.setTextColor(Color.parseColor("#3E44E1"));
        }else if ("4".equals(item.type)){
            btnTextView.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            btnTextView.setText("回关");
            btnTextView.setTextColor(Color.parseColor("#3E44E1"));
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickOperationListener!=null){
                    clickOperationListener.clickItem(item);
                }
            }
        });
        btnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickOperationListener!=null){
                    // The position is read when clicked, so it reflects where the row sits after
                    // any earlier insertions or removals.
                    clickOperationListener.clickButton(item,baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public void setClickOperationListener(ClickOperationListener clickOperationListener) {
        this.clickOperationListener = clickOperationListener;
    }

    public interface ClickOperationListener{
        void clickItem(TsqVisitorBean.UserBean item);

        void clickButton(TsqVisitorBean.UserBean item, int position);
    }

}
