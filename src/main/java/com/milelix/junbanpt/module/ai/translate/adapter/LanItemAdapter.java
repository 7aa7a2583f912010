/*
 * Binds an alphabetized language list in which each row shows a language name under an optional
 * letter header. A row shows the header only when it starts a new group of sort letters, so the
 * data must already be sorted by sortLetters for each letter to appear once.
 */
package com.milelix.junbanpt.module.ai.translate.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.LanguageListBean;

import java.util.List;

public class LanItemAdapter extends BaseQuickAdapter<LanguageListBean.DataBean, BaseViewHolder> {

    public LanItemAdapter(int layoutResId, @Nullable List<LanguageListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageListBean.DataBean item) {
        // The first row always opens a group, so its header is always shown.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.city_key_tv).setVisibility(View.VISIBLE);
            //设置数据
            helper.setText(R.id.city_key_tv, item.getSortLetters());
        }else {
            // Other rows compare their sort letters in mData with those of the row just above. For
            // example, letters A, A, B show headers at positions 0 and 2, and the header at
            // position 1 is hidden.
            LanguageListBean.DataBean  dataBean = mData.get(helper.getLayoutPosition() - 1);
            Log.e("getLayoutPosition","getLayoutPosition========"+mData.get(helper.getLayoutPosition()).getSortLetters());
            Log.e("getLayoutPosition","prevData========"+dataBean.getSortLetters());
            //如果和上一个item的首字母一样，则隐藏该View
            if (!mData.get(helper.getLayoutPosition()).getSortLetters().equals(dataBean.getSortLetters())) {
                helper.getView(R.id.city_key_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.city_key_tv, item.getSortLetters());
            } else {
                // The header is hidden by setting GONE, not INVISIBLE, so rows inside a group take
                // up no header space.
                helper.getView(R.id.city_key_tv).setVisibility(View.GONE);
            }
        }

        // The language name is set for every row, whether or not it shows a header.
        helper.setText(R.id.tv,item.getLan());
    }
}
