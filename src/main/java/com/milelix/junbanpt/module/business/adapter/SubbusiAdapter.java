/*
 * Lists stores with a name, a score shown both as text and as stars, and an address. Taps on each
 * row's call area and message area are forwarded to a ContactStoreListener as that row's position.
 * Rows come from item_subbusi through getItemLayout and createVH. Every holder uses the single
 * listener given to the constructor.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.view.FoodStarView;

public class SubbusiAdapter extends BaseAdapter< StoreDetailBean, SubbusiAdapter.SubbusiHolder> {

    /**
     * May be null. Both click handlers check it and then ignore the tap.
     */
    private ContactStoreListener contactStoreListener;

    public SubbusiAdapter(Context context, OnItemClickListener listener, ContactStoreListener contactStoreListener) {
        super(context, listener);
        this.contactStoreListener = contactStoreListener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_subbusi;
    }

    @Override
    public SubbusiHolder createVH(View view) {
        return new SubbusiHolder(view);
    }

    public class SubbusiHolder extends BaseViewHolder< StoreDetailBean> {


        TextView name;
        FoodStarView starView;
        TextView score, addr;
        LinearLayout toCall,toIm;

        public SubbusiHolder(View view) {
            super(view);
            name = getView(R.id.name);
            starView = getView(R.id.starView);
            score = getView(R.id.score);
            addr = getView(R.id.addr);
            toCall = getView(R.id.callLl);
            toIm = getView(R.id.toIMLl);
        }

        @Override
        public void setData(int position, StoreDetailBean storeDetailBean) {
            super.setData(position, storeDetailBean);

            name.setText(storeDetailBean.getStoreName());
            // The same score feeds this text, with 分 appended, and the star view on the next line,
            // so the two always agree.
            score.setText(storeDetailBean.getScore() + "分");
            addr.setText(storeDetailBean.getDetailAddress());
            starView.setScore(storeDetailBean.getScore());
            // Both listeners are set again on every bind, which replaces the ones left from the
            // row's previous item. Each lambda captures the position of this bind, so a row that
            // moves without being rebound still reports its old position.
            toCall.setOnClickListener(v -> {
                if (contactStoreListener != null) {
                    contactStoreListener.onCall(position);
                }
            });
            toIm.setOnClickListener(v -> {
                if (contactStoreListener != null) {
                    contactStoreListener.onIm(position);
                }
            });
        }
    }

    /**
     * Receives the two contact actions from a row. Each callback gets the adapter position of the
     * tapped row, not the bean.
     */
    public interface ContactStoreListener {
        void onCall(int position);

        void onIm(int position);
    }
}
