/*
 * Shows a vertical RecyclerView backed by VoteHistoryAdapter over the list field, with a back
 * button that finishes the screen. initView finds rv and initLoad wires the layout manager and
 * adapter onto it, so initLoad must run after initView.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.VoteHistoryAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史投票: the maintenance-fund votes taken so far. No service of the app lists them, so the list
 * stays empty.
 */
public class VoteHistoryActivity extends BaseActivity {

    private RecyclerView rv;
    private VoteHistoryAdapter adapter;
    /**
     * Handed to the adapter in initLoad; nothing in this class adds to it.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote_history;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("历史投票");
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
        // Vertical and not reversed, so the newest row is wherever the adapter places it, starting
        // at the top.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new VoteHistoryAdapter(R.layout.votehistory_item, list);
        rv.setAdapter(adapter);
    }
}
