/*
 * Shows a store's dishes split into tabs: an optional first tab for the store's signature dishes,
 * then one tab per dish category. initLoad fetches the signature list and only then the
 * categories, so the tab order follows the request order. Every tab is added through addTab, and
 * the tab listener swaps the adapter's list according to which data set the selected position
 * belongs to. The store id arrives as the "id" extra that start puts on the intent.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.adapter.BusiFoodListAdapter;
import com.milelix.junbanpt.module.business.bean.FoodTypeTabBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;

/**
 * @desc 商家菜品列表
 */
public class BusiFoodListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private List<FoodTypeTabBean> allDatas;
    private BusiFoodListAdapter adapter;
    /**
     * Stays null when the signature request fails or returns no data; the tab listener relies on
     * that null to know there is no signature tab at position 0.
     */
    private List<StoreFoodListBean> specialDatas;//商家招牌菜品
    private String id;

    public static void  start(Context context,String id){
        context.startActivity(new Intent(context,BusiFoodListActivity.class).putExtra("id",id));
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BusiFoodListAdapter(context, (view, position) -> {
            // Opens the tapped dish by its id; the remaining arguments are fixed values.
            FoodDetailActivity.start(context, adapter.getItem(position).getId(), false,false,-1,false,0);
        });
        recycler.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // With a signature tab present, the categories shift by one. With the signature
                // tab and three categories, tab 2 shows allDatas.get(1); without the signature
                // tab, tab 2 shows allDatas.get(2).
                if (specialDatas != null) {
                    if (pos == 0) {
                        adapter.setDatas(specialDatas);
                    } else {
                        adapter.setDatas(allDatas.get(pos-1).getSkuList());
                    }
                } else {
                    adapter.setDatas(allDatas.get(pos).getSkuList());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initLoad() {
        // 商家招牌菜品
        RetrofitManager.sendGetRequest(CommonService.getFoodListByStore + "?businessSign=" + 0 + "&companyId=" + id, new TypeToken<BaseRequestResult<List<StoreFoodListBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreFoodListBean>>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<List<StoreFoodListBean>> result) {
                if (result.code == 1) {
                    specialDatas = result.data;
                    if (specialDatas != null) {
                        // Fills the list with the signature dishes right away, before any tab
                        // exists.
                        adapter.setDatas(specialDatas);
                        // This bean carries only a name, so the tab's tag holds no dish list; the
                        // tab is served from specialDatas instead.
                        FoodTypeTabBean bean = new FoodTypeTabBean();
                        bean.setName("商家招牌");
                        addTab(bean);
                    }
                }
                //全部菜品分类
                RetrofitManager.sendGetRequest(CommonService.getAllFoodList + "?companyId=" + id, new TypeToken<BaseRequestResult<List<FoodTypeTabBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodTypeTabBean>>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<FoodTypeTabBean>> result) {
                        if (result.code == 1) {
                            // Assigned before any tab is added, because adding the first tab to an
                            // empty TabLayout selects it and fires onTabSelected, which reads
                            // allDatas.
                            allDatas = result.data;
                            if (allDatas != null) {
                                for (FoodTypeTabBean bean : allDatas) {
                                    addTab(bean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });

            }

            @Override
            public void onAfterFailure() {
                // No signature list: the categories still load, as after an answer without code 1.
                onResult(new BaseRequestResult<>());
            }
        });

    }

    private void addTab(FoodTypeTabBean bean) {
        // Responses arrive asynchronously, so no tabs are added once the activity is finishing.
        if (!isFinishing()) {
            // A null bean falls back to the signature label.
            SpannableString ss = new SpannableString(bean != null ? bean.getName() : "商家招牌");
            StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD);
            ss.setSpan(styleSpan_B, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TabLayout.Tab tab = tabLayout.newTab().setText(ss).setTag(bean);
            tabLayout.addTab(tab);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_busi_food_list;
    }


}
