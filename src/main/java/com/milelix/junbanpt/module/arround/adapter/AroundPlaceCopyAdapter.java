/*
 * Fills a list of place rows from ArroundPlaceBean entries. Each row shows the name, the first
 * photo, a shortened address with the straight-line distance from a saved position, the rating and
 * per-person cost, and up to two tags in a nested wrapping list. A field whose value is the text
 * "[]" counts as empty and hides or skips its part of the row. Taps on a row go to an optional
 * onClickListener, with the position read back from the row view's tag.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AroundPlaceCopyAdapter extends RecyclerView.Adapter<AroundPlaceCopyAdapter.RecyclerHolder> {

    /**
     * The constructor replaces this with the caller's list, keeping the reference rather than a
     * copy. It must not be null, since getItemCount reads its size.
     */
    private List<ArroundPlaceBean.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private String type;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private onClickListener mOnClickListener;


    public interface onClickListener {
        void itemLayoutOnClick(int position, View v);
        void itemNviOnClick(int position, View v);
    }

    public AroundPlaceCopyAdapter(Context context, List<ArroundPlaceBean.DataBean> list, String type) {
        this.mContext = context;
        this.dataList = list;
        this.type = type;
    }


    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_arround_place, viewGroup, false);
        return new RecyclerHolder(view);
    }

    /**
     * Every optional part is set visible or gone in both branches, because holders are reused and
     * would otherwise keep the state of an earlier row.
     */
    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, int i) {

        //  名字
        recyclerHolder.textView.setText(dataList.get(i).getName());
        // 照片
        if (dataList.get(i).getPhotos().size() != 0) {
            // Only the first photo is loaded, center-cropped and then given rounded corners of 10.
            // An empty photo list shows the placeholder image instead.
            GlideApp.with(mContext).load(dataList.get(i).getPhotos().get(0).getUrl()).placeholder(R.mipmap.icon_shop_empty)
                    .transforms(new CenterCrop(), new RoundedCorners(10)).into(recyclerHolder.iv);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_shop_empty).into(recyclerHolder.iv);
        }
        String location = dataList.get(i).getLocation();

        // The location is read as "longitude,latitude": for "116.40,39.90", split[1] gives
        // latitude 39.90 and split[0] gives longitude 116.40. A value without a comma makes
        // split[1] throw.
        String[] split = location.split(",");
        LatLng latLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        // The saved "lat" and "lng" values must be numeric strings; unsaved ones count as 0.
        LatLng latLng1 = new LatLng(Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")), Double.parseDouble((String) SpUtils.get(mContext, "lng", "0")));

        // Straight-line distance in meters between the saved position and the place.
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng);
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数

        String s="";
        // Under 1000 m the distance is cut to whole meters, so 856.7 shows as "856m". From 1000 m
        // on it is shown in kilometers with two decimals, so 1234.5 shows as "1.23km".
        if(distance<1000){

            s=(int)distance+"m";
        }else {
            s = df.format(distance/1000)+"km";
        }
        // An address longer than five characters keeps its first five plus "... |" and the
        // distance, so "Harbor Street 8" becomes "Harbo... |856m". The "[]" check runs only for
        // short values, where "[]" means no address and only the distance is shown.
        if(dataList.get(i).getAddress().length()>5){
            recyclerHolder.tvType.setText(dataList.get(i).getAddress().substring(0,5)+"... |"+s);
        }else {
            if ("[]".equals(dataList.get(i).getAddress())) { //地址 距离
                recyclerHolder.tvType.setText(s);
            } else {
                recyclerHolder.tvType.setText(dataList.get(i).getAddress() + " |"+s);
            }
        }

        // With no rating the bar is hidden, and the grade text shows only the cost, or is hidden
        // when the cost is "[]" too.
        if ("[]".equals(dataList.get(i).getRating())) { //星级 人均消费
            recyclerHolder.ratingBar.setVisibility(View.GONE);
            if ("[]".equals(dataList.get(i).getCost())) {
                recyclerHolder.tvGrade.setVisibility(View.GONE);
            } else {
                recyclerHolder.tvGrade.setText(dataList.get(i).getCost() + "元/人");
                recyclerHolder.tvGrade.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other rating must parse as a float, or this throws. A rating of 0 hides both the
            // bar and the grade text, even when a cost is present.
            float parseFloat = Float.parseFloat(dataList.get(i).getRating());
            if(parseFloat!=0){
                recyclerHolder.ratingBar.setRating(parseFloat);
                recyclerHolder.ratingBar.setVisibility(View.VISIBLE);
                recyclerHolder.tvGrade.setVisibility(View.VISIBLE);
                if ("[]".equals(dataList.get(i).getCost())) {
                    // For example, rating "4.5" with cost "80" gives "4.5分  80元/人".
                    recyclerHolder.tvGrade.setText(dataList.get(i).getRating() + "分  ");
                } else {
                    recyclerHolder.tvGrade.setText(dataList.get(i).getRating() + "分  " + dataList.get(i).getCost() + "元/人");
                }
            }else {
                recyclerHolder.ratingBar.setVisibility(View.GONE);
                recyclerHolder.tvGrade.setVisibility(View.GONE);
            }
        }

        // A new layout manager is built on each bind, so the tags run left to right and wrap onto
        // further lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子项在主轴上的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerHolder.rvItem.setLayoutManager(layoutManager);
        // With no tags, both the tag list and the extra-tags marker are hidden.
        if ("[]".equals(dataList.get(i).getTag())) { //标签
            recyclerHolder.rvItem.setVisibility(View.GONE);
            recyclerHolder.tvPoint.setVisibility(View.GONE);
        } else {
            recyclerHolder.rvItem.setVisibility(View.VISIBLE);

            // Only the first two tags are kept. For example, "a,b,c" gives [a, b]. The extra
            // marker appears when there are more than two tags.
            String[] split1 = dataList.get(i).getTag().split(",");
            List<String> list=new ArrayList<>();
            for (int i1=0;i1<split1.length;i1++){
                if(i1==2){
                    break;
                }
                list.add(split1[i1]);
            }
            if(split1.length>2){
                recyclerHolder.tvPoint.setVisibility(View.VISIBLE);
            }else {
                recyclerHolder.tvPoint.setVisibility(View.GONE);
            }

            // A fresh nested adapter is made on each bind from the kept tags, replacing the one
            // left by the row's previous item.
            ShopTypeAdapter typeAdapter = new ShopTypeAdapter(R.layout.rv_item_place_type1, list);
            recyclerHolder.rvItem.setAdapter(typeAdapter);
        }

        // The position is stored on the row view at bind time and read back by the listener, so a
        // tap reports the position as of the last bind.
        recyclerHolder.rlMain.setTag(i);
        recyclerHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.itemLayoutOnClick((int) v.getTag(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RatingBar ratingBar;
        TextView tvGrade;
        TextView tvType;
        ImageView iv;
        TextView tvNavi;
        TextView tvPoint;
        ImageView ivType;
        RecyclerView rvItem;
        RelativeLayout rl;
        ConstraintLayout rlMain;

        private RecyclerHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.tv_name);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            this.tvGrade = (TextView) view.findViewById(R.id.tv_grade);
            this.tvType = (TextView) view.findViewById(R.id.tv_type);
            this.iv = (ImageView) view.findViewById(R.id.iv);
            this.tvNavi = (TextView) view.findViewById(R.id.tv_navi);
            this.tvPoint = (TextView) view.findViewById(R.id.tv_point);
            this.ivType = (ImageView) view.findViewById(R.id.iv_type);
            this.rvItem = (RecyclerView) view.findViewById(R.id.rv);
            this.rl = (RelativeLayout) view.findViewById(R.id.rl);
            this.rlMain = (ConstraintLayout) view.findViewById(R.id.rlMain);
        }
    }

    public onClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Replaces any earlier listener; passing null turns row taps off.
     */
    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    private TDialog tDialog;

    private void setDialog() {

    }

}
