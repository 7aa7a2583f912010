/*
 * Shows a vertical RecyclerView backed by SelectCommunityAdapter over the list field, with a back
 * button that finishes the screen. initView looks up the views and initLoad wires the list.
 * initLoad uses rv, so it must run after initView.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.SelectCommunityAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社区: the communities the user belongs to, as rows of the community picker's kind. No service
 * of the app lists them, so the list stays empty.
 */
public class MyCommunityListActivity extends BaseActivity {

    private RecyclerView rv;
    private SelectCommunityAdapter adapter;
    /**
     * Handed to the adapter in initLoad; nothing in this class adds to it.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_community_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("我的社区");
        // Back closes the screen without setting a result.
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv = findViewById(R.id.rv);
    }

    @Override
    public void initLoad() {
        // Vertical and not reversed, so the first row is at the top.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectCommunityAdapter(R.layout.mycommunity_item, list);
        rv.setAdapter(adapter);
    }
}
