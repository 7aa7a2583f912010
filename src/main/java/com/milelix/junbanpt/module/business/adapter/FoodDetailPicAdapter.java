/*
 * Shows a store's media files as rectangular thumbnails that fill the parent in both directions. A
 * play indicator is overlaid on any entry whose type is not "image".
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

public class FoodDetailPicAdapter extends BaseAdapter<FilePicBean, FoodDetailPicAdapter.FoodDetailPicHolder> {

    public FoodDetailPicAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }


    @Override
    public ViewGroup.LayoutParams initLayoutParams(FoodDetailPicHolder holder) {
        // Both dimensions match the parent, so each item takes the full size of its container.
        return createLayoutParams(holder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public FoodDetailPicHolder createVH(View view) {
        return new FoodDetailPicHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_fooddetail_pic;
    }

    public class FoodDetailPicHolder extends BaseViewHolder<FilePicBean> {

        ImageView pic = getView(R.id.pic);
        LinearLayout playLl = getView(R.id.playLl);

        public FoodDetailPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, FilePicBean filePicBean) {

            // Only the exact type "image" hides the overlay; video and any other type value show
            // it. Visibility is set in both branches so a reused holder never keeps the previous
            // state.
            if (filePicBean.getType().equals("image")){
                playLl.setVisibility(View.GONE);
            }else {
                playLl.setVisibility(View.VISIBLE);
            }

            // The thumbnail is loaded from url for every type, including non-image entries.
            ImageUtils.loadRectImage(context,filePicBean.getUrl(),pic);

        }
    }
}
