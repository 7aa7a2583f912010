/*
 * Grid adapter for an evaluation's attached media, showing one UrlBean per cell. Video entries get
 * a play icon and show their preview image instead of their url. Every cell gets the same fixed
 * height, computed once from the screen width.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.UrlBean;
import com.milelix.junbanpt.module.login.utils.ScreenUtil;
import com.milelix.junbanpt.view.RadiuImageView;

public class EvaluatePicAdapter extends BaseAdapter<UrlBean, EvaluatePicAdapter.EvaluatePicHolder> {
    /**
     * Cell height in pixels, set once in the constructor and shared by all holders.
     */
    private int imageSize;

    public EvaluatePicAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
        // Screen width minus 76dp, split three ways with integer division; for example, a 1080px
        // screen at density 3 gives (1080 - 228) / 3 = 284px.
        imageSize = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(76)) / 3;
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(EvaluatePicHolder holder) {
        // Width fills the grid column while height uses imageSize, so all cells share one height.
        return createLayoutParams(holder, ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
    }

    @Override
    public EvaluatePicHolder createVH(View view) {
        return new EvaluatePicHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_evaluatepic;
    }

    public class EvaluatePicHolder extends BaseViewHolder<UrlBean> {

        RadiuImageView pic = getView(R.id.pic);
        ImageView ivIcon = getView(R.id.ivIcon);

        public EvaluatePicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, UrlBean url) {
            super.setData(position, url);
            // Only the exact type "video" counts as video; any other type value is loaded from
            // url.
            if (url.getType().equals("video")) {
                ivIcon.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context,url.getPreimage(),pic);
            } else {
                ivIcon.setVisibility(View.GONE);
                ImageUtils.loadImage(context,url.getUrl(),pic);
            }


        }

    }
}
