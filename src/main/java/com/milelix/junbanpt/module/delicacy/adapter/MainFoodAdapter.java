/*
 * Binds restaurant records into rows with name, logo, an optional wrapping strip of labels and an
 * address line. Labels arrive as one string, split on the enumeration comma "、", and each piece is
 * shown by a ShopTypeAdapter in a Flexbox-managed nested list. When a saved "lat" exists and the
 * record has coordinates, the straight-line distance from the saved point to the shop is appended
 * to the address. It is shown in metres below 1000 and in kilometres from 1000 up.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.adapter.ShopTypeAdapter;
import com.milelix.junbanpt.module.delicacy.bean.MainFoodBean;
import com.milelix.junbanpt.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainFoodAdapter extends BaseQuickAdapter<MainFoodBean.DataBean.RecordsBean, BaseViewHolder> {
    public MainFoodAdapter(int layoutResId, List<MainFoodBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MainFoodBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_name, item.getName());

        ImageView logo1 = helper.getView(R.id.iv);
        Glide.with(mContext).load(item.getLogoSourceUrl()).into(logo1);//设置图片

        final RecyclerView rv = helper.getView(R.id.rv);
        // An empty label string hides the strip entirely.
        if (!item.getLabel().equals("")) {
            rv.setVisibility(View.VISIBLE);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            //方向 横向 纵向
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            //是否换行
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            //设置对齐方式
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rv.setLayoutManager(flexboxLayoutManager);
            // For example, "A、B" becomes two labels, A and B, while a string with no separator
            // becomes a single label.
            String[] split = item.getLabel().split("、");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            ShopTypeAdapter mAdapter = new ShopTypeAdapter(R.layout.rv_item_place_type, list);
            rv.setAdapter(mAdapter);
            // Forwarding touches to the row's itemView lets a tap on the label strip reach the
            // row's own click handling instead of being taken by the nested list.
            rv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
        } else {
            rv.setVisibility(View.GONE);
        }
        // Only the presence of "lat" is checked. "lng" is then read with the same empty default,
        // and both saved strings are parsed as doubles.
        if (SpUtils.contains(mContext, "lat")) {
            // Without both shop coordinates, the address is shown with no distance.
            if (item.getLatitude().equals("") || item.getLongitude().equals("")) {
                helper.setText(R.id.tv_address, item.getAddress());
            } else {
                LatLng latLng = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                LatLng latLng1 = new LatLng(Double.parseDouble((String) SpUtils.get(mContext, "lat", "")),
                        Double.parseDouble((String) SpUtils.get(mContext, "lng", "")));
                // AMapUtils gives the straight-line distance in metres as a float.
                float x = AMapUtils.calculateLineDistance(latLng1, latLng);

                DecimalFormat f = new DecimalFormat("0.00");
                // Worked examples: 850.5 shows as "850.50m", and 12500 becomes 12.5, which shows
                // as "12.50km". The pattern always keeps two decimals.
                if (x < 1000) {
                    String money = f.format(x);
                    helper.setText(R.id.tv_address, item.getAddress() + "|"+  money + "m");
                } else {
                    float v = x / 1000;
                    String money = f.format(v);
                    helper.setText(R.id.tv_address, item.getAddress() + "|"+  money + "km");
                }
            }
        } else {
            helper.setText(R.id.tv_address, item.getAddress());
        }
    }
}
