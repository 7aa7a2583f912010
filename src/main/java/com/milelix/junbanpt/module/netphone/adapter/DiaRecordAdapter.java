/*
 * Binds each HouseKeeperTelDTO to a row through BaseQuickAdapter, which calls convert once for
 * each item it shows.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.netphone.bean.DiaRecordBean;

import java.util.List;

public class DiaRecordAdapter extends BaseQuickAdapter<DiaRecordBean.DataDTO.HouseKeeperTelDTO, BaseViewHolder> {
    public DiaRecordAdapter(int layoutResId, List<DiaRecordBean.DataDTO.HouseKeeperTelDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiaRecordBean.DataDTO.HouseKeeperTelDTO item) {
        helper.setText(R.id.tvName,item.getEmpName());
        ImageView imageView =  helper.getView(R.id.ivHeaderIcon);
        // The avatar field holds JSON; ImageUtils pulls the preimage path out of it before loading
        // a rounded image.
        ImageUtils.loadImageRound(mContext, ImageUtils.getImageByJson(item.getAvatar()).getPreimage(),imageView);
        // Taps on tvClick go to the adapter's child-click listener, not to the item click
        // listener.
        helper.addOnClickListener(R.id.tvClick);
    }
}
