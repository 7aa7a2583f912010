/*
 * Lets the user edit their nickname and save it to the server. initLoad fills the field from the
 * stored nickName preference, or from a masked userName when that value is empty. The save button
 * trims the text, rejects an empty result and passes the rest to save. save posts the text as
 * JSON. Only when the response code is 1 does it write the text back to preferences, post an
 * EventBus MessageEvent, push a UserInfo update to the chat SDK's ChatManager and close the
 * screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvNickName)
    EditText tvNickName;

    @Override
    public void initView() {
        title.setText("昵称");
        rightBtn.setText("保存");
    }

    @Override
    public void initLoad() {
        // A saved non-empty nickName wins. A saved empty string is handled the same way as the ""
        // default, so the field then shows the masked userName.
        if (!SpUtils.get(context, "nickName", "").equals("")) {
            // Appending "" turns whatever SpUtils.get returns into a String for setText.
            tvNickName.setText(SpUtils.get(context, "nickName", "") + "");
        } else {
            String phone = SpUtils.get(context, "userName", "") + "";
            // Keeps the first 3 characters and everything from index 7 on. An 11-character value
            // becomes its first 3 + "****" + its last 4. A shorter userName keeps up to its first 3
            // characters.
            String replacePhone = ValidationUtils.maskPhone(phone);
            tvNickName.setText(replacePhone);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                NickNameActivity.this.finish();
                break;
            case R.id.right_btn:
                // The keyboard call runs before the empty check, so it happens even when that
                // check returns early.
                DeviceUtil.startOrCloseKeyboard(rightBtn);
                // Input that is only whitespace, such as "   ", trims to length 0. It then shows
                // the toast and sends no request.
                if (trimInnerSpaceStr(tvNickName.getText().toString()).length() == 0) {
                    ToastUtils.show(context, "昵称不能为空");
                    return;
                }
                save(trimInnerSpaceStr(tvNickName.getText().toString()) + "");
                break;
        }
    }

    /**
     * @Description: 更改昵称
     */
    private void save(String nickName) {
        // The request body is a JSON object with the single key "nickName".
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        RetrofitManager.sendPostRequestJson(Constant.UPDATEUSERNICKNAME, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // Any code other than 1 leaves preferences, the chat profile and the screen
                // unchanged, so the user stays on this page.
                if (result.getCode() == 1) {
                    // The preference is written before the event is posted and before the chat SDK
                    // is updated.
                    SpUtils.put(context, "nickName", nickName);
                    EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                    ToastUtils.showShort(context, result.getMsg());
                    // Builds a one-element list whose uid comes from the stored userId and whose
                    // name and displayName are both set to the new nickname. The chat SDK's user
                    // info is then updated with it.
                    List<UserInfo> users = new ArrayList<>();
                    UserInfo me = new UserInfo();
                    me.uid = SpUtils.get(NickNameActivity.this, "userId", "") + "";
                    me.name = nickName;
                    me.displayName = nickName;
                    users.add(me);
                    ChatManager.Instance().onUserInfoUpdate(users);
                    // The screen closes only on a successful save.
                    NickNameActivity.this.finish();
                }
            }

            @Override
            public void onAfterFailure() {
                NickNameActivity.this.disCollentToa();
            }
        });
    }

    /**
     * Returns the input with leading and trailing whitespace removed by trim(). Spaces between
     * words are kept, so "  a b " becomes "a b". The argument must not be null.
     */
    public static String trimInnerSpaceStr(String str) {
        str = str.trim();
        while (str.startsWith(" ")) {
            str = str.substring(1, str.length()).trim();
        }
        while (str.endsWith(" ")) {
            str = str.substring(0, str.length() - 1).trim();
        }
        return str;
    }
}
