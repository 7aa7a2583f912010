/*
 * Binds each store row in a list: name, score, monthly sales, starting and delivery prices, a
 * logo, a horizontal strip of SKU items through MarketChildAdapter, coupon tags through
 * MarketCouponAdapter in a FoodTagFlowLayout, and a distance label. The item's check flag holds
 * whether its coupon tags are expanded. convert reads the flag to set the line limit and the arrow
 * angle. The arrow's click listener flips the flag and sets the adapter again so the tags lay out
 * anew. Rows are recycled, so each branch sets visibility and rotation explicitly rather than
 * relying on what the view held before.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.MarketStoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.text.DecimalFormat;
import java.util.List;

public class MarkerMainAdapter extends BaseQuickAdapter<MarketStoreDetailBean, BaseViewHolder> {


    public MarkerMainAdapter(int layoutResId, @Nullable List<MarketStoreDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketStoreDetailBean item) {
        helper.setText(R.id.title, item.getStoreName());
        // The score is followed by the unit character 分 with no separator, so a score of 4.8 shows
        // "4.8分".
        helper.setText(R.id.score, item.getScore() + "分");
        // An empty or null sales quantity sets an empty string, so a recycled row does not keep
        // the previous store's sales text.
        if (TextUtils.isEmpty(item.getSalesQuantity())) {
            helper.setText(R.id.price, "");
        } else {
            helper.setText(R.id.price, "月售" + item.getSalesQuantity());
        }
        helper.setText(R.id.busiStatus, "起送￥" + item.getStartingPrice());
        helper.setText(R.id.busiTime, "配送￥" + item.getDeliveryPrice());
        // iv is the arrow that expands and collapses this row's coupon tags.
        ImageView iv = helper.getView(R.id.iv);


        // The logo loads only when the JSON parses to a bean. When it is null, the pic view is
        // cleared.
        FilePicBean imageBeanFromJson = ImageLoaderManager.getImageBeanFromJson(item.getLogoImage());
        ImageView view = helper.getView(R.id.pic);
        if (imageBeanFromJson != null) {
            ImageUtils.loadRectImage(mContext, imageBeanFromJson.getPreimage(), view);
        } else {
            view.setImageDrawable(null);
        }

        FoodTagFlowLayout tagFlow = helper.getView(R.id.tagFlow);
        RecyclerView recyclerView = helper.getView(R.id.picRecycler);

        // A new layout manager and child adapter are built on every bind, so the strip always
        // shows this item's SKU list and never a recycled row's list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new MarketChildAdapter(R.layout.rv_item_marker_food, item.getSkuInfosOutputDTOList()));
        // This one coupon adapter instance is used both for the first set and inside the click
        // listener. Setting it again after the line limit changes makes the flow layout lay out
        // the tags again.
        MarketCouponAdapter takecouponAdapter = new MarketCouponAdapter(mContext, item.getMarketCouponOutputDTOList());
        tagFlow.setAdapter(takecouponAdapter);

        if (item.getMarketCouponOutputDTOList() != null && !item.getMarketCouponOutputDTOList().isEmpty()) {
            // The visible count is read while the layout is limited to one line. For example, 5
            // coupons with 3 fitting on the line shows the arrow, and 3 coupons that all fit hide
            // it.
            tagFlow.setMaxLines(1);
            int visibleItemCount = tagFlow.getVisibleItemCount();
            // show the expand arrow only when some coupons don't fit in one line
            if (visibleItemCount < item.getMarketCouponOutputDTOList().size()) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
            // When the row is stored as expanded, the limit is lifted only after the arrow
            // decision, so the arrow stays visible while every tag shows.
            if (item.isCheck()) {
                tagFlow.setMaxLines(Integer.MAX_VALUE);
                tagFlow.setAdapter(takecouponAdapter);
            }
        } else {
            iv.setVisibility(View.GONE);
        }
        // Any rotation animation still running on a recycled arrow is cancelled before the angle
        // snaps to this item's state. Otherwise the old animation could finish later and overwrite
        // it.
        iv.animate().cancel();
        iv.setRotation(item.isCheck() ? -180 : 0);
        // The listener captures this item and these views. setMaxLines runs before setAdapter so
        // that the new adapter pass sees the new limit. Collapsing returns the layout to one line
        // and the arrow to 0 degrees.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck()) {
                    item.setCheck(false);
                    tagFlow.setMaxLines(1);
                    tagFlow.setAdapter(takecouponAdapter);
                    iv.animate().rotation(0);
                } else {
                    item.setCheck(true);
                    iv.animate().rotation(-180);
                    tagFlow.setMaxLines(Integer.MAX_VALUE);
                    tagFlow.setAdapter(takecouponAdapter);
                }
            }
        });

        // Distance is in metres. Below 500 it shows "<500m", and from 500 up to below 1000 it shows
        // whole metres. Otherwise it shows kilometres with two decimals, e.g. 1234 gives "1.23km".
        // The string must be numeric, because parseDouble throws otherwise.
        DecimalFormat df = new DecimalFormat("0.00");
        String distance = item.getDistance();
        double v = Double.parseDouble(distance);
        // A distance of exactly 500 falls into the whole-metre branch. A distance of 999.9 shows
        // "999m" because the int cast truncates, and 1000 shows "1.00km".
        if(v < 500){
            helper.setText(R.id.distanceText, "<500m");
        }else if (v < 1000 && v>=500){
            helper.setText(R.id.distanceText,(int)v + "m");
        }else {
            helper.setText(R.id.distanceText, df.format((float)v /1000 ) + "km");

        }
    }
}
