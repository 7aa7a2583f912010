/*
 * Binds store rows for a food listing in one of three looks, chosen by SHOW_TYPE at construction.
 * getItemLayout picks the layout and createVH picks the matching holder, so the two must stay in
 * step: each holder looks up view ids that only its layout holds. The shared VH.setData fills the
 * common fields (stars, score, monthly sales, logo, name, category tags and distance), and each
 * subclass calls it first before adding its own parts. FoodHomeViewHolder also drives the reserve
 * and takeout buttons through CLickListListener and keeps a coupon expand state in the bean, so
 * the state survives view recycling.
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
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoodResultListAdapter extends BaseAdapter<StoreDetailBean, FoodResultListAdapter.VH> {
    /**
     * Fixed at construction with no setter, so one adapter instance renders a single look.
     */
    public enum SHOW_TYPE {
        SHOW_AS_SUGGIST,
        SHOW_AS_FOODHOME,
        SHOW_AS_SEARCHRESULT,
    }

    /**
     * Set through getLable. When it is non-empty, FoodHomeViewHolder hides both the reserve and
     * takeout buttons whatever the store's settings are.
     */
    private String lable = "";

    /**
     * May be null; each use in the holders checks for null before calling it.
     */
    private CLickListListener cLickListListener;
    private SHOW_TYPE showType;

    public FoodResultListAdapter(Context c, OnItemClickListener onItemclickListener, CLickListListener cLickListListener, SHOW_TYPE showType) {
        super(c, onItemclickListener);
        this.cLickListListener = cLickListListener;
        this.showType = showType;
    }

    public void getLable(String label) {
        this.lable = label;
    }

    @Override
    public int getItemLayout() {
        // Any value other than the two named types, SHOW_AS_SEARCHRESULT included, falls through
        // to the search-result layout.
        return showType == SHOW_TYPE.SHOW_AS_FOODHOME ? R.layout.item_foodhome2 : showType == SHOW_TYPE.SHOW_AS_SUGGIST ? R.layout.item_foodsuggist : R.layout.item_foodsearchresult2;
    }

    @Override
    public VH createVH(View v) {
        return showType == SHOW_TYPE.SHOW_AS_FOODHOME ? new FoodHomeViewHolder(v) :
                showType == SHOW_TYPE.SHOW_AS_SUGGIST ? new SuggistViewHolder(v) :
                        new SearchResultViewHolder(v);
    }

    /**
     * Base holder whose views are resolved with getView in field initializers, which run after the
     * super constructor. Every holder inherits these lookups, so each of the three layouts needs
     * these ids for setData to fill them.
     */
    public class VH extends BaseViewHolder<StoreDetailBean> {
        FoodStarView starView = getView(R.id.starView);
        TextView distanceText = getView(R.id.distanceText);
        FoodTagFlowLayout flowLayout = getView(R.id.tagFlow);
        ImageView pic = getView(R.id.pic);
        TextView storeName = getView(R.id.title);
        TextView score = getView(R.id.score);
        TextView price = getView(R.id.price);
        TextView status = getView(R.id.busiStatus);
        TextView doTime = getView(R.id.busiTime);
        FoodListPicAdapter picAdapter;

        public VH(View view) {
            super(view);
        }

        @Override
        public void setData(int position, StoreDetailBean data) {
            super.setData(position, data);
            Log.e("data","data==="+data.getStoreName());
            starView.setScore(data.getScore());
            score.setText(data.getScore() + "分");
            price.setText("月售" + data.getSalesQuantity());
            // The logo is stored as JSON. If parsing yields null, the load is skipped and pic is
            // left untouched.
            FilePicBean filePicBean = ImageLoaderManager.getImageBeanFromJson(data.getLogoImage());
            if (filePicBean != null) {
                ImageUtils.loadRectImage(context, filePicBean.getPreimage(),pic);
            }
            storeName.setText(data.getStoreName());
            String mainCodeName = data.getMainCodeName();

            List<String> tags = new ArrayList<>();
            // Comma-separated names become several tags, e.g. "a,b" gives two. A name without a
            // comma becomes a single tag. Arrays.asList returns a fixed-size list, so nothing may
            // be added to tags after this branch.
            if (mainCodeName != null && mainCodeName.contains(",")) {
                tags = Arrays.asList(mainCodeName.split(","));
            } else {
                tags.add(mainCodeName);
            }
            // A fresh flow adapter on every bind replaces the tags of whichever store this
            // recycled row showed before.
            FoodTagFlowAdapter tagFlowAdapter = new FoodTagFlowAdapter(context, tags);
            flowLayout.setAdapter(tagFlowAdapter);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // The distance is a string in metres, parsed again for each comparison, and it must be
            // numeric or parseDouble throws. Under 500 shows "<500m". From 500 up to 1000 it is
            // truncated to whole metres, e.g. 750.6 gives "750m". From 1000 up it becomes km with
            // two decimals, e.g. 1234 gives "1.23km".
            if (Double.parseDouble(data.getDistance()) < 500) {
                distanceText.setText("<500m");
            } else if (Double.parseDouble(data.getDistance()) < 1000 && (Double.parseDouble(data.getDistance()) >= 500)) {
                int i = (int) Double.parseDouble(data.getDistance());
                distanceText.setText(i + "m");
            } else {
                String km = decimalFormat.format(Double.parseDouble(data.getDistance()) / 1000);
                //保留两位小数
                distanceText.setText(km + "km");
            }

        }
    }


    /**
     * Search look: adds a three-column grid of up to three dish pictures under the common fields.
     */
    public class SearchResultViewHolder extends VH {
        FoodListPicAdapter picAdapter;
        RecyclerView foodRecycler = getView(R.id.picRecycler);
        TextView take = getView(R.id.out);

        public SearchResultViewHolder(View v) {
            super(v);
        }

        @Override
        public void setData(int position, StoreDetailBean data) {
            super.setData(position, data);
            // The adapter and grid layout manager are recreated on every bind, so the row never
            // shows the previous store's dishes.
            picAdapter = new FoodListPicAdapter(context, null);
            foodRecycler.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            foodRecycler.setAdapter(picAdapter);

            if (data.getCommerceSkuInfosOutputDTOList() != null &&
                    !data.getCommerceSkuInfosOutputDTOList().isEmpty()) {
                // Only indices 0 to 2 are copied, e.g. a store with five dishes fills exactly one
                // grid row of three.
                if (data.getCommerceSkuInfosOutputDTOList().size() > 3) {
                    List<StoreDetailBean.CommerceSkuInfosOutputDTOList> datas = new ArrayList<>();
                    for (int i = 0; i < data.getCommerceSkuInfosOutputDTOList().size(); i++) {
                        if (i < 3) {
                            datas.add(data.getCommerceSkuInfosOutputDTOList().get(i));
                        }
                    }
                    picAdapter.setDatas(datas);
                } else {
                    picAdapter.setDatas(data.getCommerceSkuInfosOutputDTOList());
                }
                foodRecycler.setVisibility(View.VISIBLE);
            } else {
                // A null or empty dish list hides the grid entirely.
                foodRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 首页的详情
     */
    public class FoodHomeViewHolder extends VH {
        /**
         * Home look: adds reserve and takeout buttons, open or closed state, group-buy info and
         * two coupon flows with an expand toggle.
         */
        TextView reserve = getView(R.id.reserve);
        TextView takeout = getView(R.id.takeout);
        TextView sale = getView(R.id.sale);
        TextView groupDish = getView(R.id.groupDish);
        TextView groupPrice = getView(R.id.groupPrice);
        FoodTagFlowLayout counpFlow = getView(R.id.counpFlow);
        FoodTagFlowLayout takeoutcounpFlow = getView(R.id.takeoutcounpFlow);
        LinearLayout ll_time = getView(R.id.ll_time);
        LinearLayout ll = getView(R.id.ll);
        TextView tv_close = getView(R.id.tv_close);
        TextView tv_coup_take = getView(R.id.tv_coup_take);
        LinearLayout ll_coupon = getView(R.id.ll_coupon);
        ImageView iv = getView(R.id.iv);
        TextView tv_coupon = getView(R.id.tv_coupon);

        public FoodHomeViewHolder(View v) {
            super(v);
        }

        @Override
        public void setData(int position, StoreDetailBean data) {
            super.setData(position, data);
            // A setting of 0 shows the button. The click listener captures the bind-time position
            // and passes it to CLickListListener.
            if (data.getReserveSetting() == 0) {
                reserve.setVisibility(View.VISIBLE);
                reserve.setOnClickListener(v->{
                    if (cLickListListener != null) {
                        cLickListListener.toReserve(position);
                    }
                });
            } else {
                reserve.setVisibility(View.GONE);
            }
            if (data.getTakeOutSetting() == 0) {
                takeout.setVisibility(View.VISIBLE);

                // Range 1 turns the button into an out-of-delivery-range label. The listener is
                // cleared so that a recycled row cannot fire the previous store's takeout action.
                if (data.getRange() == 1) {
                    takeout.setText("超出配送范围");
                    takeout.setOnClickListener(null);
                } else {
                    takeout.setText("外卖");
                    takeout.setOnClickListener(v->{
                        if (cLickListListener != null) {
                            cLickListListener.toTakeOut(position);
                        }
                    });
                }
            } else {
                takeout.setVisibility(View.GONE);
            }
            // Runs after both button blocks, so it overrides whatever they decided.
            if (!TextUtils.isEmpty(lable)) {
                takeout.setVisibility(View.GONE);
                reserve.setVisibility(View.GONE);
            }
            // Status 0 shows the open label and business hours. Any other value blanks the status
            // text and shows tv_close instead.
            if (data.getStatus() == 0) {
                status.setText("营业中");
                ll_time.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
            } else {
                status.setText("");
                ll_time.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
                if (data.getStatus() == 1) {
                    tv_close.setText("休息中");
                } else {
                    tv_close.setText("休息中");
                }
            }

            // groupDish stays visible in both branches. Without group-buy data only its text is
            // cleared, and the sale and price views are hidden.
            if (data.getCommerceGroupBuyListOutputDTO() != null) {
                groupDish.setVisibility(View.VISIBLE);
                sale.setVisibility(View.VISIBLE);
                groupPrice.setVisibility(View.VISIBLE);
            } else {
                groupDish.setVisibility(View.VISIBLE);
                groupDish.setText("");
                sale.setVisibility(View.GONE);
                groupPrice.setVisibility(View.GONE);
            }

            //到店
            FoodCouponAdapter adapter = new FoodCouponAdapter(context, data.getCommerceCouponOutputDTOList());
            // Both coupon flows get fresh adapters on each bind. takecouponAdapter is reused by
            // the expand toggle below.
            counpFlow.setAdapter(adapter);
            //外卖
            FoodTakeCouponAdapter takecouponAdapter = new FoodTakeCouponAdapter(context, data.getCouponOutputDTOList());
            takeoutcounpFlow.setAdapter(takecouponAdapter);


            // Four cases. Takeout and in-store coupons: show the expand icon and one takeout line, or all when expanded.
            // Takeout only: show tv_coup_take. In-store only: show ll_coupon. Neither: show
            // tv_coupon.
            if (data.getCouponOutputDTOList() != null && !data.getCouponOutputDTOList().isEmpty()) {//外卖
                ll.setVisibility(View.VISIBLE);
                if (data.getCommerceCouponOutputDTOList() != null && !data.getCommerceCouponOutputDTOList().isEmpty()) {//到店
                    iv.setVisibility(View.VISIBLE);
                    // The expand state lives in the bean through isCheck, so a rebind after
                    // scrolling restores the row as the user left it. When collapsed, takeout
                    // coupons are limited to one line and the in-store block is hidden.
                    if (data.isCheck()) {
                        takeoutcounpFlow.setMaxLines(Integer.MAX_VALUE);
                        ll_coupon.setVisibility(View.VISIBLE);
                        tv_coup_take.setVisibility(View.VISIBLE);
                    } else {
                        //默认只显示一行就好了
                        takeoutcounpFlow.setMaxLines(1);
                        ll_coupon.setVisibility(View.GONE);
                        tv_coup_take.setVisibility(View.GONE);
                    }
                } else {
                    // With takeout coupons only there is nothing to expand, so every line shows
                    // and the toggle icon is hidden.
                    takeoutcounpFlow.setMaxLines(Integer.MAX_VALUE);
                    tv_coup_take.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }

            } else {//外卖
                ll.setVisibility(View.GONE);
                if (data.getCommerceCouponOutputDTOList() != null && !data.getCommerceCouponOutputDTOList().isEmpty()) {//到店
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon.setVisibility(View.GONE);
                } else {
                    ll_coupon.setVisibility(View.GONE);
                    tv_coupon.setVisibility(View.VISIBLE);
                }
            }
            // The listener is set on every bind, even when iv is hidden. Each tap flips isCheck
            // and applies the same collapsed or expanded layout as above. The adapter is set again
            // after setMaxLines so the flow is laid out with the new limit.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isCheck()) { //收起
                        data.setCheck(false);
                        ll_coupon.setVisibility(View.GONE);
                        tv_coup_take.setVisibility(View.GONE);
                        takeoutcounpFlow.setMaxLines(1);
                        takeoutcounpFlow.setAdapter(takecouponAdapter);
                    } else {//展开
                        data.setCheck(true);
                        ll_coupon.setVisibility(View.VISIBLE);
                        tv_coup_take.setVisibility(View.VISIBLE);
                        takeoutcounpFlow.setMaxLines(Integer.MAX_VALUE);
                        takeoutcounpFlow.setAdapter(takecouponAdapter);
                    }
                }
            });
        }
    }

    /**
     * Suggestion look: shows only the common fields that VH fills.
     */
    public class SuggistViewHolder extends VH {

        public SuggistViewHolder(View v) {
            super(v);
        }

        @Override
        public void setData(int position, StoreDetailBean data) {
            super.setData(position, data);

        }
    }

    /**
     * Callbacks for the row buttons, each given the position captured at bind time. Only toReserve
     * and toTakeOut are called from this adapter.
     */
    public interface CLickListListener {
        void toReserve(int position);

        void toTakeOut(int position);

        void showTip(int position);
    }
}
