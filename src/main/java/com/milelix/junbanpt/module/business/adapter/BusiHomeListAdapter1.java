/*
 * Binds store rows for a list. BaseAdapter builds each row from item_busihomelist1 through
 * createVH, and the holder's setData fills the logo, name, star rating, distance and score text
 * from one BusiHomeStoreListBean.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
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
import com.milelix.junbanpt.view.FoodStarView;

import java.text.DecimalFormat;

public class BusiHomeListAdapter1 extends BaseAdapter<BusiHomeStoreListBean, BusiHomeListAdapter1.BusiHomeListHolder> {
    /**
     * Half of the screen width left after 36dp is taken away, in pixels.
     */
    private int imageWid;

    public BusiHomeListAdapter1(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        // Integer division drops any remainder. For a 1080px screen at density 3, 36dp is 108px,
        // so imageWid is (1080 - 108) / 2 = 486.
        imageWid = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(36)) / 2;
    }

    @Override
    public BusiHomeListHolder createVH(View itemView) {
        return new BusiHomeListHolder(itemView);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(BusiHomeListHolder vh) {
        // Rows fill the list's width and take the height of their content.
        return createLayoutParams(vh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindOtherView(BusiHomeListHolder holder, int position) {
        super.onBindOtherView(holder, position);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busihomelist1;
    }

    public class BusiHomeListHolder extends BaseViewHolder<BusiHomeStoreListBean> {
        ImageView pic = getView(R.id.pic);
        TextView title = getView(R.id.title);
        TextView tvJuli = getView(R.id.tvJuli);
        TextView desc = getView(R.id.desc);

        FoodStarView starView = getView(R.id.starView);
        TextView tvIsYingye = getView(R.id.tvIsYingye);

        public BusiHomeListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiHomeStoreListBean item) {
            // An exception at any step other than the logo load ends binding silently, and views
            // after that step keep their previous content.
            try {
                // A score of zero or less is drawn as a full five stars rather than an empty bar.
                if (item.getScore() <= 0) {
                    starView.setScore(5);
                } else {
                    starView.setScore(item.getScore());
                }

                try {
                    // A bad or empty logo JSON skips only the image, and the name, distance and
                    // score below are still set.
                    ImageUtils.loadImage(context, ImageUtils.getImageByJson(item.logoImage).getPreimage(), pic);
                } catch (Exception e) {

                }
                title.setText(item.store_name);
                // The "0.0" pattern keeps one decimal, so a distance of 1.26 shows "1.3km" and 0
                // shows "0.0km".
                DecimalFormat df = new DecimalFormat("0.0");
                tvJuli.setText(df.format(item.distance) + "km");
                StringBuffer stringBuffer = new StringBuffer();
                // Unlike the stars, the text takes the score field directly, with no fallback for
                // low values, and appends the unit 分.
                stringBuffer.append(item.score).append("分");
                desc.setText(stringBuffer.toString());

            } catch (Exception e) {

            }
        }
    }
}
