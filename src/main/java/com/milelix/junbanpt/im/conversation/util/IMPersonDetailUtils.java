/*
 * Opens the matching person-detail screen for an IM user id. startActivity sends one profile
 * request. On success, a junban user who is already a contact opens ContactDetailsActivity, any
 * other junban user opens ContanctSearchDetailsActivity, and a user of another app opens
 * EnterpriseDetailsActivity. Each screen launch is followed by an isClickPerson MsgEvent on the
 * default EventBus.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.app.Activity;
import android.content.Intent;

import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.EnterpriseDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;

public class IMPersonDetailUtils {


    public static void startActivity(Activity mActivity, String clickPersonId) {
        inContact(clickPersonId, mActivity);
    }

    /**
     * 通信录里的好友列表
     */
    private static void getNetContacts(String userId, String phone, String nickName, Activity activity) {
        //跳转
        Intent intent = new Intent(activity, ContactDetailsActivity.class);
        // Keyed by the contact's own id from the response, not by the IM user id.
        intent.putExtra("name", nickName);
        intent.putExtra("phone", phone);
        intent.putExtra("id", userId);
        activity.startActivity(intent);
        // Posted after startActivity, as on the other two paths.
        EventBus.getDefault().post(new MsgEvent("isClickPerson", ""));
    }


    private static void getPhone(String id, UserPhoneBean userPhoneBean, Activity activity) {

        String receivePhone = userPhoneBean.getData().getPhone();
        String avatarPath = userPhoneBean.getData().getAvatarUrl();
        String junBanNumber = userPhoneBean.getData().getJunbanNumber();
        String nameDefault = userPhoneBean.getData().getNickname();

        // The name from the local contact table wins over the server nickname when a row exists
        // for this IM user id.
        String saveNickName = nameDefault;
        //根据用户id获取本地联系人名字
        ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(id);
        if (contactBean != null) {
            saveNickName = contactBean.getName();
        } else {
            saveNickName = nameDefault;
        }


        //跳转
        Intent intent = new Intent(activity, ContanctSearchDetailsActivity.class);
        // Here id is the IM user id, since a stranger has no contact id.
        intent.putExtra("id", id);
        intent.putExtra("name", saveNickName);
        intent.putExtra("phone", receivePhone);
        intent.putExtra("type", "junban");
        intent.putExtra("avatarPath", avatarPath);
        intent.putExtra("junBanNumber", junBanNumber);
        activity.startActivity(intent);
        EventBus.getDefault().post(new MsgEvent("isClickPerson", ""));

    }

    private static void inContact(String userId, Activity activity) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userId, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(activity) {
            @Override
            public void onResult(UserPhoneBean userPhoneBean) {

                // A code other than 1, or a failed request, opens nothing and posts no event.
                if (userPhoneBean.getCode() == 1) {
                    //app名，判断是否君办用户，是，是否好友，是，好友列表，否，君办末班    否，子企业末班
                    if (userPhoneBean.getData().getAppNameCode().equals("junban")) {//君办
                        if (userPhoneBean.getData().getContact() != null) {//好友
                            getNetContacts(userPhoneBean.getData().getContact().getId(), userPhoneBean.getData().getPhone(), userPhoneBean.getData().getNickname(), activity);

                        } else {//陌生人
                            getPhone(userId, userPhoneBean, activity);
                        }
                    } else {//子企业
                        // Passes an empty contactId and identifies the person only by IM user id.
                        activity.startActivity(new Intent(activity, EnterpriseDetailsActivity.class).putExtra("contactId", "").putExtra("imUserId", userId));
                        EventBus.getDefault().post(new MsgEvent("isClickPerson", ""));
                    }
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
