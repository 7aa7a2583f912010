/*
 * Turns a dictionary response into the 优选 visibility flag and a MainNowActivity launch, then posts
 * events that close the splash and fingerprint screens. The first constructor context goes to the
 * superclass. The second context is used for preferences, the version lookup and starting
 * activities.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.Property.bean.GetAddressBean;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Same flow as SplashLoginSwitchHandler, keyed on the "oppoSwitchIsOn" entry. Label "V"+version
 * gives MainNowActivity with 优选 hidden ("isShowYouxuan" "no"); any other label shows it.
 */
class SplashOppoSwitchHandler extends RetrofitManager.AbstractResultHandler<GetAddressBean> {
    final Context context;

    SplashOppoSwitchHandler(Context context, Context context1) {
        super(context);
        this.context = context1;
    }

    @Override
    public void onResult(GetAddressBean bean) {
        // When the code is not 1, nothing is written or launched and no events are posted.
        if (bean.getCode() == 1) {
            // An empty list with code 1 launches nothing, but the closing events below still fire.
            if (bean.getData().size() != 0) {
                String version = "";
                try {
                    // If the version lookup throws, version stays "", so no label can match and
                    // the entry shows 优选.
                    version = "V" + AboutUsActivity.getVersionName(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each "oppoSwitchIsOn" entry launches its own activity, and the last one decides
                // the stored flag.
                for (GetAddressBean.Data datum : bean.getData()) {
                    if (datum.getDictValue().equals("oppoSwitchIsOn")) {
                        if (datum.getDictLabel().equals(version)) {
                            SpUtils.put(context, "isShowYouxuan", "no");
                            context.startActivity(new Intent(context, MainNowActivity.class));
                        } else {
                            SpUtils.put(context, "isShowYouxuan", "yes");
                            context.startActivity(new Intent(context, MainNowActivity.class));
                        }
                    }
                }
            }
            // Posted for every code-1 response, including when no entry matched and no main page
            // was opened.
            EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
            EventBus.getDefault().post(new MessageEvent("指纹登录页结束", ""));
        }

    }

    @Override
    public void onBeforeResult() {

    }

    @Override
    public void onAfterFailure() {
        // A failed request still opens the main page, with 优选 hidden.
        SpUtils.put(context, "isShowYouxuan", "no");
        context.startActivity(new Intent(context, MainNowActivity.class));
    }
}
