/*
 * Shows one switch for whether members of the group passed in the arguments may chat privately,
 * and sends each flip to ChatManager at once. The switch starts from the group's privateChat value
 * without firing its listener. On success the held GroupInfo takes the new value, and on failure
 * the switch is turned back.
 */
package com.milelix.junbanpt.im.group.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
 * Whether the group's members may chat privately with each other. Argument "groupInfo".
 */
public class GroupMemberPermissionFragment extends Fragment {
    @BindView(R.id.privateChatSwitchButton)
    SwitchButton privateChatSwitchButton;

    /**
     * Puts the group into the arguments bundle, where onCreateView reads it back under the same
     * key.
     */
    public static GroupMemberPermissionFragment newInstance(GroupInfo groupInfo) {
        Bundle args = new Bundle();
        args.putParcelable("groupInfo", groupInfo);
        GroupMemberPermissionFragment fragment = new GroupMemberPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_member_permission, container, false);
        ButterKnife.bind(this, view);
        GroupInfo groupInfo = getArguments() == null ? null : getArguments().getParcelable("groupInfo");
        // Without a group, the view is returned with the switch left unset and no listener
        // attached, so flipping it sends nothing.
        if (groupInfo == null) {
            return view;
        }
        // privateChat 0 means private chats are allowed
        privateChatSwitchButton.setCheckedNoEvent(groupInfo.privateChat == 0);
        // Checked sends "0" and unchecked sends "1", matching the mapping used for the initial
        // state.
        privateChatSwitchButton.setOnCheckedChangeListener((button, isChecked) ->
                ChatManager.Instance().modifyGroupInfo(groupInfo.target, ModifyGroupInfoType.Modify_Group_PrivateChat, isChecked ? "0" : "1",
                        Collections.singletonList(0), null, new GeneralCallback() {
                            @Override
                            public void onSuccess() {
                                groupInfo.privateChat = isChecked ? 0 : 1;
                            }

                            @Override
                            public void onFail(int errorCode) {
                                // setCheckedNoEvent turns the switch back without calling this
                                // listener again; a plain setChecked would send a second modify
                                // request for the old value.
                                privateChatSwitchButton.setCheckedNoEvent(!isChecked);
                                ToastUtils.show(getActivity(), "设置失败");
                            }
                        }));
        return view;
    }
}
