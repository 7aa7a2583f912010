/*
 * Shows the locally stored contacts as a list, with a loading dialog until sorting is done. init
 * reads the "isUserCard" intent flag and builds the adapter over three shared lists. putContacts
 * then loads all contacts from the database and passes them to getList, which filters and sorts
 * them on a pool thread. A Handler message then refreshes the adapter on the main thread and
 * closes the dialog. The adapter and the worker thread share datas, listUserInfo and
 * listUserInfoNo, and onDestroyView drops any message still pending.
 */
package com.milelix.junbanpt.im.conversation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.netphone.adapter.ContactAdapterNew1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContactsInfoBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.PinyinComparator;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsUserCardFragment extends BaseFragmentNow {
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;

    /**
     * Not annotated, so it is not set by view binding; init looks it up by id from the root view.
     */
    ListView schoolFriendMember;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.tvClick)
    TextView tvClick;
    @BindView(R.id.rlClick1)
    RelativeLayout rlClick1;
    @BindView(R.id.tvClick1)
    TextView tvClick1;
    @BindView(R.id.tvClick2)
    TextView tvClick2;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * The combined list passed to the adapter: contacts with a userId first, then those without
     * one.
     */
    private List<ContactBean> datas = new ArrayList<>();
    private List<ContactBean> datasList = new ArrayList<>();
    private ContactAdapterNew1 mAdapter;

    private Bitmap bitmap = null;
    private static List<ContactsInfoBean> copyList = new ArrayList<>();
    private TDialog tDialog;
    private TDialog tDialogs;

    /**
     * These two lists are cleared and refilled on every getList run: listUserInfo takes contacts
     * with a non-empty userId, and listUserInfoNo takes the rest.
     */
    private List<ContactBean> listUserInfo = new ArrayList<>();
    private List<ContactBean> listUserInfoNo = new ArrayList<>();
    private boolean isUserCard =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init(View rootView) {

        rlClick.setVisibility(View.GONE);
        rlClick1.setVisibility(View.GONE);

        // The loading dialog opened here is closed by the handler once sorting finishes, including
        // after an exception.
        showDialog();
        schoolFriendMember = rootView.findViewById(R.id.school_friend_member);
        // If the extra is absent, isUserCard defaults to false; the value is handed to the adapter
        // once, when it is created.
        if(getActivity().getIntent().hasExtra("isUserCard")){
            isUserCard = getActivity().getIntent().getBooleanExtra("isUserCard",false);
        }else{
            isUserCard = false;
        }
        //通讯录展示之间的全部信息
        mAdapter = new ContactAdapterNew1(datas,listUserInfo,listUserInfoNo,getContext(),isUserCard);
        schoolFriendMember.setAdapter(mAdapter);
        putContacts();

    }

    /**
     * 查询数据库
     */
    private void putContacts() {
        List<ContactBean> all = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
        getList(all);
        // The empty-state text depends on the raw database row count, so it is set before
        // filtering and may show even if filtering removes every row.
        if (all.size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
    }
    /**
     * 筛选排序信息
     */
    private void getList(List<ContactBean> data) {
        // Filtering and sorting run off the main thread; results reach the UI only through
        // mHandler.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listUserInfo.clear();
                    listUserInfoNo.clear();

                    for (ContactBean bean : data) {
                        // Skips ids starting with "t", empty ids, and the entry whose phones hold
                        // the stored userName.
                        if (!bean.getId().startsWith("t")) {
                            if (bean.getId().length() > 0) {
                                if (!bean.getPhone().contains("" + SpUtils.get(getContext(), "userName", ""))) {
                                    if (!bean.getUserId().equals("")) {
                                        listUserInfo.add(bean);
                                    } else {
                                        listUserInfoNo.add(bean);
                                    }
                                }
                            }
                        }
                    }
                    // Each group is sorted separately and then concatenated, so pinyin order
                    // applies within a group and does not mix them; for example, 3 contacts with
                    // ids and 2 without give datas of 5, with the sorted 3 first.
                    Collections.sort(listUserInfo, new PinyinComparator());
                    Collections.sort(listUserInfoNo, new PinyinComparator());
                    datas.clear();
                    datas.addAll(listUserInfo);
                    datas.addAll(listUserInfoNo);
                    Log.e("datas", "datass==" + datasList.size());
                    //发送消息到Handler，在主线程刷新列表
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("datas", "getList", e);
                    // A failure still sends message 1, so the dialog closes and the adapter shows
                    // whatever the lists held when the exception happened.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The getView check skips the refresh once the fragment's view is gone, so adapter and
            // dialog calls are not made after teardown.
            if (msg.what == 1 && getView() != null) {
                Log.e("msg", "msg=====");
                mAdapter.RefreshChoose(datas, listUserInfo, listUserInfoNo);
                dissDialog();
            }
        }
    };


    /**
     * 拿到二维码
     *
     * @param nickName
     * @param phone
     */
    private void setQr(String nickName, String phone) {
        // The nickname and phone are serialized to JSON, AES-encrypted, and prefixed with "tsqkj:"
        // before being encoded as a QR bitmap with a 100 dp side converted to pixels.
        Map<String, String> map = new HashMap<>(16);
        map.put("nickName", nickName);
        map.put("username", phone);
        //加密字符串信息
        String encryptString = "tsqkj:" + AESUtils.encrypt(new Gson().toJson(map));
        int dpSize =AbScreenUtils.dp2px(getActivity(), 100f);
        bitmap = QRCodeEncoder.syncEncodeQRCode(encryptString, dpSize);
    }

    /**
     * 展示联系人的信息
     *
     * @param list
     */
    private void setAdapter(List<ContactBean> list) {
        // Replaces the contents of datas in place and closes the dialog; the log lines report the
        // new list size and the adapter's current count.
        datas.clear();
        datas.addAll(list);

        Log.e("datasList", "datasList===" + list.size());
        Log.e("datasList", "mAdapter===" + mAdapter.getCount());

        dissDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_user_card;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a refresh message still queued after the view is destroyed, so handleMessage
        // does not run against a dead view.
        mHandler.removeMessages(1);
    }
}
