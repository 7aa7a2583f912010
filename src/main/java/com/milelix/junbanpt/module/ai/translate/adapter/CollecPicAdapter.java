/*
 * Binds saved translation records to an image grid: each cell loads the record's target image, and
 * an optional checkbox overlay shows whether the record is checked.
 */
package com.milelix.junbanpt.module.ai.translate.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.CollectListBean;

import java.util.List;

public class CollecPicAdapter extends BaseQuickAdapter<CollectListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * When true, every cell shows its checkbox container; when false, the container is hidden.
     */
    private boolean choose;
    public CollecPicAdapter(int layoutResId, @Nullable List<CollectListBean.DataBean.RecordsBean> data, boolean choose) {
        super(layoutResId, data);
        this.choose=choose;
    }

    /**
     * Switches selection mode for the whole list and redraws every cell, since each cell's
     * checkbox visibility depends on this flag.
     */
    public void collect(boolean choose){
        this.choose = choose;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, CollectListBean.DataBean.RecordsBean item) {
        if (choose){
            helper.getView(R.id.cb).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.cb).setVisibility(View.GONE);
        }
        // Glide loads the target image into the cell's image view off the main thread.
        Glide.with(mContext).load(item.getTargetImage()).into((ImageView) helper.getView(R.id.iv));
        Log.e("item","item==="+item.isCheck());
        if (item.isCheck()){
            helper.getView(R.id.cb_img).setBackgroundResource(R.mipmap.icon_file_check_press);
        }else {
            helper.getView(R.id.cb_img).setBackgroundResource(R.mipmap.icon_file_check_normal);
        }
        // Registers the checkbox container as a child click target, so taps on it reach the host's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.cb);
    }
}
