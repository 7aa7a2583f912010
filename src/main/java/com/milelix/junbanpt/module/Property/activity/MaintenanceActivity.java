/*
 * Lists repair records in a vertical RecyclerView and opens the evaluation screen when a row's
 * tvClick child is tapped. initLoad builds the adapter over the activity's own list, fills that
 * list with eight entries and then notifies the adapter. The back control closes the screen.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.MaintenanceAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;


    private MaintenanceAdapter adapter;
    /**
     * The adapter shares this list by reference, so items must be added to this same list before
     * notifyDataSetChanged.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();

    @OnClick({R.id.rlBack})
    public void onClick(){
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance;
    }

    @Override
    public void initView() {
        title.setText("维修记录");
    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MaintenanceAdapter(R.layout.maintenance_item,list);
        rv.setAdapter(adapter);
        // One record with coupon code "00" is added eight times, so every row refers to the same
        // object and a change to it shows in all eight.
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tvClick is handled; taps on other child views fall through the switch.
                switch (view.getId()){
                    case R.id.tvClick:
                        startActivity(new Intent(context,EvaluateActivity.class));
                        break;
                }
            }
        });

    }

}
