/*
 * Lets a user write a group announcement and publish it. save trims the text and rejects empty
 * input. It then posts the group id, the text and the stored IM user id as JSON to the
 * announcement endpoint. Only when the server answers with code 1 does it send the same text into
 * the group conversation as an announcement message and close the screen. Any other code shows the
 * server's message and keeps the screen open for another try.
 */
package com.milelix.junbanpt.im.group;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.GongGaoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.SaveSuccessBean;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the group's announcement (extra "groupInfo"): saved on the server and posted in the group chat.
 */
public class SetGroupAnnouncementActivity extends BaseActivity {
    /**
     * Read from the intent in initView; save uses its target without a null check.
     */
    private GroupInfo groupInfo;
    private EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_group_announcement;
    }

    @Override
    public void initView() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        ((TextView) findViewById(R.id.tv_name)).setText("群公告");
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    public void initLoad() {
    }

    private void save() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请编辑群公告");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupInfo.target);
        map.put("noticeContent", content);
        // The publisher is the IM user id stored in preferences under "imUserId", or an empty
        // string when none is stored.
        map.put("publishUserId", SpUtils.get(this, "imUserId", ""));
        RetrofitManager.sendPostRequestJson(CommonService.saveAnnounce, map, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(this) {
            @Override
            public void onResult(SaveSuccessBean bean) {
                // Only code 1 counts as saved; the chat message is sent only after the server
                // accepts the announcement.
                if (bean.getCode() == 1) {
                    GongGaoMessageContent message = new GongGaoMessageContent(content);
                    message.setSafeMode("1");
                    // Sent through a MessageViewModel scoped to this activity; finish follows at
                    // once without waiting for the send.
                    ViewModelProviders.of(SetGroupAnnouncementActivity.this).get(MessageViewModel.class)
                            .sendMessage(new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0), message);
                    ToastUtils.show(SetGroupAnnouncementActivity.this, "发布成功");
                    finish();
                } else {
                    ToastUtils.show(SetGroupAnnouncementActivity.this, bean.getMsg());
                }
            }

            // A network failure adds nothing here, and the screen stays open with the text intact.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }
}
