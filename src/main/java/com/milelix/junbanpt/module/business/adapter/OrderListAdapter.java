/*
 * Displays a list of CreateOrderResultBean orders in a RecyclerView and picks one of two row
 * layouts per item: group-buy orders (type "GROUPBUY") bind through GroupOrderListHolder, and all
 * others bind through BusiOrderListHolder. Each bind fills texts, prices and images from the bean,
 * hides every action button, then shows the subset allowed by the order's type, initType,
 * buyerStatus or state. Taps on action buttons go to the OrderEditListener with the bound
 * position. Taps on the row, the image strip or the store name start detail activities directly
 * through the held Context. The list passed to the constructor is held by reference and read on
 * every count, bind and click.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.GroupOrderDetailActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.activity.TakeoutOrderActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairOrderDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketOrderActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference rather than copied; getItemCount, getItemViewType, every
     * bind and every click read it directly, so positions handed to the listener index into this
     * same list.
     */
    List<CreateOrderResultBean> datas;
    /**
     * Used to inflate row layouts, to build the nested image adapter and to start every detail
     * activity.
     */
    Context context;
    /**
     * Receives every action-button tap; it is called without a null check, so it must be non-null
     * whenever a button can be clicked.
     */
    private OrderEditListener orderEditListener;

    public OrderListAdapter(List<CreateOrderResultBean> datas, Context context, OrderEditListener orderEditListener) {
        this.datas = datas;
        this.context = context;
        this.orderEditListener = orderEditListener;
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder: 0 gives the
     * reservation/takeout/market row, and any other value gives the group-buy row. This pairing
     * must match the casts in onBindViewHolder, which choose the holder class from the same type
     * string.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseViewHolder holder;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_busiorderlist, parent, false);
            holder = new BusiOrderListHolder(view);
        } else {
            view = inflater.inflate(R.layout.rv_item_group_order, parent, false);
            holder = new GroupOrderListHolder(view);
        }
        return holder;
    }

    /**
     * Calling equals on the literal makes this null-safe, so an order with a null type gets view
     * type 0; e.g. type "TAKEOUT" gives 0 and "GROUPBUY" gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if ("GROUPBUY".equals(datas.get(position).type))
            return 1;
        return 0;
    }

    /**
     * Binds through the holder that matches the type string, then attaches a row click handler.
     * The cast relies on onCreateViewHolder having built that holder for the same view type; a
     * mismatch would throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (datas.get(position).type.equals("GROUPBUY")) {
            ((GroupOrderListHolder) holder).setData(position, datas.get(position));
        }else {
            ((BusiOrderListHolder) holder).setData(position, datas.get(position));
        }
        // The listener is replaced on every bind and captures this bind's position; the bean is
        // looked up again through that index at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateOrderResultBean bean = datas.get(position);
                if (datas.get(position).type.equals("GROUPBUY")) {
                    // Group-buy orders in the four service categories open
                    // HairOrderDetailActivity, and any other initType opens
                    // GroupOrderDetailActivity. Both screens get the serial under the extra key
                    // "id", while the screens below use "orderid".
                    if (datas.get(position).initType.equals("BEAUTY_HAIR_DRESS")
                            ||datas.get(position).initType.equals("BATHING")
                            ||datas.get(position).initType.equals("HEALTH_MASSAGE")
                            ||datas.get(position).initType.equals("ENTERTAINMENT")){
                        context.startActivity(new Intent(context, HairOrderDetailActivity.class).putExtra("id", bean.serial));
                    }else{
                        context.startActivity(new Intent(context, GroupOrderDetailActivity.class).putExtra("id", bean.serial));
                    }
                } else if (datas.get(position).type.equals("MARKET")){
                    context.startActivity(new Intent(context, MarketOrderActivity.class).putExtra("orderid", bean.serial));
                }else if (datas.get(position).type.equals("TAKEOUT")) {
                    context.startActivity(new Intent(context, TakeoutOrderActivity.class).putExtra("orderid", bean.serial));
                }else{
                    context.startActivity(new Intent(context, ReserveOrderActivity.class).putExtra("orderid", bean.serial));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Row for every non-group-buy order. Its setData splits into two families: TAKEOUT/MARKET
     * orders on one side, and every other type on the other. That second family branches further
     * on initType PAY_DOWN, PRE_ORDER or ONLY_TABLE.
     */
    public class BusiOrderListHolder extends BaseViewHolder<CreateOrderResultBean> {

        TextView storeNameText;
        ImageView storeIcon;
        TextView statusText;
        RecyclerView imageRecycler;
        LinearLayout ll_recycler;
        TextView tv_goods_num;
        TextView orderTimeText;
        TextView priceTitleText;
        TextView priceText;
        /**
         * Action buttons whose visibility is recomputed on each bind; each one forwards to a
         * single OrderEditListener method.
         */
        TextView evaluate, orderAgain, sendInvite, reserveAgain;
        TextView serveDetail,pay;
        /**
         * Shown in place of the image strip for reservation-style orders without SKUs, carrying
         * reserve time, party size and table.
         */
        TextView tv_info;

        public BusiOrderListHolder(View view) {
            super(view);
            storeNameText = getView(R.id.shopName);
            storeIcon = getView(R.id.icon);
            statusText = getView(R.id.status);
            imageRecycler = getView(R.id.recycler);
            tv_goods_num = getView(R.id.tv_goods_num);
            orderTimeText = getView(R.id.orderTime);
            priceTitleText = getView(R.id.priceTitle);
            priceText = getView(R.id.price);
            evaluate = getView(R.id.evaluate);
            orderAgain = getView(R.id.orderAgain);
            sendInvite = getView(R.id.sendInvite);
            reserveAgain = getView(R.id.reserveAgain);
            serveDetail = getView(R.id.serveDetail);
            pay = getView(R.id.pay);
            tv_info = getView(R.id.tv_info);
        }

        /**
         * Binds in a fixed order: store text and price, then button visibility, then the SKU strip
         * or reservation summary, then click listeners. Listeners are reattached on every bind so
         * they capture this position and bean rather than those of a recycled row.
         */
        @Override
        public void setData(final int position, final CreateOrderResultBean data) {
            super.setData(position, data);

            storeNameText.setText(data.sellerCompanyName);
            ImageUtils.getImageByJson(data.sellerCompanyImg);
            // Reservation-style orders get the reserve icon, and their price label depends on
            // initType and, for PAY_DOWN, also on buyerStatus.
            if (!datas.get(position).type.equals("TAKEOUT") && !datas.get(position).type.equals("MARKET")) {
                storeIcon.setImageResource(R.drawable.icon_order_reserve);
                // For PAY_DOWN the amount follows the payment stage. While the deposit is due or
                // held it comes from getPrice; at 待结账 it is the balance from getWeiPrice;
                // otherwise it is actualPayPrice. E.g. 待结账 with a SKU pay line whose duePayPrice
                // is 80 shows 应付尾款 and ¥ followed by Utils.formate(80).
                if (data.initType.equals("PAY_DOWN")) {
                    if (data.buyerStatus.equals("待付款")) {
                        priceTitleText.setText("应付订金");
                        priceText.setText("¥"+getPrice(data));
                    } else if (data.buyerStatus.equals("待接单")
                            || data.buyerStatus.equals("待核销")) {
                        priceTitleText.setText("已付订金");
                        priceText.setText("¥"+getPrice(data));
                    } else if (data.buyerStatus.equals("待结账")) {
                        priceTitleText.setText("应付尾款");
                        priceText.setText("¥"+getWeiPrice(data));
                    } else {
                        priceTitleText.setText("合计");
                        priceText.setText("¥"+data.actualPayPrice);
                    }
                } else {
                    // Other reservation initTypes show the getPriceTitle(state) label with the
                    // order-level duePayPrice; e.g. state INIT gives 应付款 and SETTLED gives 合计.
                    priceTitleText.setText(getPriceTitle(data.state));
                    priceText.setText("¥"+data.duePayPrice);
                }
            } else {
                // TAKEOUT and MARKET always use the takeout icon, the state-driven label and
                // duePayPrice, whatever their initType.
                storeIcon.setImageResource(R.mipmap.takeout_icon);
                priceTitleText.setText(getPriceTitle(data.state));
                priceText.setText("¥"+data.duePayPrice);
            }
            // Keeps the first 16 characters of createDate; a shorter string throws
            // StringIndexOutOfBoundsException.
            orderTimeText.setText("下单时间：" + data.createDate.substring(0, 16));
            // Rows are recycled, so every action button is hidden first; the branches below only
            // turn buttons on, except evaluate, which each branch sets explicitly either way.
            hideAllButton();
            String buyerStatus = data.buyerStatus;
            // The label shows buyerStatus verbatim, and the button rules below match its exact
            // Chinese text, so any other wording shows no action button except possibly
            // serveDetail.
            statusText.setText(buyerStatus);
            // Same split as the price block: reservation-style orders branch on initType, then on
            // buyerStatus.
            if (!"TAKEOUT".equals(data.type) && !datas.get(position).type.equals("MARKET")) {
                String initType = data.initType;
                // Deposit orders: 待付款 offers pay, and the waiting states offer reserve again, with
                // the invite added from 待核销. At 待结账, pay appears only when state is ACCOUNTED, and
                // completed orders offer evaluate unless evaluateFlag is 1.
                if ("PAY_DOWN".equals(initType)) {
                    if ("待付款".equals(buyerStatus)) {
                        pay.setVisibility(View.VISIBLE);
                    } else if ("待接单".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    } else if ("待核销".equals(buyerStatus)) {
                        sendInvite.setVisibility(View.VISIBLE);
                        reserveAgain.setVisibility(View.VISIBLE);
                    } else if ("待结账".equals(buyerStatus)) {
                        if ("ACCOUNTED".equals(data.state)) {
                            pay.setVisibility(View.VISIBLE);
                        }
                        sendInvite.setVisibility(View.VISIBLE);
                    } else if ("已完成".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                        if (data.evaluateFlag == 1) {
                            evaluate.setVisibility(View.GONE);
                        } else {
                            evaluate.setVisibility(View.VISIBLE);
                        }
                    } else if ("已取消".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    } else if ("已退款".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    }
                    // Shows the after-sales button whenever any refund exists or the status is
                    // refunding or refunded; e.g. refundCount 1 with 已完成 shows reserve again,
                    // serveDetail and possibly evaluate.
                    if (data.refundCount > 0 || "退款中".equals(buyerStatus) || "已退款".equals(buyerStatus)) {
                        serveDetail.setVisibility(View.VISIBLE);
                    }
                } else if ("PRE_ORDER".equals(initType)) {
                    if ("待接单".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    } else if ("待核销".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                        sendInvite.setVisibility(View.VISIBLE);
                    } else if ("待结账".equals(buyerStatus)) {
                        sendInvite.setVisibility(View.VISIBLE);
                        if ("ACCOUNTED".equals(data.state)) {
                            pay.setVisibility(View.VISIBLE);
                        } else {
                            reserveAgain.setVisibility(View.VISIBLE);
                        }
                    } else if ("已完成".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                        if (data.evaluateFlag == 1) {
                            evaluate.setVisibility(View.GONE);
                        } else {
                            evaluate.setVisibility(View.VISIBLE);
                        }
                    } else if ("已退款".equals(buyerStatus) || "已取消".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    }
                } else if ("ONLY_TABLE".equals(initType)) {
                    if ("待接单".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    } else if ("待核销".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                        sendInvite.setVisibility(View.VISIBLE);
                    } else if ("已完成".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                        sendInvite.setVisibility(View.VISIBLE);
                    } else if ("已取消".equals(buyerStatus)) {
                        reserveAgain.setVisibility(View.VISIBLE);
                    }
                }
                // Covers every reservation initType, including ones matched by none of the
                // branches above, so such orders can still show serveDetail.
                if (data.refundCount > 0 || "退款中".equals(buyerStatus) || "已退款".equals(buyerStatus)) {
                    serveDetail.setVisibility(View.VISIBLE);
                }
            } else {
                // 待付款 shows pay, and 已完成 shows order again plus evaluate unless evaluateFlag is 1.
                // Every other listed status, and 已退款, shows order again only. An unlisted status
                // such as 退款中 shows no reorder button, only serveDetail.
                if ("待付款".equals(buyerStatus)) {
                    pay.setVisibility(View.VISIBLE);
                } else if ("已完成".equals(buyerStatus)) {
                    orderAgain.setVisibility(View.VISIBLE);
                    if (data.evaluateFlag == 1) {
                        evaluate.setVisibility(View.GONE);
                    } else {
                        evaluate.setVisibility(View.VISIBLE);
                    }
                } else if ("待接单".equals(buyerStatus) || "已出餐".equals(buyerStatus) || "配送中".equals(buyerStatus) || "备货中".equals(buyerStatus) || "已完成".equals(buyerStatus) || "已取消".equals(buyerStatus) || "备餐中".equals(buyerStatus) || "待配送".equals(buyerStatus)) {
                    orderAgain.setVisibility(View.VISIBLE);
                } else if ("已退款".equals(buyerStatus)) {
                    orderAgain.setVisibility(View.VISIBLE);
                }
                if (data.refundCount > 0 || "退款中".equals(buyerStatus) || "已退款".equals(buyerStatus)) {
                    serveDetail.setVisibility(View.VISIBLE);
                }
            }
            // A fresh horizontal LayoutManager and FoodSuggistPicAdapter are built on each bind,
            // so the strip never keeps a previous row's thumbnails.
            imageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            FoodSuggistPicAdapter adapter = new FoodSuggistPicAdapter(context, null);
            imageRecycler.setAdapter(adapter);
            // A thumbnail tap opens the same screen as the row for TAKEOUT, MARKET and RESERVE;
            // any other type ignores the tap.
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemCLick(View view, int index) {
                    if (datas.get(position).type.equals("TAKEOUT")) {
                        context.startActivity(new Intent(context, TakeoutOrderActivity.class).putExtra("orderid", data.serial));
                    } else if (datas.get(position).type.equals("MARKET")) {
                        context.startActivity(new Intent(context, MarketOrderActivity.class).putExtra("orderid", data.serial));
                    } else if (datas.get(position).type.equals("RESERVE")) {
                        context.startActivity(new Intent(context, ReserveOrderActivity.class).putExtra("orderid", data.serial));
                    }
                }
            });
            // Converts each SKU into a StoreFoodListBean carrying its name, amount and main image;
            // a null allSkuList just leaves the strip empty.
            List<StoreFoodListBean> list = new ArrayList<>();
            if (data.allSkuList != null) {
                for (CreateOrderResultBean.SkuImageBean bean : data.allSkuList) {
                    StoreFoodListBean foodBean = new StoreFoodListBean(null, bean.skuName, bean.amount, 0.0);
                    foodBean.setSkuImage(bean.skuMainImage);
                    list.add(foodBean);
                }
            }
            adapter.setDatas(list);
            // Reservation-style rows hide the item count. With no SKUs they swap the strip for a
            // text summary built from reserveInfo, which must then be non-null.
            if (!datas.get(position).type.equals("TAKEOUT") && !datas.get(position).type.equals("MARKET")) {
                tv_goods_num.setVisibility(View.GONE);
                if (data.allSkuList == null ||data.allSkuList.isEmpty()){
                    imageRecycler.setVisibility(View.GONE);
                    tv_info.setVisibility(View.VISIBLE);
                    tv_info.setText(data.reserveInfo.reserveAt.substring(0,16)+"\n"+data.reserveInfo.eatNum+"人 |"+data.reserveInfo.reserveTableName);
                }else {
                    imageRecycler.setVisibility(View.VISIBLE);
                    tv_info.setVisibility(View.GONE);
                }
            } else {
                // Takeout and market rows always show the strip together with a vertical count
                // badge.
                imageRecycler.setVisibility(View.VISIBLE);
                tv_info.setVisibility(View.GONE);
                tv_goods_num.setVisibility(View.VISIBLE);
                // Sums getCount over the converted beans; e.g. amounts 2 and 3 give 共\n5\n件, and
                // an order without SKUs shows 0.
                int count = 0;
                for (StoreFoodListBean bean : list) {
                    count += bean.getCount();
                }
                tv_goods_num.setText("共\n" + count + "\n件");
                // Drawable alpha runs from 0 to 255, so 10 leaves the badge background almost
                // transparent.
                tv_goods_num.getBackground().setAlpha(10);
            }
            // Every callback passes the bind-time position, so the listener must index the same
            // datas list to find the order.
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onPay(position);
                }
            });
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onEvaluate(position);
                }
            });
            orderAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onOrderAgain(position);
                }
            });
            sendInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onSendInvite(position);
                }
            });
            reserveAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onReserveAgain(position);
                }
            });
            serveDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onserveDetail(position);
                }
            });
            // Opens the merchant page chosen by initType: the four service categories open
            // HairdressDetailActivity with a fixed category code and title, CONVENIENCES_TORE
            // opens MarketMenuActivity, and any other value opens BusinessDetailActivity.
            storeNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.initType.equals("BEAUTY_HAIR_DRESS")) { //美容美发
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "13", "美容美发");
                    } else if (data.initType.equals("BATHING")) { //洗浴汗蒸
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "15", "洗浴汗蒸");
                    } else if (data.initType.equals("HEALTH_MASSAGE")) { //养生按摩
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "16", "养生按摩");
                    } else if (data.initType.equals("ENTERTAINMENT")) { //休闲娱乐
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "17", "休闲娱乐");
                    } else if (data.initType.equals("CONVENIENCES_TORE")) {
                        MarketMenuActivity.start(context, data.sellerCompanyId, data.sellerCompanyName, "超市/便利店", "12");
                    } else {
                        BusinessDetailActivity.start(context, data.sellerCompanyId);
                    }
                }
            });
        }

        /**
         * Resets the six action buttons, while tv_goods_num, tv_info and imageRecycler get their
         * visibility set explicitly in every branch of setData.
         */
        private void hideAllButton() {
            evaluate.setVisibility(View.GONE);
            orderAgain.setVisibility(View.GONE);
            sendInvite.setVisibility(View.GONE);
            reserveAgain.setVisibility(View.GONE);
            serveDetail.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        }
    }

    /**
     * Row for GROUPBUY orders. It drives status text and buttons from the raw state code rather
     * than buyerStatus, and reads image, quantity and price from commerceOrderGroupBuyInfo.
     */
    public class GroupOrderListHolder extends BaseViewHolder<CreateOrderResultBean> {
        TextView storeNameText;
        TextView tv_number;
        ImageView storeIcon;
        TextView statusText;
        TextView tv_time;
        TextView tv_total;
        TextView orderAgain, checkcode, serveDetail, pay;

        public GroupOrderListHolder(View view) {
            super(view);
            storeNameText = getView(R.id.tv_name);
            storeIcon = getView(R.id.iv);
            statusText = getView(R.id.tv_status);
            tv_time = getView(R.id.tv_time);
            tv_number = getView(R.id.tv_number);
            tv_total = getView(R.id.tv_total);
            orderAgain = getView(R.id.orderAgain);
            checkcode = getView(R.id.checkcode);
            serveDetail = getView(R.id.serveDetail);
            pay = getView(R.id.pay);
        }

        @Override
        public void setData(final int position, final CreateOrderResultBean data) {
            super.setData(position, data);
            storeNameText.setText(data.sellerCompanyName);
            // picture is parsed as a JSON array of ImageBean, and only the first entry's url is
            // loaded, so the parsed list must be non-empty or get(0) throws.
            List<ImageBean> temp = GsonUtils.parserJsonToArrayBeans(data.commerceOrderGroupBuyInfo.picture, ImageBean.class);
            ImageUtils.loadRectImage(context, temp.get(0).url, storeIcon);
            // Status text comes from getStateString, so codes outside its table show 未知.
            statusText.setText(getStateString(data.state));
            tv_time.setText("下单时间：" + data.createDate.substring(0, 16));
            tv_number.setText("数量：" + data.commerceOrderGroupBuyInfo.num);
            tv_total.setText("总价：￥" + data.commerceOrderGroupBuyInfo.orderPrice);
            TextViewUtils.customTextSize(tv_total, 0.7f, 3, 4);
            hideAllButton();
            // Codes not listed here, such as PENDING or RESOLVE, leave every button hidden, and
            // ACCOUNTED re-hides pay, which hideAllButton already did.
            switch (data.state) {
                case "WAIT_PAYMENT":
                case "YET_PAY":
                    pay.setVisibility(View.VISIBLE);
                    break;
                // Unused vouchers offer both reorder and the check-code button, whose tap calls
                // onCheck.
                case "PENDINGUSE":
                    orderAgain.setVisibility(View.VISIBLE);
                    checkcode.setVisibility(View.VISIBLE);
                    break;
                case "REFUNDED":
                case "REFUNDING":
                    serveDetail.setVisibility(View.VISIBLE);
                    // falls through: refunded orders also show orderAgain
                case "CANCELED":
                case "SETTLED":
                    orderAgain.setVisibility(View.VISIBLE);
                    break;
                case "ACCOUNTED":
                    pay.setVisibility(View.GONE);
                    break;
            }
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onPay(position);
                }
            });
            checkcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onCheck(position);
                }
            });
            orderAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onOrderAgain(position);
                }
            });
            serveDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderEditListener.onserveDetail(position);
                }
            });
            storeNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.initType.equals("BEAUTY_HAIR_DRESS")) { //美容美发
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "13", "美容美发");
                    } else if (data.initType.equals("BATHING")) { //洗浴汗蒸
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "15", "洗浴汗蒸");
                    } else if (data.initType.equals("HEALTH_MASSAGE")) { //养生按摩
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "16", "养生按摩");
                    } else if (data.initType.equals("ENTERTAINMENT")) { //休闲娱乐
                        HairdressDetailActivity.start(context, data.sellerCompanyId, "17", "休闲娱乐");
                    } else if (data.initType.equals("CONVENIENCES_TORE")) {
                        MarketMenuActivity.start(context, data.sellerCompanyId, data.sellerCompanyName, "超市/便利店", "12");
                    } else {
                        BusinessDetailActivity.start(context, data.sellerCompanyId);
                    }
                }
            });
        }

        /**
         * Resets the four buttons this layout has; it must run before the state switch, because
         * that switch only shows buttons apart from the ACCOUNTED case.
         */
        private void hideAllButton() {
            orderAgain.setVisibility(View.GONE);
            checkcode.setVisibility(View.GONE);
            serveDetail.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        }
    }

    /**
     * Maps backend state codes to display text, with several codes sharing a label; e.g. REJECT
     * and CANCELED both give 已取消. A null state throws NullPointerException, because a switch on a
     * String calls hashCode.
     */
    private String getStateString(String state) {
        switch (state) {
            case "WAIT_PAYMENT":
            case "YET_PAY":
            case "INIT":
                return "待付款";
            case "PENDING":
                return "待接单";
            case "PENDINGUSE":
                return "待使用";
            case "COOKING":
                return "备餐中";
            case "SETTLED":
                return "已完成";
            case "REFUNDING":
                return "退款中";
            case "REJECT":
            case "CANCELED":
                return "已取消";
            case "REFUNDED":
                return "已退款";
            case "RESOLVE":
                return "待核销";
            case "ARRIVE":
                return "待付尾款";
            default:
                return "未知";
        }
    }

    /**
     * The three unpaid codes label the amount as due (应付款), and every other state, including
     * unknown ones, labels it as the total (合计).
     */
    private String getPriceTitle(String state) {
        switch (state) {
            case "WAIT_PAYMENT":
            case "YET_PAY":
            case "INIT":
                return "应付款";
            default:
                return "合计";
        }
    }

    /**
     * Reads only the first pay line: a DOWN line supplies its own duePayPrice, otherwise the
     * order-level duePayPrice is used. orderPayList must be non-null and non-empty here; e.g. a
     * first line of type SKU falls back to the order total.
     */
    private String getPrice(CreateOrderResultBean data) {
        if (data.orderPayList.get(0).type.equals("DOWN")) {
            return data.orderPayList.get(0).duePayPrice + "";
        } else {
            return data.duePayPrice + "";
        }
    }

    /**
     * Returns the first SKU pay line's duePayPrice formatted by Utils.formate. A null or empty
     * list, or a list with no SKU line, yields "0.00".
     */
    private String getWeiPrice(CreateOrderResultBean data) {
        if(data.orderPayList!=null&&!data.orderPayList.isEmpty()) {
            for (CreateOrderResultBean.OrderPayList pay : data.orderPayList) {
                if (pay.type.equals("SKU"))
                    return Utils.formate(pay.duePayPrice);
            }
        }
        return "0.00";
    }

    /**
     * Callbacks for row action buttons, each given the adapter position from the bind that
     * attached the click. onCheck is fired only by group-buy rows, and onEvaluate, onSendInvite
     * and onReserveAgain only by the other row type.
     */
    public interface OrderEditListener {
        void onPay(int position);

        void onCheck(int position);

        void onOrderAgain(int position);

        void onEvaluate(int position);

        void onSendInvite(int position);

        void onReserveAgain(int position);

        void onserveDetail(int position);
    }
}
