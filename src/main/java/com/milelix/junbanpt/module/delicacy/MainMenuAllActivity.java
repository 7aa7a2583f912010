/*
 * Loads all dishes of one shop in a single request, using the shop id from the "id" extra, and
 * shows them in a list shared with MainMenuItemAdapter. The title comes from the "name" extra. An
 * empty result or a failed request shows the tvResult view in place of the dishes.
 */
package com.milelix.junbanpt.module.delicacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.delicacy.adapter.MainMenuItemAdapter;
import com.milelix.junbanpt.module.delicacy.bean.MainMenuBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 店内菜单: every dish of a restaurant ("id" extra: the shop id), titled with its "name" extra.
 */
public class MainMenuAllActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvResult;
    private RecyclerView rv;
    /**
     * This is the same list instance the adapter was given, so refilling it and calling
     * notifyDataSetChanged redraws the menu.
     */
    private final List<MainMenuBean.DataBean> list = new ArrayList<>();
    private MainMenuItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu_all;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvResult = findViewById(R.id.tvResult);
        rv = findViewById(R.id.rv);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(getIntent().getStringExtra("name"));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainMenuItemAdapter(R.layout.rv_item_main_menu, list);
        rv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        // The shop id is taken from the intent as it is and added to the query string without
        // encoding.
        RetrofitManager.sendGetRequest(CommonService.getMenuByShopId + "?shopId=" + getIntent().getStringExtra("id"),
                MainMenuBean.class, new RetrofitManager.AbstractResultHandler<MainMenuBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(MainMenuBean bean) {
                        // The list is cleared before adding, so a reply replaces the menu instead
                        // of adding to it. A reply without code 1 or without data leaves the list
                        // empty and shows tvResult.
                        list.clear();
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        tvResult.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failure shows tvResult without clearing the list. On the first load
                        // the list is still empty, so nothing else is shown.
                        tvResult.setVisibility(View.VISIBLE);
                    }
                });
    }
}
