/*
 * Shows a property screen whose list holds three references to one placeholder record, and routes
 * taps to other screens. Its views are bound through the ButterKnife binding class, so rv must be
 * bound before loadData sets its layout manager and adapter; init does nothing. A row tap opens
 * the community order list. Header taps open the online report list or the community screen, or
 * close the host activity.
 */
package com.milelix.junbanpt.module.Property.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.Property.activity.CommunityActivity;
import com.milelix.junbanpt.module.Property.activity.CommunityOrderActivity;
import com.milelix.junbanpt.module.Property.activity.OnlineReportListActivity;
import com.milelix.junbanpt.module.Property.adapter.MyPropertyAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

public class JBPropertyFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private MyPropertyAdapter adapter;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv100)
    ImageView iv100;
    @BindView(R.id.tvBack)
    TextView tvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jbproperty;
    }

    @Override
    protected void init(View v) {

    }

    @Override
    protected void loadData() {
        // The same bean is added three times, so the list shows three rows backed by one object;
        // loadData does not clear the list first, so calling it again adds three more rows.
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        list.add(bean);
        list.add(bean);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new MyPropertyAdapter(R.layout.jbproperty_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getContext(), CommunityOrderActivity.class));
            }
        });
    }

    /**
     * Only tv2, iv100 and tvBack are routed here; the binding class wraps each of them in a
     * debounced listener that calls this method.
     */
    @OnClick({R.id.tv2, R.id.iv100, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv2:
                startActivity(new Intent(getContext(), OnlineReportListActivity.class));
                break;
            case R.id.iv100:
                startActivity(new Intent(getContext(), CommunityActivity.class));
                break;
            case R.id.tvBack:
                // Finishing the host activity closes the whole screen, not just this fragment.
                getActivity().finish();
                break;
        }
    }
}
