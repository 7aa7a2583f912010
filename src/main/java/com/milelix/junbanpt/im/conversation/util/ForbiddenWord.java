/*
 * Asks the server whether the current user, or a group, is barred from messaging, and reports the
 * answer through OnWordStatusInterface. The constructor stores its arguments and sends the request
 * at once, so creating an instance is what runs the check. type 0 requests the current user's
 * info; any other type queries the group whose id was passed. The answer arrives later on the
 * result handler, and failures or unlisted status codes produce no callback.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.app.Activity;

import com.milelix.junbanpt.im.bean.GroupStatusBean;
import com.milelix.junbanpt.im.bean.UserBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

public class ForbiddenWord {
    private Activity activity;
    private OnWordStatusInterface onWordStatusInterface;
    private String id;
    private int type;

    public ForbiddenWord(Activity activity, int ty, String i, OnWordStatusInterface onWordStatusInterface) {
        this.activity = activity;
        this.onWordStatusInterface = onWordStatusInterface;
        id = i;
        type = ty;
        // Called last, so the listener, id and type are already set when the request goes out.
        forbiddenWord();
    }

    private void forbiddenWord() {
        if (type == 0) {
            RetrofitManager.sendGetRequest(CommonService.getUserInfo, UserBean.class, new RetrofitManager.AbstractResultHandler<UserBean>(activity) {
                @Override
                public void onResult(UserBean userBean) {
                    // imState 1 reports barred with the deadline appended, 2 reports barred
                    // without a deadline, and 0 reports not barred. Any other value leaves the
                    // listener uncalled.
                    if (userBean.getData().getImState() == 1) {
                        onWordStatusInterface.setWordStatus(true, "因您违反君办个人账号规范，当前禁止使用君讯功能。到期时间为" + userBean.getData().getImForbidSpeakDeadline());
                    } else if (userBean.getData().getImState() == 0) {
                        onWordStatusInterface.setWordStatus(false, "");

                    } else if (userBean.getData().getImState() == 2) {
                        onWordStatusInterface.setWordStatus(true, "因您违反君办个人账号规范，当前禁止使用君讯功能。");
                    }

                }

                @Override
                public void onAfterFailure() {

                }

                @Override
                public void onBeforeResult() {

                }
            });
        } else {
            // The group id is appended directly to the groupQuery path.
            RetrofitManager.sendGetRequest(CommonService.groupQuery + id, GroupStatusBean.class, new RetrofitManager.AbstractResultHandler<GroupStatusBean>(activity) {
                @Override
                public void onResult(GroupStatusBean groupStatusBean) {
//                   1表示被禁言状态，0表示没被禁言
                    if (groupStatusBean.getData().getGroupStatus() == 1) {
                        onWordStatusInterface.setWordStatus(true, "该群已被禁言。到期时间为" + groupStatusBean.getData().getSilenceEndTime());
                        return;
                    }
                    if (groupStatusBean.getData().getGroupStatus() == 0) {
                        onWordStatusInterface.setWordStatus(false, "");
                        return;
                    }
                    // Status 2 reports barred with no end time in the message. Statuses other than
                    // 0, 1 and 2 produce no callback.
                    if (groupStatusBean.getData().getGroupStatus() == 2) {
                        onWordStatusInterface.setWordStatus(true, "该群已被禁言。");

                    }
                }

                @Override
                public void onAfterFailure() {

                }

                @Override
                public void onBeforeResult() {

                }
            });
        }

    }

    public interface OnWordStatusInterface {
        /**
         * isForbidden true comes with a message for display; every false call in this class passes
         * an empty string.
         */
        void setWordStatus(boolean isForbidden, String str);
    }
}
