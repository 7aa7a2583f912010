/*
 * Shows shop media thumbnails from FilePicBean items. Each row loads the item's url into the image
 * view through ImageUtils.loadRectImage, and shows a video marker for any item whose type is not
 * "image".
 */
package com.milelix.junbanpt.module.business.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

import java.util.List;

public class ShopImageAdapter extends BaseQuickAdapter<FilePicBean, BaseViewHolder> {
    public ShopImageAdapter(int layoutResId, List<FilePicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilePicBean item) {
        // Only an exact "image" hides the marker; any other type, such as "video", shows it. Both
        // branches set visibility, so recycled rows are reset.
        if (item.getType().equals("image")) {
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
        }
        ImageView imageView = helper.getView(R.id.iv);
        ImageUtils.loadRectImage(mContext, item.getUrl(), imageView);
    }
}
