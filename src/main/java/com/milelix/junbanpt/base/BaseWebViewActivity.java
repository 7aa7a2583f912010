/*
 * Base activity hosting an X5WebView from a shared layout. onCreate registers with EventBus,
 * requests hardware acceleration, lifts StrictMode thread checks and sets up the immersion bar. It
 * then looks up the title and back views, exposes a ShareCall object to page scripts, configures
 * mixed content and a client that wipes cookies and web storage on each request, and finally calls
 * the subclass's onInitView. Lifecycle hooks store a foreground flag under "isAlive" in SpUtils,
 * the back key walks web history first, and two account-status events are routed to Utility's
 * logOutOther and stopAccount.
 */
package com.milelix.junbanpt.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.module.netphone.utils.Utility;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.ShareCall;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.view.LoadingDialog;
import com.milelix.junbanpt.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public abstract class BaseWebViewActivity extends AppCompatActivity {
    public static final int SPACE_TIME = 500;
    public X5WebView x5WebView;
    public Context context = this;
    public TextView normalTittle;
    public RelativeLayout rlBack;
    public RelativeLayout rlLoading;
    public RelativeLayout rlTitle;
    public ImmersionBar mImmersionBar;

    /**
     * Passed to statusBarDarkFont in initImmersionBar, which onCreate calls before onInitView. A
     * subclass must therefore set it in a field initializer or constructor for it to take effect.
     */
    public boolean statusBarColor = true;

    /**
     * onCreate relaxes StrictMode only when SDK_INT exceeds this value.
     */
    private int sdkInt = 9;
    public ImageView icon;
    private LoadingDialog mLoadingDialog;
    TDialog tDialog = null;
    int anInt = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        EventBus.getDefault().register(this);
        initHardwareAccelerate();
        // permitAll lets this thread do disk and network work without StrictMode flagging it.
        if (android.os.Build.VERSION.SDK_INT > sdkInt) {
            // 如果API级别大于最低要求的级别，宣布一些特殊行为工作。
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        if (isImmersionBarEnabled())
            initImmersionBar();

        // Order matters: setContentView above must precede the view lookups, initInfo needs
        // x5WebView set by initView, and onInitView runs last so subclasses find every field
        // ready.
        initView();
        initInfo();
        onInitView();
    }

    private void initHardwareAccelerate() {
        try
        {
            // Build.VERSION.SDK is a string, so it is parsed; any failure is swallowed and the
            // flag is simply not set.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11)
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
        catch (Exception e)
        {
        }
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        // 在BarHide.FLAG_SHOW_BAR模式下设置状态栏字体与导航栏颜色
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void initView() {
        x5WebView = (X5WebView) findViewById(R.id.webView);
        ShareCall shareCall = new ShareCall(context);
        // Page scripts reach shareCall's exposed methods through the global name tsqShare.
        x5WebView.addJavascriptInterface(shareCall, "tsqShare");
        normalTittle = (TextView) findViewById(R.id.tvTitleName);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        icon = (ImageView) findViewById(R.id.icon);
        rlLoading = (RelativeLayout) findViewById(R.id.rlLoading);
    }

    public void loadUrl(String url) {
        x5WebView.loadUrl(url);
    }

    public void goneProgress() {
    }

    public void setTitle() {
        rlTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Only wires the back area to finish; subclasses must call this for the back button to do
     * anything.
     */
    public void back() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setHeadName(String name) {
        normalTittle.setText(name);
    }

    private void initInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages call the backend themselves (requestConfig hands them the token), so a plain-http
            // backend setting needs mixed content; with any other backend it stays blocked.
            x5WebView.getSettings().setMixedContentMode(BaseUtil.BASE_URL.startsWith("http:")
                    ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // 每次请求都清除cookie和网页存储
                CookieManager.getInstance().removeAllCookies(null);
                // Both stores are cleared before the request proceeds, so no page keeps cookies or
                // local storage from one request to the next.
                WebStorage.getInstance().deleteAllData();
                return super.shouldInterceptRequest(webView, s);
            }
        });
    }

    /**
     * Whether the process of packageName is the foreground one. The task list cannot tell: newer
     * Android versions limit it to the caller's own tasks, whose top is always this app.
     */
    protected boolean isAppForeground(String packageName) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && TextUtils.equals(processInfo.processName, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        // Checked before super.onStop runs; the stored flag is true only when this process is
        // reported with foreground importance.
        if (isAppForeground(getPackageName())) {
            SpUtils.put(context, "isAlive", true);
            LogUtils.i("isAlive", "在前台");
        } else {
            SpUtils.put(context, "isAlive", false);
            LogUtils.i("isAlive", "在后台");
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("isAlive", "在前台");

        // Coming back from the stopped state resets the badge count to 0 and marks the app alive
        // again.
        PushJumpUtil.getInstance().updateBadgeCount(0, context);
        SpUtils.put(context, "isAlive", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view and unregistering from EventBus pair with the setup in onCreate;
        // without the unregister, the bus would keep referencing this finished activity.
        x5WebView.destroy();
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null)
            ImmersionBar.destroy(this, null);
    }

    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && x5WebView.canGoBack()) {

            // Read before goBack, while it is still the current page.
            String url = x5WebView.getUrl().toString();
            // Copied before goBack, so getCurrentIndex still points at the current page and index
            // - 1 is the entry goBack moves to. Example: history A, B, B at index 2 gives url B
            // and url2 B, so a second goBack lands on A.
            WebBackForwardList history = x5WebView.copyBackForwardList();
            x5WebView.goBack();
            String url2 = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            // When the URL of the entry goBack moves to matches the earlier one, one more step back
            // is taken to skip the duplicate entry.
            if (url.equals(url2)) {
                x5WebView.goBack();
            }
            // Returning true consumes the key, so the activity is not finished while web history
            // remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent phoneMessageEvent) {
        // Any other action text is ignored.
        switch (phoneMessageEvent.getAction()) {
            case "您已在其他设备登录":
                Utility.logOutOther(this);
                break;
            case "该账号已被封停":
                Utility.stopAccount(this);
                break;
        }
    }

    protected abstract void onInitView();

    private static long lastClickTime;

    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, "");
        }
        mLoadingDialog.show();
    }
    public boolean isShow(){
        if (mLoadingDialog != null && mLoadingDialog.isShowing()){
            return  true;
        }else {
            return false;
        }
    }

    /**
     * Unlike showDialog, this replaces any existing dialog with a new one, so the given message is
     * used on every call.
     */
    public void showMsgDialog(String msgs) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = LoadingDialog.showDialog(this, msgs);
        mLoadingDialog.show();
    }

    public void dissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * One static timestamp is shared across all subclasses. A call within 500 ms of the previous
     * one returns true, and each call records its time.
     */
    public synchronized static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD <= 500) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
