/*
 * Loads each FilePicBean's url as a rectangular image into a single view. Unlike
 * FoodDetailPicAdapter, it has no type check, no play overlay and no initLayoutParams override.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

public class FoodDetailPicAdapter1 extends BaseAdapter<FilePicBean, FoodDetailPicAdapter1.FoodDetailPicHolder> {

    public FoodDetailPicAdapter1(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }


    @Override
    public FoodDetailPicHolder createVH(View view) {
        return new FoodDetailPicHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_fooddetail_pic1;
    }

    public class FoodDetailPicHolder extends BaseViewHolder<FilePicBean> {

        ImageView pic = getView(R.id.pic);

        public FoodDetailPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, FilePicBean filePicBean) {


            // Every entry, whatever its type, is loaded from its url in the same way.
            ImageUtils.loadRectImage(context,filePicBean.getUrl(),pic);

        }
    }
}
