/*
 * Filters locally stored contacts as the user types and lists the matches with the matched text
 * wrapped in a colored HTML font tag. Each change in the search box with non-blank text runs
 * doSearch, which refills the list shared with CallListAdapter and notifies it. Tapping a result
 * requests microphone and camera permission, then refuses to call when the tapped phone equals the
 * stored userName. initLoad uses the views found in initView, so initView must run first.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.adapter.CallListAdapter;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneSearchActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private TextView tv_cancle;
    private EditText et;
    private RecyclerView rv;
    /**
     * Shared with callListAdapter; doSearch mutates this same instance rather than replacing it,
     * so the adapter sees the new rows.
     */
    List<UserInfo> list;
    CallListAdapter callListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_callphone_search;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_cancle = findViewById(R.id.tv_cancle);
        et = findViewById(R.id.et);
        rv = findViewById(R.id.rv_list);
    }

    @Override
    public void initLoad() {
        list = new ArrayList<>();
        setAdapter(list);
        iv_back.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text skips the search, leaving the previous results on
                // screen; non-blank text is passed untrimmed, so spaces take part in the match.
                if (!et.getText().toString().trim().equals("")) {
                    doSearch(et.getText().toString());
                }
            }
        });
    }

    private void doSearch(String name) {
        list.clear();
        List<UserInfo> list1 = new ArrayList<>();
        List<UserInfo> res = Model.getInstance().getDbManager().getContactTableDao().getAllContact();
        // Matching is a case-sensitive substring test on phone or name.
        for (UserInfo bean : res) {
            if (bean.getPhone().contains(name) || bean.getName().contains(name)) {
                // The DAO's objects are modified in place: with input "12", phone "13812" keeps
                // "138" and has the trailing "12" wrapped in the font tag with color #7880E6. Both
                // fields get the replace, which leaves a field unchanged when it lacks the text.
                bean.setPhone(bean.getPhone().replace(name, "<font color=\"#7880E6\">" + name + "</font>"));
                bean.setName(bean.getName().replace(name, "<font color=\"#7880E6\">" + name + "</font>"));
                list1.add(bean);
            }
        }
        // The filtered matches are reordered by NoContactDetailsActivity.invertOrderList and
        // copied into the shared list.
        List<UserInfo> res1 = NoContactDetailsActivity.invertOrderList(list1);
        list.addAll(res1);
        callListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_cancle) {
            // Clearing the text fires afterTextChanged, which skips empty input, so the current
            // results stay listed.
            et.setText("");
        }
    }


    private void setAdapter(List<UserInfo> list) {

        callListAdapter = new CallListAdapter(R.layout.call_list_item, list);
        rv.setLayoutManager(new LinearLayoutManager(CallPhoneSearchActivity.this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(callListAdapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


        });

        callListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //申请录音和相机权限
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(android.Manifest.permission.RECORD_AUDIO
                                , android.Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // The check runs only once both permissions are granted and
                                // isDoubleClick() returns false; a denial does nothing.
                                if (!isDoubleClick()) {
                                    LoginActivity.isSamsung();
                                    //判断拨打号码是否是本机号码
                                    if (String.valueOf(SpUtils.get(CallPhoneSearchActivity.this, "userName", "")).equals(list.get(position).getPhone().replace("<font color=\"#7880E6\">", "").replace("</font>", ""))) {
                                        ToastUtils.showShort(CallPhoneSearchActivity.this, "不能呼叫本机号码");
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {

                            }
                        });


            }
        });
        callListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so it does not also trigger the item
                // click.
                return true;
            }
        });
    }
}
