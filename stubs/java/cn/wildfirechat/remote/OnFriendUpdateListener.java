// Stand-in for the Wildfire IM client (cn.wildfirechat): changes of the friend list and of the friend requests.
package cn.wildfirechat.remote;

import java.util.List;

public interface OnFriendUpdateListener {
    void onFriendListUpdate(List<String> updateFriendList);

    void onFriendRequestUpdate(List<String> newRequests);
}
