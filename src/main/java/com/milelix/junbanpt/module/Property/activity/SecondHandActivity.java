/*
 * One click listener serves both title-bar buttons, and onClick tells them apart by view id. Row
 * taps go through the adapter's item listener instead. initView finds the views and initLoad
 * builds the list, which needs rv to be found first.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.SecondHandAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手市场 of the property home: the goods on offer (no service of the app lists them, so the list
 * stays empty); a row opens SecondDetailsActivity, the right button (发布) GoSecondReleaseActivity.
 */
public class SecondHandActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv;
    private SecondHandAdapter adapter;
    /**
     * Handed to the adapter in initLoad and never filled in this class.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_hand;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("二手市场");
        // The title bar's right button is given the publish label and this screen's listener.
        TextView rightBtn = findViewById(R.id.right_btn);
        rightBtn.setText("发布");
        rightBtn.setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        rv = findViewById(R.id.rv);
    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SecondHandAdapter(R.layout.secondhand_item, list);
        rv.setAdapter(adapter);
        // The tapped position is not passed on, so every row opens the same details screen with no
        // extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, SecondDetailsActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the right button are registered here; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(context, GoSecondReleaseActivity.class));
                break;
        }
    }
}
