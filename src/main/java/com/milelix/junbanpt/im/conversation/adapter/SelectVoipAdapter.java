package com.milelix.junbanpt.im.conversation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

/**
 * The choices of a bottom popup (call kinds, file actions), one text per row.
 */
public class SelectVoipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectVoipAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
