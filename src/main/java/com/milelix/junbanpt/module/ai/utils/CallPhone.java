/*
 * Turns a spoken or typed callee into a chat or call action for the assistant. callPhone first
 * secures contact-read permission, then classifies the input: all digits go straight to the number
 * lookup, other input is matched by name against the app's stored contact table and then the
 * device address book. getJunBanNumber asks the server whether the number belongs to a registered
 * user, and from there control goes to a conversation screen, a relationship check in getIsBack,
 * or the call dialog. Results and failures reach the rest of the app only through MsgEvent posts
 * on the default EventBus, mostly "music_speak" messages meant to be spoken aloud.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.bean.ContactInfo;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.greenrobot.eventbus.EventBus;

public class CallPhone {

    /**
     * msgName is the requested callee, and type selects the outcome: "send" opens a message
     * screen, and any other value leads toward a call. All work runs inside the permission
     * callback, so nothing happens until READ_CONTACTS is granted, even for a plain number.
     */
    public static void callPhone(Context mContext, String msgName, Activity activity, String type) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_CONTACTS),
                new CheckRequestPermissionsListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onAllPermissionOk(Permission[] permissions) {

                        Log.e("onAllPermissionOk", "onAllPermissionOk: ===" + msgName + "=msgName======" + getPin(msgName));
                        // The branch order matters. An all-digit string, including an empty one,
                        // is treated as a number. A single ASCII letter is passed to the name
                        // search unchanged. Anything else, such as 张三, is converted first, giving
                        // "zhangsan", because stored names are compared in that pinyin form.
                        if (isNumeric(msgName)) {
                            getJunBanNumber(msgName, "", activity, type);
                        } else if (isText(msgName)) {
                            getPhone(msgName, activity, type);
                        } else {
                            getPhone(getPin(msgName), activity, type);
                        }
                    }

                    // shouldShowRequestPermissionRationale returns false once the user has blocked
                    // the prompt, so the settings guide dialog appears only in that case. A plain
                    // denial with the prompt still available does nothing.
                    @Override
                    public void onPermissionDenied(Permission[] permissions) {
                        //当权限拒绝时回调。
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                            PermissionDialog.permissionDialog(mContext, "通讯录");
                        }
                    }
                });
    }


    /**
     * Returns true when every character is an ASCII digit. The pattern uses * and matches() must
     * cover the whole input, so an empty string also returns true.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        java.util.regex.Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * matches() must consume the whole string and the pattern has no quantifier, so this is true
     * only for exactly one ASCII letter: "a" gives true, "ab" gives false.
     */
    public static boolean isText(String str) {
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a toneless lowercase pinyin key from the first reading of each character. pinyin4j
     * returns null for characters with no Hanyu reading, so letters, digits and spaces are dropped
     * rather than copied. Null or empty input yields an empty string.
     */
    private static String getPin(String name) {
        StringBuffer pinyinName = new StringBuffer();
        if (!TextUtils.isEmpty(name)) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            try {
                char[] chars = name.trim().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String[] cStrFormatHY = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    Log.e("i", "i=========" + i + "======name=====" + chars[i] + "cStrFormatHY.length=" + (cStrFormatHY != null ? cStrFormatHY.length : 0));
                    if (cStrFormatHY != null) {
                        // Only the first reading is kept for characters that have several, so both
                        // sides of a name comparison must be built with this same method to line
                        // up.
                        pinyinName.append(cStrFormatHY[0]);
                    }
                }
                String result = pinyinName.toString();
                return result;
            } catch (Exception e) {
                // After a conversion error, the final return still hands back the pinyin gathered
                // so far, not an empty string.
                e.printStackTrace();
            }
        }

        return pinyinName.toString();
    }

    /**
     * name is the already-normalised search key. Two sources are searched in order and the search
     * stops at the first match: the app's stored contact table, then the device address book.
     * "未找到联系人" is announced only when both miss.
     */
    private static void getPhone(String name, Activity context, String type) {
        final String namePin = name;
        List<ContactBean> listBeans = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
        for (ContactBean contactBean : listBeans) {
            Log.e("contactInfo", "contactInfo====" + contactBean.getName().replaceAll("\\p{P}", "") + "getPin(namePin==" + namePin);
            // A stored nickname takes precedence. When one is present, only the nickname is
            // compared and the real name is ignored. Punctuation matching \p{P} is stripped before
            // conversion, so it does not change the key.
            if (TextUtils.isEmpty(contactBean.getNickName())) {
                if (getPin(contactBean.getName().replaceAll("\\p{P}", "")).equals(namePin)) {
                    // Only the first stored number is used, so every stored contact is expected to
                    // carry at least one phone entry; get(0) on an empty list throws.
                    getJunBanNumber(contactBean.getPhone().get(0), contactBean.getName(), context, type);
                    return;
                }
            } else if (getPin(contactBean.getNickName().replaceAll("\\p{P}", "")).equals(namePin)) {
                getJunBanNumber(contactBean.getPhone().get(0), contactBean.getName(), context, type);
                return;
            }
        }

        // Falls back to the system contacts provider, which is readable because callPhone obtained
        // READ_CONTACTS before reaching here.
        List<ContactInfo> contactLists = getContactLists(context);
        // An empty address book is announced at once, with the same message as a search that finds
        // no match.
        if (contactLists.isEmpty()) {
            EventBus.getDefault().post(new MsgEvent("music_speak", "未找到联系人"));
            return;
        }

        for (ContactInfo contactInfo : contactLists) {
            Log.e("contactInfo", "contactInfo====" + contactInfo.getName().replaceAll("\\p{P}", "") + "getPin(namePin==" + namePin);
            if (getPin(contactInfo.getName().replaceAll("\\p{P}", "")).equals(namePin)) {
                getJunBanNumber(contactInfo.getNumber(), contactInfo.getName(), context, type);
                return;
            }
        }
        EventBus.getDefault().post(new MsgEvent("music_speak", "未找到联系人"));

    }

    /**
     * Resolves a number to a registered user on the server. A number starting with "9" is looked
     * up as a JunBan number; anything else is looked up as a mobile number. Both handlers follow
     * the same path when the response code is 1.
     */
    private static void getJunBanNumber(String phone, String name, Activity context, String type) {
        final Activity context1 = context;
        final String phone1 = phone;
        final String type1 = type;
        if (phone.startsWith("9")) {
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER + phone, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                @Override
                public void onResult(QueryNumberTypeBean result) {
                    // A code of 1 means the server found a user. The returned phone is compared
                    // with the signed-in number stored under "userName", so users cannot target
                    // themselves.
                    if (result.getCode() == 1) {
                        if (result.getData().getPhoneNumber().equals(SpUtils.getString(context1, "userName", ""))) {
                            EventBus.getDefault().post(new MsgEvent("music_speak", "被叫号码不能是本机号码"));
                        } else {
                            String junbanNumber = result.getData().getJunBanNumber();
                            String id = result.getData().getId();
                            // With type "send", a conversation screen opens straight away. Any
                            // other type first checks the relationship in getIsBack before call
                            // options are offered.
                            if ("send".equals(type1)) {
                                EventBus.getDefault().post(new MsgEvent("music_speak", "马上进入发消息页面"));
                                StartConversationUtils.aiSendMessage(context1, id, junbanNumber, phone1);
                            } else {
                                getIsBack(context1, phone1, junbanNumber, id);
                            }
                        }
                    } else {
                        // For an unknown JunBan number, a non-send request still opens the call
                        // dialog, so the user can fall back to the system dialer. The spoken hint
                        // is posted in either case.
                        if (!"send".equals(type1)) {
                            CallPhone.call(context1, "", "", "contact", phone1, "1");
                        }
                        EventBus.getDefault().post(new MsgEvent("music_speak", "对方还不是君办用户，您可以拨打手机电话，建议您提醒对方下载"));

                    }
                }

                @Override
                public void onBeforeResult() {

                }

                // A network failure in this branch is not announced, unlike the mobile-number
                // branch below.
                @Override
                public void onAfterFailure() {

                }
            });
        } else {
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + phone, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                @Override
                public void onResult(QueryNumberTypeBean result) {
                    if (result.getCode() == 1) {
                        if (result.getData().getPhoneNumber().equals(SpUtils.getString(context1, "userName", ""))) {
                            EventBus.getDefault().post(new MsgEvent("music_speak", "被叫号码不能是本机号码"));
                        } else {
                            String junbanNumber = result.getData().getJunBanNumber();
                            String id = result.getData().getId();
                            if ("send".equals(type1)) {
                                EventBus.getDefault().post(new MsgEvent("music_speak", "马上进入发消息页面"));
                                StartConversationUtils.aiSendMessage(context1, id, junbanNumber, phone1);
                            } else {
                                getIsBack(context1, phone1, junbanNumber, id);
                            }
                        }
                    } else {
                        // Unlike the JunBan-number branch, this opens the call dialog even for
                        // type "send". The "contact" type makes CallPhoneDialog hide its ll
                        // section, and flag "1" makes it refuse in-app calls, leaving the system
                        // dialer.
                        CallPhone.call(context1, "", "", "contact", phone1, "1");
                        EventBus.getDefault().post(new MsgEvent("music_speak", "对方还不是君办用户，您可以拨打手机电话，建议您提醒对方下载"));

                    }
                }

                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onAfterFailure() {
                    // A failed request is reported with the same spoken hint as an unregistered
                    // user.
                    EventBus.getDefault().post(new MsgEvent("music_speak", "对方还不是君办用户，您可以拨打手机电话，建议您提醒对方下载"));
                }
            });
        }

    }

    /**
     * duifang is the callee's JunBan number and duifangId its IM user id; only the id is sent to
     * the server. A code of 1 allows contact: the user is prompted, and an "ai_phone" event
     * carries phone, number and id to whichever listener presents the call choices. Any other code
     * is announced as being blacklisted.
     */
    private static void getIsBack(Activity context, String phone, String duifang, String duifangId) {
        final Activity context1 = context;
        final String phone1 = phone;
        final String duifang1 = duifang;
        final String duifangId1 = duifangId;
        RetrofitManager.sendGetRequest(Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + duifangId, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context1) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    EventBus.getDefault().post(new MsgEvent("music_speak", "您想拨打语音电话或视频电话还是发消息"));
                    EventBus.getDefault().post(new MsgEvent("ai_phone", phone1, duifang1, duifangId1));
                } else {
                    EventBus.getDefault().post(new MsgEvent("music_speak", "对方已将您设置黑名单"));
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // If the relationship cannot be fetched, the user is advised to use an ordinary
                // phone call instead.
                EventBus.getDefault().post(new MsgEvent("music_speak", "暂时无法获取对方用户信息，建议拨打手机电话"));
            }
        });
    }

    /**
     * Requests CALL_PHONE and shows the call dialog only after it is granted. flog is passed
     * through as the dialog's flag, where "0" enables in-app voice and video calls.
     */
    private static void call(Activity context, String junbannumber, String junbanId, String type, String phone, String flog) {
        final Activity context1 = context;
        final String type1 = type;
        final String junbannumber1 = junbannumber;
        final String junbanId1 = junbanId;
        final String phone1 = phone;
        final String flog1 = flog;
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CALL_PHONE),
                new CheckRequestPermissionsListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onAllPermissionOk(Permission[] permissions) {
                        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(context1, type1, junbannumber1, junbanId1, flog1);
                        // CallPhoneDialog.setTitle is an overload that stores the number to dial
                        // instead of setting a window title. Spaces are removed so the tel: URI
                        // and the self-number check see the number without them.
                        callPhoneDialog.setTitle(phone1.replaceAll(" ", ""));
                        callPhoneDialog.show();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] permissions) {
                        //当权限拒绝时回调。
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(context1, Manifest.permission.CALL_PHONE)) {
                            PermissionDialog.permissionDialog(context1, "拨打电话");
                        }
                    }
                });
    }

    /**
     * Reads one row per phone number from the contacts provider, so a contact with two numbers
     * appears twice and getPhone can match either. A null cursor gives an empty list. The Range
     * lint check is suppressed because getColumnIndex can return -1 for an absent column.
     */
    @SuppressLint("Range")
    private static List<ContactInfo> getContactLists(Context context) {
        // 准备一个联系人对象列表
        List<ContactInfo> contactList = new ArrayList<>();
        // 获取联系人数据
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return contactList;
        }

        // 遍历游标，读取联系人数据
        while (cursor.moveToNext()) {
            // 读取联系人姓名
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            // 读取联系人电话号码
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // 将联系人姓名和电话号码添加到列表中
            contactList.add(new ContactInfo(name, number));
        }
        cursor.close();
        return contactList;
    }

}
