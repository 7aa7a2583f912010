// Stand-in for the Wildfire IM client (cn.wildfirechat): result of ChatManager.getGroupInfo.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.GroupInfo;

public interface GetGroupInfoCallback {
    void onSuccess(GroupInfo groupInfo);

    void onFail(int errorCode);
}
