/*
 * Shows the about screen. initLoad fills in the installed version name and shows the tvNew tag
 * only when the "version" preference is exactly "true". The rows open the release notes, agreement
 * and policy pages, or start VersionUpdat with Constant.APPLOADURL. The update row re-reads the
 * same preference at tap time, so the tag and the action agree.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.VersionUpdat;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;

/**
 * About the app: the installed version, the release notes, the update (offered when the main
 * screen found a newer version and set "version" to "true"), the user agreement and the privacy
 * policy.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView title;
    TextView tvVersion;
    TextView tvNew;

    /**
     * The installed version's name, e.g. "3.10.0". Throws if the package cannot be read.
     */
    public static String getVersionName(Context context) throws Exception {
        // getPackageInfo throws when the package name cannot be found, and this passes the
        // exception to the caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvVersion = findViewById(R.id.tvVersion);
        tvNew = findViewById(R.id.tvNew);
        title.setText("关于我们");
        rlBack.setOnClickListener(this);
        findViewById(R.id.rlVersion).setOnClickListener(this);
        findViewById(R.id.rlUpdate).setOnClickListener(this);
        findViewById(R.id.rlAgreement).setOnClickListener(this);
        findViewById(R.id.rlPolicy).setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // If the version cannot be read, the label keeps its layout text.
        try {
            tvVersion.setText("版本号 V" + getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag follows the stored flag, not a fresh server check.
        tvNew.setVisibility(hasNewVersion() ? View.VISIBLE : View.GONE);
    }

    private boolean hasNewVersion() {
        // Only the exact string "true" counts; a missing or any other stored value hides the tag
        // and blocks the update.
        return SpUtils.get(context, "version", "").equals("true");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlVersion:
                // The version, agreement and policy rows go through isDoubleClick before starting
                // an activity; the back and update rows do not.
                if (!isDoubleClick()) {
                    startActivity(new Intent(context, VersionIntroductionActivity.class));
                }
                break;
            case R.id.rlUpdate:
                // The flag is read again here, so a preference changed while this screen is open
                // still decides the action.
                if (hasNewVersion()) {
                    VersionUpdat.initVersionUpdat(context, Constant.APPLOADURL);
                } else {
                    ToastUtils.show(context, "已是最新版本");
                }
                break;
            case R.id.rlAgreement:
                if (!isDoubleClick()) {
                    startActivity(new Intent(context, HelpDetailsActivity.class)
                            .putExtra("title", "用户协议")
                            .putExtra("url", Constant.AGREEMENT));
                }
                break;
            case R.id.rlPolicy:
                if (!isDoubleClick()) {
                    startActivity(new Intent(context, HelpDetailsActivity.class)
                            .putExtra("title", "隐私政策")
                            .putExtra("url", Constant.POLICY));
                }
                break;
        }
    }
}
