/*
 * RecyclerView adapter for the business home list that mixes store rows and group-buy meal rows in
 * one list. getItemViewType returns 1 for entries whose type is "group_buy" and 0 otherwise, and
 * onCreateViewHolder and onBindViewHolder repeat that test to choose layout and holder, so all
 * three must stay in step or the holder casts fail. Row taps are passed by position to the
 * OrderEditListener given at construction. The list is kept as the reference passed in, so a
 * caller's later changes show after a notify call.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.BusiHomeStoreListBean;
import com.milelix.junbanpt.module.login.utils.ScreenUtil;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusiHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BusiHomeStoreListBean> datas;

    Context context;
    private int imageWid;

    private ArrayList<View> mHeaderViewInfos = new ArrayList<View>();
    private ArrayList<View> mFooterViewInfos = new ArrayList<View>();
    private OrderEditListener orderEditListener;

    public BusiHomeAdapter(List<BusiHomeStoreListBean> datas, Context context,OrderEditListener listener) {
        this.datas = datas;
        this.context = context;
        this.orderEditListener = listener;
        int screenWid = ScreenUtil.getScreenWidth(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        // Type 0 inflates the store row; every other type inflates the group-buy layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_busihomelist, parent, false);
            holder = new BusiHomeListHolder(view);
        } else {
            View view = inflater.inflate(R.layout.rv_busi_group_buy, parent, false);
            holder = new GroupOrderListHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if ("group_buy".equals(datas.get(position).type)) {
            return 1;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType, so each cast matches the holder created for that type.
        if ("group_buy".equals(datas.get(position).type)) {
            ((GroupOrderListHolder)holder).setData(position, datas.get(position));
        } else {
            ((BusiHomeListHolder)holder).setData(position, datas.get(position));
        }

        // A new listener is set on every bind and reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener from the constructor is called without a null check, so it has to
                // be supplied.
                orderEditListener.onItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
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
            // Everything is inside one try, so an exception leaves the row with only the fields
            // set before it failed.
            try {
                title.setText(data.store_name);
                StringBuffer sb = new StringBuffer();
                sb.append(data.score);
                sb.append("分|");

                // Appending "" to a number never yields an empty string, so only the above-zero
                // test decides; the price is truncated, not rounded, e.g. 45.8 gives "人均¥45|".
                if (!TextUtils.isEmpty(data.getPrice() + ""))
                    if(data.getPrice()>0){
                        sb.append("人均¥" + (int)data.getPrice() + "|");
                    }

                // One decimal place, e.g. score 4.5, price 45.8 and distance 1.26 give
                // "4.5分|人均¥45|1.3km".
                sb.append(new DecimalFormat("0.0").format(data.distance)).append("km");
                desc.setText(sb.toString());
                ImageUtils.loadImage(context, ImageUtils.getImageByJson(data.logoImage).getPreimage(), pic);
            } catch (Exception e) {

            }
        }
    }

    public class GroupOrderListHolder extends BaseViewHolder<BusiHomeStoreListBean>{
        ImageView pic = getView(R.id.pic);
        TextView title = getView(R.id.title);
        TextView desc =  getView(R.id.desc);
        TextView price =  getView(R.id.price);
        TextView originprice =  getView(R.id.originprice);
        public GroupOrderListHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int i, BusiHomeStoreListBean data) {
            // Unlike the store holder, this one calls the base setData first.
            super.setData(i, data);
            try {
                title.setText(data.mealName);
                StringBuffer sb = new StringBuffer();

                // Zero or negative sales fall into the else branch and show "月售0|"; 12.0 shows
                // "月售12|" because of the int cast.
                if (!TextUtils.isEmpty(data.getConsume() + "") && data.getConsume()>0){
                    sb.append("月售" + (int)data.getConsume() + "|");
                }else {
                    sb.append("月售" + 0 + "|");
                }

                sb.append(new DecimalFormat("0.0").format(data.distance)).append("km");
                desc.setText(sb.toString());
                //price 折扣后的价格
                //org价格
                price.setText("￥"+data.discountPrice);
                originprice.setText("￥"+data.price);
                // Strike-through is added to the paint's existing flags.
                originprice.getPaint().setFlags(originprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Passes the discounted-price view to a shared text-size helper with fixed
                // arguments after its text is set.
                TextViewUtils.customTextSize(this.price,0.7f,0,1);
                ImageUtils.loadImage(context, ImageUtils.getImageByJson(data.store_image).getPreimage(), pic);

            } catch (Exception e) {

            }
        }
    }

    //item点击事件
    public interface OrderEditListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onItem(int postion);
    }


}
