/*
 * House sales contract list: a two-column grid filled locally with seven copies of one placeholder
 * record, where tapping any cell opens the contract details screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.adapter.HouseContractAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

public class HouseContractActivity extends BaseActivity {

    private HouseContractAdapter adapter;
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_contract;
    }

    @Override
    public void initView() {
        title.setText("房屋买卖合同");
    }

    @Override
    public void initLoad() {
        // The grid is set up in initLoad, so this method relies on the views already being bound.
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new HouseContractAdapter(R.layout.housecontract_item, list);
        rv.setAdapter(adapter);
        // One object is added seven times, so all cells share the same instance and changing one
        // entry changes them all.
        TobeusedBean.DataBean.RecordsBean recordsBean = new TobeusedBean.DataBean.RecordsBean();
        recordsBean.setCouponCode("00");
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        // A single notify after the seven adds refreshes the grid once.
        adapter.notifyDataSetChanged();
        // The position is ignored, so every cell opens the same details screen with no extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, HouseContractDetailsActivity.class));
            }
        });
    }

    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }

    /**
     * These fields are declared after the methods but are still filled by the view binding before
     * initView runs.
     */
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rv)
    RecyclerView rv;
}
