/*
 * Fixed-text footer for SmartRefresh layouts. It inflates the same footer layout as MyFooterView,
 * always shows REFRESH_HEADER_PULLING, and asks the layout to wait 500 ms after finishing before
 * springing back.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.milelix.junbanpt.R;

public class MyFooterView1 extends InternalAbstract implements RefreshFooter {

    private TextView mTitleText;
    public static String REFRESH_HEADER_PULLING = "我是有底线的";

    public MyFooterView1(Context context) {
        this(context, null);
    }

    public MyFooterView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFooterView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_footer, this);
        mTitleText = findViewById(R.id.mTitleText);
        // The text is read from the public static field at construction, so changing that field
        // later affects only footers created afterwards.
        mTitleText.setText(REFRESH_HEADER_PULLING);

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Ignores the argument and always reports true, leaving the text as it is.
        return true;

    }
}
