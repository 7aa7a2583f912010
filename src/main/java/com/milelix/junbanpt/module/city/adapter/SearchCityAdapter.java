/*
 * Binds each city found by a search to the row layout passed in, showing only its name.
 */
package com.milelix.junbanpt.module.city.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.city.bean.CityBean;

import java.util.List;

/**
 * Cities matching the typed or spoken search, one name a row.
 */
public class SearchCityAdapter extends BaseQuickAdapter<CityBean.DataBean, BaseViewHolder> {

    public SearchCityAdapter(int layoutResId, List<CityBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.DataBean item) {
        // dictLabel goes into the R.id.tv text view; no other field is shown.
        helper.setText(R.id.tv, item.getDictLabel());
    }
}
