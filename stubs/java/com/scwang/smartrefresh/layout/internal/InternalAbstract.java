// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): base view for custom headers
// and footers; subclasses inflate their own content into it.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /** Returns how long (ms) the view stays after finishing; 0 springs back at once. */
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    /** A plain header or footer has no no-more-data look, so it reports false. */
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
