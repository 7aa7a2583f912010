/*
 * Shows a titled screen with a vertical list of entries and closes when the back control is
 * tapped. getLayoutId gives the layout and initView sets the title. initLoad attaches a
 * ChooseAddressAdapter to the shared list, then fills the list and notifies the adapter.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.ChooseAddressAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter reads this list by reference, so anything added to it later reaches the adapter
     * once notifyDataSetChanged runs.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list=new ArrayList<>();
    private ChooseAddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each row is inflated from the chooseaddress_item layout.
        adapter = new ChooseAddressAdapter(R.layout.chooseaddress_item, list);
        rv.setAdapter(adapter);
        // The same object is added eight times, so every row shares it and editing one entry edits
        // them all.
        TobeusedBean.DataBean.RecordsBean recordsBean = new TobeusedBean.DataBean.RecordsBean();
        recordsBean.setCouponCode("00");
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);

        // The entries went in after the adapter was attached, so the adapter is told that its data
        // changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void initView() {
        title.setText("楼栋");

    }

    @OnClick(R.id.rlBack)
    public void onClick() {
        // Ends this activity and goes back to the previous screen.
        finish();
    }
}
