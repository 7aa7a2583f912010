/*
 * Shows the step where the user picks one of two options and a number from a server-loaded list,
 * then saves both through a chain of requests. The chosen number does not come from the list
 * adapter but from a MessageEvent handled in onEvent; the option is kept in type. Pressing finish
 * runs saveJunbanNum, then save, then saveSp, then saveSettingSp, where each step starts the next
 * only when the server returns code 1. The last step writes the profile and settings to SpUtils
 * and the local database, re-registers the push alias, posts a sticky LoginEvent and calls
 * SplashActivity.getIsPass.
 */
package com.milelix.junbanpt.module.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.bean.GenderAdapter;
import com.milelix.junbanpt.module.login.bean.GenderBean;
import com.milelix.junbanpt.module.login.bean.GetSettingUserInfo;
import com.milelix.junbanpt.module.login.bean.GetUserInfo;
import com.milelix.junbanpt.module.netphone.activity.SplashActivity;
import com.milelix.junbanpt.module.netphone.bean.PersonalInfoBean;
import com.milelix.junbanpt.module.netphone.bean.aliBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.utils.LoginEvent;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenderActivity extends BaseActivity {
    @BindView(R.id.iv11)
    ImageView iv11;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv22)
    ImageView iv22;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll11)
    LinearLayout ll11;
    @BindView(R.id.ll22)
    LinearLayout ll22;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds "0" or "1", starts at "0" to match the first option; save sends it as the "sex" value.
     */
    private String type = "0";
    /**
     * Stays empty until onEvent receives the selection event, and while empty the finish button
     * only shows a toast.
     */
    private String junbanNum = "";
    private GenderAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GenderBean.Data> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender;
    }

    @Override
    public void initView() {
        // Vertical, not reversed.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new GenderAdapter(R.layout.gender_item, list);
        rv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        getJunbanNum();
    }

    private void getJunbanNum() {
        RetrofitManager.sendGetRequest(Constant.QUERYMYCANDIDATEJUNBANNUMBERLIST, GenderBean.class, new RetrofitManager.AbstractResultHandler<GenderBean>(context) {
            @Override
            public void onResult(GenderBean bean) {
                // Only code 1 replaces the list contents; any other code, and a failure, leave the
                // previous list as it was because the other handlers are empty.
                if (bean.getCode() == 1) {
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.iv11, R.id.iv22, R.id.tvFinish, R.id.ll11, R.id.ll22})
    public void onClick(View view) {
        // Each option has two tap targets (the row and its image) that share a case, so both set
        // the same type and image pair.
        switch (view.getId()) {
            case R.id.ll11:
            case R.id.iv11:
                type = "0";
                // The selected option's image gets he10 and the other gets he11; option "1" below
                // swaps them.
                iv1.setImageResource(R.mipmap.he10);
                iv2.setImageResource(R.mipmap.he11);
                break;
            case R.id.ll22:
            case R.id.iv22:
                type = "1";
                iv1.setImageResource(R.mipmap.he11);
                iv2.setImageResource(R.mipmap.he10);
                break;
            case R.id.tvFinish:
                // Taps that isDoubleClick reports as repeats are ignored, so the request chain
                // starts at most once per accepted tap.
                if (!isDoubleClick()) {
                    // isLogin is written as the string "true" before the number check, so it is
                    // stored even when no number is chosen and only the toast is shown.
                    SpUtils.put(context, "isLogin", "true");
                    if (!junbanNum.equals("")) {
                        saveJunbanNum(junbanNum);
                    } else {
                        ToastUtils.show(context, "请选择君办号");
                    }
                }
                break;
        }
    }

    /**
     * First request in the chain; the number string is sent as junBanNumberId in a JSON body.
     */
    private void saveJunbanNum(String junbanNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("junBanNumberId", junbanNumber);
        RetrofitManager.sendPostRequestJson(Constant.SETMYSELECTJUNBANNUMBER, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    // Reads type when the response arrives, so a tap on the other option while the
                    // request is in flight changes what is sent.
                    save(type);
                } else {
                    ToastUtils.show(GenderActivity.this.context, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed so the user must finish this step
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Only the back key is consumed; every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Second request in the chain; runs only after the number was accepted.
     */
    private void save(String sex) {
        Map<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        RetrofitManager.sendPostRequestJson(Constant.UPDATEUSERSEX, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    saveSp(GenderActivity.this.context);
                } else {
                    ToastUtils.show(GenderActivity.this.context, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Third request: fetches the user profile and passes it on so saveSettingSp can store profile
     * and settings together.
     */
    public void saveSp(Context context) {
        RetrofitManager.sendGetRequest(Constant.GETUSERINFO, GetUserInfo.class, new RetrofitManager.AbstractResultHandler<GetUserInfo>(context) {
            @Override
            public void onResult(GetUserInfo bean) {
                if (bean.getCode() == 1) {
                    saveSettingSp(context, bean);
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Final step: fetches the settings, persists them with the profile from saveSp, then leaves
     * the screen through the sticky event and SplashActivity.
     */
    private void saveSettingSp(Context context, GetUserInfo userInfo) {
        RetrofitManager.sendGetRequest(Constant.SETTINGGETUSERINFO, GetSettingUserInfo.class, new RetrofitManager.AbstractResultHandler<GetSettingUserInfo>(context) {
            @Override
            public void onResult(GetSettingUserInfo bean) {
                if (bean.getCode() == 1) {
                    // Settings keys are written only when data is present, while the profile keys
                    // below are written whenever the code is 1.
                    if (bean.getData() != null) {
                        // The refresh_token key is filled from getFingerprintId.
                        SpUtils.put(context, "refresh_token", bean.getData().getFingerprintId());
                        SpUtils.put(context, "aiVoiceAuthor", bean.getData().getAiVoiceAuthor());
                        SpUtils.put(context, "languageSelect", bean.getData().getLanguageSelect());
                        SpUtils.put(context, "messageVibrationFlag", bean.getData().getMessageVibrationFlag());
                        SpUtils.put(context, "messageVoiceFlag", bean.getData().getMessageVoiceFlag());
                        SpUtils.put(context, "init_status", bean.getData().getInitStatus());

                    }

                    SpUtils.put(context, "familyElderlyCareNumber", userInfo.getData().getFamilyElderlyCareNumber());
                    SpUtils.put(context, "regTime", userInfo.getData().getRegTime());
                    SpUtils.put(context, "personalElderlyCareNumber", userInfo.getData().getPersonalElderlyCareNumber());
                    SpUtils.put(context, "sex", userInfo.getData().getSex());
                    SpUtils.put(context, "junBanNumber", userInfo.getData().getJunBanNumber());
                    SpUtils.put(context, "userId", userInfo.getData().getId());
                    SpUtils.put(context, "userName", userInfo.getData().getPhoneNumber());
                    SpUtils.put(context, "nickName", userInfo.getData().getNickName());
                    SpUtils.put(context, "headerIcon", userInfo.getData().getAvatarPath());
                    SpUtils.put(context, "signature", userInfo.getData().getMotto());
                    SpUtils.put(context, "imUserId", userInfo.getData().getImUserId());
                    // permission and update_time are stored empty, while finger is read back from
                    // the existing row for this user id so saving the bean keeps the stored value.
                    PersonalInfoBean personalInfoBean = new PersonalInfoBean();
                    personalInfoBean.setPermission("");
                    personalInfoBean.setPhone(userInfo.getData().getPhoneNumber());
                    personalInfoBean.setUserid(userInfo.getData().getId());
                    personalInfoBean.setUpdate_time("");
                    personalInfoBean.setFinger(Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger(userInfo.getData().getId()));
                    Model.getInstance().getDbManager().getPersonalInfoTableDao().savePersonalInfo(personalInfoBean);
                    // Rewrites the unlocking row for this user id with the four values already
                    // stored for it, so each setting keeps its current value.
                    Model.getInstance().getDbManager().getUnlockingTableDao().saveInfo(userInfo.getData().getId(), Model.getInstance().getDbManager().getUnlockingTableDao().getJunxun(userInfo.getData().getId()), Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(userInfo.getData().getId()), Model.getInstance().getDbManager().getUnlockingTableDao().getShowGuiji(userInfo.getData().getId()), Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(userInfo.getData().getId()));
                    try {
                        // Pauses the thread running this callback for 500 ms before the push alias
                        // chain starts.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // replace the existing push alias with the one from the client config
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    // Chain order: listAliases returns a string, which is passed to removeAlias;
                    // only on that success is the client config fetched and its notice alias
                    // added. A failure at any step stops the chain silently.
                    pushService.listAliases(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            pushService.removeAlias(s, new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    RetrofitManager.sendGetRequest(Constant.GETCLIENTCONFIGINFO, aliBean.class, new RetrofitManager.AbstractResultHandler<aliBean>(context) {
                                        @Override
                                        public void onResult(aliBean bean) {
                                            if (bean.getCode() == 1) {
                                                pushService.addAlias(bean.getData().getNoticeAlias(), new CommonCallback() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        // The alias and the CallFragment.getTime value are
                                                        // stored only after addAlias succeeds.
                                                        SpUtils.put(context, "addAlias", bean.getData().getNoticeAlias());
                                                        SpUtils.put(context, "addAliasTime", CallFragment.getTime());
                                                    }

                                                    @Override
                                                    public void onFailed(String s, String s1) {

                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onBeforeResult() {

                                        }

                                        @Override
                                        public void onAfterFailure() {

                                        }
                                    });

                                }

                                @Override
                                public void onFailed(String s, String s1) {

                                }
                            });
                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                }
                // Runs for any response code, showing the server message whether or not the
                // settings were saved.
                ToastUtils.show(context, bean.getMsg());

                // Posted sticky, so a subscriber registered after this call still receives the
                // event.
                EventBus.getDefault().postSticky(new LoginEvent("登录成功结束当前页", ""));
                SplashActivity.getIsPass(context);
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Each selection event overwrites junbanNum, so the last number chosen is the one sent on
        // finish.
        if (event.getType().equals("选择君办号")) {
            junbanNum = event.getContect();
        }
        // Ends this screen when an event of this type is delivered.
        if (event.getType().equals("登录成功结束当前页")) {
            finish();
        }
    }


}
