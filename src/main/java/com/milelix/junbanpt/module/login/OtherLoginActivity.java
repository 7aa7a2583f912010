/*
 * Runs the login screen: it can start a one-key login SDK, hosts two login tabs, and on every
 * resume checks the server for a newer app version. initView runs the SDK setup only when a saved
 * preference key is present, and initLoad wires the tab strip to the pager and reads the local
 * version name. Each onResume calls getLatest, which compares the server version with the local
 * one part by part, stores "true" or "false" under the "version" preference, and hands newer
 * versions to showTishi. showTishi picks a dialog style from the server's version type code. The
 * shared tDialogs field stops a second dialog from stacking on the first.
 */
package com.milelix.junbanpt.module.login;

import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.api.OneKeyLoginCallBack;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.module.login.fragment.SecurityFragment;
import com.milelix.junbanpt.module.login.utils.ScroViewPager;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.bean.LatestBean;
import com.milelix.junbanpt.module.mine.utils.VersionUpdat;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherLoginActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ScroViewPager nsvp;
    /**
     * Holds the latest update dialog. showTishi checks it before building another, because
     * onResume can fire many times while a dialog is still up.
     */
    TDialog tDialogs;
    /**
     * Local version name, set in initLoad; if the lookup throws, it stays empty.
     */
    private String version = "";
    /**
     * Raw server version from the last usable response; showTishi adds "3" to it to mark which
     * release already showed its one-time prompt.
     */
    private String versionNet = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    public void initView() {
        // The back row is hidden here, so the onViewClicked handler bound to it cannot be reached
        // from this screen.
        rlBack.setVisibility(View.GONE);
        // SDK setup and the login start run only when this preference key already exists; with no
        // key, neither call is made.
        if (SpUtils.contains(context,"SDk初始化")){
            oneKeyInit();
            new OneKeyLoginCallBack(context).initLoginStart();
        }
    }

    /**
     * Switches off the SDK's debug mode, then registers the app id with the one-key login SDK.
     */
    private void oneKeyInit(){
        OneKeyLoginManager.getInstance().setInitDebug(false);

        // The init callback only logs the result code and message; nothing here waits for it or
        // acts on failure.
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", (code, result) -> {
            LogUtils.i("====","初始化code="+code+"result=="+result);
        });
    }

    @Override
    public void initLoad() {

        List fragments = new ArrayList<>();
        fragments.add(new SecurityFragment());
        fragments.add(new AccountFragment());
        // The pager adapter builds its pages from the two fragment classes, with the titles shown
        // on the tabs.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("验证码登录", SecurityFragment.class)
                        .add("账号密码登录", AccountFragment.class)
                        .create());
        nsvp.setAdapter(adapter);
        // The tab strip is attached after the pager has its adapter, so it reads the page titles
        // from that adapter.
        stl.setViewPager(nsvp);

        // If reading the version name throws, only the stack trace is printed and version keeps
        // its empty value.
        try {
            version = AboutUsActivity.getVersionName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a MessageEvent to the default EventBus whenever this screen is destroyed, whatever
        // the reason.
        EventBus.getDefault().post(new MessageEvent("没有登录",""));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the version check on every resume, not only on first start, so returning from
        // another screen checks again.
        getLatest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        // Closes this screen only for this exact event type; other events are ignored.
        if (event.getType().equals("登录成功结束当前页")) {
            finish();
        }
    }

    /**
     * Sends a GET for the latest Android release. Only a response with code 1 and non-null data is
     * processed.
     */
    private void getLatest() {
        RetrofitManager.sendGetRequest(Constant.LATEST + "?platform=ANDROID", LatestBean.class, new RetrofitManager.AbstractResultHandler<LatestBean>(context) {
            @Override
            public void onResult(LatestBean latestBean) {
                if (latestBean.getCode() == 1) {

                    if (latestBean.getData() == null) {
                        return;
                    }
                    versionNet = latestBean.getData().getVersion();
                    // Drops the first character of the server version, so a server value of v1.4.0
                    // becomes 1.4.0 before it is split on dots.
                    String s = latestBean.getData().getVersion().substring(1, latestBean.getData().getVersion().length());
                    String[] vers = s.split("\\.");

                    // Server versions that do not split into exactly three parts are skipped, and
                    // the preference stays as it was.
                    if (vers.length == 3) {

                        String[] versionss = version.split("\\.");
                        // Compares major, then minor, then patch. Example: server 1.4.0 against
                        // local 1.3.9 has equal majors, then 4 > 3, so "true" is stored and the
                        // dialog is shown.
                        if (Integer.parseInt(vers[0]) < Integer.parseInt(versionss[0])) {
                            SpUtils.put(context, "version", "false");
                        } else if (Integer.parseInt(vers[0]) > Integer.parseInt(versionss[0])) {
                            SpUtils.put(context, "version", "true");
                            //弹窗提示
                            showTishi(latestBean.getData().getInfo(), latestBean.getData().getVersionTypeCode(), latestBean.getData().getUrl());
                        } else {
                            if (Integer.parseInt(vers[1]) < Integer.parseInt(versionss[1])) {
                                SpUtils.put(context, "version", "false");
                            } else if (Integer.parseInt(vers[1]) > Integer.parseInt(versionss[1])) {
                                SpUtils.put(context, "version", "true");
                                //弹窗提示
                                showTishi(latestBean.getData().getInfo(), latestBean.getData().getVersionTypeCode(), latestBean.getData().getUrl());
                            } else {
                                // When all three parts are equal, nothing is written, so any
                                // earlier "version" value stays.
                                if (Integer.parseInt(vers[2]) < Integer.parseInt(versionss[2])) {
                                    SpUtils.put(context, "version", "false");
                                } else if (Integer.parseInt(vers[2]) > Integer.parseInt(versionss[2])) {
                                    SpUtils.put(context, "version", "true");
                                    //弹窗提示
                                    showTishi(latestBean.getData().getInfo(), latestBean.getData().getVersionTypeCode(), latestBean.getData().getUrl());
                                }
                            }
                        }
                    }


                }
            }

            // The failure and pre-result hooks are empty, so a failed request changes neither the
            // preference nor any dialog.
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void showTishi(String info, String versionTypeCode, String url) {
        // Returns early while a dialog built earlier is still attached, so a repeated check shows
        // no duplicate.
        if (tDialogs != null && tDialogs.isAdded()) {
            return;
        }
        // Type "4" shows nothing, and codes other than 1 to 4 also fall through with no dialog.
        if (versionTypeCode.equals("4")) {

        } else if (versionTypeCode.equals("1")) {

            // Type "1" is the forced update. It hides the cancel button, blocks outside taps and
            // consumes every key, so the dialog cannot be dismissed.
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            TextView text = viewHolder.getView(R.id.tvMsg);
                            text.setMovementMethod(ScrollingMovementMethod.getInstance());
                            viewHolder.getView(R.id.btnCancel).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btnOk).setBackground(getResources().getDrawable(R.drawable.shape_bottom_15dp_7880e6));
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // OK starts the update but does not dismiss the dialog, so it
                                    // stays on screen.
                                    VersionUpdat.initVersionUpdat(context, url);
                                }
                            });

                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            // Returning true consumes every key event, including back, so the key
                            // never reaches the dialog.
                            return true;//禁止返回键
                        }
                    }).create();
            tDialogs.show();

        } else if (versionTypeCode.equals("2")) {

            // Type "2" is the optional update. Cancel just dismisses; OK starts the update and
            // then dismisses.
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            TextView text = viewHolder.getView(R.id.tvMsg);
                            text.setMovementMethod(ScrollingMovementMethod.getInstance());
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialogs.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VersionUpdat.initVersionUpdat(context, url);
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    }).create();
            tDialogs.show();
        } else if (versionTypeCode.equals("3")) {

            // Type "3" is shown once per server version: if the saved marker equals versionNet
            // plus "3", the prompt is skipped.
            if (SpUtils.get(context, "versionTypeCode", "").equals(versionNet + "3")) {

            } else {
                tDialogs = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.version_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelableOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, info);
                                TextView text = viewHolder.getView(R.id.tvMsg);
                                text.setMovementMethod(ScrollingMovementMethod.getInstance());
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        VersionUpdat.initVersionUpdat(context, url);
                                        tDialogs.dismiss();
                                    }
                                });
                            }
                        }).create();
                tDialogs.show();
                // The marker is saved right after showing. For example, versionNet v1.4.0 stores
                // v1.4.03, so later checks against that same release stay silent.
                SpUtils.put(context, "versionTypeCode", versionNet + "3");
            }

        }
    }
}
