/*
 * Tab header with a title and an underline that switches between a highlighted and a plain look.
 * The title comes from the first styleable attribute when one is set. setSelect and setUnSelect
 * change the title colour and the underline visibility together, and they record the state that
 * isSelected reports.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;

public class BusiDetailTabView extends LinearLayout {
    private TextView title;
    private View line;

    private int selectColor;
    private int unselectColor;

    public BusiDetailTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BusiDetailTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        selectColor = Color.parseColor("#FFFF5000");
        unselectColor = ContextCompat.getColor(context, R.color.color_3);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BusiDetailTabView);
        // Index 0 of the BusiDetailTabView styleable. When it is null or empty, the title keeps
        // whatever text the layout gives it.
        String titleString = typedArray.getString(0);
        typedArray.recycle();
        View inflate = inflate(context, R.layout.view_busidetail_tab, this);
        title = inflate.findViewById(R.id.title);
        line = inflate.findViewById(R.id.line);
        if (titleString != null && !titleString.isEmpty()) {
            title.setText(titleString);
        }
    }

    public void setSelect() {
        isSelected = true;
        title.setTextColor(selectColor);
        line.setVisibility(VISIBLE);
    }

    public void setUnSelect() {
        // INVISIBLE rather than GONE keeps the space the underline takes up, so hiding it does not
        // change the layout of the tab.
        isSelected = false;
        title.setTextColor(unselectColor);
        line.setVisibility(INVISIBLE);
    }

    private boolean isSelected;

    /**
     * Returns the flag written by setSelect and setUnSelect, not the framework's selected state,
     * which those methods never change.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }
}
