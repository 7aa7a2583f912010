/*
 * Checks the name and ID number on the device, with no server call. On success it starts
 * AddBankCardActivity and closes itself. The Intent carries no extras, so the typed name and
 * number are not passed to the card screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

/**
 * Real-name step before a bank card can receive withdrawals: the holder's name and ID card
 * number. With both filled in (an 18-character ID number) it goes on to adding the card.
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView title;
    EditText etName;
    EditText etIdCard;
    TextView tvNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        etName = findViewById(R.id.etName);
        etIdCard = findViewById(R.id.etIdCard);
        tvNext = findViewById(R.id.tvNext);
        title.setText("实名认证");
        rlBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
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
            case R.id.tvNext:
                // Both inputs are trimmed, so a field of only spaces counts as empty.
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                // The name is checked before the ID number, so only one message shows at a time.
                if (name.isEmpty()) {
                    ToastUtils.showShort(context, "请输入真实姓名");
                } else if (!idCard.matches("\\d{17}[\\dXx]")) {
                    ToastUtils.showShort(context, "请输入正确的身份证号");
                } else {
                    startActivity(new Intent(context, AddBankCardActivity.class));
                    // Closing here means back from the card screen skips this form.
                    finish();
                }
                break;
        }
    }
}
