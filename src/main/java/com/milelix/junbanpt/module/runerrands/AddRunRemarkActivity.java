/*
 * Lets the user write a remark, prefilled from the "remark" extra, with a live length counter out
 * of 50. Tapping the right button returns non-empty text to the caller in a "remark" extra with
 * result code 201 and finishes. An empty field only shows a toast, and the back view finishes with
 * no result set.
 */
package com.milelix.junbanpt.module.runerrands;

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

public class AddRunRemarkActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remark;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        tv_title.setText("添加备注");
        right_btn.setText("完成");
        right_btn.setBackgroundResource(R.drawable.bg_color_white_16);
        right_btn.setTextColor(getResources().getColor(R.color.color_FF5A47));
        edt_content.setHint("输入物品描述或送件要求，请勿填写取件码等敏感信息，取件码等请在骑手接单后再沟通告知。");
        tv_content_num.setText("0/50字");
        String remark = getIntent().getStringExtra("remark");
        // A missing or empty extra leaves the field empty and the counter at 0.
        if(remark != null && !remark.isEmpty()){
            edt_content.setText(remark);
            // The counter is set by hand here because the watcher is added only after this
            // setText, so it does not see it.
            tv_content_num.setText(edt_content.getText().toString().length() + "/50字");
        }
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, keeping the counter at the current character count.
                tv_content_num.setText(edt_content.getText().toString().length() + "/50字");
            }
        });
    }

    @OnClick({R.id.rlBack,R.id.right_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                if(!TextUtils.isEmpty(edt_content.getText().toString())){
                    Intent intent=new Intent();
                    intent.putExtra("remark",edt_content.getText().toString());
                    // Callers must check for result code 201 to read the remark.
                    AddRunRemarkActivity.this.setResult(201,intent);
                    finish();
                }else {
                    ToastUtils.show(context, "完成备注");
                }
                break;
        }
    }
}
