/*
 * Lists saved search history entries, showing each entry's name in the tv view.
 */
package com.milelix.junbanpt.module.arround.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.SearchRound;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchRound, BaseViewHolder> {


    public SearchHistoryAdapter(int layoutResId, List<SearchRound> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRound item) {
        // The background drawable is set on every bind, before the text, so each recycled row gets
        // the same background whatever it showed before.
        helper.setBackgroundRes(R.id.tv,R.drawable.bg_shape_f3f5fa);
        helper.setText(R.id.tv,item.getName());
    }
}
