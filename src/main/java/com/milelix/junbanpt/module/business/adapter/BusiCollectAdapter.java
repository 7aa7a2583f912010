/*
 * Binds saved stores (StoreDetailBean) into item_busicollect rows showing the logo, name, score
 * with stars, per-person price and tag name. The public showCheck flag decides whether each row's
 * selection box is shown. Tapping the box flips the bean's selected state, redraws the whole list
 * and posts a MessageEvent on the default EventBus so a subscriber can react to the change.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.view.FoodStarView;

import org.greenrobot.eventbus.EventBus;

public class BusiCollectAdapter extends BaseAdapter<StoreDetailBean,BusiCollectAdapter.BusiCollectHolder> {
    /**
     * Read only inside setData, so after changing it the caller has to refresh the adapter before
     * rows already on screen show or hide their boxes.
     */
    public boolean showCheck;
    public BusiCollectAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public BusiCollectHolder createVH(View view) {
        return new BusiCollectHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busicollect;
    }

    public class BusiCollectHolder extends BaseViewHolder<StoreDetailBean>{
        ImageView check = getView(R.id.check);
        ImageView pic = getView(R.id.pic);
        TextView name = getView(R.id.name);
        FoodStarView starView = getView(R.id.star);
        TextView score = getView(R.id.score);
        TextView price = getView(R.id.price);
        TextView types = getView(R.id.tag);
        public BusiCollectHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int i, StoreDetailBean data) {
            check.setVisibility(showCheck?View.VISIBLE:View.GONE);
            check.setSelected(data.isSelected());
            // The listener is replaced on every bind and captures this row's bean, and selection
            // lives in the bean rather than the view, so a recycled row always toggles and shows
            // the item it currently holds.
            check.setOnClickListener(view -> {
                data.setSelected(!data.isSelected());
                // Rebinds every row rather than just this one, so the box image follows the bean's
                // new selected state.
                notifyDataSetChanged();
                EventBus.getDefault().post(new MessageEvent("BusiCollectFragment是否选中",""));
            });
            ImageUtils.loadImage(context,ImageUtils.getImageByJson(data.getLogoImage()).getPreimage(),pic);
            name.setText(data.getStoreName());
            score.setText(data.getScore()+"分");
            starView.setScore(data.getScore());
            // TextUtils.isEmpty treats null as empty, so a null or blank standard hides the price;
            // the text below is still set, e.g. null becomes "null元/人", but it stays hidden.
            if (!TextUtils.isEmpty(data.getConsumeStandard())){
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }
            price.setText(data.getConsumeStandard()+"元/人");

            types.setText(data.getMainCodeName());
        }
    }
}
