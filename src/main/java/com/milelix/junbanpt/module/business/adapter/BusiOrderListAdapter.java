/*
 * Binds a list of orders. Each row shows the seller's name and icon, a status text, the order
 * time, a price whose title depends on status, a horizontal strip of item images, and action
 * buttons chosen by the order's state string. setData hides every button first and then shows only
 * those the state allows. getStateString and getPriceTitle turn the same state into display text.
 * OrderEditListener declares one callback per action button, each given the row position.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

import java.util.ArrayList;
import java.util.List;

public class BusiOrderListAdapter extends BaseAdapter<CreateOrderResultBean, BusiOrderListAdapter.BusiOrderListHolder> {
    /**
     * Receiver for the action-button callbacks, set once in the constructor.
     */
    private OrderEditListener orderEditListener;

    public BusiOrderListAdapter(Context context, OnItemClickListener onItemClickListener,OrderEditListener orderEditListener) {
        super(context, onItemClickListener);
        this.orderEditListener = orderEditListener;
    }
    /**
     * The GROUPBUY constant spells the same type string that getItemViewType tests.
     */
    public enum SHOW_TYPE{
        GROUPBUY,TAKEOUT
    }

    @Override
    public int getItemViewType(int position) {
        // GROUPBUY orders get view type 1, and every other type, null included, gets 0. Both view
        // types still use the same layout and holder.
        if ("GROUPBUY".equals(datas.get(position).type)){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public BusiOrderListHolder createVH(View itemView) {
        return new BusiOrderListHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busiorderlist;
    }

    public class BusiOrderListHolder extends BaseViewHolder<CreateOrderResultBean> {
        TextView storeNameText = getView(R.id.shopName);

        ImageView storeIcon = getView(R.id.icon);

        TextView statusText = getView(R.id.status);

        RecyclerView imageRecycler = getView(R.id.recycler);

        TextView orderTimeText = getView(R.id.orderTime);

        TextView priceTitleText = getView(R.id.priceTitle);
        TextView priceText = getView(R.id.price);

        TextView evaluate = getView(R.id.evaluate);
        TextView orderAgain = getView(R.id.orderAgain);
        TextView sendInvite = getView(R.id.sendInvite);
        TextView reserveAgain = getView(R.id.reserveAgain);
        TextView serveDetail = getView(R.id.serveDetail);
        TextView pay = getView(R.id.pay);

        public BusiOrderListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, CreateOrderResultBean item) {
            super.setData(position, item);
            storeNameText.setText(item.sellerCompanyName);
            FilePicBean filePicBean = ImageUtils.getImageByJson(item.sellerCompanyImg);
            ImageUtils.loadRectImage(context,filePicBean.getPreimage(),storeIcon);
            // item.state must not be null, because both getStateString and the switch below switch
            // on it, and a switch on a null String throws NullPointerException.
            statusText.setText(getStateString(item.state));
            orderTimeText.setText("下单时间："+item.createDate);
            priceTitleText.setText(getPriceTitle(item.state));
            priceText.setText("¥"+item.duePayPrice);

            // Holders are reused, so every button is hidden first. Without this, buttons shown for
            // a previous order would stay visible on this one.
            hideAllButton();
            // Each case shows only its own buttons; for example, ARRIVE shows invite and pay.
            // REFUNDING and any unlisted state leave every button hidden, and no case shows
            // evaluate.
            switch (item.state){
                case "YET_PAY":
                    pay.setVisibility(View.VISIBLE);
                    break;
                case "PENDING"://待接单
                    orderAgain.setVisibility(View.VISIBLE);
                    break;
                case "REFUNDED":
                    reserveAgain.setVisibility(View.VISIBLE);//预定
                    serveDetail.setVisibility(View.VISIBLE);//服务详情
                    break;
                case "REFUNDING":
                    break;
                case "CANCELED"://已取消
                    orderAgain.setVisibility(View.VISIBLE);
                    break;
                case "RESOLVE"://待核销
                    sendInvite.setVisibility(View.VISIBLE);
                    orderAgain.setVisibility(View.VISIBLE);
                    break;
                case "COOKING"://备餐中
                    reserveAgain.setVisibility(View.VISIBLE);//预定
                    break;

                case "ARRIVE"://待付尾款
                    sendInvite.setVisibility(View.VISIBLE);
                    pay.setVisibility(View.VISIBLE);
                    break;
            }

            // A new horizontal layout manager and a fresh FoodSuggistPicAdapter are set on each
            // bind, so the strip never keeps images from the order previously bound to this
            // holder.
            imageRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            FoodSuggistPicAdapter adapter = new FoodSuggistPicAdapter(context,null);
            imageRecycler.setAdapter(adapter);
            List<StoreFoodListBean> datas = new ArrayList<>();
            // Each SKU becomes a StoreFoodListBean holding only its name and main image, with 0
            // and 0.0 for the other fields. allSkuList must be non-null, or the loop throws.
            for (CreateOrderResultBean.SkuImageBean bean:item.allSkuList){
                StoreFoodListBean foodListBean = new StoreFoodListBean(null,bean.skuName,0,0.0);
                foodListBean.setSkuImage(bean.skuMainImage);
                datas.add(foodListBean);
            }
            adapter.setDatas(datas);
        }

        private void hideAllButton(){
            evaluate.setVisibility(View.GONE);
            orderAgain.setVisibility(View.GONE);
            sendInvite.setVisibility(View.GONE);
            reserveAgain.setVisibility(View.GONE);
            serveDetail.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        }
    }
    /**
     * Maps an order state to its status label. Any state not listed gets the fallback label 未知.
     */
    private String getStateString(String state){
        switch (state){
            case "PENDING":return "待接单";
            case "YET_PAY":return "待付款";
            case "REFUNDING":return "退款中";
            case "REFUNDED":return "已退款";
            case "CANCELED":return "已取消";
            case "RESOLVE":return "待核销";
            case "COOKING":return "备餐中";
            case "ARRIVE":return "待付尾款";
            default:return "未知";
        }
    }

    /**
     * Only YET_PAY gets the amount-due title; every other state shows the total title.
     */
    private String getPriceTitle(String state) {
        switch (state){
            case "YET_PAY":
                return "应付款";
            default:
                return "合计";
        }
    }

    /**
     * Callbacks for the row buttons, each given the adapter position of the order.
     */
    public interface OrderEditListener{
        void onEvaluate(int position);//评价
        void onOrderAgain(int position);//再来一单
        void onSendInvite(int position);//送邀请函
        void onReserveAgain(int position);//再次预定
        void onserveDetail(int position);//服务详情
        void onPay(int position);//付款
    }
}
