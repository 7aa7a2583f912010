package com.milelix.junbanpt.im.conversation.header;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

import java.util.List;

/**
 * IM users: looked up by id, and told of when their profiles change.
 */
public class UserViewModel extends ViewModel implements OnUserInfoUpdateListener {
    private final MutableLiveData<List<UserInfo>> userInfoLiveData = new MutableLiveData<>();

    public UserViewModel() {
        ChatManager.Instance().addUserInfoUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeUserInfoUpdateListener(this);
    }

    /**
     * The users whose profiles changed.
     */
    public MutableLiveData<List<UserInfo>> userInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * The users of userIds, in that order, with their alias in group groupId when given.
     */
    public static List<UserInfo> getUsers(List<String> userIds, String groupId) {
        return ChatManager.Instance().getUserInfos(userIds, groupId);
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        userInfoLiveData.setValue(userInfos);
    }
}
