/*
 * Shows the detail screen for a door service: a title and a RecyclerView of records drawn by
 * DoorServiceDetailsAdapter. initLoad sets up the list with the adapter first and fills it
 * afterwards. The back view finishes the activity, and ivQuxiadan opens SureOrderActivity.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.DoorServiceDetailsAdapter;
import com.milelix.junbanpt.module.mine.bean.EvaluateMineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门服务详情
 */
public class DoorServiceDetailsActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivQuxiadan)
    ImageView ivQuxiadan;
    @BindView(R.id.rv)
    RecyclerView rv;
    private DoorServiceDetailsAdapter adapter;
    /**
     * The adapter receives this same list instance, so edits here show only after the adapter is
     * notified.
     */
    private List<EvaluateMineBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public void initView() {
        title.setText("详情");
    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is created while the list is still empty; the rows are added below.
        adapter = new DoorServiceDetailsAdapter(R.layout.doorservicedetails_item, list);
        rv.setAdapter(adapter);

        // Clearing first keeps a repeated initLoad from stacking extra rows onto the list.
        list.clear();
        // One record with avatarPath "111" is added three times, so all three rows share that
        // object.
        EvaluateMineBean.DataBean.RecordsBean bean = new EvaluateMineBean.DataBean.RecordsBean();
        bean.setAvatarPath("111");
        list.add(bean);
        list.add(bean);
        list.add(bean);
        // Needed because the list changed after setAdapter; without it the RecyclerView would keep
        // showing the empty list.
        adapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_service_details;
    }

    /**
     * Both ids route to this method, and the switch on the view id picks the action; any other id
     * does nothing.
     */
    @OnClick({R.id.rlBack, R.id.ivQuxiadan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivQuxiadan:
                startActivity(new Intent(context, SureOrderActivity.class));
                break;
        }
    }
}
