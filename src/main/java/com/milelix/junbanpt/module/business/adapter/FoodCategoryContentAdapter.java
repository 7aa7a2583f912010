/*
 * Lists business categories as a name plus a bracketed count. The row at selectPosition is
 * coloured with an accent colour, and every other row with the unselected theme colours. The
 * selection lives in public fields that callers write, and a row picks up a change only when it is
 * bound again.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;

public class FoodCategoryContentAdapter extends BaseAdapter<BusiCategoryBean, FoodCategoryContentAdapter.FoodCategoryContentHolder> {

    /**
     * -1 matches no position, so at first every row is drawn unselected.
     */
    public int selectPosition = -1;
    public int selectColor = Color.parseColor("#F86031");
    /**
     * Both colours are read from resources once in the constructor rather than on every bind.
     */
    public int titleUnSelectColor, countUnSelectColor;

    public FoodCategoryContentAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
        titleUnSelectColor = ContextCompat.getColor(context, R.color.color_3);
        countUnSelectColor = ContextCompat.getColor(context, R.color.color_9);
    }

    @Override
    public FoodCategoryContentHolder createVH(View view) {
        return new FoodCategoryContentHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodnearby_content;
    }

    public class FoodCategoryContentHolder extends BaseViewHolder<BusiCategoryBean> {

        TextView title = getView(R.id.title);
        TextView count = getView(R.id.count);

        public FoodCategoryContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiCategoryBean busiCategoryBean) {
            title.setText(busiCategoryBean.getName());
            // The first row always shows an empty count; other rows show, for example, "(12)" for
            // a count of 12.
            if (position == 0) {
                count.setText("");
            } else {
                count.setText("(" + busiCategoryBean.getCount() + ")");
            }

            // Title and count colours are set in both branches, so a recycled row never keeps the
            // accent colour from a previous position.
            if (selectPosition ==position){
                title.setTextColor(selectColor);
                count.setTextColor(selectColor);
            }
            else {
                title.setTextColor(titleUnSelectColor);
                count.setTextColor(countUnSelectColor);
            }
        }


    }
}
