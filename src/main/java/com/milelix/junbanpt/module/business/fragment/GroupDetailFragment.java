package com.milelix.junbanpt.module.business.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.module.business.activity.GroupOrderComfireActivity;
import com.milelix.junbanpt.module.business.adapter.GroupDishAdapter;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One group-buy package of a store, a tab of GroupDetailActivity: picture, prices, dishes, use
 * dates and rules, and the buy button. The store id is the "id" extra of the hosting activity.
 */
public class GroupDetailFragment extends BaseFragmentNow {

    ImageView iv;
    TextView tv_name;
    TextView tv_price;
    TextView tv_price_origin;
    TextView tv_discount;
    TextView tv_sale;
    TextView tv_limit;
    TextView tv_time;
    RecyclerView rv;
    TextView tv_rule;
    TextView submit;

    private FoodGroupListBean item;

    /**
     * Used by the framework when it re-creates the tab; the package then comes from the arguments.
     */
    public GroupDetailFragment() {
    }

    public GroupDetailFragment(FoodGroupListBean item) {
        // Kept as JSON in the arguments so a re-created tab still shows its package.
        Bundle args = new Bundle();
        args.putString("item", GsonUtils.toJson(item));
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    public void init(View view) {
        iv = view.findViewById(R.id.iv);
        tv_name = view.findViewById(R.id.tv_name);
        tv_price = view.findViewById(R.id.tv_price);
        tv_price_origin = view.findViewById(R.id.tv_price_origin);
        tv_discount = view.findViewById(R.id.tv_discount);
        tv_sale = view.findViewById(R.id.tv_sale);
        tv_limit = view.findViewById(R.id.tv_limit);
        tv_time = view.findViewById(R.id.tv_time);
        rv = view.findViewById(R.id.rv);
        tv_rule = view.findViewById(R.id.tv_rule);
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(v -> buy());

        item = GsonUtils.fromJson(getArguments().getString("item"), FoodGroupListBean.class);
        tv_name.setText(item.getMealName());
        tv_price.setText("￥" + item.getDiscountPrice());
        TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
        tv_price_origin.setText("￥" + item.getPrice());
        tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_discount.setText(item.getDiscount() + "折");
        tv_sale.setText("半年售" + item.getSalesVolume() + "份");
        tv_limit.setText("每单限购" + item.getLimitNum() + "件");
        tv_time.setText(item.getCanUseDate());
        tv_rule.setText(item.getRemark());

        // picture holds a JSON array of images; the first non-null entry is shown.
        if (!TextUtils.isEmpty(item.getPicture())) {
            for (ImageBean bean : GsonUtils.parserJsonToArrayBeans(item.getPicture(), ImageBean.class)) {
                if (bean != null) {
                    Glide.with(this).load(bean.preimage).into(iv);
                    break;
                }
            }
        }

        // skuJson is an escaped JSON array of dish groups.
        List<AddFoodBean> foodBeans = new ArrayList<>();
        String skuJson = item.getSkuJson();
        if (!TextUtils.isEmpty(skuJson)) {
            foodBeans = GsonUtils.parserJsonToArrayBeans(skuJson.replace("\\", ""), AddFoodBean.class);
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new GroupDishAdapter(R.layout.rv_item_group_dish, foodBeans));

        // As on the store page, a package with no stock left cannot be bought.
        if (item.getStockNum() > 0) {
            submit.setBackgroundResource(R.drawable.bg_pay_button);
            submit.setEnabled(true);
        } else {
            submit.setBackgroundResource(R.drawable.bg_pay_button2);
            submit.setEnabled(false);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Opens the order confirmation for this package of the store, while stock remains.
     */
    private void buy() {
        if (item.getStockNum() > 0) {
            startActivity(new Intent(getActivity(), GroupOrderComfireActivity.class)
                    .putExtra("id", getActivity().getIntent().getStringExtra("id"))
                    .putExtra("groupId", item.getId()));
        }
    }
}
