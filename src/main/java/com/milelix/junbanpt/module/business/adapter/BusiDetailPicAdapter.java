/*
 * Binds media files (FilePicBean) into fixed-width item_busidetail_pic cells for a horizontal
 * strip. Each cell loads its preview image with Glide and shows a play overlay for any entry whose
 * type is not "image".
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.view.RadiuImageView;

public class BusiDetailPicAdapter extends BaseAdapter<FilePicBean,BusiDetailPicAdapter.BusiDetailPicHolder> {
    public BusiDetailPicAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public BusiDetailPicHolder createVH(View view) {
        LogUtils.e("data111====","data====createVH");
        return new BusiDetailPicHolder(view);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(BusiDetailPicHolder holder) {
        // Every cell is 134dp wide with height wrapping its content, built through the base
        // class's createLayoutParams.
        return createLayoutParams(holder, DensityUtil.dp2px(134),ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busidetail_pic;
    }

    public class BusiDetailPicHolder extends BaseViewHolder<FilePicBean>{
        RadiuImageView pic = getView(R.id.pic);
        LinearLayout playLl = getView(R.id.playLl);
        TextView fileSize = getView(R.id.fileSize);
        public BusiDetailPicHolder(View view) {
            super(view);
            LogUtils.e("data111====","data====BusiDetailPicHolder");
        }

        @Override
        public void setData(int i, FilePicBean data) {
            GlideApp.with(context).load(data.getPreimage()).into(pic);
            // The constant comes first, so a null type counts as non-image and gets the play
            // overlay; only exactly "image" hides it.
            if ("image".equals(data.getType())){
                playLl.setVisibility(View.GONE);
            } else {
                playLl.setVisibility(View.VISIBLE);
            }
        }
    }
}
