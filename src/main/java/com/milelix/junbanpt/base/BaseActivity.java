package com.milelix.junbanpt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId(), binds the ButterKnife
 * views, registers the screen with EventBus (MessageEvent and PhoneMessageEvent reach onEvent,
 * which subclasses override), applies the status bar style, then calls initView() and
 * initLoad(). It also offers the loading dialog (showDialog/dissDialog), a shared double-click
 * guard, and exiting or restarting the whole app.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Every live BaseActivity, oldest first, so exitAPP can close them all.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    /**
     * Time of the last click seen by isDoubleClick; also read and written by other click guards.
     */
    public static long lastClickTime;

    public Context context;
    protected ImmersionBar mImmersionBar;
    public LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ACTIVITIES.add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        initLoad();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initLoad();

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Status bar in the page's colours with dark icons.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
    }

    /**
     * Shows the loading dialog, building it on first use.
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, "");
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Whether the loading dialog is showing.
     */
    public boolean isShow() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * Shows the "no network" image when the device is offline, hides it otherwise.
     */
    public void disCollent(ImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(NetworkUtil.isNetworkConnected(this) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Tells the user a request could not reach the server.
     */
    public void disCollentToa() {
        if (NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.show(this, "请求失败，请稍后重试");
        } else {
            ToastUtils.show(this, "网络连接失败，请检查网络");
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Whether the activity is finishing or gone, so a late callback must not touch its views.
     */
    public boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * NewInstanceFactory builds the ViewModel with its no-arg constructor; the owner's store keeps
     * one instance per class.
     */
    public ViewModelProvider getVmProvider(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory());
    }

    /**
     * True when called within 500 ms of the previous call; each call restarts the window.
     */
    public synchronized static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        lastClickTime = time;
        return elapsed <= 500;
    }

    /**
     * An amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public String format2(double value) {
        return String.format("%.2f", value);
    }

    /**
     * Finishes every open screen of the app.
     */
    public static void exitAPP(Context context) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    /**
     * Starts the app again from its launcher screen in a fresh task.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ACTIVITIES.remove(this);
        dissDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
