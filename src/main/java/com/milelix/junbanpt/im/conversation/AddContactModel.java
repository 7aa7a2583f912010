/*
 * Adds a person as a contact and stores them locally, all driven from the constructor. The
 * constructor first picks the stored phone type, then calls add, which posts the save request. On
 * success, inContact fetches the relation type and replaces any local record, and
 * addContactLocation writes the contact to the database, broadcasts it and finishes the activity.
 * The type field is set before any request starts and is only read at the end of this chain;
 * editTextInfo builds a name-editing dialog that is separate from this chain.
 */
package com.milelix.junbanpt.im.conversation;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加联系人
 */
public class AddContactModel {
    /**
     * The host activity is used for preferences, toasts and dialogs, and is finished once the
     * contact is saved locally.
     */
    private FragmentActivity activity;
    private TDialog tDialog;//弹框

    private String nickName;
    private String junBanNumber;
    private String phone;
    private String imUserId;
    /**
     * Holds "phone" or "junban" and decides which number goes into the saved contact's phone list.
     */
    private String type = "";//拨打的类型

    public AddContactModel(FragmentActivity activity, String junBanNumber, String strName, String phone, String imUserId) {
        this.activity = activity;
        this.junBanNumber = junBanNumber;
        this.nickName = strName;
        this.phone = phone;
        this.imUserId = imUserId;
        List<String> listCall = new ArrayList<>();

        // "CallPhoneIM" holds a JSON array of phone numbers; if it is missing, empty, or parses to
        // null or an empty list, the type falls back to "junban".
        if (!TextUtils.isEmpty(SpUtils.getString(activity, "CallPhoneIM", ""))) {
            listCall = JSON.parseArray(SpUtils.getString(activity, "CallPhoneIM", ""), String.class);
            if (listCall != null && listCall.size() > 0) {
                // Type is "phone" only if this exact phone string appears in the stored list; for
                // example, with a stored list of ["138..."] and the same phone passed in, the
                // number saved later is the phone rather than the junban number.
                if (listCall.contains(phone)) {
                    type = "phone";
                } else {
                    type = "junban";
                }
            } else {
                type = "junban";
            }
        } else {
            type = "junban";
        }
        // The network flow starts as soon as the object is built, so creating an instance is
        // enough to add the contact.
        add(junBanNumber, strName, phone, imUserId);
    }

