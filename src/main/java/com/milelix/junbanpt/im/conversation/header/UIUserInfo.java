package com.milelix.junbanpt.im.conversation.header;

import cn.wildfirechat.model.UserInfo;

/**
 * A user as the member lists show it: the IM user and the row's check state.
 */
public class UIUserInfo {
    private final UserInfo userInfo;
    private final boolean checkable = true;
    private boolean checked;

    public UIUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
