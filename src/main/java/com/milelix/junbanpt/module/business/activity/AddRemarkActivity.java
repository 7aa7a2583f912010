/*
 * Lets the user type a short remark and hands it back to the calling screen. The views are bound
 * to the fields, and initView sets up the title bar and a live character counter. The finish
 * button returns the text as the extra "remark" with result code 201, then closes the screen.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

/**
 * @desc 添加备注
 */
public class AddRemarkActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;

    @Override
    public void initView() {
        tv_title.setText("添加备注");
        right_btn.setText("完成");
        right_btn.setBackgroundResource(R.drawable.bg_gradient_f86031_ff7e3f_20);
        right_btn.setTextColor(getResources().getColor(R.color.white));

        // Recomputes the counter after every edit from the whole current text, so 12 typed
        // characters show "12/50"; the 50 is only displayed here and is not enforced by this code.
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_content_num.setText(edt_content.getText().toString().length() + "/50");
            }
        });

    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Back closes the screen without setting any result.
                finish();
                break;
            case R.id.right_btn:
                // An empty remark shows a toast and still closes without calling setResult, so the
                // caller gets the default canceled result and no "remark" extra.
                if (!TextUtils.isEmpty(edt_content.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("remark", edt_content.getText().toString());
                    setResult(201, intent);
                } else {
                    ToastUtils.show(context, "完成备注");
                }
                finish();
                break;
        }
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remark;
    }


}