    /**
     * 编辑备注的弹框
     *
     * @param s
     */
    private void editTextInfo(String s) {
        // The dialog is full screen width and cannot be dismissed by tapping outside, so it closes
        // only through ivBack or a valid btnOk press.
        tDialog = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)//设置弹窗布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1f)//屏幕宽度比例
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et);
                        ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle, "设置联系人姓名");
                        // nickName must not be null here, because equals and length are called on
                        // it directly.
                        if (!nickName.equals("")) {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        // Shows the soft keyboard after a 200 ms delay on a Timer thread, then
                        // cancels the timer so it fires only once.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                                timer.cancel();
                            }
                        }, 200);
                        et.setText(nickName);
                        // The cursor is capped at position 10: a 12-character name puts it after
                        // the 10th character, and a 4-character name puts it at the end (4).
                        if (nickName.length() > 10) {
                            et.setSelection(10);
                        } else {
                            et.setSelection(nickName.length());
                        }

                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The clear icon is hidden when the text is blank after trimming,
                                // so "   " counts as empty.
                                if (et.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        iv_search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                et.setText("");
                            }
                        });

                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A trimmed, non-empty name closes the dialog; an empty name keeps
                                // it open and shows a toast.
                                if (ValidationUtils.isNotEmpty(et.getText().toString().trim())) {
                                    tDialog.dismiss();
                                } else {
                                    ToastUtils.showShort(activity, "备注名不可为空");
                                }
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 添加成为联系人
     *
     * @param junBanNumber
     * @param nickName
     * @param phone
     * @param imUserId
     */
    private void add(String junBanNumber, String nickName, String phone, String imUserId) {
        // The contact's display name falls back to the junban number when nickName is empty; a
        // null nickName would throw at equals.
        String strName = "";
        if (!nickName.equals("")) {
            strName = nickName;
        } else {
            strName = junBanNumber;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the app code, the target imUserId and addType "2" are sent; the name and phone stay
        // on the device and are used only when the contact is stored locally.
        map.put("appNameCode", "shop_app");
        map.put("imUserId", imUserId);
        map.put("addType", "2");
        String finalStrName = strName;
        RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVE, map, CreatContactBean.class,
                new RetrofitManager.AbstractResultHandler<CreatContactBean>(activity) {
                    @Override
                    public void onResult(CreatContactBean creatContactBean) {
                        // The server message is shown as a toast whether or not the save
                        // succeeded; the chain continues only when the code is 1.
                        ToastUtils.showShort(activity, creatContactBean.getMsg());
                        if (creatContactBean.getCode() == 1) {
                            // The imUserId from the response becomes the target id for the
                            // relation lookup and local replacement.
                            inContact(creatContactBean.getData().getImUserId(), creatContactBean, finalStrName, phone);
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

    /**
     * 判断是否是联系人
     *
     * @param strTargetImUserId
     * @param bean
     * @param strName
     * @param strPhone
     */
    private void inContact(String strTargetImUserId, CreatContactBean bean, String strName, String strPhone) {
        // The target id is appended directly to the query constant, then the stored own imUserId
        // is added as the "ownImUserId" parameter (empty string if not stored).
        String strUrl = CommonService.queryRelationByTargetUserId + strTargetImUserId + "&ownImUserId=" + (String) SpUtils.get(activity, "imUserId", "");
        RetrofitManager.AbstractResultHandler<ContactFlagBean> handler = new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean contactFlagBean) {
                if (1 == contactFlagBean.getCode()) {
                    String foeFlag = "" + contactFlagBean.getData().getRelationType();
                    // This checks by the response's imUserId and deletes by strTargetImUserId,
                    // which are the same value when called from add; removing the old record first
                    // keeps one local row per user.
                    if (Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(bean.getData().getImUserId()) != null) {
                        Model.getInstance().getDbManager().getContactTableListDao().deleteContactByUserId(strTargetImUserId);
                    }
                    addContactLocation(strName, strPhone, bean, foeFlag);
                    // Posted after addContactLocation, which has already posted the same event
                    // with the name and phone and finished the activity, so listeners get this
                    // event a second time with empty strings.
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        };
        RetrofitManager.sendGetRequest(strUrl, ContactFlagBean.class, handler);
    }

    /**
     * 添加到本地数据库
     *
     * @param strName
     * @param strPhone
     * @param bean
     * @param foeFlag
     */
    private void addContactLocation(String strName, String strPhone, CreatContactBean bean, String foeFlag) {
        List<String> list = new ArrayList<>();
        // The phone list always has exactly one entry: the caller's phone when type is "phone",
        // otherwise the junban number from the server response.
        if (type.equals("phone")) {
            list.add(strPhone);
        } else {
            list.add(bean.getData().getJunbanNumber());
        }
        ContactBean contactBean1 = new ContactBean();
        contactBean1.setId(bean.getData().getId());
        contactBean1.setName(strName);
        contactBean1.setUserId(bean.getData().getImUserId());
        contactBean1.setPhone(list);
        // Most fields are copied from the save response, while relationType comes from the
        // separate relation lookup.
        contactBean1.setFoeFlag(bean.getData().getFoeFlag());
        contactBean1.setAvatarPath(bean.getData().getAvatarUrl());
        contactBean1.setJunbanNum(bean.getData().getJunbanNumber());
        contactBean1.setRelationType(foeFlag);
        contactBean1.setAddType(bean.getData().getAddType());
        contactBean1.setAppNameCode(bean.getData().getAppNameCode());
        // Company name and employee id are stored as empty strings, not left null.
        contactBean1.setCompanyName("");
        contactBean1.setEmployeeId("");
        contactBean1.setFriendFlag(bean.getData().getFriendFlag());
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(contactBean1);
        EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", strName, strPhone));
        // Closing the activity ends the add flow; any listener for the event above has already
        // received it.
        activity.finish();
    }


}
