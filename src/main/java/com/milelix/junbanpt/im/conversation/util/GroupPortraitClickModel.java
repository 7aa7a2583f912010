/*
 * Opens a contact's detail screen from an IM user id, syncing that user into the local contact
 * table on the way. getPhone asks the server for the user's phone and profile, takes the local
 * contact's id and name when a row is stored, and hands everything to inContact. inContact then
 * queries the relation between the own IM user id from preferences and the target, updates or
 * inserts the local contact row, and picks the screen from the relation type. Both steps run in
 * Retrofit result handlers, with activity as their context, as the preferences source and as the
 * launcher.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class GroupPortraitClickModel {

    /**
     * Used as the handler context, the SharedPreferences source and the Activity that starts the
     * detail screens.
     */
    private FragmentActivity activity;
    private String id;


    private void getPhone(String id) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + id, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(activity) {
            @Override
            public void onResult(UserPhoneBean userPhoneBean) {
                // Only a code of 1 continues; any other code, or a failed request, ends the flow
                // with no screen opened.
                if (1 == userPhoneBean.getCode()) {
                    String receivePhone = userPhoneBean.getData().getPhone();
                    String avatarPath = userPhoneBean.getData().getAvatarUrl();
                    String junBanNumber = userPhoneBean.getData().getJunbanNumber();
                    String nameDefault = userPhoneBean.getData().getNickname();
                    // Concatenating with an empty string turns sex into text so it can be stored
                    // and passed on as a String.
                    String sex = userPhoneBean.getData().getSex() + "";

                    // name and userId stay empty when the user has no local row. They are read
                    // here, before inContact changes the table.
                    String name = "", userId = "";
                    //根据用户id获取本地联系人id和名字
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(id);
                    if (contactBean != null) {
                        name = contactBean.getName();
                        userId = contactBean.getId();
                    }

                    // contactId receives the local row id, while the IM user id travels separately
                    // as the first argument.
                    inContact(id, userId, receivePhone, avatarPath, name, nameDefault, sex, junBanNumber, userPhoneBean);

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

    private void inContact(String contactImUserId, String contactId, String receivePhone, String avatarPath, String name,
                           String nameDefault, String sex, String junBanNumber, UserPhoneBean userBean) {

        // The own IM user id comes from the preferences key imUserId and defaults to an empty
        // string.
        String url = CommonService.queryRelationByTargetUserId + contactImUserId
                + "&ownImUserId=" + (String) SpUtils.get(activity, "imUserId", "");

        RetrofitManager.AbstractResultHandler<ContactFlagBean> handler = new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean userPhoneBean) {

                if (1 == userPhoneBean.getCode()) {
                    Log.d("userPhoneBean", "userPhoneBean=======================");

                    // Defaults to "0" when the response has no ownContact; otherwise the foeFlag
                    // is stored as text.
                    String isInContact = "0";
                    if (userPhoneBean.getData().getOwnContact() != null) {
                        isInContact = "" + userPhoneBean.getData().getOwnContact().getFoeFlag();
                    }

                    // relationType as text. It is saved with the contact and decides which screen
                    // opens below.
                    String type = "" + userPhoneBean.getData().getRelationType();

                    List<String> phoneList = new ArrayList<>();
                    phoneList.add(receivePhone);
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(contactImUserId);
                    if (contactBean != null) {//更新
                        // Keeps the row's id, first phone, name, appNameCode and addType, and
                        // refreshes the rest from the two responses. The stored phone list needs
                        // at least one entry, and the response needs a targetContact.
                        Model.getInstance().getDbManager().getContactTableListDao().updateContacts(contactBean.getId(), contactBean.getPhone().get(0), contactBean.getName(), junBanNumber, isInContact, avatarPath, sex, userPhoneBean.getData().getTargetContact().getImUserId(), nameDefault, type, contactBean.getAppNameCode(), contactBean.getAddType());


                    } else {//添加
                        // A new row takes its one phone from the profile request. The company name
                        // comes from employee when present and is empty otherwise, and the
                        // employee id is empty.
                        ContactBean contact = new ContactBean();
                        contact.setPhone(phoneList);
                        contact.setFoeFlag(isInContact);
                        contact.setAvatarPath(avatarPath);
                        contact.setJunbanNum(junBanNumber);
                        contact.setSex(sex);
                        contact.setUserId(contactImUserId);
                        contact.setNickName(nameDefault);
                        contact.setRelationType(type);
                        contact.setAppNameCode(userBean.getData().getAppNameCode());

                        if (userBean.getData().getEmployee() != null)
                            contact.setCompanyName(userBean.getData().getEmployee().getCompanyName());
                        else contact.setCompanyName("");

                        contact.setEmployeeId("");

                        Model.getInstance().getDbManager().getContactTableListDao().saveImContact(contact);

                    }
                    // Relation types "1" and "2" open ContactDetailsActivity, keyed by the local
                    // contact id from getPhone. Any other value, e.g. "3" or "null", opens
                    // ContanctSearchDetailsActivity, keyed by the IM user id with the avatar and
                    // number added.
                    if ("1".equals(type) || "2".equals(type)) {

                        Intent intent = new Intent(activity, ContactDetailsActivity.class);
                        // contactId was looked up before the save, so it is empty if the contact
                        // row was only just inserted.
                        intent.putExtra("id", contactId);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", receivePhone);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ContanctSearchDetailsActivity.class);
                        intent.putExtra("id", contactImUserId);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", receivePhone);
                        intent.putExtra("type", "junban");
                        intent.putExtra("avatarPath", avatarPath);
                        intent.putExtra("junBanNumber", junBanNumber);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        };
        // The screen opens only once this request answers with code 1.
        RetrofitManager.sendGetRequest(url, ContactFlagBean.class, handler);

    }

}
