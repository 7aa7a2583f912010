/*
 * Binds plain strings into a list of tag rows, each row setting its string as the text of the
 * content view.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;

public class EvaluateTagAdapter extends BaseAdapter<String, EvaluateTagAdapter.EvaluateTagHolder> {

    public EvaluateTagAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public EvaluateTagHolder createVH(View view) {
        return new EvaluateTagHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_evaluate_tag;
    }

    public class EvaluateTagHolder extends BaseViewHolder<String> {

        /**
         * Looked up once per holder in the field initialiser; setData only writes the text, so a
         * recycled row needs no other reset.
         */
        TextView content = getView(R.id.content);

        public EvaluateTagHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, String s) {
            content.setText(s);
        }
    }
}
