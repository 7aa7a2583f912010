/*
 * Binds one row per cart item of a store: image, name, spec text, price, a selection mark, an
 * overlay for items not marked put, and a delete button. The adapter changes no selection itself.
 * Check and delete taps are only forwarded by position through OnCheckChangeListener, so the owner
 * must update the beans and rebind.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;

public class BusiCarFoodAdapter extends BaseAdapter<ShopCarContentBean, BusiCarFoodAdapter.BusiCarFoodHolder> {

    public boolean showCheck;
    /**
     * When true, the overlay is hidden on every row, whatever the item's put flag.
     */
    public boolean outTime;

    public void setCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Public and settable after construction; the store adapters create this adapter with null and
     * set it before binding.
     */
    public OnCheckChangeListener checkChangeListener;

    public BusiCarFoodAdapter(Context context, OnItemClickListener onItemClickListener, OnCheckChangeListener checkChangeListener) {
        super(context, onItemClickListener);
        this.checkChangeListener = checkChangeListener;
    }

    public BusiCarFoodAdapter(Context context, OnItemClickListener onItemClickListener, OnCheckChangeListener checkChangeListener, boolean outTime) {
        super(context, onItemClickListener);
        this.checkChangeListener = checkChangeListener;
        this.outTime = outTime;
    }

    @Override
    public BusiCarFoodHolder createVH(View itemView) {
        return new BusiCarFoodHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busicar_food;
    }

    public class BusiCarFoodHolder extends BaseViewHolder<ShopCarContentBean> {

        ImageView pic = getView(R.id.pic), check = getView(R.id.check);
        TextView name = getView(R.id.name), desc = getView(R.id.desc), price = getView(R.id.price);

        View outTimeView = getView(R.id.outTimeView);

        TextView tv_del = getView(R.id.tv_del);

        public BusiCarFoodHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, ShopCarContentBean data) {
            // Without outTime, items not marked put (the sold-out ones) show the overlay.
            if (outTime) {
                outTimeView.setVisibility(View.GONE);
            } else {
                outTimeView.setVisibility(data.isPut() ? View.GONE : View.VISIBLE);
            }

            // Display fields come from the nested food bean, not from the cart entry itself.
            StoreFoodListBean bean = data.getFoodBean();

            // The image field holds JSON, which is parsed before its preimage URL is loaded.
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(bean.getSkuImage()).getPreimage(), pic);
            name.setText(bean.getSkuName());
            desc.setText(bean.getSpecString());

            check.setSelected(data.isSelected());
            check.setVisibility(showCheck ? View.VISIBLE : View.GONE);

            // The tap is ignored when no listener is set; the mark changes only after the owner
            // flips the bean and rebinds.
            check.setOnClickListener(v -> {
                if (checkChangeListener != null)
                    checkChangeListener.onCheckChange(position);
            });

            name.setText(bean.getSkuName());
            // A base price above zero wins. If there is no such price and no spec, the price text
            // is cleared.
            if (bean.getSkuPrice() > 0) {
                price.setText(String.valueOf(bean.getSkuPrice()));
            } else if (bean.getSkuSpecList() != null && bean.getSkuSpecList().size() != 0) {
                // No base price: show the first spec's price
                price.setText(String.valueOf(bean.getSkuSpecList().get(0).getPrice()));
            } else {
                price.setText("");
            }

            // The position is forwarded, and the owner decides which ids to delete.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkChangeListener.onDelChange(position);

                }
            });
        }

    }

    /**
     * Reports taps by the row's index in this adapter's list.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(int position);

        /**
         * Used by store-level owners to add their own row; selectPos is -1 for a whole-store
         * toggle.
         */
        void onCheckChange(int position, int selectPos);

        void onDelChange(int position);
    }
}
