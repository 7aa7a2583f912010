/*
 * Base fragment that loads data lazily. onCreateView inflates getLayoutId, and onViewCreated binds
 * ButterKnife views, builds a presenter by reflection from the subclass's first generic argument,
 * attaches it and runs init. After that, loadData runs only if the fragment is also user-visible;
 * setUserVisibleHint repeats the same check, so whichever of the two comes last triggers the load.
 * The presenter is attached again in onResume and detached in onStop, and onDestroyView unbinds
 * views and clears the flags.
 */
package com.milelix.junbanpt.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.milelix.junbanpt.view.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    /**
     * 是否已经初始化完成 不可见时不做加载操作
     */
    protected boolean isInit = false;
    /**
     * Set after each load and cleared in onDestroyView. isCanLoadData does not consult it, so
     * every switch of the visible hint to true after init loads again.
     */
    protected boolean isLoad = false;
    protected T presenter;
    Unbinder unbinder;
    protected ImmersionBar mImmersionBar;
    public LoadingDialog mLoadingDialog;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before init so subclass @BindView fields are already filled when init
        // uses them.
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
        // Set only after init, so loadData never runs against unbound views.
        isInit = true;

        /**
         * 初始化的时候去加载数据
         */
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint may arrive before the view exists; isInit is still false then, and the load
        // waits for onViewCreated.
        isCanLoadData();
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

    public void disCollent(ImageView imageView) {
    }

    public static void disCollentToa(Context context) {
    }

    public void dissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            loadData();
            isLoad = true;
        }

    }

    /**
     * Example: HomeFragment extends BaseFragment<HomePresenter> has a parameterized superclass
     * whose first argument is HomePresenter, which is created through its no-argument constructor.
     * A subclass extending raw BaseFragment gets null, as does one whose presenter cannot be
     * instantiated.
     */
    private T getPresenter() {
        Type type = getClass().getGenericSuperclass();

        if (type.equals(BaseFragment.class)) {
            return null;
        }
        //是一个泛型类，就进行转型
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        if (actualTypeArguments.length == 0) {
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
    protected abstract void init(View view);

    protected abstract void loadData();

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
        // isInit goes back to false so that visibility changes while the view is gone do not call
        // loadData.
        unbinder.unbind();
        isInit = false;
        isLoad = false;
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
     * Static, so one timestamp is shared by all fragments of this class. Example: calls at 10,000
     * ms and 10,400 ms are 400 apart, within 500, so the second returns true. The first call ever
     * compares against 0 and returns false, and every call records its own time.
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
