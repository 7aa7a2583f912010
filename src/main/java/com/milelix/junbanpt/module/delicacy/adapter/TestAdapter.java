/*
 * Quick adapter over BaiduSearchBean rows whose convert writes nothing, so each row shows the
 * inflated layout exactly as the layout resource defines it; the shop cart dialog uses it with
 * default beans.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<BaiduSearchBean, BaseViewHolder> {

        public TestAdapter(int layoutResId, @Nullable List<BaiduSearchBean> data) {
                super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BaiduSearchBean bean) {
        }

}
