/*
 * Lists per-item packing fees and their total, loaded from one of two sources chosen by the
 * launching intent. With a "type" extra, getCart fetches the cart of the store whose id is in the
 * "id" extra and computes each line's fee and the total locally. Without it, getORder fetches the
 * order detail, shows the first pay-list entry's items, and takes the total from the order's price
 * modifications. Both handlers append to the same list that backs the adapter and then notify it,
 * so the RecyclerView must be set up in initView before either request starts.
 */
package com.milelix.junbanpt.module.business.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.adapter.PackFeeAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.ShopCarListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 打包费详情页
 */
public class PackFeeActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_pack)
    TextView tv_pack;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the "id" extra: a store id on the cart path and an order id on the order path.
     */
    private String orderid = "";
    private PackFeeAdapter adapter;
    /**
     * The adapter is built on this exact list, and the handlers change it in place before
     * notifying, so the field must not be reassigned.
     */
    private List<CreateOrderResultBean.OrderPayList.SkuList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pack_fee;
    }

    @Override
    public void initView() {
        tv_name.setText("打包费说明");
        orderid = getIntent().getStringExtra("id");
        adapter = new PackFeeAdapter(R.layout.rv_item_pack, list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Only the presence of "type" chooses the cart path; its value is never read.
        if (getIntent().hasExtra("type")){
            getCart();
        }else {
            getORder();
        }
    }

    @Override
    public void initLoad() {

    }

    private void getCart() {
        // The query carries the store id, the URL-encoded "name" extra, skuStatus=1, the saved
        // userId, and a "latitude,longitude" string read from SpUtils.
        RetrofitManager.sendGetRequest(CommonService.getCarDatasByStore+"?companyId="+orderid+"" +
                        "&companyName="+Uri.encode(getIntent().getStringExtra("name"))+"&skuStatus=1&userId="+
                        SpUtils.get(MyApplication.getContext(),"userId","")+"&userLocation="+
                        SpUtils.get(MyApplication.getContext(),"latitude","")+","+
                        SpUtils.get(MyApplication.getContext(),"longitude",""), new TypeToken<BaseRequestResult<List<ShopCarListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<ShopCarListBean>>>
                        (MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<ShopCarListBean>> result) {
                        List<ShopCarListBean> data = result.data;
                        double packFee=0;
                        // Missing or empty data leaves both the list and the total label
                        // unchanged.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Only the first store group in the response is shown.
                        ShopCarListBean shopCarListBean = data.get(0);
                        List<ShopCarContentBean> shopCarContentBeans = new ArrayList<>();
                        shopCarContentBeans.addAll(shopCarListBean.getSkuCartPutawayList());
                        for (ShopCarContentBean bean : shopCarContentBeans) {
                            CreateOrderResultBean.OrderPayList.SkuList skuList = new CreateOrderResultBean.OrderPayList.SkuList(bean.getSkuCount(), bean.getSkuId(),
                                    bean.getFoodBean().getSkuPrice(), bean.getFoodBean().getSkuMainImage(),
                                    bean.getFoodBean().getSkuName(),null);
                            // The unit packing price is copied separately because the constructor
                            // takes no packing fields.
                            skuList.packagePrice=bean.getFoodBean().getPackagePrice();
                            // The line fee is the unit packing price times the count, e.g. 1.5 × 3
                            // = 4.5. The unrounded value goes into the running total, while
                            // packageAmountPrice gets the value after Utils.formate, parsed back
                            // to a double.
                            double v = bean.getFoodBean().getPackagePrice() * bean.getSkuCount();
                            packFee=packFee+v;
                            skuList.packageAmountPrice=Double.parseDouble(Utils.formate(v));
                            list.add(skuList);

                        }
                        adapter.notifyDataSetChanged();
                        LogUtils.e("tag=====","tag====="+adapter.getItemCount());

                        // The total is formatted once from the unrounded sum, so per-line rounding
                        // does not add up.
                        tv_pack.setText("￥" + Utils.formate(packFee));
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void getORder() {
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>
                        (context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                        // Only code 1 fills the list or the label; any other code leaves the
                        // screen as laid out.
                        if (1 == result.code) {
                            if (result.data.orderPayList != null && !result.data.orderPayList.isEmpty()) {
                                // Only the first pay-list entry's skuList is shown.
                                list.addAll(result.data.orderPayList.get(0).skuList);
                            }
                            adapter.notifyDataSetChanged();


                            // The label comes from the price modification named 打包费. If several
                            // match, the last one wins; if none match, tv_pack keeps its layout
                            // text.
                            if (result.data.priceModList != null && !result.data.priceModList.isEmpty()) {
                                for (CreateOrderResultBean.PriceMode mode : result.data.priceModList) {
                                    if (mode.name.equals("打包费")) {
                                        tv_pack.setText("￥" + String.valueOf(mode.value));
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
