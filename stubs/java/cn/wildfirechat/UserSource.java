// Stand-in for the Wildfire IM client (cn.wildfirechat): lets the app supply user data itself. When one is set,
// ChatManager asks it for users it has no stored info for, and hands it changes of the current user and searches.
package cn.wildfirechat;

import java.util.List;

import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.SearchUserCallback;

public interface UserSource {
    UserInfo getUser(String userId);

    void modifyMyInfo(List<ModifyMyInfoEntry> values, GeneralCallback callback);

    void searchUser(String keyword, SearchUserCallback callback);
}
