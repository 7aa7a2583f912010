/*
 * Screen with a server-fed rotating banner, the device's current city and a grid of tiles that
 * open web routes. On setup getAdMain requests the banner list, fills the parallel lists listPath
 * and jumpPath, starts the banner, and attaches a click listener that reads jumpPath by slide
 * position. initLoad runs requestPermission, which starts a one-shot location fix only when GPS is
 * on and permission is already granted, and the result's city is written into tv_life_local_name.
 * onClick maps each tile and tvFinish to a TestActivity route and closes the screen from the back
 * icon.
 */
package com.milelix.junbanpt.module.web;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.module.ai.JumpWebActivity;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.newmain.bean.BannerBean;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class LifeWebMainActivity extends BaseActivity {

    @BindView(R.id.life_banner)
    Banner lifeBanner;
    @BindView(R.id.iv_life_back)
    ImageView ivLifeBack;
    @BindView(R.id.tv_life_title_name)
    TextView tvLifeTitleName;
    @BindView(R.id.life_ll_top)
    RelativeLayout lifeLlTop;
    @BindView(R.id.life_top_fl)
    FrameLayout lifeTopFl;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @BindView(R.id.tv_life_local_name)
    TextView tv_life_local_name;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.ll1)
    LinearLayout ll1;



    /**
     * Banner image URLs; index i matches jumpPath index i because both are filled from the same
     * data entry in one loop.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    /**
     * Link for each banner slide, read by the clicked position, so it must be cleared and refilled
     * together with listPath.
     */
    private ArrayList<String> jumpPath = new ArrayList<>();
    /**
     * Created anew on each setLocation call.
     */
    private LocationUtil locationUtil;
    private LocationManager lm;

    /**
     * Banner slide loader: path is cast to String, which holds because only listPath (Strings) is
     * given to setImages; each image is center-cropped and then given 4-pixel rounded corners by
     * Glide.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path,
                                 ImageView imageView) {
            Glide.with(context).
                    load(((String) path)).
                    apply(new RequestOptions().
                            transforms(new CenterCrop(), new RoundedCorners(4))).
                    into(imageView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_web;
    }

    @Override
    public void initView() {
        getAdMain();
    }

    @Override
    public void initLoad() {
        requestPermission();
    }

    /**
     * Requests banners by appending "?type=3" to Constant.rotationChat. On code 1 both lists are
     * rebuilt; any other code leaves the lists and banner unchanged.
     */
    private void getAdMain() {
        String urlPath = Constant.rotationChat + "?type=3";
        RetrofitManager.sendGetRequest(urlPath, BannerBean.class, new RetrofitManager.AbstractResultHandler<BannerBean>(context) {
                    @Override
                    public void onResult(BannerBean bean) {
                        // Only code 1 counts as success; any other code changes nothing on screen.
                        if (1 == bean.getCode()) {
                            listPath.clear();
                            jumpPath.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                listPath.add(bean.getData().get(i).getUrl());
                                jumpPath.add(bean.getData().get(i).getUrlLink());
                            }
                            // With an empty data list the banner is never configured or started.
                            if (listPath.size() > 0) {
                                //设置图片加载器
                                lifeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                lifeBanner.setImageLoader(new MyLoader());
                                lifeBanner.setImages(listPath);
                                //设置图片轮播时间
                                lifeBanner.setDelayTime(3000);
                                lifeBanner.isAutoPlay(true);
                                //设置指示位置（小圆点）
                                lifeBanner.setIndicatorGravity(BannerConfig.CENTER);
                                //banner设置方法全部调用完毕时最后调用
                                lifeBanner.start();
                            }
                        }
                    }

                    // No loading state is shown before the request.
                    @Override
                    public void onBeforeResult() {

                    }

                    // A failed request shows nothing and leaves the banner empty.
                    @Override
                    public void onAfterFailure() {

                    }
                }
        );
        // Attached right after the request is sent, whatever its outcome; jumpPath is read at
        // click time, so it reflects the latest successful response.
        lifeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Login is stored as the string "true" under "isLogin"; any other value, including
                // the empty default, routes to login instead of following the link.
                if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                    MineFragment.loginNoPop(context);
                } else if (jumpPath.get(position) != null && !jumpPath.get(position).equals("")) {
                    Intent intent = new Intent(context, JumpWebActivity.class);
                    intent.putExtra("url", jumpPath.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Locates only when GPS is enabled and fine location is already granted. It never requests the
     * permission; when it is missing only a toast appears, and with GPS off nothing happens and
     * the city label keeps its current text.
     */
    public void requestPermission() {
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(context, "没有权限");
            } else {
                setLocation();
            }
        }
    }

    /**
     * One-shot fix: the callback ignores the address and coordinates and shows only the city from
     * the AMapLocation result.
     */
    private void setLocation() {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(context);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String add, double latitude, double longitude, AMapLocation aMapLocation) {
                tv_life_local_name.setText(aMapLocation.getCity());
            }
        });
    }

    /**
     * tvFinish and image2 to image6 open TestActivity at a fixed hash route, image1 passes null as
     * the route, and the back icon closes the screen.
     */
    @OnClick({R.id.iv_life_back, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                TestActivity.start(context,"#/pages/property/vote");
                break;
            case R.id.iv_life_back:
            case R.id.tv_life_local_name:
                finish();
                break;
            case R.id.image1:
                TestActivity.start(context,null);
                break;
            case R.id.image2:
                TestActivity.start(context,"#/pages/community-module/app-community");
                break;
            case R.id.image3:
                TestActivity.start(context,"#/pages/door-service-module/index");
                break;
            case R.id.image4:
                TestActivity.start(context,"#/pages/elderly-module/home");
                break;
            case R.id.image5:
                TestActivity.start(context,"#/pages/estate-module/home/index");
                break;
            case R.id.image6:
                TestActivity.start(context,"#/pages/law-module/home");
                break;
            default:
                break;
        }
    }
}
