/*
 * Lets the user add a contact under a remark name. It fills an editable name from the launching
 * intent. On confirm it posts the typed name and the junBanNumber extra to the contact-save
 * endpoint. A reply with code 1 is copied into a ContactBean and saved to the local contact table,
 * other screens are told over EventBus, and the screen closes. A failed request or a reply with
 * any other code leaves the screen open.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreatContactActivity1 extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvName)
    EditText tvName;
    /**
     * Each extra field starts as "" so that the equals checks in add() and tvName.setText never
     * see null; initLoad replaces a default only when the intent carries that extra.
     */
    private String name = "";
    private String rukou = "";
    private String type = "";
    private String junBanNumber = "";
    private String phoneNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_contact1;
    }

    @Override
    public void initView() {
        title.setText("添加君办联系人");

    }

    @Override
    public void initLoad() {
        if (getIntent().getStringExtra("name") != null) {
            this.name = getIntent().getStringExtra("name");
        }

        if (getIntent().getStringExtra("rukou") != null) {
            this.rukou = getIntent().getStringExtra("rukou");
        }

        if (getIntent().getStringExtra("type") != null) {
            this.type = getIntent().getStringExtra("type");
        }

        if (getIntent().getStringExtra("junBanNumber") != null) {
            this.junBanNumber = getIntent().getStringExtra("junBanNumber");
        }

        if (getIntent().getStringExtra("phoneNumber") != null) {
            this.phoneNumber = getIntent().getStringExtra("phoneNumber");
        }

        // Pre-fills the editable name; with no "name" extra the field starts empty.
        tvName.setText(name);
    }


    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // The typed text is what gets saved, not the "name" extra, and junBanNumber is
                // sent as the phone; an empty name shows a toast and sends nothing.
                if (ValidationUtils.isNotEmpty(tvName.getText().toString())) {
                    add(junBanNumber, tvName.getText().toString());
                } else {
                    ToastUtils.showShort(context, "备注名不可为空");
                }
                break;
        }
    }

    /**
     * 添加联系人
     *
     * @param strPhone 电话号码
     * @param strName  名字
     */
    private void add(String strPhone, String strName) {
        // Falls back to the number as the display name when the name is empty, so a call with
        // ("12345", "") sends dummyName "12345".
        if (strName.equals("")) {
            strName = strPhone;
        }
        Map<String, Object> map = new HashMap();
        map.put("dummyName", strName);
        map.put("dummyPhone", strPhone);
        // strName may be reassigned above, so the anonymous handler needs this effectively final
        // copy in order to capture it.
        String finalStrName = strName;
        RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVEPHONE, map, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onResult(CreatContactBean creatContactBean) {
                // The server message is shown whatever the code is; only code 1 saves locally,
                // notifies and closes the screen.
                ToastUtils.showShort(CreatContactActivity1.this.context, creatContactBean.getMsg());
                if (creatContactBean.getCode() == 1) {
                    creatContactBean.getData().getAppNameCode().equals("");
                    // The local record keeps the phoneNumber extra when one was passed and
                    // otherwise uses the junBanNumber that was sent, so an empty phoneNumber
                    // stores strPhone.
                    if (!"".equals(phoneNumber)) {
                        addContactLocation(finalStrName, phoneNumber, creatContactBean);
                    } else {
                        addContactLocation(finalStrName, strPhone, creatContactBean);
                    }
                    // Tells EventBus subscribers that a contact was added; it is posted before
                    // finish() so listening screens hear it while this one is still alive.
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                    // Only when opened from the search-details screen does it open
                    // ContactDetailsActivity with the server-assigned name, id and number, then
                    // post a MessageEvent whose text names that screen.
                    if (rukou.equals("ContanctSearchDetailsActivity")) {
                        startActivity(new Intent(CreatContactActivity1.this.context, ContactDetailsActivity.class)
                                .putExtra("name", creatContactBean.getData().getDummyName())
                                .putExtra("id", creatContactBean.getData().getId())
                                .putExtra("phone", creatContactBean.getData().getJunbanNumber()));
                        EventBus.getDefault().post(new MessageEvent("ContanctSearchDetailsActivity结束", ""));
                    }
                    finish();
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }

    /**
     * Builds the local copy: id, flags, avatar, number, sex, IM user id, add type and app code
     * come from the server data. The name is the locally chosen one and the nickname is the
     * server's dummyName. The phone list holds just strPhone, and relation type, company name and
     * employee id are stored as empty strings.
     */
    private void addContactLocation(String strName, String strPhone, CreatContactBean creatContactBean) {
        ContactBean contactBean = new ContactBean();
        contactBean.setId(creatContactBean.getData().getId());
        contactBean.setName(strName);
        List<String> list = new ArrayList<>();
        list.add(strPhone);
        contactBean.setPhone(list);
        contactBean.setFoeFlag(creatContactBean.getData().getFoeFlag());
        contactBean.setAvatarPath(creatContactBean.getData().getAvatarUrl());
        contactBean.setJunbanNum(creatContactBean.getData().getJunbanNumber());
        contactBean.setSex(creatContactBean.getData().getSex());
        contactBean.setUserId(creatContactBean.getData().getImUserId());
        contactBean.setNickName(creatContactBean.getData().getDummyName());
        contactBean.setRelationType("");
        contactBean.setAddType(creatContactBean.getData().getAddType());
        contactBean.setAppNameCode(creatContactBean.getData().getAppNameCode());
        contactBean.setCompanyName("");
        contactBean.setEmployeeId("");
        contactBean.setFriendFlag(creatContactBean.getData().getFriendFlag());
        // Persists through the contact list DAO reached from the shared Model instance.
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(contactBean);

    }


}
