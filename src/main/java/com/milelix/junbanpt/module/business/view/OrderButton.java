package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.milelix.junbanpt.module.login.utils.ScreenUtil;
import com.milelix.junbanpt.utils.DeviceUtil;

public class OrderButton extends AppCompatImageView {

    public OrderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Width is a third of the screen width minus 40dp, with height wrapping content. For example,
     * a 1080px screen at density 3 gives (1080 − 120) / 3 = 320px.
     */
    private void init(Context context) {
        int screenTemp = (ScreenUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 40)) / 3;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenTemp, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }
}
