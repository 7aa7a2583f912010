/*
 * Fetches a chat user's profile and their relationship to the logged-in user through two chained
 * HTTP GET requests. It saves the result in the local contact table and then passes it to a
 * listener. The constructor starts the chain at once: getPhone fills the instance fields from the
 * first response, then calls inContact, which reads those fields, inserts or updates the contact
 * row for userId, and only then calls getAllUserData. A failure in either request calls fail
 * instead. Two static helpers pick a display name from a contact nickname, a profile name and, for
 * groups, the member alias.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class UpdateJunBanUserUtils {
    private String userId;
    private Activity activity;
    /**
     * These fields start as empty strings and are filled by getPhone's response; inContact reads
     * them, so they only hold real values after the first request succeeds.
     */
    private String phone = "";
    private String name = "";
    private String image = "";
    private String junBanNumber = "";
    private String nickName = "";
    private String type = "";
    private String sex = "";
    private String contactId = "";
    private String appNameCode = "";
    private String myContactFlag = "";
    private UpdateJunBanUserUtils.OnJunBanUserAllDataListener onJunBanUserAllDataListener;

    public UpdateJunBanUserUtils(String userId, Activity activity, String type, OnJunBanUserAllDataListener onJunBanUserAllDataListener) {
        this.userId = userId;
        this.activity = activity;
        this.type = type;
        this.onJunBanUserAllDataListener = onJunBanUserAllDataListener;
        // The request is sent during construction, so the listener must already be able to handle
        // callbacks when the object is created.
        getPhone();
    }

    private void getPhone() {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userId, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(activity) {
            @Override
            public void onResult(UserPhoneBean userPhoneBean) {
                // A code other than 1, or a finishing activity, ends the chain silently: neither
                // inContact nor any listener method runs.
                if (1 == userPhoneBean.getCode() && !activity.isFinishing()) {
                    phone = userPhoneBean.getData().getPhone();
                    image = userPhoneBean.getData().getAvatarUrl();
                    sex = userPhoneBean.getData().getSex() + "";
                    junBanNumber = userPhoneBean.getData().getJunbanNumber();
                    if (userPhoneBean.getData().getContact() != null) {
                        contactId = userPhoneBean.getData().getContact().getId();
                    } else {
                        // Without a server-side contact, a local id is built from a fixed prefix,
                        // e.g. userId "42" gives "tsqkj42".
                        contactId = "tsqkj" + userId;
                    }
                    appNameCode = userPhoneBean.getData().getAppNameCode();
                    name = userPhoneBean.getData().getNickname();
                    // nickName prefers the contact's dummy name and falls back to the profile
                    // nickname when there is no contact or the dummy name is empty. In those
                    // fallback cases nickName equals name, which setGroupAliaName uses to decide
                    // whether to look up a group alias.
                    if (userPhoneBean.getData().getContact() != null) {
                        if (TextUtils.isEmpty(userPhoneBean.getData().getContact().getDummyName())){
                            nickName = name;
                        }else {
                            nickName = userPhoneBean.getData().getContact().getDummyName() ;
                        }
                    } else {
                        nickName = name;
                    }

                    // The response is handed on so inContact can store its appNameCode and forward
                    // the whole object to the listener.
                    inContact(userPhoneBean);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                onJunBanUserAllDataListener.fail();
            }
        });
    }

    private void inContact(UserPhoneBean userPhoneBean) {
        // The second request also sends the current user's imUserId from saved preferences, or an
        // empty string if none is stored.
        RetrofitManager.sendGetRequest(CommonService.queryRelationByTargetUserId + userId + "&ownImUserId=" + (String) SpUtils.get(activity, "imUserId", ""), ContactFlagBean.class, new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean contactFlagBean) {
                if (1 == contactFlagBean.getCode() && !activity.isFinishing()) {
                    String flag;
                    // flag is the own contact's foe flag as text, or "0" when the response has no
                    // own contact.
                    if (contactFlagBean.getData().getOwnContact() != null) {
                        flag = contactFlagBean.getData().getOwnContact().getFoeFlag() + "";
                    } else {
                        flag = "0";
                    }
                   // Users whose appNameCode is "shop_app" get relation type "5" whatever
                   // relationType the server returns.
                   if(appNameCode.equals("shop_app")){
                       myContactFlag = "5";
                    }else {
                       myContactFlag = contactFlagBean.getData().getRelationType() + "";
                   }
                    List<String> phoneList = new ArrayList<>();
                    phoneList.add(phone);
                    // The local row is looked up by userId. With no row, a new one is saved under
                    // contactId. Otherwise the existing row is updated under its own id, and
                    // contactId is not used.
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(userId);
                    if(contactBean == null){
                        ContactBean contact = new ContactBean();
                        contact.setId(contactId);
                        contact.setName(name);
                        contact.setPhone(phoneList);
                        contact.setFoeFlag(flag);
                        contact.setAvatarPath(image);
                        contact.setJunbanNum(junBanNumber);
                        contact.setSex(sex);
                        contact.setAppNameCode(userPhoneBean.getData().getAppNameCode());
                        contact.setUserId(userId);
                        contact.setNickName(nickName);
                        contact.setRelationType(myContactFlag);
                        Model.getInstance().getDbManager().getContactTableListDao().saveImContact(contact);
                    }else {
                        Model.getInstance().getDbManager().getContactTableListDao().updateIMContacts(contactBean.getId(), name,
                                junBanNumber, appNameCode, flag, image, sex, "",
                                nickName, myContactFlag);
                    }

                    // This runs only after the database write, so listeners reading the contact
                    // table see the new values.
                    onJunBanUserAllDataListener.getAllUserData(nickName, name, image,phone,junBanNumber,myContactFlag,userPhoneBean);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // A failure in this second request goes to the same fail callback as the first, so
                // the listener cannot tell which stage failed.
                onJunBanUserAllDataListener.fail();
            }
        });
    }

    public interface OnJunBanUserListen {
        void setUserContact(String nickName, String name, String phone);
    }

    /**
     * getAllUserData arrives only when both responses have code 1; fail comes from either
     * request's failure handler; a non-1 code triggers neither.
     */
    public interface OnJunBanUserAllDataListener {
        void getAllUserData(String nickName, String name, String image,String phone,String junBanNumber,String contactFlag, UserPhoneBean userPhoneBean);

        void fail();
    }

    /**
     * With an empty nickName, or a nickName equal to name, the member's group alias wins when set,
     * else name is used. A distinct nickName returns name, not nickName. Example: ("Bo", "Bob")
     * gives "Bob"; ("Bob", "Bob") with alias "B" gives "B".
     */
    public static String setGroupAliaName(String nickName, String name, String groupId, String userId) {
        String groupAlia;
        if (TextUtils.isEmpty(nickName)) {
            GroupMember groupMember = ChatManager.Instance().getGroupMember(groupId, userId);
            if (TextUtils.isEmpty(groupMember.alias)) {
                groupAlia = name;
            } else {
                groupAlia = groupMember.alias;
            }
        } else {
            if (nickName.equals(name)) {
                GroupMember groupMember = ChatManager.Instance().getGroupMember(groupId, userId);
                Log.e("groupAlia", "groupAlia===");
                if (TextUtils.isEmpty(groupMember.alias)) {
                    groupAlia = name;
                } else {
                    groupAlia = groupMember.alias;
                }
            } else {
                groupAlia = name;
            }
        }

        return groupAlia;
    }

    /**
     * Returns nickName unless it is null or empty, in which case name is returned, e.g. ("",
     * "Bob") gives "Bob".
     */
    public static String setUserName(String nickName, String name) {
        String Alia;
        if (TextUtils.isEmpty(nickName)) {
            Alia = name;
        } else {
            Alia = nickName;
        }
        return Alia;
    }


}
