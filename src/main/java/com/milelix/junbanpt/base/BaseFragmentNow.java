/*
 * Base fragment that loads eagerly. onViewCreated binds ButterKnife views, creates and attaches a
 * presenter reflected from the first generic argument, sets up the immersion bar, runs init and
 * then calls loadData straight away. The presenter is reattached in onResume and detached in
 * onStop. Static helpers insert a status-bar-height spacer, and getVmProvider builds
 * ViewModelProviders; loading-dialog helpers and a double-click guard sit alongside them.
 */
package com.milelix.junbanpt.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.view.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragmentNow<T extends BasePresenter> extends Fragment {

    protected T presenter;
    Unbinder unbinder;
    protected ImmersionBar mImmersionBar;
    public LoadingDialog mLoadingDialog;
    LocationUtil locationUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    /**
     * Looks up the system status_bar_height dimension by name. getIdentifier yields 0 when it is
     * absent, and the method then returns 0.
     */
    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return activity.getResources()
                    .getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * Inserts a full-width transparent view as the parent's first child, with its height equal to
     * the status bar, so later children start below the bar in a vertical layout.
     */
    public static void addTransParentStatusView(Activity activity, ViewGroup parent) {
        View view = new View(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        view.setLayoutParams(lp);
        parent.addView(view, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        this.presenter = getPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        if (isImmersionBarEnabled())
            initImmersionBar();
        init(view);
        // There is no visibility check here: every time the view is created, including when the
        // fragment returns from the back stack with a new view, loadData runs again.
        loadData();
    }


    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(getActivity(), "");
        }
        mLoadingDialog.show();
    }

    public void showMsgDialog(String msgs) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(getActivity(), msgs);
        }
        mLoadingDialog.show();
    }

    /**
     * Dismisses the dialog only while it is currently showing.
     */
    public void dissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }




    /**
     * Example: a subclass declared as extends BaseFragmentNow<P> yields P, created with its
     * no-argument constructor. A raw subclass, or any failure to instantiate, yields null.
     */
    private T getPresenter() {
        Type type = getClass().getGenericSuperclass();

        if (type.equals(BaseFragmentNow.class)) {
            return null;
        }
        //是一个泛型类，就进行转型
        Type[] actualTypeArguments = null;
        // A superclass that is not parameterized, such as a non-generic intermediate class, makes
        // this cast throw; the catch leaves the array null and the method returns null.
        try {
             actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        } catch (Exception e) {
        }

        if (actualTypeArguments ==null || actualTypeArguments.length == 0) {
            return null;
        }
        Class presenterClass = (Class) actualTypeArguments[0];
        try {
            return (T) presenterClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载布局layout
     *
     * @return 返回布局layout
     */
    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * 初始化视图控件
     *
     * @param view 根视图
     */
    public abstract void init(View view);

    public abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated, which creates fresh ones for
        // the next view.
        unbinder.unbind();
    }

    /**
     * 初始化状态栏
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(getActivity())
                .fullScreen(false);
        mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private static long lastClickTime;

    /**
     * Keeps its own static timestamp, separate from BaseFragment's. A call 500 ms or less after
     * the previous one returns true, and each call stores the current time.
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


    /**
     * NewInstanceFactory builds each ViewModel through its no-argument constructor. The owner
     * passed in decides the scope, so an activity owner lets its fragments share one instance.
     */
    public ViewModelProvider getVmProvider(ViewModelStoreOwner activity) {
        return new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
    }

}
