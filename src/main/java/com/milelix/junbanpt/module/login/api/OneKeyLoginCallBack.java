/*
 * Runs a one-key login through the shanyan_sdk OneKeyLoginManager and exchanges the SDK token for
 * an app login. initLoginStart shows a loading dialog, applies the auth page theme from
 * ConfigUtils and opens the auth page with two listeners: one for the page's open status and one
 * for the login outcome. The outcome listener stores a flag, starts the push service and passes
 * the code and result to postShanYan. For code 1000, postShanYan posts the token with app and
 * device fields to Constant.SIMCARDCODE and saves the login through AccountFragment.saveSp when
 * the reply code is 1.
 */
package com.milelix.junbanpt.module.login.api;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.module.login.utils.ConfigUtils;
import com.milelix.junbanpt.module.login.utils.LoadingUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OneKeyLoginCallBack implements IOneKeyLogin{
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private Context context;
    private LoadingUtils loadingDialog;

    public OneKeyLoginCallBack(Context context) {
        this.context = context;
        // Each instance has its own loading dialog tied to the given context; it is shared by the
        // open-status and server-reply paths.
        loadingDialog = new LoadingUtils(context);
    }

    @Override
    public void initLoginStart() {
        setShanYanLogin();
    }

    private void setShanYanLogin() {
        loadingDialog.show();
        //自定义授权页面样式
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(context));
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.i(TAG,"getAuthCode="+code+"result="+result);
                // Dismissed for every open-status code before any branching.
                loadingDialog.dismiss();
                if (code == 1000) {
                } else {

                    if (result.contains("200010")) {
                        return;
                    } else if (result.contains("102103") || result.contains("102001")) {
                    } else if (result.contains("80004")) {
                    } else {
                    }
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Runs on every outcome callback, whatever the code, so the flag is stored and
                // push is started even when the login did not go through.
                SpUtils.put(context,"SDk初始化","SDk初始化");
                MyApplication.initPushService(context);

                postShanYan(code,result);
            }
        });
    }

    /**
     * Code 1000 is the only case that reads a token and calls the server; 1011 does nothing, and
     * any other code shows a failure toast.
     */
    private void postShanYan(int code, String result) {
        switch (code) {
            case 1000:
                try {
                    // A malformed result throws here and is only printed in the catch below, so
                    // there is no toast and no request. A missing "token" key does not throw; the
                    // request is still sent.
                    JSONObject json = new JSONObject(result);

                    String token = json.optString("token");
                    Map<String, Object> map = new HashMap();
                    map.put("appToken",token);
                    map.put("appKey", "YOUR_APP_KEY");
                    map.put("appId", "YOUR_APP_ID");
                    map.put("platform","ANDROID");
                    // Concatenating with "" stores the device id as a String whatever type SpUtils
                    // returns.
                    map.put("deviceId", "" + SpUtils.get(context,"deviceId",""));

                    RetrofitManager.sendPostRequestJson(Constant.SIMCARDCODE, map, LoginBean.class, new RetrofitManager.AbstractResultHandler<LoginBean>(context) {
                        @Override
                        public void onResult(LoginBean bean) {
                            ToastUtils.showShort(context,bean.getMsg());
                            // The reply message is shown for every code, but only code 1 saves the
                            // login data.
                            if(bean.getCode()==1){
                                AccountFragment.saveSp(context,bean);

                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onAfterFailure() {
                            // On failure the loading dialog is only dismissed; no message is shown
                            // from here.
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });

                }catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            //取消登录
            case 1011:
                break;
           default:

                ToastUtils.showShort(context, "一键登录失败");
                break;
        }


    }
}
