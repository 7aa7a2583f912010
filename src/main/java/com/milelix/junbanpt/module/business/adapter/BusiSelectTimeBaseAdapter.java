/*
 * Shows a row of selectable time slots and tracks one selection. A tap on a slot stores its index
 * in selectPosition, redraws every row and then informs the click listener. setClickable switches
 * the whole list between selectable and greyed out, and it clears the selection. In each row the
 * content stands alone when there is no description; otherwise it sits beside the description in a
 * smaller layout.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.BusiSelectTimeBean;

public class BusiSelectTimeBaseAdapter extends BaseAdapter<BusiSelectTimeBean, BusiSelectTimeBaseAdapter.BusiSelectTimeBaseHolder> {
    public BusiSelectTimeBaseAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener,true);
    }

    /**
     * A value of -1 means no slot is selected; any other value is the index of the highlighted
     * slot.
     */
    public int selectPosition = -1;
    /**
     * White text goes on the selected background, and dark grey text on the others.
     */
    int selectColor = Color.parseColor("#ffffff");
    int unselectColor = Color.parseColor("#333333");
    public boolean clickable = true;

    @Override
    public ViewGroup.LayoutParams initLayoutParams(BusiSelectTimeBaseHolder vh) {
        // Width wraps the slot's text and height fills the list.
        return createLayoutParams(vh, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public BusiSelectTimeBaseHolder createVH(View itemView) {
        return new BusiSelectTimeBaseHolder(itemView);
    }

    /**
     * Sets the selection and rebinds every row, so the old slot loses its highlight and the new
     * one gains it.
     */
    public void refreshSelect(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Also drops the selection, so a slot picked before the change is no longer highlighted after
     * it.
     */
    public void setClickable(boolean clickable){
        this.clickable = clickable;
        selectPosition = -1;
        notifyDataSetChanged();
    }
    @Override
    public int getItemLayout() {
        return R.layout.item_busiselecttime;
    }

    public class BusiSelectTimeBaseHolder extends BaseViewHolder<BusiSelectTimeBean> {
        FrameLayout bg = getView(R.id.bg);
        TextView bigContent = getView(R.id.bigContent);
        TextView smallContent = getView(R.id.smallContent);
        TextView descText = getView(R.id.desc);
        LinearLayout smallLl = getView(R.id.smallLl);
        public BusiSelectTimeBaseHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiSelectTimeBean item) {
            super.setData(position, item);
            bg.setBackgroundResource(position==selectPosition?R.drawable.bg_cardialog_add:R.drawable.bg_item_searchhis);
            bigContent.setTextColor(position==selectPosition?selectColor:unselectColor);
            smallContent.setTextColor(position==selectPosition?selectColor:unselectColor);
            descText.setTextColor(position==selectPosition?selectColor:unselectColor);

            // An empty or null description puts the content alone in the large text. Otherwise the
            // small layout shows the content and the description together.
            if (TextUtils.isEmpty(item.getDesc())){
                bigContent.setVisibility(View.VISIBLE);
                bigContent.setText(item.getContent());
                smallLl.setVisibility(View.GONE);
            }else{
                bigContent.setVisibility(View.GONE);
                smallContent.setText(item.getContent());
                descText.setText(item.getDesc());
                smallLl.setVisibility(View.VISIBLE);
            }

            // A new listener, capturing this position, is set on each bind. The selection is
            // updated before the callback runs, so the listener already sees selectPosition set.
            itemView.setOnClickListener(v->{
                if(clickable){
                    refreshSelect(position);
                    if (onItemClickListener != null){
                        onItemClickListener.onItemCLick(v,position);
                    }
                }
            });

            // This must come after the colour lines above, because it overrides them with grey
            // when the list is disabled. The description text keeps its colour.
            if (!clickable){
                bigContent.setTextColor(ContextCompat.getColor(context,R.color.color_9));
                smallContent.setTextColor(ContextCompat.getColor(context,R.color.color_9));
            }
        }
    }
}
