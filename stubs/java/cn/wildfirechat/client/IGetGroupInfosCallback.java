// Stand-in for the Wildfire IM client (cn.wildfirechat): receives the current user's groups. Shaped like the
// client's service callback (Stub, RemoteException); ChatManager calls it in-process on the main thread.
package cn.wildfirechat.client;

import android.os.RemoteException;

import java.util.List;

import cn.wildfirechat.model.GroupInfo;

public interface IGetGroupInfosCallback {
    void onSuccess(List<GroupInfo> groupInfos) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class Stub implements IGetGroupInfosCallback {
        @Override
        public void onFailure(int errorCode) throws RemoteException {
        }
    }
}
