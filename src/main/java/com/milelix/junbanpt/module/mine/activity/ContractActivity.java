/*
 * Shows the contract-template categories: back finishes the screen, and the rlHouse row opens
 * HouseContractActivity.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * Contract templates by kind; a kind opens its templates.
 */
public class ContractActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        title.setText("合同模板");
        rlBack.setOnClickListener(this);
        // rlHouse is the only category row given a listener here.
        findViewById(R.id.rlHouse).setOnClickListener(this);
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlHouse:
                // This opens the house templates without passing any extras.
                startActivity(new Intent(context, HouseContractActivity.class));
                break;
        }
    }
}
