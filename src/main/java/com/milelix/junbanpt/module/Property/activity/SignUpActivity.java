package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;

/**
 * 活动报名 for the event of EventDetailsActivity: name (the nickname to start with) and phone number.
 * No service of the app takes sign-ups, so like the other community screens nothing is submitted:
 * a complete form closes the screen.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("活动报名");
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        etName.setText(SpUtils.getString(context, "nickName", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSubmit:
                if (!ValidationUtils.isNotEmpty(etName.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入姓名");
                    return;
                }
                if (!ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入正确的手机号");
                    return;
                }
                finish();
                break;
        }
    }
}
