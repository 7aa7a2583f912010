/*
 * Shows one order's voucher codes: a QR image built from the order id and a list of codes fetched
 * from the server. initView reads the id, type and name extras, sets up the list and starts the QR
 * build on a background pool. initLoad posts the order id and appends the returned codes. The QR
 * bitmap is handed back to the UI thread before it is displayed.
 */
package com.milelix.junbanpt.module.business.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.adapter.GroupCodeAdapter2;
import com.milelix.junbanpt.module.business.bean.CodeBean;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.sacn.QRCodeEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCodeDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    private String id = "";
    private String type = "";
    /**
     * The list given to adapter2; initLoad appends to it and then notifies the adapter.
     */
    private List<CodeBean.DataBean> beans = new ArrayList<>();
    GroupCodeAdapter2 adapter2;
    private Bitmap bitmap =null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_code_detail;
    }

    @Override
    public void initView() {
        title.setText("券码详情");
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new GroupCodeAdapter2(R.layout.rv_item_group_code2, beans);
        rv_coupon.setAdapter(adapter2);
        // id and type must be read before setQr, which uses both: id as the encoded value and type
        // to choose the JSON key.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tv_coupon_title.setText(getIntent().getStringExtra("name"));
        setQr(id);
    }

    @Override
    public void initLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        RetrofitManager.sendPostRequestJson(CommonService.detailCode, map, CodeBean.class, new RetrofitManager.AbstractResultHandler<CodeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CodeBean bean) {
                // Appends without clearing, so every successful call adds its codes after those
                // already listed.
                beans.addAll(bean.data);
                adapter2.notifyDataSetChanged();

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        finish();
    }

    private void setQr(final String nickName){
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The four service types listed here encode the order id under Commerce_OrderId,
                // and every other type under Cate_OrderId. Example: type BATHING with id 88
                // encodes {"Commerce_OrderId":"88"}.
                Map<String, String> qrMap = new HashMap(16);
                if (type.equals("BEAUTY_HAIR_DRESS")||type.equals("BATHING")||type.equals("HEALTH_MASSAGE")||type.equals("ENTERTAINMENT")){
                    qrMap.put("Commerce_OrderId", nickName);
                }else {
                    qrMap.put("Cate_OrderId", nickName);
                }
                Gson gson = new Gson();
                String msg = gson.toJson(qrMap);
                // The image is sized to 100dp converted to this device's pixels, and the encoding
                // runs off the UI thread.
                bitmap = QRCodeEncoder.syncEncodeQRCode(msg, AbScreenUtils.dp2px(context, 100f));

                // Glide and the ImageView must be used on the UI thread, so the finished bitmap is
                // posted back before loading it into iv_code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).asBitmap().load(bitmap).into(iv_code);
                    }
                });

            }
        });
    }

}
