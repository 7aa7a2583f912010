/*
 * Pull-to-refresh header for SmartRefresh layouts that shows one image as its progress indicator.
 * It asks the layout to wait 500 ms after finishing before springing back.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.milelix.junbanpt.R;

public class MyHeaderView extends InternalAbstract implements RefreshHeader {
    private ImageView ivProgress;
    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_head, this);

        ivProgress = findViewById(R.id.ivProgress);

        // The image is loaded once through Glide at construction. No other code changes it, and
        // onStateChanged is empty, so the header looks the same in every refresh state.
        Glide.with(context).load(R.mipmap.jiazai).into(ivProgress);

    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

}
