/*
 * Shows a two-column grid of ten default BaiduSearchBean items through TestAdapter, and a tap on
 * any cell opens ShopDetailActivity with no extras.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.delicacy.ShopDetailActivity;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicFragment extends Fragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    private View mView;
    private List<BaiduSearchBean> beans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pic, container, false);
        // Binding must come after inflation and before rv is used, because rv is filled only by
        // this call.
        ButterKnife.bind(this,mView);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Ten default beans give ten cells, five rows of two. beans is cleared first, so each new
        // view of this fragment shows the same ten.
        beans.clear();
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean bean = new BaiduSearchBean();
            beans.add(bean);
        }
        TestAdapter adapter = new TestAdapter(R.layout.gv_item_shop_pic, beans);
        rv.setAdapter(adapter);
        // The clicked position and bean are not used, so every cell opens the same screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), ShopDetailActivity.class));
            }
        });
        return mView;
    }
}
