/*
 * Lists the stages of one order in a vertical RecyclerView. initView wires the back and support
 * buttons and an adapter over dataList. initLoad then reads the "orderId" and "companyId" extras
 * and requests the order's entries; on success it refills the list and refreshes the adapter. A
 * loading dialog is shown before the request and dismissed on both result and failure.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.adapter.OrderlifeAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.OrderLifeBean;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class OrderLifeActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.custom)
    ImageView custom;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private String orderId = "";
    private String companyId = "";
    private OrderlifeAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<OrderLifeBean.DataBean> dataList = new ArrayList<>();
    CompanyBean companyBean;

    @Override
    public void initView() {
        back.setOnClickListener(view -> {
            finish();
        });
        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a contact dialog through MineFragment1's static helper with a fixed name
                // and number.
                MineFragment1.showMsgDialogs(OrderLifeActivity.this, "示例客服", "13800000000", "");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderlifeAdapter(R.layout.item_orderlife, dataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the page-service response in companyBean only when its code is 1; other codes and
     * failures leave the field as it was.
     */
    private void getCompany() {
        String url = CommonService.pageService + "?companyId=" + companyId;
        RetrofitManager.sendGetRequest(url, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CompanyBean companyBean) {
                if (1 == companyBean.code) {
                    OrderLifeActivity.this.companyBean = companyBean;
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void initLoad() {
        // Extras are read here, after initView has built the adapter that the response fills.
        orderId = getIntent().getStringExtra("orderId");
        companyId = getIntent().getStringExtra("companyId");
        getOrderLife(orderId);
    }

    private void getOrderLife(String orderId) {
        showDialog();
        // The order id is appended directly to the base path with no query key or separator.
        String url = CommonService.getBuyerList + orderId;
        RetrofitManager.sendGetRequest(url, OrderLifeBean.class, new RetrofitManager.AbstractResultHandler<OrderLifeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderLifeBean result) {
                // The dialog is dismissed before the code is checked so it also closes on error
                // responses; codes other than 1 show the server message as a toast.
                dissDialog();
                if (result.code == 1) {
                    dataList.clear();
                    dataList.addAll(result.data);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_life;
    }
}
