/*
 * BaseAdapter-based store list: binds BusiHomeStoreListBean entries into full-width
 * item_busihomelist rows. The image height is fixed to half the screen width minus 36dp, worked
 * out once in the constructor and applied on every bind, before the title and a one-line summary
 * of score, per-person spend and distance are filled in.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.BusiHomeStoreListBean;
import com.milelix.junbanpt.module.login.utils.ScreenUtil;

import java.text.DecimalFormat;

public class BusiHomeListAdapter extends BaseAdapter<BusiHomeStoreListBean,BusiHomeListAdapter.BusiHomeListHolder> {
    private int imageWid;

    public BusiHomeListAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        // E.g. a 1080px screen at density 3 gives (1080 - 108) / 2 = 486px.
        imageWid = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(36))/2;
    }

    @Override
    public BusiHomeListHolder createVH(View view) {
        return new BusiHomeListHolder(view);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(BusiHomeListHolder holder) {
        // Rows span the full list width and size their height to their content.
        return createLayoutParams(holder,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindOtherView(BusiHomeListHolder holder, int i) {
        super.onBindOtherView(holder, i);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busihomelist;
    }

    public class BusiHomeListHolder extends BaseViewHolder<BusiHomeStoreListBean>{
        ImageView pic = getView(R.id.pic);
        TextView title = getView(R.id.title);
        TextView desc =  getView(R.id.desc);
        public BusiHomeListHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int i, BusiHomeStoreListBean data) {
            // Set on every bind so recycled rows all keep the same image height.
            pic.getLayoutParams().height = imageWid;
            try {
                ImageUtils.loadImage(context, ImageUtils.getImageByJson(data.store_image).getPreimage(), pic);
            } catch (Exception e) {
                // Clearing the image on failure keeps a recycled row from showing the previous
                // store's picture.
                pic.setImageDrawable(null);
            }
            try {
                title.setText(data.store_name);
                StringBuffer sb = new StringBuffer();
                sb.append(data.score);
                sb.append("分|");

                // The concatenated string is never empty, so the spend is always appended as is,
                // including zero, e.g. "人均¥0|"; BusiHomeAdapter instead hides values that are not
                // above zero.
                if (!TextUtils.isEmpty(data.getConsume() + ""))
                    sb.append("人均¥" + data.getConsume() + "|");

                // Formats the distance to one decimal place, e.g. 1.26 becomes "1.3km".
                sb.append(new DecimalFormat("0.0").format(data.distance)).append("km");
                desc.setText(sb.toString());
            } catch (Exception e) {

            }
        }
    }
}
