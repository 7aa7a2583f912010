/*
 * Binds store summaries in one of three layouts, home, suggestion or search result, chosen by
 * SHOW_TYPE at construction. getItemLayout and createVH branch on the same value, so each layout
 * is paired with the holder that looks up its views. Every holder extends VH, which fills the
 * shared fields: score stars and text, per-person price, cover image, name, open status, time, tag
 * chips and distance. Subclasses call VH.setData first and then add any binding of their own.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.BusiHomeStoreListBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoodPayListAdapter extends BaseAdapter<BusiHomeStoreListBean, FoodPayListAdapter.VH> {

    /**
     * There is no setter for the type, so one adapter instance never mixes layouts.
     */
    public enum SHOW_TYPE {
        SHOW_AS_SUGGIST,
        SHOW_AS_FOODHOME,
        SHOW_AS_SEARCHRESULT
    }

    private SHOW_TYPE showType;

    private String lable = "";

    private CLickListListener cLickListListener;

    /**
     * Despite its name, this replaces the stored label and returns nothing.
     */
    public void getLable(String lable) {
        this.lable = lable;
    }

    public FoodPayListAdapter(Context context, OnItemClickListener onItemClickListener, CLickListListener cLickListListener, SHOW_TYPE showType) {
        super(context, onItemClickListener);
        this.cLickListListener = cLickListListener;
        this.showType = showType;
    }

    @Override
    public int getItemLayout() {
        // Anything other than home or suggestion, including a null type, falls through to the
        // search-result layout.
        if (showType == SHOW_TYPE.SHOW_AS_FOODHOME) {
            return R.layout.item_foodhome2;
        } else if (showType == SHOW_TYPE.SHOW_AS_SUGGIST) {
            return R.layout.item_foodsuggist;
        } else {
            return R.layout.item_foodsearchresult;
        }
    }

    @Override
    public VH createVH(View view) {
        // This must branch the same way as getItemLayout, because each holder finds its views by
        // id in the layout chosen there.
        if (showType == SHOW_TYPE.SHOW_AS_FOODHOME) {
            return new FoodHomeViewHolder(view);
        } else if (showType == SHOW_TYPE.SHOW_AS_SUGGIST) {
            return new SuggistViewHolder(view);
        } else {
            return new SearchResultViewHolder(view);
        }
    }

    /**
     * Shared base holder; every one of the three layouts must contain the ids looked up here,
     * since each subclass constructor runs this one first.
     */
    public class VH extends BaseViewHolder<BusiHomeStoreListBean> {

        FoodStarView starView;

        TextView distanceText;

        FoodTagFlowLayout flowLayout;

        ImageView pic;

        TextView storeName;
        TextView score;
        TextView price;

        TextView status;
        TextView doTime;

        public VH(View view) {
            super(view);
            starView = getView(R.id.starView);
            distanceText = getView(R.id.distanceText);
            flowLayout = getView(R.id.tagFlow);
            pic = getView(R.id.pic);
            storeName = getView(R.id.title);
            score = getView(R.id.score);
            price = getView(R.id.price);
            status = getView(R.id.busiStatus);
            doTime = getView(R.id.busiTime);
        }

        @Override
        public void setData(int position, BusiHomeStoreListBean o) {
            super.setData(position, o);

            Log.e("data", "data===" + o.getStore_name());

            starView.setScore(o.getScore());
            // The raw score is shown with a "分" suffix beside the star view, which gets the same
            // value.
            score.setText(o.getScore() + "分");
            // A price of 0 hides the text, and any other price is shown followed by the per-person
            // unit.
            if (TextUtils.isEmpty(o.getPrice() + "") || o.getPrice() == 0) {
                price.setVisibility(View.GONE);
            } else {
                price.setVisibility(View.VISIBLE);
                price.setText(o.getPrice() + "元/人");
            }
            // The store image field holds JSON, and the preview image is loaded only when it
            // parses into a bean.
            FilePicBean bean = ImageLoaderManager.getImageBeanFromJson(o.getStore_image());
            if (bean != null) {
                ImageUtils.loadRectImage(context, bean.getPreimage(), pic);
            }
            storeName.setText(o.getStore_name());
            // Status "0" shows the in-business text, and "1" or any other value shows the resting
            // text.
            if (o.getStatus().equals("0")) {
                status.setText("营业中");
            } else if (o.getStatus().equals("1")) {
                status.setText("休息中");
            } else {
                status.setText("休息中");
            }
            doTime.setText(o.getStart_time());
            // Tags come from main_code as comma-separated codes: "a,b" becomes two chips. A value
            // with no comma, or null, becomes a one-element list holding that value. A split list
            // is fixed-size, so it cannot be added to later.
            String main_code = o.getMain_code();
            List<String> codeList = null;
            if (main_code != null && main_code.contains(",")) {
                codeList = Arrays.asList(main_code.split(","));
            } else {
                codeList = new ArrayList<>();
                codeList.add(main_code);
            }
            // A new tag adapter is built on every bind, replacing the one the reused row held
            // before.
            FoodTagFlowAdapter flowAdapter = new FoodTagFlowAdapter(context, codeList);
            flowLayout.setAdapter(flowAdapter);
            // The formatted distance, which the hub gives in km, is shown as an upper bound, with
            // "<" before it and "km" after it.
            distanceText.setText("<" + Utils.formate(o.getDistance()) + "km");
        }
    }

    /**
     * Holder for the home layout; it resolves that layout's extra views by id once, when the
     * holder is created.
     */
    public class FoodHomeViewHolder extends VH {

        TextView reserve;
        TextView takeout;
        TextView sale;
        TextView groupDish;
        TextView groupPrice;
        FoodTagFlowLayout counpFlow;
        FoodTagFlowLayout takeoutcounpFlow;
        LinearLayout ll_time;
        LinearLayout ll;
        TextView tv_close;

        LinearLayout ll_coupon;
        ImageView iv;
        TextView tv_coupon;

        TextView tv_coup_take;

        public FoodHomeViewHolder(View view) {
            super(view);
            reserve = getView(R.id.reserve);
            takeout = getView(R.id.takeout);
            sale = getView(R.id.sale);
            groupDish = getView(R.id.groupDish);
            groupPrice = getView(R.id.groupPrice);
            counpFlow = getView(R.id.counpFlow);
            takeoutcounpFlow = getView(R.id.takeoutcounpFlow);
            ll_time = getView(R.id.ll_time);
            ll = getView(R.id.ll);
            tv_close = getView(R.id.tv_close);
            tv_coup_take = getView(R.id.tv_coup_take);
            ll_coupon = getView(R.id.ll_coupon);
            iv = getView(R.id.iv);
            tv_coupon = getView(R.id.tv_coupon);
        }

        @Override
        public void setData(int position, BusiHomeStoreListBean o) {
            super.setData(position, o);
        }
    }


    /**
     * Holder for the suggestion layout; it binds exactly what VH binds.
     */
    public class SuggistViewHolder extends VH {

        public SuggistViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int position, BusiHomeStoreListBean o) {
            super.setData(position, o);
        }
    }

    public class SearchResultViewHolder extends VH {

        FoodListPicAdapter picAdapter;

        RecyclerView foodRecycler;

        public SearchResultViewHolder(View view) {
            super(view);
            foodRecycler = getView(R.id.picRecycler);
        }

        @Override
        public void setData(int position, BusiHomeStoreListBean o) {
            super.setData(position, o);

            // Each bind makes a new picture adapter with no click listener and a new three-column
            // grid layout manager for the nested list.
            picAdapter = new FoodListPicAdapter(context, null);
            foodRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            foodRecycler.setAdapter(picAdapter);
        }
    }

    /**
     * Each callback receives the row position of the store it concerns.
     */
    public interface CLickListListener {
        void toTakeOut(int position);

        void toReserve(int position);

        void showTip(int position);
    }
}
