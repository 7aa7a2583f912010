/*
 * Edits an existing contact. initView reads the id, phone and name from the launching intent, and
 * initLoad fills the input fields with them. The "done" button checks the input and then sends an
 * update request to the server. On success code 1, put may pass the name and phone to
 * CreatContactActivity.addContact, depending on the rlClick toggle. addContactLocation then
 * fetches the server's record for the contact id, updates the local contact table, posts an event
 * and closes the screen. initView must run before any click, because validation compares against
 * phone and both requests send id.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditContactActivity extends BaseActivity {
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
    /**
     * Values from the launching intent; each stays "" when the extra is missing, so later equals
     * calls never see null.
     */
    private String id = "";
    private String phone = "";
    private String name = "";
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;

    /**
     * Set by the rlClick toggle and starts true; only when it is false does a successful update
     * also call CreatContactActivity.addContact.
     */
    private boolean choose = true;
    /**
     * Trimmed field contents, captured each time validation runs.
     */
    private String strName;
    private String strPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_contact2;
    }

    @Override
    public void initView() {
        // Sets the title to "Edit contact" and the right button to "Done".
        title.setText("编辑联系人");
        rightBtn.setText("完成");
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
    }

    @Override
    public void initLoad() {
        // Places the cursor at the end of the text each field holds at this point, which is before
        // the intent values are filled in below.
        etPhone.setSelection(etPhone.getText().toString().length());
        etNickName.setSelection(etNickName.getText().toString().length());
        if(!phone.equals("")){
            // A phone starting with "9" is left out of the field, so the user has to type a
            // number; that typed number then differs from phone and goes through the duplicate
            // lookup.
            if(!phone.startsWith("9")){
                etPhone.setText(phone);
            }
        }
        if(!name.equals("")){
            etNickName.setText(name);
        }
    }

    @OnClick({R.id.ivDetelect, R.id.rlClick, R.id.right_btn, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                DeviceUtil.startOrCloseKeyboard(rightBtn);
                // permissionBefore gets the activity, the code "10" (also passed to
                // refusePermission below) and a callback. Its apply and ok methods run the same
                // validation, but apply first requests READ_CONTACTS and WRITE_CONTACTS and
                // validates only once both are granted.
                CommonUtil.permissionBefore(this, "10", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),//请求多个权限
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Closes the CommonUtil dialog before validating.
                                        CommonUtil.dissmissDialog();
                                        strPhone = etPhone.getText().toString().trim();
                                        strName = etNickName.getText().toString().trim();
                                        // Checks run in this order: name not empty, phone not
                                        // empty, phone format, then duplicate; only the first
                                        // check that fails shows its toast ("name required",
                                        // "phone required", "enter a valid phone", "number already
                                        // exists").
                                        if (ValidationUtils.isNotEmpty(strName)) {
                                            if (!strPhone.equals("")) {
                                                if (ValidationUtils.isPhone(strPhone)) {
                                                    // When the phone is unchanged, the duplicate lookup
                                                    // is skipped, because the contact being edited would
                                                    // match itself. For example, original "123" and
                                                    // field "123" go straight to put; any other value is
                                                    // refused when queryContact reports it is already in
                                                    // the local table.
                                                    if(phone.equals(strPhone)){
                                                        put(strPhone, strName);
                                                    }else{
                                                        if (!Model.getInstance().getDbManager().getContactTableListDao().queryContact(strPhone)) {
                                                            put(strPhone, strName);
                                                        } else {
                                                            ToastUtils.showShort(context, "此号码已存在");
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort(context, "请输入正确的手机号");
                                                }
                                            } else {
                                                ToastUtils.showShort(context, "手机号不能为空");
                                            }
                                        } else {
                                            ToastUtils.showShort(context, "备注名不可为空");
                                        }


                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {

                                        // Passes the refused permissions and the same "10" code to
                                        // CommonUtil.
                                        CommonUtil.refusePermission(EditContactActivity.this, refusedPermissions, "10");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // Same checks as in onAllPermissionOk, but without requesting permissions.
                        strPhone = etPhone.getText().toString().trim();
                        strName = etNickName.getText().toString().trim();
                        if (ValidationUtils.isNotEmpty(strName)) {
                            if (!strPhone.equals("")) {
                                if (ValidationUtils.isPhone(strPhone)) {
                                    if(phone.equals(strPhone)){
                                        put(strPhone, strName);
                                    }else{
                                        if (!Model.getInstance().getDbManager().getContactTableListDao().queryContact(strPhone)) {
                                            put(strPhone, strName);
                                        } else {
                                            ToastUtils.showShort(context, "此号码已存在");
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(context, "请输入正确的手机号");
                                }
                            } else {
                                ToastUtils.showShort(context, "手机号不能为空");
                            }
                        } else {
                            ToastUtils.showShort(context, "备注名不可为空");
                        }
                    }
                });
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                // Only flips the flag and the icon (contact56 when false, contact57 when true);
                // nothing is saved until put succeeds.
                if (choose) {
                    choose = false;
                    ivClick.setImageResource(R.mipmap.contact56);
                } else {
                    choose = true;
                    ivClick.setImageResource(R.mipmap.contact57);
                }
                break;
            case R.id.ivDetelect:
                // Clears only the phone field; the name is kept.
                etPhone.setText("");
                break;
        }
    }

    /**
     * Sends the update as a JSON POST with the keys dummyName, dummyPhone and imContactId;
     * imContactId is "" when the intent had no id.
     */
    private void put(final String strPhone, final String s) {
        // Uses the phone as the name when s is empty; for example, s "" with strPhone "123" sends
        // dummyName "123". The callers in this class reach put only after
        // ValidationUtils.isNotEmpty(strName) passes.
        String finalStrName = (s.equals("")) ? strPhone : s;
        Map<String, Object> map = new HashMap<>();
        map.put("dummyName", finalStrName);
        map.put("dummyPhone", strPhone);
        map.put("imContactId", id);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTUPDATE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // Only code 1 counts as success; any other code or a request failure shows nothing
                // here, and the screen stays open.
                if (result.getCode() == 1) {
                    if (!choose) {
                        CreatContactActivity.addContact(context, finalStrName, strPhone);
                    }
                    ToastUtils.showShort(context, result.getMsg());
                    // The server's message is shown before the follow-up fetch, so it appears even
                    // if that fetch later fails.
                    addContactLocation(finalStrName, strPhone, id);

                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Returns without a request when the activity has no contact id. The check and the URL use the
     * field id, while the table update uses ids; put passes id as ids, so both are the same value.
     */
    private void addContactLocation(final String strName, final String strPhone, final String ids) {
        if(id.equals("")){
            return;
        }
        String url = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.AbstractResultHandler handler = new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {


            @Override
            public void onResult(CreatContactBean bean) {
                if (bean.getCode() == 1) {
                    // Updates the local row with the name and phone that were entered plus the
                    // other fields the server returned; the tenth argument is always "".
                    Model.getInstance().getDbManager().getContactTableListDao().updateContacts(ids, strPhone, strName,
                            bean.getData().getJunbanNumber(), bean.getData().getFoeFlag(),
                            bean.getData().getAvatarUrl(), bean.getData().getSex(),
                            bean.getData().getImUserId(), bean.getData().getDummyName(), "",
                            bean.getData().getAppNameCode(), bean.getData().getAddType());

                    // Subscribers to MessageEventThree receive the tag "CreatphonePutContacts"
                    // with the new name and phone; the screen closes only after this success path.
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", strName, strPhone));
                    EditContactActivity.this.finish();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        };
        // The GET request is sent asynchronously, and its result goes to the handler above.
        RetrofitManager.sendGetRequest(url, CreatContactBean.class, handler);
    }
}
