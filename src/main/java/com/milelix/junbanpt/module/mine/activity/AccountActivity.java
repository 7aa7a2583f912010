/*
 * Shows the signed-in account's phone number in masked form, with a button that opens the
 * phone-change screen. The number comes from the stored "userName" preference. Taps go through
 * onClick. onEvent closes the screen once a phone-change success event arrives, so the user does
 * not come back to a page showing the old number.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ValidationUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        title.setText("账号");

    }

    @Override
    public void initLoad() {
        // When no "userName" is stored, the label is left as the layout defines it.
        if(!SpUtils.get(context,"userName","").equals("")){
            // Concatenating with an empty string turns the stored value into a String before it is
            // masked.
            String photo = ""+SpUtils.get(context,"userName","");
            // Keeps the first 3 characters and everything from index 7. For example, "12345678901"
            // becomes "123****8901". A shorter value keeps up to its first 3 characters.
            String phoneNum1 = ValidationUtils.maskPhone(photo);
            tvPhone.setText(phoneNum1);
        }

    }


    @OnClick({R.id.btnLogin, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btnLogin:
                // isDoubleClick filters a quick second tap, so two phone-change screens are not
                // stacked.
                if (!isDoubleClick()) {
                    startActivity(new Intent(context, ChangPhoneNumActivity.class));
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        // Only an exact match on this type string closes the screen; every other event is ignored.
        if (event.getType().equals("更换手机号成功")) {
            finish();
        }
    }



}
