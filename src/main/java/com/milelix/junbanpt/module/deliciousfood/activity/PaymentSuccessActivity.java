/*
 * Shows a payment-success screen with a vertical list of 15 sample store recommendations and an
 * image that opens PaymentFailActivity. initView fills a RecommendBean list and binds it through a
 * PaymentSuccessAdapter with the payment_success_rv_item row layout. initView also sets this
 * activity as the image's click listener. initLoad has no body.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.deliciousfood.adapter.PaymentSuccessAdapter;
import com.milelix.junbanpt.module.deliciousfood.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both fields are assigned by PaymentSuccessActivity_ViewBinding. They have to be bound before
     * initView runs, since it calls methods on each.
     */
    @BindView(R.id.payment_success_rv)
    RecyclerView recyclerView;
    @BindView(R.id.view_order_iv)
    ImageView view_order_iv;
    private PaymentSuccessAdapter paymentSuccessAdapter;
    private List<RecommendBean> recommendBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    public void initView() {
        recommendBeanList = new ArrayList<>();
        // Adds fifteen copies of one store name, discount and address, so every row of the list
        // reads the same.
        for (int i = 0; i < 15; i++) {
            RecommendBean recommendBean = new RecommendBean();
            recommendBean.setAddress("红旗街|500m");
            recommendBean.setDiscount("100减29");
            recommendBean.setStoreName("楼外楼大刀肉");
            recommendBeanList.add(recommendBean);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        paymentSuccessAdapter = new PaymentSuccessAdapter(R.layout.payment_success_rv_item, recommendBeanList);
        recyclerView.setAdapter(paymentSuccessAdapter);
        view_order_iv.setOnClickListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_order_iv:
                // Starts PaymentFailActivity without finishing this screen, so back comes here
                // again.
                startActivity(new Intent(PaymentSuccessActivity.this,PaymentFailActivity.class));
           break;
        }
    }
}
