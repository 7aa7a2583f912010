/*
 * Binds StoreDetailBean rows into one of three row layouts, chosen once by the SHOW_TYPE passed to
 * the constructor. getItemLayout and createVH branch the same way, so each holder finds its views
 * in the layout it was inflated from. VH fills the parts all layouts share: rating, price, logo,
 * keyword-highlighted name, hours, category tags and distance. Each subclass calls it first, then
 * binds its own views. FoodHomeViewHolder adds reserve and takeout buttons that report the row
 * position through CLickListListener, and coupon rows whose expanded state is kept in the bean's
 * check flag. SearchResultViewHolder fills one RecyclerView with group-buy items or up to three
 * SKU pictures.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.FoodSearchResultActivity;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoodListAdapter extends BaseAdapter<StoreDetailBean, FoodListAdapter.VH> {
    /**
     * Highlight colour for the search keyword, inserted into a font tag around matches in store
     * names here and in SKU names in FoodListPicAdapter; being static, it is shared by every
     * instance.
     */
    public static String color = "#F86131";
    /**
     * Empty by default; any non-empty value makes FoodHomeViewHolder hide both the reserve and
     * takeout buttons.
     */
    private String lable = "";

    /**
     * Acts as a setter: it only stores the value, which takes effect on rows bound afterwards,
     * since nothing here re-binds existing rows.
     */
    public void getLable(String lable) {
        this.lable = lable;
    }

    /**
     * Fixed per adapter instance; it selects both the layout resource and the holder class.
     */
    public enum SHOW_TYPE {
        SHOW_AS_SUGGIST, //搜索推荐
        SHOW_AS_FOODHOME, //首页列表
        SHOW_AS_SEARCHRESULT, //搜索结果页面
    }

    private CLickListListener cLickListListener;
    private SHOW_TYPE showType;
    /**
     * One list owned by the adapter and used by every holder: it is cleared and refilled on each
     * VH.setData, then handed to that row's new FoodTagFlowAdapter.
     */
    List<String> flowDatas = new ArrayList<>();

    /**
     * The item listener goes to the base class; cLickListListener may be null, because every
     * callback site checks it first.
     */
    public FoodListAdapter(Context context, OnItemClickListener listener, CLickListListener cLickListListener, SHOW_TYPE showType) {
        super(context, listener);
        this.cLickListListener = cLickListListener;
        this.showType = showType;
    }

    @Override
    public int getItemLayout() {
        // Keep these branches in step with createVH: a holder looks up ids that only exist in its
        // matching layout. SHOW_AS_SEARCHRESULT, and a null showType, both fall to the last
        // branch.
        if (showType == SHOW_TYPE.SHOW_AS_FOODHOME) {
            return R.layout.item_foodhome2;
        } else if (showType == SHOW_TYPE.SHOW_AS_SUGGIST) {
            return R.layout.item_foodsuggist;
        } else {
            return R.layout.item_foodsearchresult;
        }
    }

    @Override
    public VH createVH(View itemView) {
        // Same branching as getItemLayout, so the holder type always matches the inflated layout.
        if (showType == SHOW_TYPE.SHOW_AS_FOODHOME) {
            return new FoodHomeViewHolder(itemView);
        } else if (showType == SHOW_TYPE.SHOW_AS_SUGGIST) {
            return new SuggistViewHolder(itemView);
        } else {
            return new SearchResultViewHolder(itemView);
        }
    }

    /**
     * Holds the views common to all three layouts and binds them, so subclasses only add their own
     * views after calling super.setData.
     */
    public class VH extends BaseViewHolder<StoreDetailBean> {
        FoodStarView starView;
        TextView distanceText;
        FoodTagFlowLayout flowLayout;
        ImageView pic;
        TextView storeName;
        TextView score, price, status, doTime;

        public VH(View itemView) {
            super(itemView);
            starView = (FoodStarView) getView(R.id.starView);
            distanceText = (TextView) getView(R.id.distanceText);
            flowLayout = (FoodTagFlowLayout) getView(R.id.tagFlow);
            pic = (ImageView) getView(R.id.pic);
            storeName = (TextView) getView(R.id.title);
            score = (TextView) getView(R.id.score);
            price = (TextView) getView(R.id.price);
            status = (TextView) getView(R.id.busiStatus);
            doTime = (TextView) getView(R.id.busiTime);
        }

        @Override
        public void setData(int Position, StoreDetailBean data) {
            super.setData(Position, data);
            //设置星级评分
            Log.e("data", "data===" + data.getStoreName());
            // A score of zero or less is treated as a full five-star rating. For example, score 0
            // shows 5 stars and "5.0分", while 4.5 shows 4.5 stars and "4.5分".
            if (data.getScore() <= 0) {
                starView.setScore(5);
                score.setText(5.0 + "分");
            } else {
                starView.setScore(data.getScore());
                score.setText(data.getScore() + "分");
            }

            String fen = data.getConsumeStandard();
            price.setText(fen + "元/人");

            // The logo field holds JSON that is parsed into a FilePicBean; when parsing yields
            // null, no image load is started.
            FilePicBean filePicBean = ImageLoaderManager.getImageBeanFromJson(data.getLogoImage());
            if (filePicBean != null) {
                ImageUtils.loadRectImage(context, filePicBean.getPreimage(), pic);
            }

            // String.replace swaps every literal occurrence of the current search text for a
            // coloured font tag, which Html.fromHtml then renders. For example, with keyword "面"
            // the name "牛肉面" becomes "牛肉<font color="#F86131">面</font>".
            String name = data.getStoreName().replace(FoodSearchResultActivity.content, "<font color=\"" + color + "\">" + FoodSearchResultActivity.content + "</font>");

            storeName.setText(Html.fromHtml(name));
            if (data.getStatus() == 0) {
                status.setText("营业时间");
            } else if (data.getStatus() == 1) {
                status.setText("营业时间");
            } else {
                status.setText("营业时间");
            }
            // Auto-setting status 0 means all-day hours. Otherwise the first five characters of
            // each time are shown, so "09:00:00" becomes "09:00". End-time type 1 marks the end as
            // next day, giving "22:00~次日02:00". Both times must be at least five characters long,
            // or substring throws.
            if (data.getAutoSettingStatus() == 0) {
                doTime.setText("00:00~24:00");
            } else {
                if (data.getEndTimeType() == 1) {
                    doTime.setText(data.getStartTime().substring(0, 5) + "~次日" + data.getEndTime().substring(0, 5));
                } else {
                    doTime.setText(data.getStartTime().substring(0, 5) + "~" + data.getEndTime().substring(0, 5));
                }
            }

            String mainCodeName = data.getMainCodeName(); //西餐，
            String sidelineCodeOneName = data.getSidelineCodeOneName(); //美式，
            String sidelineCodeTwoName = data.getSidelineCodeTwoName();//汉堡，

            // Each of the three category names is split on commas into separate tags, or added
            // whole when it has no comma; null and empty names add nothing. For example, "西餐,快餐"
            // yields two tags.
            flowDatas.clear();
            if (mainCodeName != null && mainCodeName.contains(",")) {
                String[] split = mainCodeName.split(",");
                flowDatas.addAll(Arrays.asList(split));
            } else if (mainCodeName != null && !mainCodeName.equals("")) {
                flowDatas.add(mainCodeName);
            }

            if (sidelineCodeOneName != null && sidelineCodeOneName.contains(",")) {
                String[] split = sidelineCodeOneName.split(",");
                flowDatas.addAll(Arrays.asList(split));
            } else if (sidelineCodeOneName != null && !sidelineCodeOneName.equals("")) {
                flowDatas.add(sidelineCodeOneName);
            }

            if (sidelineCodeTwoName != null && sidelineCodeTwoName.contains(",")) {
                String[] split = sidelineCodeTwoName.split(",");
                flowDatas.addAll(Arrays.asList(split));
            } else if (sidelineCodeTwoName != null && !sidelineCodeTwoName.equals("")) {
                flowDatas.add(sidelineCodeTwoName);
            }
            // A new flow adapter is built on every bind from the shared list refilled just above.
            FoodTagFlowAdapter adapter = new FoodTagFlowAdapter(context, flowDatas);
            flowLayout.setAdapter(adapter);

            // The distance string is parsed as a double, so a null or non-numeric value throws.
            // Below 500 shows "<500m". From 500 up to 1000 the value is truncated to whole metres,
            // so 742.6 shows "742m". Above that it is divided by 1000 and formatted to two
            // decimals, so 1534 shows "1.53km".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (Double.parseDouble(data.getDistance()) < 500) {
                distanceText.setText("<500m");
            } else if (Double.parseDouble(data.getDistance()) < 1000 && Double.parseDouble(data.getDistance()) >= 500) {
                distanceText.setText((int) Double.parseDouble(data.getDistance()) + "m");
            } else {
                String distance = decimalFormat.format(Double.parseDouble(data.getDistance()) / 1000);
                distanceText.setText(distance + "km");
            }
        }
    }

    /**
     * Home-list row: adds reserve and takeout buttons, an open or closed label, group-buy views,
     * and two coupon flows with an expand toggle.
     */
    public class FoodHomeViewHolder extends VH {

        TextView reserve, takeout, sale, groupDish, groupPrice;
        FoodTagFlowLayout counpFlow;
        FoodTagFlowLayout takeoutcounpFlow;
        LinearLayout ll_time;
        LinearLayout ll;
        TextView tv_close;

        TextView tv_coup_take;
        LinearLayout ll_coupon;
        ImageView iv;
        TextView tv_coupon;

        public FoodHomeViewHolder(View itemView) {
            super(itemView);
            reserve = (TextView) getView(R.id.reserve);
            takeout = (TextView) getView(R.id.takeout);
            sale = (TextView) getView(R.id.sale);
            groupDish = (TextView) getView(R.id.groupDish);
            groupPrice = (TextView) getView(R.id.groupPrice);
            counpFlow = (FoodTagFlowLayout) getView(R.id.counpFlow);
            takeoutcounpFlow = (FoodTagFlowLayout) getView(R.id.takeoutcounpFlow);
            ll_time = (LinearLayout) getView(R.id.ll_time);
            ll = (LinearLayout) getView(R.id.ll);
            tv_close = (TextView) getView(R.id.tv_close);
            tv_coup_take = (TextView) getView(R.id.tv_coup_take);
            ll_coupon = (LinearLayout) getView(R.id.ll_coupon);
            iv = (ImageView) getView(R.id.iv);
            tv_coupon = (TextView) getView(R.id.tv_coupon);
        }

        @Override
        public void setData(int Position, StoreDetailBean data) {
            super.setData(Position, data);
            // Reserve setting 0 shows the button; the click passes the Position received at this
            // bind to toReserve.
            if (data.getReserveSetting() == 0) {
                reserve.setVisibility(View.VISIBLE);
                reserve.setOnClickListener(v -> {
                    if (cLickListListener != null) {
                        cLickListListener.toReserve(Position);
                    }
                });
            } else {
                reserve.setVisibility(View.GONE);
            }
            // Takeout setting 0 shows the button. Range 1 shows the out-of-range text and clears
            // the click listener, so a listener left from an earlier bind of this recycled holder
            // cannot fire.
            if (data.getTakeOutSetting() == 0) {
                takeout.setVisibility(View.VISIBLE);
                if (data.getRange() == 1) {
                    takeout.setText("超出配送范围");
                    takeout.setOnClickListener(null);
                } else {
                    takeout.setText("外卖");
                    takeout.setOnClickListener(v -> {
                        if (cLickListListener != null) {
                            cLickListListener.toTakeOut(Position);
                        }
                    });
                }
            } else {
                takeout.setVisibility(View.GONE);
            }
            // This runs after both buttons are set up, so a non-empty lable overrides their
            // visibility for every row.
            if (!TextUtils.isEmpty(lable)) {
                takeout.setVisibility(View.GONE);
                reserve.setVisibility(View.GONE);
            }
            // Status 0 shows the open label and the time row and hides the closed label; any other
            // status shows the closed label.
            if (data.getStatus() == 0) {
                status.setText("营业中");
                ll_time.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
            } else {
                tv_close.setVisibility(View.VISIBLE);
                if (data.getStatus() == 1) {
                    tv_close.setText("休息中");
                } else {
                    tv_close.setText("休息中");
                }
            }

            // With no group-buy data the dish view stays visible but is blanked, while sale and
            // price are hidden.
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
            // Both coupon flows get fresh adapters on every bind; the takeout adapter is also
            // reused by the toggle below.
            FoodCouponAdapter adapter = new FoodCouponAdapter(context, data.getCommerceCouponOutputDTOList());
            counpFlow.setAdapter(adapter);
            FoodTakeCouponAdapter takecouponAdapter = new FoodTakeCouponAdapter(context, data.getCouponOutputDTOList());
            takeoutcounpFlow.setAdapter(takecouponAdapter);

            // With no takeout coupons the takeout row is hidden, and commerce coupons decide
            // whether their row shows. With takeout coupons, the expand icon appears only if
            // commerce coupons also exist, and the takeout flow follows the store's expanded state.
            if (data.getCouponOutputDTOList() == null || data.getCouponOutputDTOList().isEmpty()) {
                ll.setVisibility(View.GONE);

                if (data.getCommerceCouponOutputDTOList() == null || data.getCommerceCouponOutputDTOList().isEmpty()) {
                    ll_coupon.setVisibility(View.GONE);
                    tv_coupon.setVisibility(View.VISIBLE);
                } else {
                    ll_coupon.setVisibility(View.VISIBLE);tv_coupon.setVisibility(View.VISIBLE);
                }
            } else {
                ll.setVisibility(View.VISIBLE);
                if (data.getCommerceCouponOutputDTOList() == null || data.getCommerceCouponOutputDTOList().isEmpty()) {
                    tv_coup_take.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                    ll_coupon.setVisibility(View.GONE);
                    // With only takeout coupons there is nothing to expand, so the toggle icon is
                    // hidden and every takeout coupon line is shown.
                    takeoutcounpFlow.setMaxLines(Integer.MAX_VALUE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    if (data.isCheck()) {
                        ll_coupon.setVisibility(View.VISIBLE);
                        takeoutcounpFlow.setMaxLines(Integer.MAX_VALUE);
                        tv_coup_take.setVisibility(View.VISIBLE);
                    } else {
                        ll_coupon.setVisibility(View.GONE);
                        takeoutcounpFlow.setMaxLines(1);
                        tv_coup_take.setVisibility(View.GONE);
                    }
                }
            }

            // The listener is set on every bind, even when the icon is hidden. Each click flips
            // the bean's check flag, so the state survives recycling, and the two branches match
            // the bind-time isCheck branches, so a rebind shows the same state. The takeout flow
            // is given its adapter again after its line limit changes.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isCheck()) {
                        data.setCheck(false);
                        ll_coupon.setVisibility(View.GONE);
                        tv_coup_take.setVisibility(View.GONE);
                        takeoutcounpFlow.setMaxLines(1);
                        takeoutcounpFlow.setAdapter(takecouponAdapter);
                    } else {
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
     * Search-result row: one RecyclerView shows either the store's group-buy items or its SKU
     * pictures, below a tag label and the monthly sales count.
     */
    public class SearchResultViewHolder extends VH {

        RecyclerView foodRecycler;
        TextView take, yuxiao, tag;

        FoodListPicAdapter picAdapter;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            foodRecycler = (RecyclerView) getView(R.id.picRecycler);
            take = (TextView) getView(R.id.out);
            tag = (TextView) getView(R.id.tag);
            yuxiao = (TextView) getView(R.id.yuxiao);

        }

        @Override
        public void setData(int Position, StoreDetailBean data) {
            super.setData(Position, data);
            // A non-null, non-empty group-buy list is shown as a vertical list in the shared
            // RecyclerView.
            if (data.getCommerceGroupBuyListOutputDTO() != null && data.getCommerceGroupBuyListOutputDTO().size() != 0) {
                foodRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                FoodSpAdapter spadapter = new FoodSpAdapter(R.layout.food_sp_item, data.getCommerceGroupBuyListOutputDTO());
                foodRecycler.setAdapter(spadapter);
                foodRecycler.setVisibility(View.VISIBLE);
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
                foodRecycler.setVisibility(View.GONE);
            }
            yuxiao.setText("月售：" + data.getSalesVolume());
            // When SKUs exist, this replaces the layout manager and adapter set above, so the SKU
            // grid wins when both lists are present. With no SKUs, the recycler keeps the
            // visibility chosen by the group-buy branch.
            if (data.getCommerceSkuInfosOutputDTOList() != null && !data.getCommerceSkuInfosOutputDTOList().isEmpty()) {
                // A new picture adapter with no click listener is created per bind.
                picAdapter = new FoodListPicAdapter(context, null);
                foodRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
                foodRecycler.setAdapter(picAdapter);

                // The grid has three columns and takes at most the first three SKUs, so five SKUs
                // show items 0, 1 and 2.
                if (data.getCommerceSkuInfosOutputDTOList().size() > 3) {
                    List<StoreDetailBean.CommerceSkuInfosOutputDTOList> list = new ArrayList();
                    for (int i = 0; i < data.getCommerceSkuInfosOutputDTOList().size(); i++) {
                        if (i < 3) {
                            list.add(data.getCommerceSkuInfosOutputDTOList().get(i));
                        }
                    }
                    picAdapter.setDatas(list);
                } else {
                    picAdapter.setDatas(data.getCommerceSkuInfosOutputDTOList());
                }

                foodRecycler.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Suggestion row: uses only the shared VH binding.
     */
    public class SuggistViewHolder extends VH {

        public SuggistViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int Position, StoreDetailBean data) {
            super.setData(Position, data);
        }
    }


    /**
     * Row-action callbacks. FoodHomeViewHolder calls toReserve and toTakeOut with the position
     * received when the row was bound.
     */
    public interface CLickListListener {
        void toReserve(int Position);

        void toTakeOut(int Position);

        void showTip(int Position);
    }
}
