/*
 * Binds a row of meal names where a bean marked as checked shows a highlighted name colour and a
 * visible indicator view; other rows show the plain colour and hide the indicator.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;

import java.util.List;

public class FoodGroupTitleAdapter extends BaseQuickAdapter<FoodGroupListBean, BaseViewHolder> {
	public FoodGroupTitleAdapter(int layoutResId, List<FoodGroupListBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FoodGroupListBean item) {
		helper.setText(R.id.tv_all,item.getMealName());

		if (item.isCheck()){
			((TextView) helper.getView(R.id.tv_all)).setTextColor(ContextCompat.getColor(mContext,R.color.color_FF5000));
			helper.getView(R.id.view_all).setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE rather than GONE keeps the indicator's space, so checked and unchecked
			// rows stay the same size; both branches set colour and visibility for reused rows.
			helper.getView(R.id.view_all).setVisibility(View.INVISIBLE);
			((TextView) helper.getView(R.id.tv_all)).setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
		}
	}
}
