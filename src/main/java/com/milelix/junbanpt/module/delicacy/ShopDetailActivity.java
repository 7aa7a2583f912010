/*
 * Shows one restaurant record that reaches this screen as a sticky FoodEvent rather than through
 * the intent. onEvent only stores the record in bean. initLoad later copies that record into the
 * views, and the phone listener reads the same field. Both check bean for null, so the screen only
 * fills in when a "food" event has been posted before it opens. Otherwise the layout's defaults
 * stay and tapping the phone does nothing.
 */
package com.milelix.junbanpt.module.delicacy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.delicacy.bean.FoodEvent;
import com.milelix.junbanpt.module.delicacy.bean.MainFoodBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The restaurant being looked at (the last sticky "food" FoodEvent, as for MainShopDetailActivity)
 * with its picture large: name, address, phone (tap to dial) and discount.
 */
public class ShopDetailActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView iv;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvPhone;
    private TextView tvDiscount;
    /**
     * The only shared state here: written by onEvent, read by initLoad and the phone click
     * listener, and null until a "food" event arrives.
     */
    private MainFoodBean.DataBean.RecordsBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        iv = findViewById(R.id.iv);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvPhone = findViewById(R.id.tv_phone);
        tvDiscount = findViewById(R.id.tv_discount);
        tvTitle.setText("商家详情");
        ivBack.setOnClickListener(v -> finish());
        // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in; the user still
        // has to place the call. A null bean or empty phone makes the tap a no-op.
        tvPhone.setOnClickListener(v -> {
            if (bean != null && !TextUtils.isEmpty(bean.getPhone())) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone())));
            }
        });
    }

    @Override
    public void initLoad() {
        // With no record there is nothing to show, so every view keeps what the layout gives it,
        // apart from the title set in initView.
        if (bean == null) {
            return;
        }
        tvName.setText(bean.getName());
        tvAddress.setText(bean.getAddress());
        tvPhone.setText(bean.getPhone());
        tvDiscount.setText(bean.getDiscountDetails());
        // Glide loads the logo URL in the background, bound to this activity's lifecycle, and puts
        // the image into iv when it arrives.
        Glide.with(this).load(bean.getLogoSourceUrl()).into(iv);
    }

    /**
     * Sticky: delivered while BaseActivity registers, before initView and initLoad run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FoodEvent event) {
        // Events of any other type are ignored and leave a stored bean as it was; a later "food"
        // event replaces it.
        if ("food".equals(event.getType())) {
            bean = event.getRecordsBean();
        }
    }
}
