/*
 * A fragment that only supplies its layout id to BaseFragment; its data loading and view setup do
 * nothing.
 */
package com.milelix.junbanpt.module.deliciousfood.fragment;

import android.view.View;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;

public class EvaluateTabFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragement_evaluate_tab;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View rootView) {

    }
}
