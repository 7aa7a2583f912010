/*
 * Sets the "xiaomiNews" preference from the "newsSwitch" dictionary entry: "no" when its label
 * equals "V" plus the app version, otherwise "yes". It opens nothing and posts no events. A
 * failure or non-matching response leaves the value SplashActivity wrote at launch.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;

import com.milelix.junbanpt.module.Property.bean.GetAddressBean;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

class SplashXiaomiNewsHandler extends RetrofitManager.AbstractResultHandler<GetAddressBean> {
    final SplashActivity activity;

    SplashXiaomiNewsHandler(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(GetAddressBean bean) {
        // Code 1 and a non-empty list are both required; with duplicate "newsSwitch" entries the
        // last one wins.
        if (bean.getCode() == 1 && bean.getData().size() != 0) {
            String version = "";
            try {
                // If this throws, version stays "" and any present entry writes "yes".
                version = "V" + AboutUsActivity.getVersionName(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (GetAddressBean.Data datum : bean.getData()) {
                if (datum.getDictValue().equals("newsSwitch")) {
                    if (datum.getDictLabel().equals(version)) {
                        SpUtils.put(activity, "xiaomiNews", "no");
                    } else {
                        SpUtils.put(activity, "xiaomiNews", "yes");
                    }
                }
            }
        }
    }

    @Override
    public void onBeforeResult() {

    }

    @Override
    public void onAfterFailure() {

    }
}
