/*
 * Footer for SmartRefresh layouts that inflates a single text view and changes its wording when
 * the layout reports whether more data remains. The layout calls setNoMoreData, which stores the
 * flag and delegates to setmNoMoreData to pick the text. onFinish asks the layout to wait 300 ms
 * before the footer springs back.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.milelix.junbanpt.R;

public class MyFooterView extends InternalAbstract implements RefreshFooter {

    private TextView mTitleText;
    public static String REFRESH_HEADER_PULLING = "我是有底线的";

    public MyFooterView(Context context) {
        this(context, null);
    }

    public MyFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_footer, this);
        mTitleText = findViewById(R.id.mTitleText);
        // Field initializers run after super() and before this body, so mNoMoreData is already
        // true here. As a result, the loading text is shown first.
        if (mNoMoreData) {
            mTitleText.setText("正在加载");
        } else {
            mTitleText.setText("我是有底线的");
        }
    }

    protected boolean mNoMoreData = true;

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        return 300;//延迟300毫秒之后再弹回
    }

    public void setmNoMoreData(boolean noMoreData) {
        this.mNoMoreData = noMoreData;
        // true shows the bottom-reached text and false shows the loading text. The flag is then
        // reset to false whatever the argument was.
        if (noMoreData) {
            mTitleText.setText("我是有底线的");
        } else {
            mTitleText.setText("正在加载");
        }
        mNoMoreData = false;
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        Log.e("======noMoreData", noMoreData + "");
        mNoMoreData = noMoreData;
        setmNoMoreData(noMoreData);
        // Returns the argument unchanged, after the text has been updated.
        return noMoreData;

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}
