/*
 * Binds menu dishes into rows with name, price text and a photo that Glide loads into the row's
 * image view. The price appears exactly as the record gives it, with no unit or formatting added.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.bean.MainMenuBean;

import java.util.List;

public class MainMenuItemAdapter extends BaseQuickAdapter<MainMenuBean.DataBean, BaseViewHolder> {
    public MainMenuItemAdapter(int layoutResId, List<MainMenuBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
        ImageView logo1 = helper.getView(R.id.iv);
        Glide.with(mContext).load(item.getPhoto()).into(logo1);//设置图片
    }
}
