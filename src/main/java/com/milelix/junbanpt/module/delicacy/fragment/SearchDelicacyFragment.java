/*
 * One page of a SmartTabLayout pager. Its tab position, read from the fragment arguments, decides
 * whether it loads data. Position 0 fetches the first shop-list page into beans, which the
 * MainFoodAdapter shows directly. Every other position only shows tvResult. A tap on a row opens
 * that shop through DragonCardShopActivity.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.DragonCardShopActivity;
import com.milelix.junbanpt.module.delicacy.adapter.MainFoodAdapter;
import com.milelix.junbanpt.module.delicacy.bean.MainFoodBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the delicacy search screen. The first tab (餐饮娱乐) lists the partner restaurants;
 * the service has no list for the other categories, so they show the empty hint.
 */
public class SearchDelicacyFragment extends Fragment {
    /**
     * Final because the adapter is built on this same list. It must be cleared and refilled in
     * place, not replaced, for notifyDataSetChanged to show new data.
     */
    private final List<MainFoodBean.DataBean.RecordsBean> beans = new ArrayList<>();
    private MainFoodAdapter adapter;
    private TextView tvResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_delicacy, container, false);
        tvResult = view.findViewById(R.id.tvResult);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets beans itself, so the item click below can index beans with the
        // adapter's position.
        adapter = new MainFoodAdapter(R.layout.rv_item_main_food, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // position comes from the same list the adapter shows, so beans.get(position) is
                // the tapped shop.
                DragonCardShopActivity.openShop(getActivity(), beans.get(position));
            }
        });
        Bundle args = getArguments();
        // Arguments without a position are treated like a non-first tab: nothing is fetched and
        // the empty hint shows.
        if (args != null && FragmentPagerItem.hasPosition(args) && FragmentPagerItem.getPosition(args) == 0) {
            getListData();
        } else {
            tvResult.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void getListData() {
        // Only the first page, up to 20 shops, is requested; no further pages are loaded.
        RetrofitManager.sendGetRequest(CommonService.getShopList + "?current=1&size=20",
                MainFoodBean.class, new RetrofitManager.AbstractResultHandler<MainFoodBean>(getActivity()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(MainFoodBean bean) {
                        // Cleared before any check, so a reply without usable records leaves an
                        // empty list rather than stale rows.
                        beans.clear();
                        if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getRecords() != null) {
                            beans.addAll(bean.getData().getRecords());
                        }
                        // Whole-list refresh, since clear and addAll can change every row.
                        adapter.notifyDataSetChanged();
                        tvResult.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failure keeps whatever beans holds, so the hint shows only if nothing
                        // was loaded before.
                        tvResult.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
