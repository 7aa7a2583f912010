package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.milelix.junbanpt.module.login.utils.ScreenUtil;
import com.milelix.junbanpt.utils.DeviceUtil;

public class OrderButton extends AppCompatImageView {

    private int screenTemp;

    public OrderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Width is a third of the screen width minus 40dp, with height wrapping content until a layout
     * gives its own. For example, a 1080px screen at density 3 gives (1080 − 120) / 3 = 320px.
     */
    private void init(Context context) {
        screenTemp = (ScreenUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 40)) / 3;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenTemp, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * The inflater replaces the params with the layout file's after the constructor, so the
     * computed width is put on whatever params arrive.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        params.width = screenTemp;
        super.setLayoutParams(params);
    }
}
