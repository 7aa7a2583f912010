/*
 * Shows the user's address book as a pinyin-sorted list with a letter side bar, keeps a local
 * contact table in step with the server, and offers per-contact share, delete and blacklist
 * actions plus a do-not-disturb toggle. Contacts pass from the local table (Model's contact DAO)
 * into datas, which the adapter shows. A sync first fetches the server list in getNetContacts, and
 * postHandler message 1 rewrites the table from it. That step posts a CreatphonePutContacts event,
 * which reloads datas through putContacts and setAdapter. Message 2 runs loadTask, which reads the
 * device address book, uploads numbers not yet known and merges them into datas. Most actions
 * arrive as EventBus events, so registration in onCreateView must be paired with onDestroyView.
 */
package com.milelix.junbanpt.module.netphone.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.group.GroupListActivity;
import com.milelix.junbanpt.module.login.bean.ExampleBoolean;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.NetPhoneFragment;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.adapter.ContactAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContactsInfoBean;
import com.milelix.junbanpt.module.netphone.bean.ContactsUserIdExistBean;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.ContactUtils;
import com.milelix.junbanpt.module.netphone.utils.PinyinComparator;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//联系人
public class ContactsFragment extends BaseFragmentNow implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.tvClick)
    TextView tvClick;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Looked up by hand in init; loadData then adds the header view and the adapter to it, so init
     * has to run first.
     */
    ListView schoolFriendMember;

    /**
     * The contacts the list shows. Positions carried by events and passed to deleteContacts,
     * shareContacts and phoneContactsClick are indexes into this list, so its order must match
     * what the adapter displays.
     */
    private List<ContactBean> datas = new ArrayList<>();
    private ContactAdapter mAdapter;


    /**
     * Shared by the do-not-disturb, delete and blacklist dialogs; each new dialog overwrites it,
     * and every button handler dismisses whichever dialog was stored last.
     */
    private TDialog tDialog;
    /**
     * Kept apart from tDialog so the share dialog's handlers dismiss the share dialog only.
     */
    private TDialog tDialogs;

    /**
     * Handed to the adapter when loadData builds it; loadTask later reassigns this field to the
     * device contacts it reads in the background.
     */
    private List<ContactBean> datasList = new ArrayList<>();


    /**
     * Holds the QR code that setQr builds for the contact being shared.
     */
    private Bitmap bitmap = null;

    RelativeLayout rlQun1;
    TextView tv3, tvGroup;

    /**
     * Upload rows built by getContactDef, one per phone number of each new contact. It is static
     * because getContactDef is static, and it is cleared at the start of every getContactDef call,
     * so only the latest run's rows remain for loadTask to send.
     */
    private static List<ContactsInfoBean> copyList = new ArrayList<>();
    /**
     * Lets the first-visible load in setUserVisibleHint run once. It is cleared after the list or
     * the empty text has been shown, and it stays true while the permission prompt is shown.
     */
    private boolean load = true;

    public ContactsFragment() {

    }

    /**
     * Fills datas from the local table when the page becomes visible. If rows exist, or none exist
     * but contacts permission is already granted, the list or the empty text is shown, the header
     * count is set and load is cleared. With no rows and no permission the sync prompt
     * (relativeLayout) is shown instead, and load stays true so the next visit tries again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is only set in loadData, so this check also ensures the header views such as
        // tv3 exist before they are written.
        if (load && mAdapter != null && isVisibleToUser) {
            datas.clear();
            datas.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContact());
            if (datas.size() != 0) {
                if (datas != null && datas.size() > 0) {
                    frameLayout.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                }
                Collections.sort(datas, new PinyinComparator());
                tv3.setText(datas.size() +"");
                mAdapter.RefreshChoose(datas);
                load = false;
            } else {
                // checkSinglePermission only reads the current grant and does not prompt, so a
                // permission that has never been asked for also leads to the prompt layout.
                boolean granted = SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_CONTACTS).isGranted();
                if (granted) {
                    if (datas != null && datas.size() > 0) {
                        frameLayout.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    // datas is empty on this path, so the empty text is shown and the header count
                    // becomes 0.
                    Collections.sort(datas, new PinyinComparator());
                    tv3.setText(datas.size() +"");
                    mAdapter.RefreshChoose(datas);
                    load = false;
                } else {
                    frameLayout.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the group count in the header follows groups joined or left
        // while the user was on another screen.
        getGroupNumber();
    }

    @Override
    public void init(View view) {
        // isUserCard is read from the host activity's intent here and handed to ContactAdapter in
        // loadData, so it must be set before loadData runs; without the extra it is false.
        schoolFriendMember=(ListView)view.findViewById(R.id.school_friend_member);
        if (getActivity().getIntent().hasExtra("isUserCard")) {
            isUserCard = getActivity().getIntent().getBooleanExtra("isUserCard", false);
        } else {
            isUserCard = false;
        }
    }

    @Override
    public void loadData() {
        // Inflated without a parent and added as the list's header, so the group row and the
        // contact count scroll with the contacts.
        View group = getLayoutInflater().inflate(R.layout.contact_header_layout, null);
        rlQun1 = group.findViewById(R.id.rlQun1);
        tv3 = group.findViewById(R.id.tv3);
        tvGroup = group.findViewById(R.id.tv1);

        // The header goes in before setAdapter and occupies list position 0; the '#' case in
        // onTouchingLetterChanged jumps there.
        schoolFriendMember.addHeaderView(group);
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        mAdapter = new ContactAdapter(datasList, getContext(), isUserCard);
        schoolFriendMember.setAdapter(mAdapter);

        rlQun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), GroupListActivity.class));
            }
        });

    }

    //群聊数量
    protected void getGroupNumber() {
        // Asks the chat client for the user's groups and writes their count into the header. On
        // failure the previous count stays.
        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                tvGroup.setText(groupInfos.size()+"");
            }

            @Override
            public void onFailure(int i) throws RemoteException {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Maps the first character of the touched side-bar letter to the adapter's first position
        // for that section. For example, touching "M" jumps to the first M contact. A result of -1
        // means no contact starts with that letter: "#" then jumps to the top and any other letter
        // leaves the list where it is. Before loadData there is no adapter, which yields 0, the
        // top.
        int position = mAdapter != null ? mAdapter.getPositionForSection(s.charAt(0)) : 0;
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else {
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }

    }

    /**
     * Dispatches taps on the bound header controls; each case starts its own flow, and only
     * tvClick requires a login.
     */
    @OnClick({R.id.tvClick, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClick:
                // Ignores the tap when isDoubleClick reports a repeat, so a quick double tap does
                // not start two syncs.
                if(isDoubleClick()){
                    return;
                }
                // The login flag is stored as a string, so any stored value other than "true",
                // including the empty default, counts as logged out and opens the login flow.
                if (!SpUtils.get(getActivity(), "isLogin", "").toString().equals("true")) {
                    NetPhoneFragment.login(getActivity());
                } else {
                    // Once permission is granted the prompt is hidden, the server fetch starts,
                    // and message 2 queues loadTask on the next turn of the handler. The fetch is
                    // asynchronous, so loadTask may compare against datas before the server list
                    // has been stored.
                    SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                        @Override
                        public void onPermissionOk(Permission permission) {
                            frameLayout.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.GONE);
                            getNetContacts();
                            postHandler.sendEmptyMessageDelayed(2, 0);
                        }

                        @Override
                        public void onPermissionDenied(Permission permission) {

                        }
                    });
                }
                break;
            case R.id.textView1:
                startActivity(new Intent(getContext(), MyBusinessCardActivity.class));
                break;
            case R.id.textView2:
                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        // Posted as a MessageEvent, which this fragment's onEvent does not receive
                        // because it subscribes only to MessageEventThree.
                        EventBus.getDefault().post(new MessageEvent("NetPhone同步通讯录", ""));
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {

                    }
                });
                break;
            // Asks the server for the current do-not-disturb state of the stored userId; a missing
            // id yields an empty query value, and the dialog opens only if the reply's code is 1.
            case R.id.textView3:
                //防打扰设置
                queryDrao("" + SpUtils.get(getContext(), "userId", ""));
                break;
            case R.id.textView4:
                startActivity(new Intent(getContext(), CreatContactActivity.class));
                break;
        }
    }


    //防打扰
    private void showFangdarao(boolean types) {
        // types is the do-not-disturb state reported by the server. true labels the button to turn
        // the mode off and makes it call closeDrao; false labels it to turn the mode on and calls
        // openDrao. Either way the dialog closes right after the request is sent, without waiting
        // for its result.
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.fang_dialog_darao)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivOpen = viewHolder.getView(R.id.ivOpen);
                        if(types==true){
                            viewHolder.setText(R.id.tvSure, "关闭防打扰模式");
                        }else{
                            viewHolder.setText(R.id.tvSure, "开启防打扰模式");
                        }
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (types == true) {
                                    closeDrao();
                                } else {
                                    openDrao();
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Runs on the main thread and dispatches MessageEventThree events by type string. For contact
     * actions getContectPostion is a decimal index into datas, and Integer.parseInt throws
     * NumberFormatException when it is not a number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventThree messageEvent) {
        if (messageEvent.getType().equals("phoneContactsClick")) {
            if (messageEvent.getContect().equals("phoneContactsClick_share")) {
                // Shares the name and the first phone number of the contact at that position.
                shareContacts(datas.get(Integer.parseInt(messageEvent.getContectPostion())).getName(), datas.get(Integer.parseInt(messageEvent.getContectPostion())).getPhone().get(0));
            } else if (messageEvent.getContect().equals("phoneContactsClick_black")) {
                // contectPostion is passed through unchanged; for the blacklist actions addBlack
                // and removeBlack send it to the server as the id field.
                phoneContactsClick("black", messageEvent.getContectPostion());
            } else if (messageEvent.getContect().equals("phoneContactsClick_delete")) {
                phoneContactsClick("delete", messageEvent.getContectPostion());
            } else if (messageEvent.getContect().equals("phoneContactsClick_black_remove")) {
                phoneContactsClick("black_remove", messageEvent.getContectPostion());
            }
        }
        if (messageEvent.getType().equals("deletephonePutContacts")) {
            // Here the event value is the key deleteContactByHxId removes from the table before
            // putContacts reloads the list.
            putContacts("delete", messageEvent.getContectPostion());
        }
        if (messageEvent.getType().equals("CreatphonePutContacts")) {
            putContacts("creat", messageEvent.getContectPostion());
        }
        // Reloads from the local table with no permission check, unlike the CreatphonePutContacts
        // path through putContacts.
        if (messageEvent.getType().equals("未授权CreatphonePutContacts")) {

            datas.clear();
            datas.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContact());
            // A separate sorted copy is needed because setAdapter clears datas before refilling it
            // from its argument; passing datas itself would empty the list.
            List<ContactBean> datasListNew = new ArrayList<>(datas);
            //sort()方法进行排序
            Collections.sort(datasListNew, new PinyinComparator());
            setAdapter(datasListNew);
        }
        // Same sync as the tvClick path, but with no login or double-tap check.
        if (messageEvent.getType().equals("同步通讯录")) {
            getNetContacts();
            postHandler.sendEmptyMessageDelayed(2, 0);
        }
        if (messageEvent.getType().equals("防打扰设置")) {
            queryDrao("" + SpUtils.get(getContext(), "userId", ""));
        }
        if (messageEvent.getType().equals("phoneClearContacts")) {
            if (messageEvent.getContect().equals("1")) {
                // The table is emptied before loadFirstTask runs, so that task finds no rows and
                // takes its permission branch. If permission is granted it posts
                // CreatphonePutContacts, putContacts reloads the empty table, and setAdapter shows
                // the empty text with a count of 0.
                Model.getInstance().getDbManager().getContactTableListDao().deleteAllContact();
                new loadFirstTask().execute();
            }
        }
    }

    /**
     * "delete" opens a confirm dialog with an extra checkbox; "black" and "black_remove" share a
     * plain confirm dialog whose message depends on the action.
     */
    private void phoneContactsClick(String black, String contectPostion) {
        if (black.equals("delete")) {
            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more_check)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            ImageView imageView = viewHolder.getView(R.id.ivClick);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Toggles the checkbox state together with its icon:
                                    // activation_medical_card3 means ticked.
                                    if (!rlDeleteType) {
                                        imageView.setImageResource(R.mipmap.activation_medical_card3);
                                        rlDeleteType = true;
                                    } else {
                                        imageView.setImageResource(R.mipmap.activation_medical_card4);
                                        rlDeleteType = false;
                                    }
                                }
                            });

                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When the box is ticked,
                                    // ContactDetailsActivity.testReadNameByPhone is also called
                                    // with the contact's first number before the server delete
                                    // starts.
                                    if (rlDeleteType) {
                                        ContactDetailsActivity.testReadNameByPhone(getContext(), datas.get(Integer.parseInt(contectPostion)).getPhone().get(0));
                                    }
                                    deleteContacts(contectPostion);
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Resets the tick on every dismiss, so the next delete dialog starts
                            // unticked whichever button closed this one.
                            rlDeleteType = false;
                        }
                    })
                    .create()
                    .show();
        } else {
            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Any other action value leaves the message the layout already holds.
                            if (black.equals("black")) {
                                viewHolder.setText(R.id.tvMsg, "确定要加入黑名单吗？");
                            } else if (black.equals("black_remove")) {
                                viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                            }

                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (black.equals("black")) {
                                        //加入黑名单
                                        addBlack(contectPostion);
                                    } else if (black.equals("black_remove")) {
                                        //移除黑名单
                                        removeBlack(contectPostion);
                                    }
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create()
                    .show();
        }
    }


    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment. what 1 stores the fetched server list; what 2 starts loadTask.
     */
    private Handler postHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The table is emptied before saving, so it mirrors the server list exactly,
                    // and contacts removed on the server disappear locally too.
                    Model.getInstance().getDbManager().getContactTableListDao().deleteAllContact();
                    for (int i = 0; i < newDatas.size(); i++) {
                        // Each server entry carries a single number, wrapped in a one-element list
                        // because ContactBean holds a list; getDummyName becomes the displayed
                        // name.
                        List<String> list = new ArrayList<>();
                        list.add(newDatas.get(i).getPhone());
                        ContactBean contactBean = new ContactBean();
                        contactBean.setId(newDatas.get(i).getId());
                        contactBean.setName(newDatas.get(i).getDummyName());
                        contactBean.setPhone(list);
                        contactBean.setFoeFlag(newDatas.get(i).getFoeFlag());
                        contactBean.setAvatarPath(newDatas.get(i).getAvatarPath());
                        contactBean.setJunbanNum(newDatas.get(i).getJunBanNumber());

                        Model.getInstance().getDbManager().getContactTableListDao().saveContact(contactBean);
                    }

                    // Triggers onEvent, which reloads datas from the rewritten table through
                    // putContacts and setAdapter.
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                    break;
                case 2:
                    new loadTask().execute();
                    break;

            }
        }
    };

    /**
     * Reads the device address book in the background, uploads the contacts not already known,
     * and appends them to datas on the main thread, sorted, with the adapter told. The Boolean
     * result is always null and unused.
     */
    class loadTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * datas as the task is made, on the main thread. datas itself is changed and shown only
         * there, so the background compares against this copy and leaves datas alone.
         */
        private final List<ContactBean> known = new ArrayList<>(datas);
        /**
         * New device contacts from getContactDef, written in doInBackground and read in
         * onPostExecute; AsyncTask makes the background write visible on the main thread.
         */
        private List<ContactBean> found;

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Reads every device contact off the main thread and stores the list in the datasList
            // field.
            datasList = ContactUtils.getAllContacts(getContext());

            // Besides returning the new contacts, getContactDef refills the static copyList with
            // their upload rows, so it must run before the size check below.
            found = getContactDef(getContext(), datasList, known);

            // Uploads only when there is something new; otherwise it reports success at once with
            // counts "0" and "0".
            if (copyList.size() != 0) {
                RetrofitManager.sendPostRequestJsonContactsUpData(Constant.BATCHSAVE, copyList, ContactsUserIdExistBean.class, new RetrofitManager.AbstractResultHandler<ContactsUserIdExistBean>(getContext()) {
                    @Override
                    public void onResult(ContactsUserIdExistBean contactsUserIdExistBean) {
                        // On code 1 it pulls the server's merged list, stores the returned
                        // userIdExistList as JSON under the "RepeatDetailsActivity" preference
                        // key, and posts the list's size together with successCount.
                        if (contactsUserIdExistBean.getCode() == 1) {
                            getNetContacts();
                            SpUtils.put(getActivity(), "RepeatDetailsActivity", JSON.toJSON(contactsUserIdExistBean.getData().getUserIdExistList()));

                            EventBus.getDefault().post(new MessageEventThree("同步通讯录成功", contactsUserIdExistBean.getData().getUserIdExistList().size() + "", contactsUserIdExistBean.getData().getSuccessCount()));
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
            } else {

                EventBus.getDefault().post(new MessageEventThree("同步通讯录成功", "0", "0"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // found is appended to the live datas, so entries added to datas while the task ran
            // are kept. For example, if datas first numbers are {111} and the device holds A [111]
            // and B [222], found is [B] and datas becomes the sorted [A, B].
            datas.addAll(found);
            Collections.sort(datas, new PinyinComparator());
            mAdapter.RefreshChoose(datas);
        }

    }

    /**
     * Scratch list reused by deleteContacts and removeBlack; each clears it first, so it holds one
     * id per request.
     */
    private List<String> phone = new ArrayList<>();

    /**
     * Tick state of the delete dialog's checkbox, read when the user confirms.
     */
    private boolean rlDeleteType = false;

    /**
     * Sends the id of the contact at this position as a one-element contactIdList. A toast shows
     * the server message every time. On code 1 the local row keyed by the contact's first number
     * is removed and a redraw event is posted.
     */
    private void deleteContacts(String contectPostion) {
        phone.clear();
        phone.add(datas.get(Integer.parseInt(contectPostion)).getId());
        Map<String, Object> map = new HashMap<>();
        map.put("contactIdList", phone);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTDELETE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.showShort(getContext(), exampleResult.getMsg());
                if (exampleResult.getCode() == 1) {
                    // The position is looked up again here when the reply arrives, and the row is
                    // removed by first phone number, the same key deleteContactByHxId takes
                    // elsewhere.
                    Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(datas.get(Integer.parseInt(contectPostion)).getPhone().get(0));
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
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
     * Runs on the UI thread and checks contacts permission, prompting if needed. When granted,
     * "delete" first removes the row keyed by hxId, then the list is reloaded, sorted and shown
     * through setAdapter. When denied, the list is hidden and the sync prompt is shown.
     */
    private void putContacts(String actin, String hxId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        if (actin.equals("delete")) {
                            Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(hxId);
                        }
                        datas.clear();
                        datas.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContact());
                        // The sorted copy keeps datas intact while setAdapter clears it and
                        // refills it from this argument.
                        List<ContactBean> datasListNew = new ArrayList<>(datas);
                        //sort()方法进行排序
                        Collections.sort(datasListNew, new PinyinComparator());
                        setAdapter(datasListNew);
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                frameLayout.setVisibility(View.GONE);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });

    }


    /**
     * Reads the local table off the main thread. With rows it posts the redraw event; with none it
     * asks for contacts permission, posting the same event on grant and showing the sync prompt on
     * denial. The Boolean result is always null.
     */
    public class loadFirstTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {

            datas.clear();
            datas.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContact());
            // Either branch ends in CreatphonePutContacts, so putContacts reloads datas and
            // setAdapter draws it on the UI thread.
            if (datas.size() > 0) {
                EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
            } else {
                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                frameLayout.setVisibility(View.GONE);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });
            }
            return null;
        }

    }

    /**
     * Posts imUserId as form data to add the id to the blacklist; only a toast with the server
     * message follows, and the local list is not changed.
     */
    private void addBlack(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("imUserId", token);
        RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.showShort(getContext(), exampleResult.getMsg());
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //关闭防打扰
    private void closeDrao() {
        // Sends an empty JSON body to turn do-not-disturb off; the result and failures are
        // ignored.
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.CLOSEPREVENTDISTURBFLAG, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //开启防打扰
    private void openDrao() {
        // Same empty-body request as closeDrao, against the endpoint that turns do-not-disturb on.
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.OPENPREVENTDISTURBFLAG, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //查询防打扰
    private void queryDrao(String userId) {
        // userId is appended to the query string as given. On code 1 the returned boolean is the
        // current state and opens the toggle dialog.
        RetrofitManager.sendGetRequest(Constant.QUERYPREVENTDISTURBFLAG + "?userId=" + userId, ExampleBoolean.class, new RetrofitManager.AbstractResultHandler<ExampleBoolean>(getContext()) {
            @Override
            public void onResult(ExampleBoolean exampleBoolean) {
                if (exampleBoolean.getCode() == 1) {
                    showFangdarao(exampleBoolean.isData());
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
     * Sends the id as a one-element blackListIdList to remove it from the blacklist; only a toast
     * with the server message follows.
     */
    private void removeBlack(String token) {
        phone.clear();
        phone.add(token);
        Map<String, Object> map = new HashMap<>();
        map.put("blackListIdList", phone);
        RetrofitManager.sendPostRequestJson(Constant.BATCHDELETEBLACK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.showShort(getContext(), exampleResult.getMsg());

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
     * Read from the host activity's intent in init and passed to ContactAdapter in loadData.
     */
    private boolean isUserCard = false;

    /**
     * Server contact list handed from getNetContacts to postHandler: it is set just before message
     * 1 is sent, and case 1 reads it.
     */
    private List<ContsctsBean.Data> newDatas;

    /**
     * Asks for contacts permission first; on denial nothing is fetched. On code 1 the list is
     * stored in newDatas and message 1 queued, and other codes and failures leave the table as it
     * is.
     */
    private void getNetContacts() {
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                // the address book the server keeps replaces the local table (message 1)
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST, ContsctsBean.class, new RetrofitManager.AbstractResultHandler<ContsctsBean>(getContext()) {
                    @Override
                    public void onResult(ContsctsBean data) {
                        if (data.getCode() == 1) {
                            newDatas = data.getData();
                            postHandler.sendEmptyMessage(1);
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

            @Override
            public void onPermissionDenied(Permission permission) {

            }
        });
    }

    /**
     * Runs on the UI thread. An empty list shows the empty text and hides the list; otherwise the
     * reverse. datas is then replaced with the argument's contents, the header count updated, the
     * adapter refreshed, and the base class's dissDialog called.
     */
    private void setAdapter(List<ContactBean> datasListNew) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (datasListNew.size() == 0) {
                    tvResult.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    tvResult.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }

                datas.clear();
                datas.addAll(datasListNew);
                tv3.setText(datas.size() + "");
                mAdapter.RefreshChoose(datasListNew);

                dissDialog();
            }
        });
    }


    /**
     * Returns the entries of lists whose first phone number is not the first number of any contact
     * in data, keeping their order, and refills copyList with one upload row per number of each
     * returned contact. Example: data has first numbers {111}; lists holds X [111], Y [222], Z
     * [333, 444]. The result is [Y, Z], and copyList becomes Y/222, Z/333, Z/444. Contacts with no
     * numbers are skipped.
     */
    public static List<ContactBean> getContactDef(Context context, List<ContactBean> lists, List<ContactBean> data) {

        Map<String, Integer> phoneNumbers = new HashMap<>();
        List<ContactBean> finalList = new LinkedList<>();

        for (int i = 0; i < data.size(); i++) {
            // Only presence matters: the value 1 marks a known first number, and duplicate numbers
            // collapse into one key.
            phoneNumbers.put(data.get(i).getPhone().get(0) + "", 1);
        }

        // Cleared here, so copyList holds only this call's rows whether or not anything new is
        // found.
        copyList.clear();

        for (ContactBean contactBean : lists) {
            // Matching uses the first number alone, so a multi-number contact whose first number
            // is new is returned even if a later number is already known.
            if (contactBean.getPhone().size() == 1) {
                if (phoneNumbers.get(contactBean.getPhone().get(0) + "") == null) {
                    finalList.add(contactBean);

                    ContactsInfoBean contactsInfoBean = new ContactsInfoBean();
                    contactsInfoBean.setName(contactBean.getName());
                    contactsInfoBean.setPhone(contactBean.getPhone().get(0));
                    copyList.add(contactsInfoBean);
                }
            } else if (contactBean.getPhone().size() > 1) {
                if (phoneNumbers.get(contactBean.getPhone().get(0) + "") == null) {
                    finalList.add(contactBean);
                    // Every number of a new multi-number contact becomes its own upload row
                    // carrying the same name.
                    for (int i = 0; i < contactBean.getPhone().size(); i++) {
                        ContactsInfoBean contactsInfoBean = new ContactsInfoBean();
                        contactsInfoBean.setName(contactBean.getName());
                        contactsInfoBean.setPhone(contactBean.getPhone().get(i));
                        copyList.add(contactsInfoBean);
                    }

                }
            }

        }
        return finalList;
    }

    /**
     * Builds the contact's QR code, then opens a bottom sheet with four choices: cancel, in-app
     * share of a QR image, a web-link share and a QQ share.
     */
    private void shareContacts(String name, String phone) {
        setQr(name, phone);
        tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The in-app choice writes a QR image file and opens
                                // ForwardActivity with it, after calling
                                // ContactDetailsActivity.shareNum.
                                ContactDetailsActivity.shareNum(getContext());
                                shareJunBan(name, phone);
                                tDialogs.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ContactDetailsActivity.shareNum(getContext());
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                // This choice shares a fixed download page with the launcher icon
                                // as its thumbnail; the contact's name and number are not
                                // included.
                                WxShareUtils.shareWeb(getActivity(), "YOUR_WECHAT_APP_ID", "https://share.example:31587/download.html", "君办", "君办下载地址", bmp);
                                tDialogs.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The QQ share needs the client installed and write-storage
                                // permission; shareNum and the share run only after both checks
                                // pass.
                                boolean granted = WxShareUtils.isQQClientAvailable(getActivity());
                                if (granted) {
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    ContactDetailsActivity.shareNum(getContext());
                                                    WxShareUtils.qqShare(getActivity());
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {

                                                }
                                            });
                                } else {
                                    ToastUtils.showShort(getActivity(), "您还没有安装QQ");
                                }

                                // The sheet closes whether or not the QQ share went ahead.
                                tDialogs.dismiss();
                            }
                        });
                    }

                })
                .create()
                .show();

    }

    /**
     * Writes the contact's QR image to a file, wraps its path in an image message with safe mode
     * "1", and opens ForwardActivity so the user picks a chat to send it to.
     */
    private void shareJunBan(String name, String phone) {
        //发送二维码
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String str = setPhoneQr(name, phone);
                File file = new File(str);
                // Decoding and parsing the absolute path gives a Uri whose getEncodedPath is the
                // file path the message content is built from.
                Uri uri = Uri.parse(Uri.decode(file.getAbsolutePath()));

                // The thumbnail parameter is applied only when the chat client returns a non-empty
                // value.
                String thumbPara = ChatManager.Instance().getImageThumbPara();
                ImageMessageContent imageMessageContent = new ImageMessageContent(uri.getEncodedPath());
                if (!TextUtils.isEmpty(thumbPara)) {
                    imageMessageContent.setThumbPara(ChatManager.Instance().getImageThumbPara());
                }
                imageMessageContent.setSafeMode("1");
                cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
                message.setContent(imageMessageContent);
                Intent intent = new Intent(getContext(), ForwardActivity.class);
                intent.putExtra("message", message);
                intent.putExtra("name", "分享");
                startActivity(intent);

            }
        });
    }

    /**
     * Builds JSON with an empty nickName and the phone as username, encrypts it with AESUtils,
     * prefixes "tsqkj:", and encodes a 100 dp QR bitmap. The bitmap is saved as a quality-100 JPEG
     * in Config.PHOTO_SAVE_DIR, named by the current time in milliseconds.
     */
    private String setPhoneQr(String userName1, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", "");
        map.put("username", phone);

        Bitmap bitmap2 = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(new Gson().toJson(map)), AbScreenUtils.dp2px(getContext(), 100));
        Calendar now1 = Calendar.getInstance();
        long currentTime1 = now1.getTimeInMillis();
        String fileName1 = Config.PHOTO_SAVE_DIR + currentTime1 + ".jpg";
        File file = new File(fileName1);
        BufferedOutputStream bos;

        // An IOException is only printed, and the path below is returned either way.
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A time-based name gives each share its own file rather than reusing one.
        return fileName1;
    }

    /**
     * Same encrypted payload as setPhoneQr but with the contact's name as nickName; the bitmap is
     * kept in the bitmap field and is not written to disk.
     */
    private void setQr(String userName1, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", userName1);
        map.put("username", phone);
        bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(new Gson().toJson(map)), AbScreenUtils.dp2px(getActivity(), 100));
    }

    /**
     * Registers for events before the view is returned. EventBus throws if the same subscriber
     * registers twice, so this must stay paired with the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // EventBus 注册
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregistering before the view goes away stops onEvent handlers from touching views that no
     * longer exist.
     */
    @Override
    public void onDestroyView() {
        //EventBus 反注册
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
