/*
 * Shows a store's two licence images and opens them in a full-screen viewer when tapped. initView
 * reads the company id from the launching intent and requests the store detail, sending the saved
 * latitude and longitude along with it. For each non-empty image field, the JSON is decoded into
 * an ImageBean, its preview is loaded into one ImageView and its full URL is appended to urls. A
 * tap posts urls as a sticky ImageEvent and then starts NewShowImageActivity at the tapped index.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopQualityActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    private String id = "";
    /**
     * Full-size image URLs handed to the viewer, in the order they were added: licence image
     * first, then food business image, each only when its field was non-empty.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    public void initView() {

        id = getIntent().getStringExtra("id");
        tv_name.setText("营业许可资质");
        // Company id and the stored coordinates are concatenated straight into the query string,
        // unescaped.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + id + "&userLatitude=" + SpUtils.getString(context, "latitude", "") + "&userLongitude=" + SpUtils.getString(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        // Any other result code is ignored, so both images stay empty with no
                        // message.
                        if (1 == result.code) {
                            // The field holds a JSON string, so it is checked for emptiness before
                            // parsing to avoid decoding nothing.
                            if (!TextUtils.isEmpty(result.data.getStoreCompanyExtraJson().getLicenseImgUrl())) {
                                ImageBean bean = GsonUtils.fromJson(result.data.getStoreCompanyExtraJson().getLicenseImgUrl(), ImageBean.class);
                                // The small preview goes to the screen, while the full URL is kept
                                // for the viewer.
                                GlideApp.with(context).load(bean.preimage).into(iv);
                                urls.add(bean.url);
                            }
                            if (!TextUtils.isEmpty(result.data.getStoreCompanyExtraJson().getFoodBusinessLicenseImage())) {
                                ImageBean bean = GsonUtils.fromJson(result.data.getStoreCompanyExtraJson().getFoodBusinessLicenseImage(), ImageBean.class);
                                GlideApp.with(context).load(bean.preimage).into(iv_logo);
                                urls.add(bean.url);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });

    }

    @Override
    public void initLoad() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_quality;
    }


    @OnClick({R.id.rlBack, R.id.iv, R.id.iv_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // Posted as sticky so the viewer, which starts after this call, still receives the
                // URL list when it registers.
                EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", urls));
                startActivity(new Intent(context, NewShowImageActivity.class)
                        .putExtra("position", 0)
                        .putExtra("isShowShuiye", "yes"));
                break;
            case R.id.iv_logo:
                EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", urls));
                startActivity(new Intent(context, NewShowImageActivity.class)
                        .putExtra("position", 1)
                        .putExtra("isShowShuiye", "yes"));
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
