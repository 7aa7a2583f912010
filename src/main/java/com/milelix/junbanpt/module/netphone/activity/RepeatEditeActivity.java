/*
 * Shows a contact passed in through intent extras and sends it back to the server as a contact
 * update. initView copies the "id", "phone" and "name" extras into fields, initLoad fills the name
 * and a description line from them, and the phone number appears in tvPhone only after tvClick is
 * tapped. The done button posts the three values as JSON; on result code 1 it posts a sync event
 * on the default EventBus, shows the server message and closes the screen.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RepeatEditeActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMiaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tvClick)
    TextView tvClick;

    /**
     * Empty-string defaults stay in place when an extra is absent, so the text views and the
     * request map never receive null from these fields.
     */
    private String id = "";
    private String phone = "";
    private String name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat_edite;
    }

    @Override
    public void initView() {
        title.setText("编辑联系人");
        rightBtn.setText("完成");

        // Each extra is read once for the null check and again to assign it, so a missing key
        // leaves the field's default untouched.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
    }

    @Override
    public void initLoad() {
        tvName.setText(name);
        // Relies on the fields set in initView; if this ran first, both the name and the
        // description values would be empty strings.
        tvMiaoshu.setText("手机联系人" + name + ",手机号" + phone);
    }

    @OnClick({R.id.right_btn, R.id.rlBack, R.id.tvClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // The arguments are the values read from the intent; no code shown here edits them
                // before they are sent.
                put(phone, name);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvClick:
                tvPhone.setText(phone);
                break;
        }
    }

    /**
     * The parameters shadow the phone and name fields, while id is read from the field. The map
     * keys become the JSON body posted to CONTACTUPDATE.
     */
    private void put(String phone, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("dummyName", name);
        map.put("dummyPhone", phone);
        map.put("imContactId", id);

        RetrofitManager.sendPostRequestJson(Constant.CONTACTUPDATE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // For any other code this handler adds no message or action and the screen stays
                // open; onBeforeResult and onAfterFailure are empty as well.
                if (result.getCode() == 1) {
                    // Posted before finish so that subscribers registered elsewhere still receive
                    // the event after this screen closes.
                    EventBus.getDefault().post(new MessageEventThree("同步通讯录", "", ""));
                    ToastUtils.showShort(RepeatEditeActivity.this.context, result.getMsg());
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
