// Stand-in for the Wildfire IM client (cn.wildfirechat): the current user's settings changed.
package cn.wildfirechat.remote;

public interface OnSettingUpdateListener {
    void onSettingUpdate();
}
