/*
 * Screen for creating a contact from a name and a phone number. While the user types, a number
 * that already exists in the local contact table, and whose stored phone id does not start with
 * "t", gets an anchored popup that links to that contact. On completion the input is checked and
 * posted to the server. A successful reply is saved to the local table, may also be written to the
 * device contacts, is announced through EventBus, opens a details screen and closes this one. The
 * choose flag, flipped by the rlClick toggle and read in the server callback, decides whether the
 * device contact is written.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.bingoogolapple.transformerstip.view.TransformersTipLinearLayout;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.DeviceUtil;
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

public class CreatContactActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ivDetelect)
    ImageView ivDetelect;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    /**
     * Trimmed field values, captured when the completion button is pressed.
     */
    private String strPhone;
    private String strName;
    /**
     * Filled from the "noContactDetails" intent extra. It keeps the empty default when the extra
     * is missing.
     */
    private String noContactDetails = "";
    /**
     * The most recent popup from setPopup. Its click handler reads this field to dismiss itself.
     */
    private TransformersTip transformersTip;
    /**
     * true means "do not write to device contacts". Each toggle tap flips it, and the server
     * success callback writes a device contact only while it is false.
     */
    private boolean choose = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_contact;
    }

    @Override
    public void initView() {
        title.setText("新建联系人");
        rightBtn.setText("完成");
    }

    @Override
    public void initLoad() {
        // Both selections run before any intent text is set below, so they place the cursor at the
        // end of the text that is present at this point.
        etPhone.setSelection(etPhone.getText().toString().length());
        etNickName.setSelection(etNickName.getText().toString().length());
        // Prefill order matters: when both "phone" and "type" are present, the "username" extra is
        // written second and replaces the "phone" value.
        if (getIntent().getStringExtra("phone") != null) {
            etPhone.setText(getIntent().getStringExtra("phone"));
        }
        if (getIntent().getStringExtra("noContactDetails") != null) {
            noContactDetails = getIntent().getStringExtra("noContactDetails");
        }
        if (getIntent().getStringExtra("type") != null) {
            etPhone.setText(getIntent().getStringExtra("username"));
            etNickName.setText(getIntent().getStringExtra("nickName"));
        }
        // The watcher is added only after the prefills, so a number passed through the intent does
        // not trigger the duplicate popup on open.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup runs only once the text passes isPhone, so partial numbers never
                // query the database.
                if (ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                    //查询数据库
                    if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(etPhone.getText().toString().trim())) {
                        //如果有，弹窗
                        if (!Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneid(etPhone.getText().toString().trim()).startsWith("t")) {
                            ContactBean contactByPhone = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(etPhone.getText().toString().trim());
                            // queryContact can report a match while getContactByPhone returns
                            // null. In that case no popup is shown.
                            if (contactByPhone == null) {
                                return;
                            }
                            // The popup shows the first stored number of the contact, which may
                            // differ from the typed text if the contact has several numbers.
                            setPopup(etPhone, contactByPhone.getName(), contactByPhone.getPhone().get(0), contactByPhone.getUserId(), contactByPhone.getId());
                        }
                    }
                }
            }
        });
        //自动获取焦点
        etNickName.setFocusable(true);
        etNickName.setFocusableInTouchMode(true);
        etNickName.requestFocus();

        // The keyboard request is put off by 200 ms, after the focus request above. The task
        // cancels its own Timer after this single run, so the timer thread does not stay alive.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etNickName, 0);
                timer.cancel();
            }
        }, 200);

    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.ivDetelect, R.id.rlClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                // Both routes through CommonUtil flip the same flag and icon. apply asks for read
                // and write contact permissions first and flips only when both are granted. ok
                // flips straight away.
                CommonUtil.permissionBefore(context, "10", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //通讯录权限
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] grantedPermissions) {
                                CommonUtil.dissmissDialog();
                                // Example: starting from true, one granted tap sets choose to
                                // false and shows contact56, so a later successful save also
                                // writes a device contact. A second tap restores true and shows
                                // contact57.
                                if (choose) {
                                    choose = false;
                                    ivClick.setImageResource(R.mipmap.contact56);
                                } else {
                                    choose = true;
                                    ivClick.setImageResource(R.mipmap.contact57);
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // When permission is refused, choose and the icon stay as they
                                // were.
                                CommonUtil.refusePermission(context, refusedPermissions, "10");
                            }

                        });
                    }

                    @Override
                    public void ok() {
                        if (choose) {
                            choose = false;
                            ivClick.setImageResource(R.mipmap.contact56);
                        } else {
                            choose = true;
                            ivClick.setImageResource(R.mipmap.contact57);
                        }
                    }
                });
                break;
            case R.id.right_btn:
                // The checks below run in order, and the first failure shows its toast and stops
                // the save: empty name, empty phone, a number equal to the user's own stored
                // userName or junBanNumber, a number that fails isPhone, and then a local
                // duplicate.
                DeviceUtil.startOrCloseKeyboard(rightBtn);
                strPhone = etPhone.getText().toString().trim();
                strName = etNickName.getText().toString().trim();
                if (!ValidationUtils.isNotEmpty(strName)) {
                    ToastUtils.showShort(context, "备注名不可为空");
                } else {
                    if (strPhone.equals("")) {
                        ToastUtils.showShort(context, "请完善信息");
                    } else if (String.valueOf(SpUtils.get(context, "userName", "")).equals(strPhone) || String.valueOf(SpUtils.get(context, "junBanNumber", "")).equals(strPhone)) {
                        ToastUtils.showShort(context, "只能添加自己以外的联系人");
                    } else {
                        if (ValidationUtils.isPhone(strPhone)) {
                            //查询数据库
                            if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(strPhone)) {
                                //如果有，提示已存在
                                if (!Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneid(etPhone.getText().toString().trim()).startsWith("t")) {
                                    ToastUtils.showShort(context, "此号码已存在");
                                } else {
                                    //请求接口
                                    add(strPhone.trim(), strName.trim());
                                }
                            } else {
                                //请求接口
                                add(strPhone.trim(), strName.trim());

                            }
                        } else {
                            ToastUtils.showShort(context, "请输入正确的手机号");
                        }
                    }
                }
                break;
            case R.id.ivDetelect:
                etPhone.setText("");
                break;
        }
    }

    /**
     * Builds an arrow tip anchored to view from popup_creat_contact. Tapping it opens
     * ContactDetailsActivity when userId is non-empty, and NoContactDetailsActivity1 otherwise,
     * passing name, id and phone. A new tip replaces the field on each call.
     */
    private void setPopup(View view, String name, String phone, String userId, String id) {
        transformersTip = new TransformersTip(view, R.layout.popup_creat_contact) {
            @Override
            protected void initView(View contentView) {
                // The keyboard is toggled off when the tip's content is built, so it does not
                // cover the tip.
                DeviceUtil.startOrCloseKeyboard(rightBtn);
                TextView tvName = (TextView) contentView.findViewById(R.id.tvName);
                TextView tvPhone = (TextView) contentView.findViewById(R.id.tvPhone);
                TransformersTipLinearLayout linearLayout = (TransformersTipLinearLayout) contentView.findViewById(R.id.traClick);

                tvName.setText(name);
                tvPhone.setText(phone);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!userId.equals("")) {
                            startActivity(new Intent(context, ContactDetailsActivity.class).putExtra("name", name).putExtra("id", id).putExtra("phone", phone));

                        } else {
                            startActivity(new Intent(context, NoContactDetailsActivity1.class).putExtra("name", name).putExtra("id", id).putExtra("phone", phone));

                        }
                        // Dismissal goes through the field, so it acts on the tip stored most
                        // recently.
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));//阴影颜色
        transformersTip.setArrowHeightDp(8);//箭头高度
        // The gravity arguments are raw integers handed to the library as they are.
        transformersTip.setTipGravity(144);// 根据锚点的位置设置 tip显示的位置
        transformersTip.setArrowGravity(65);// 根据锚点的位置设置 箭头显示的位置
        transformersTip.setBackgroundDimEnabled(false);//背景阴影
        transformersTip.setDismissOnTouchOutside(true);//点击外部 消失
        transformersTip.show();//显示
    }

    private void add(String phone, String name) {
        // From the completion button, the name has already passed isNotEmpty. The phone fallback
        // matters only for other callers that send an empty name.
        if (name.equals("")) {
            name = phone;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("dummyName", name);
        params.put("dummyPhone", phone);
        // name may be reassigned above, so a separate final copy is needed for the anonymous
        // callback to capture.
        String finalName = name;
        RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVEPHONE, params, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }

            @Override
            public void onResult(CreatContactBean bean) {
                // A code of 1 is treated as success. Any other code only shows the server's
                // message and leaves the screen open.
                if (bean.getCode() == 1) {
                    if (!choose) {
                        // The device contact is written before the local save and the events.
                        // Because choose is read when the reply arrives, a toggle made while the
                        // request was pending still takes effect.
                        addContact(context, finalName, phone);
                    }
                    // The local row is written before the refresh event is posted, so a subscriber
                    // that reloads from the table can find the new contact.
                    addContactLocation(finalName, phone, bean);
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                    // An empty junbanNumber opens NoContactDetailsActivity1 with the name, id and
                    // phone from the server. Otherwise ContactDetailsActivity opens with the
                    // locally entered name and phone.
                    if (bean.getData().getJunbanNumber().equals("")) {
                        startActivity(new Intent(context, NoContactDetailsActivity1.class).putExtra("name", bean.getData().getDummyName()).putExtra("id", bean.getData().getId()).putExtra("phone", bean.getData().getDummyPhone()));
                        ToastUtils.showShort(context, bean.getMsg());

                    } else {
                        startActivity(new Intent(context, ContactDetailsActivity.class).putExtra("name", finalName).putExtra("id", bean.getData().getId()).putExtra("phone", phone));
                        ToastUtils.showShort(context, "该联系人是君办用户，可开启免费通话和在线聊天");
                    }
                    // Both events are posted before finish, so they go out while this activity
                    // still exists.
                    EventBus.getDefault().post(new MessageEventThree("新建联系人成功结束当前页面", "", ""));

                    finish();
                } else {
                    ToastUtils.showShort(context, bean.getMsg());

                }
            }
        });
    }

    /**
     * Copies the server reply into a ContactBean and saves it locally. The phone list holds only
     * the entered number, userId takes the IM user id, nickName takes the server's dummyName, and
     * relationType, companyName and employeeId are left blank.
     */
    private void addContactLocation(String finalName, String phone, CreatContactBean bean) {
        ContactBean item = new ContactBean();
        item.setId(bean.getData().getId());
        item.setName(finalName);
        List<String> phones = new ArrayList<>();
        phones.add(phone);
        item.setPhone(phones);
        item.setFoeFlag(bean.getData().getFoeFlag());
        item.setAvatarPath(bean.getData().getAvatarUrl());
        item.setJunbanNum(bean.getData().getJunbanNumber());
        item.setSex(bean.getData().getSex());
        item.setUserId(bean.getData().getImUserId());
        item.setNickName(bean.getData().getDummyName());
        item.setRelationType("");
        item.setAddType(bean.getData().getAddType());
        item.setAppNameCode(bean.getData().getAppNameCode());
        item.setCompanyName("");
        item.setEmployeeId("");
        item.setFriendFlag(bean.getData().getFriendFlag());
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(item);
    }

    /**
     * Writes a device contact through ContactsContract in three inserts. An empty RawContacts row
     * comes first, and its id is read from the returned URI. A name row and a mobile phone row
     * then point at that id.
     */
    public static void addContact(Context context, String obj, String phoneNum) {
        ContentValues values = new ContentValues();

        long contactId = ContentUris.parseId(context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values));

        // values is cleared between inserts, so one row's columns do not carry into the next.
        // DATA2 holds the name in the name row but the phone type in the phone row.
        values.clear();

        //内容类型
        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
        // For the name mime type, DATA2 is the given-name column, so the whole text of obj is
        // stored as the given name.
        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
        //联系人姓名
        values.put(ContactsContract.Data.DATA2, obj);
        //向联系人URI添加联系人名字
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
        // For the phone mime type, DATA1 holds the number and DATA2 holds its type, set here to
        // mobile.
        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
        //联系人的电话号码
        values.put(ContactsContract.Data.DATA1, phoneNum);
        //电话类型
        values.put(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        //向联系人电话号码URI添加电话号码
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();
    }
}
