/*
 * ConstraintLayout that passes window insets to each of its children. On API 20 and above it gives
 * the same insets to every child in turn, and adding a child calls requestApplyInsets so the new
 * child receives them too.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FitSystemWindowConstraintLayout extends ConstraintLayout {
    public FitSystemWindowConstraintLayout(Context context) {
        this(context, null);
    }

    public FitSystemWindowConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (Build.VERSION.SDK_INT >= 20) {
                    requestApplyInsets();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 20) {
            // Every child gets the original insets no matter what earlier children consume, and
            // the layout returns them unchanged.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.dispatchApplyWindowInsets(insets);
            }
        }
        return insets;
    }
}
