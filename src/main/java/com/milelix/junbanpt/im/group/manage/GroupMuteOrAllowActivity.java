/*
 * Shows one switch for muting the whole group received in the "groupInfo" extra, and sends each
 * flip straight to ChatManager. A missing extra closes the screen at once. The switch mirrors mute
 * == 1. A successful change updates the held GroupInfo, and a failed one flips the switch back
 * without an event and shows a toast.
 */
package com.milelix.junbanpt.im.group.manage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.Collections;

/**
 * Mutes the whole group (only the owner, managers and allowed members may speak) or lets everyone speak again.
 * Extra "groupInfo".
 */
public class GroupMuteOrAllowActivity extends AppCompatActivity {
    @BindView(R.id.muteSwitchButton)
    SwitchButton switchButton;

    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mute_or_allow);
        ButterKnife.bind(this);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText("群禁言");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Set without an event, so opening the screen does not send a modify request for the value
        // the group already has.
        switchButton.setCheckedNoEvent(groupInfo.mute == 1);
        switchButton.setOnCheckedChangeListener((button, isChecked) ->
                ChatManager.Instance().modifyGroupInfo(groupInfo.target, ModifyGroupInfoType.Modify_Group_Mute, isChecked ? "1" : "0",
                        Collections.singletonList(0), null, new GeneralCallback() {
                            @Override
                            public void onSuccess() {
                                groupInfo.mute = isChecked ? 1 : 0;
                            }

                            @Override
                            public void onFail(int errorCode) {
                                // Reverting with no event keeps the listener from sending the old
                                // value back to the server as a new change.
                                switchButton.setCheckedNoEvent(!isChecked);
                                ToastUtils.show(GroupMuteOrAllowActivity.this, "设置失败");
                            }
                        }));
    }
}
