/*
 * Shows a screen of four image buttons and opens another screen when some of them are tapped: the
 * first opens ContractActivity and the fourth opens InterventionActivity.
 * LegalAdviceFragment_ViewBinding fills in the image fields and sends each tap to onClick.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.activity.ContractActivity;
import com.milelix.junbanpt.module.mine.activity.InterventionActivity;

public class LegalAdviceFragment extends BaseFragment {

    /**
     * These fields are filled and cleared only by LegalAdviceFragment_ViewBinding, never by this
     * class, so they are null until binding has run.
     */
    @BindView(R.id.ivYuanzhu1)
    ImageView ivYuanzhu1;
    @BindView(R.id.ivYuanzhu2)
    ImageView ivYuanzhu2;
    @BindView(R.id.ivYuanzhu3)
    ImageView ivYuanzhu3;
    @BindView(R.id.ivYuanzhu4)
    ImageView ivYuanzhu4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_legaladvice;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * One handler serves all four ids, because the binding forwards every image's click here. The
     * switch chooses the screen by the id of the view that was clicked.
     */
    @OnClick({R.id.ivYuanzhu1, R.id.ivYuanzhu2, R.id.ivYuanzhu3, R.id.ivYuanzhu4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivYuanzhu1:
                startActivity(new Intent(getContext(), ContractActivity.class));
                break;
            case R.id.ivYuanzhu2:
                break;
            case R.id.ivYuanzhu3:
                break;
            case R.id.ivYuanzhu4:
                startActivity(new Intent(getContext(), InterventionActivity.class));
                break;
        }
    }
}
