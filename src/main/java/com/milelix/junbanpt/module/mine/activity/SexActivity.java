/*
 * Lets the user pick one of two sex options and saves the choice to the server and to local
 * preferences. initLoad shows the stored choice, and clicks on ll1 and ll2 switch the value held
 * in type and swap the two images. The right button sends type, and only a reply with code 1
 * stores it locally, posts a MessageEvent to EventBus subscribers and closes the screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SexActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Holds the choice as text: "0" for ll1 and "1" for ll2. initLoad sets it to one of these two
     * before any click can send it.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    public void initView() {
        title.setText("性别");
        rightBtn.setText("保存");
    }

    @Override
    public void initLoad() {
        // The stored value becomes text by appending an empty string. A missing entry with the
        // default "" therefore gives "" and falls to the else branch.
        type = SpUtils.get(context, "sex", "") + "";
        if(type.equals("0")){
            // The she21 image marks the chosen option and she20 marks the other, the same pairing
            // the click cases use.
            iv1.setImageResource(R.mipmap.she21);
            iv2.setImageResource(R.mipmap.she20);
        }else{
            // Anything other than "0", including an empty or unknown stored value, is shown and
            // later saved as "1".
            type = "1";
            iv1.setImageResource(R.mipmap.she20);
            iv2.setImageResource(R.mipmap.she21);
        }
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.ll1, R.id.ll2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll1:
                type = "0";
                iv1.setImageResource(R.mipmap.she21);
                iv2.setImageResource(R.mipmap.she20);
                break;
            case R.id.ll2:
                type = "1";
                iv1.setImageResource(R.mipmap.she20);
                iv2.setImageResource(R.mipmap.she21);
                break;
            case R.id.right_btn:
                save(type);
                break;
        }
    }

    /**
     * string is captured by the callback, so the value written locally is the one that was sent,
     * even if type changes while the request runs.
     */
    private void save(final String string) {
        Map<String, Object> map = new HashMap<>();
        map.put("sex", string);
        RetrofitManager.sendPostRequestJson(Constant.UPDATEUSERSEX, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult data) {
                // Any other code leaves the screen open and the local preference unchanged.
                if (data.getCode() == 1) {
                    SpUtils.put(SexActivity.this.context, "sex", string);
                    EventBus.getDefault().post(new MessageEvent("更新个人信息",""));
                    ToastUtils.showShort(SexActivity.this.context, data.getMsg());
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }
}
