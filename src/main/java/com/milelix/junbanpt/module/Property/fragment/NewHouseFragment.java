package com.milelix.junbanpt.module.Property.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.Property.adapter.HouseRentalAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the house home (新房 and 二手房 both show it): the houses on offer. No service of the
 * app lists them, so the list stays empty.
 */
public class NewHouseFragment extends BaseFragment {

    private RecyclerView rv;
    private HouseRentalAdapter adapter;
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_house;
    }

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new HouseRentalAdapter(R.layout.newhouse_item, list);
        rv.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
    }
}
