/*
 * Reads the server dictionary list for the "switchIsOn" entry, stores the 优选 flag and opens
 * MainNowActivity, then posts events that close the splash and fingerprint screens. A failed
 * request falls back to opening the main page with 优选 hidden.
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

class SplashLoginSwitchHandler extends RetrofitManager.AbstractResultHandler<GetAddressBean> {
    final Context context;

    /**
     * The first context goes to the superclass; the second is the one used for preferences, the
     * version lookup and starting activities.
     */
    SplashLoginSwitchHandler(Context context, Context context1) {
        super(context);
        this.context = context1;
    }

    @Override
    public void onResult(GetAddressBean bean) {
        // Any code other than 1 ends here silently: no page opens and no closing events are
        // posted.
        if (bean.getCode() == 1) {
            if (bean.getData().size() != 0) {
                // Stays "" if the version lookup throws; no label can then match, so a matching
                // entry shows 优选.
                String version = "";
                try {
                    version = "V" + AboutUsActivity.getVersionName(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every "switchIsOn" entry starts an activity, so two such entries would open two
                // pages. A label equal to "V"+version opens MainNowActivity with 优选 hidden ("isShowYouxuan" "no");
                // otherwise it opens it with 优选 shown.
                for (GetAddressBean.Data datum : bean.getData()) {
                    if (datum.getDictValue().equals("switchIsOn")) {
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
            // Sent for every code-1 response, so the splash can close even when the list was empty
            // and nothing was opened.
            EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
            EventBus.getDefault().post(new MessageEvent("指纹登录页结束", ""));
        }

    }

    @Override
    public void onBeforeResult() {

    }

    @Override
    public void onAfterFailure() {
        SpUtils.put(context, "isShowYouxuan", "no");
        context.startActivity(new Intent(context, MainNowActivity.class));
    }
}
