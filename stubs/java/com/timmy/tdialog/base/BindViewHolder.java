// Stand-in for TDialog (com.timmy.tdialog): finds and fills the views of a dialog's inflated layout.
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class BindViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mBindView;

    public BindViewHolder(View bindView) {
        mBindView = bindView;
    }

    /** The view with this id in the dialog's layout, or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mBindView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BindViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BindViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
