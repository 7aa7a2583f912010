/*
 * Shows a payment-failure screen with a vertical list of 15 sample store recommendations, plus an
 * image that opens PaymentActivity. initView builds the sample RecommendBean list and hands it to
 * a PaymentSuccessAdapter, which renders each entry with payment_success_rv_item. initView also
 * routes the image's clicks to onClick. initLoad does nothing.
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

public class PaymentFailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * PaymentFailActivity_ViewBinding fills these two fields. Binding must happen before initView,
     * which dereferences both.
     */
    @BindView(R.id.payment_fail_rv)
    RecyclerView recyclerView;
    @BindView(R.id.payments_iv)
    ImageView payments_iv;
    private List<RecommendBean> recommendBeanList;
    private PaymentSuccessAdapter paymentSuccessAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_fail;
    }

    @Override
    public void initView() {
        recommendBeanList = new ArrayList<>();
        // Builds fifteen entries with the same fixed store name, discount and address strings, so
        // every row shows identical text.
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
        payments_iv.setOnClickListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.payments_iv:
                // Opens PaymentActivity on top without finishing this one, so pressing back
                // returns to this screen.
                startActivity(new Intent(PaymentFailActivity.this,PaymentActivity.class));
                break;
        }
    }
}
