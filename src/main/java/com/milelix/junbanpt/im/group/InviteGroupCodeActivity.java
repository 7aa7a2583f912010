/*
 * Shows a group's invite QR code and lets the current user join the group from it. afterViews
 * fetches the group through ChatManager, fills the title, tip text and images, and picks the
 * company or ordinary panel from the group's extra JSON. initView then keeps the member list in
 * beans. A tap on the add button checks beans for the stored imUserId: a member is sent to the
 * group conversation, and anyone else goes to addGroup when the join type or their manager status
 * allows it. getBitmap builds the QR payload from the AES-encrypted group id.
 */
package com.milelix.junbanpt.im.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetGroupInfoCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.JoinGroupBean;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteGroupCodeActivity extends BaseActivity {
    public static final int RESULT_SET_GROUP_NAME_SUCCESS = 100;

    private GroupInfo groupInfo;
    private GroupViewModel groupViewModel;

    /**
     * Latest member list delivered by the observer in initView. It stays empty until that LiveData
     * emits, and while it is empty the add handler finds no existing membership.
     */
    private List<GroupMember> beans = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button listeners in join can dismiss it.
     */
    TDialog tDialog2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_ewm_name)
    TextView tvEwmName;
    @BindView(R.id.ll_info_layout)
    LinearLayout llInfoLayout;
    @BindView(R.id.iv_ewm_icon)
    ImageView ivEwmIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_layout_1)
    LinearLayout llLayout1;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_layout_2)
    LinearLayout llLayout2;
    @BindView(R.id.normal)
    RelativeLayout normal;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.group_other)
    RelativeLayout groupOther;
    /**
     * Replaced in afterViews by the groupId intent extra, which is null if the extra is absent.
     * initView passes it to the member query.
     */
    private String groupId = "";
    /**
     * Set true only just before the add handler returns for an existing member. After a completed
     * loop it is false, but with an empty beans list it keeps whatever an earlier click left.
     */
    private boolean isTrue;

    /**
     * groupViewModel is created here, so this must run before anything observes it, and initView
     * calls it first. Group info arrives asynchronously, so groupInfo stays null until onSuccess
     * runs, and the add handler reads it.
     */
    protected void afterViews() {
        groupId = getIntent().getStringExtra("groupId");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        ChatManager.Instance().getGroupInfo(getIntent().getStringExtra("groupId"), true, new GetGroupInfoCallback() {
            @Override
            public void onSuccess(GroupInfo info) {
                groupInfo = info;
                // The title is the name followed by the member count, so a group named Sales with
                // 12 members shows Sales(12).
                tvEwmName.setText(groupInfo.name + "(" + groupInfo.memberCount + ")");
                // companyInfo holds a JSON string inside the extra JSON, so it is parsed a second
                // time to read companyName. A missing extra, a missing key or any parse error
                // falls back to the generic enterprise tip.
                if (!TextUtils.isEmpty(info.extra)) {
                    try {
                        JSONObject extra = new JSONObject(info.extra);
                        if (extra.has("companyInfo")) {
                            JSONObject jsonObject = new JSONObject(extra.getString("companyInfo"));
                            tvTip.setText("当前群聊为君办企业版“" + jsonObject.getString("companyName") + "”内部群聊，仅企业成员可扫码加入");
                        } else {
                            tvTip.setText("当前群聊为君办企业版内部群聊，仅企业成员可扫码加入");
                        }
                    } catch (JSONException e) {
                        tvTip.setText("当前群聊为君办企业版内部群聊，仅企业成员可扫码加入");
                        e.printStackTrace();
                    }
                } else {
                    tvTip.setText("当前群聊为君办企业版内部群聊，仅企业成员可扫码加入");
                }

                // The QR image is generated locally from the group's target id, and Glide takes
                // the Bitmap directly.
                Glide.with(InviteGroupCodeActivity.this).load(getBitmap(groupInfo.target)).into(ivEwmIcon);
                Glide.with(InviteGroupCodeActivity.this).load(groupInfo.portrait).into(ivHeadIcon);
                // When the extra contains companyInfo, the enterprise panel shows and the add
                // button is hidden. Otherwise the normal panel and the add button show. If the
                // extra is not valid JSON, the catch leaves both panels at their layout defaults.
                try {
                    if (!TextUtils.isEmpty(groupInfo.extra)) {
                        JSONObject extra = new JSONObject(groupInfo.extra);
                        if (extra.has("companyInfo")) {
                            groupOther.setVisibility(View.VISIBLE);
                            normal.setVisibility(View.GONE);
                            tvAdd.setVisibility(View.GONE);
                        } else {
                            normal.setVisibility(View.VISIBLE);
                            groupOther.setVisibility(View.GONE);
                            tvAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        normal.setVisibility(View.VISIBLE);
                        groupOther.setVisibility(View.GONE);
                        tvAdd.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }

    //设置图片到本地，并返回地址
    private String setQr(String groupId, String refereesId) {
        // Encodes the same QR bitmap as getBitmap and writes it as a quality-100 JPEG to the file
        // path given in refereesId, then returns that path. An IOException is only printed, so the
        // path is returned even when the write failed.
        Bitmap bitmap = getBitmap(groupId);
        long ts = System.currentTimeMillis();
        File file = new File(refereesId);
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return refereesId;
    }

    /**
     * Builds the QR content. The one-entry map is serialised by Gson to JSON such as
     * {"groupId":"g1"} and encrypted by AESUtils. The result is prefixed with tsqkj: and encoded
     * as a square QR bitmap whose side is 100dp converted to pixels.
     */
    private Bitmap getBitmap(String groupId) {
        Map<String, String> params = new HashMap<>(16);
        params.put("groupId", groupId);
        Gson gson = new Gson();
        //将map转换为string字符串
        String gsonStr = gson.toJson(params);
        //AES加密
        String encrypt = AESUtils.encrypt(gsonStr);
        return QRCodeEncoder.syncEncodeQRCode("tsqkj:" + encrypt, AbScreenUtils.dp2px(this, 100f));
    }

    @Override
    public void initView() {
        afterViews();
        // Runs after afterViews because groupViewModel is assigned there. Each emission replaces
        // beans with the new list, so the add check sees the latest list that has arrived.
        groupViewModel.getGroupMembersLiveData(groupId, true).observe(this, beans -> {
            this.beans = beans;
        });
    }


    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_invite;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields stay null until this binding runs after the superclass
        // onCreate.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // Compares each member id with the imUserId saved in SpUtils. A match means the
                // user already belongs, so the group conversation opens with empty name, phone,
                // image and uid extras and the handler returns.
                for (GroupMember bean : beans) {
                    if (bean.memberId.equals(SpUtils.get(InviteGroupCodeActivity.this, "imUserId", ""))) {
                        isTrue = true;
                        ToastUtils.show(InviteGroupCodeActivity.this, "您已经添加过该群");
                        Intent intent = new Intent(InviteGroupCodeActivity.this, ConversationActivity.class);
                        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0));
                        intent.putExtra("name", "");
                        intent.putExtra("phone", "");
                        intent.putExtra("image", "");
                        intent.putExtra("uid", "");
                        startActivity(intent);
                        return;
                    } else {
                        isTrue = false;
                    }
                }

                if (!isTrue) {
                    // joinType 0 lets anyone join directly. Any other value requires the current
                    // user to be among the group's manager ids; for example, with joinType 1 a
                    // non-manager gets only the contact-the-owner toast.
                    if (groupInfo.joinType == 0) {
                        addGroup();
                    } else {
                        List<String> memberIds = groupViewModel.getGroupManagerIds(groupInfo.target);
                        // Appending "" turns the stored value into a String, so contains compares
                        // it with the String ids.
                        if (memberIds.contains(SpUtils.get(this, "imUserId", "") + "")) {
                            addGroup();
                        } else {
                            ToastUtils.show(InviteGroupCodeActivity.this, "该群已开启群邀请，请联系群主");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds only the current user, passing null and a one-element list holding 0 to addGroupMember
     * as given. On true the observer opens the group conversation and toasts success, on false it
     * toasts failure, and it finishes this screen in both cases.
     */
    private void addGroup() {
        List<String> uids = new ArrayList<>();
        uids.add(SpUtils.get(InviteGroupCodeActivity.this, "imUserId", "") + "");
        groupViewModel.addGroupMember(groupInfo, uids, null, Collections.singletonList(0))
                .observe(InviteGroupCodeActivity.this, result -> {
                    if (result) {
                        Intent intent = new Intent(InviteGroupCodeActivity.this, ConversationActivity.class);
                        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0));
                        intent.putExtra("name", "");
                        intent.putExtra("phone", "");
                        intent.putExtra("image", "");
                        intent.putExtra("uid", "");
                        startActivity(intent);

                        Toast.makeText(InviteGroupCodeActivity.this, getString(R.string.add_member_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InviteGroupCodeActivity.this, getString(R.string.add_member_fail), Toast.LENGTH_SHORT).show();
                    }
                    finish();
                });
    }

    /**
     * Posts a join application as JSON to CommonService.applyJoin with the reason, a one-element
     * list holding the current user id, and the group id. Response code 1 shows a
     * waiting-for-admin toast and closes the screen; any other code shows the server's message.
     */
    private void sendJoin(String reason) {
        Map<String, Object> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(SpUtils.get(this, "imUserId", "") + "");
        params.put("applyReason", reason);
        params.put("applyUserIdList", list);
        params.put("groupId", groupInfo.target);
        RetrofitManager.sendPostRequestJson(CommonService.applyJoin, params, JoinGroupBean.class, new RetrofitManager.AbstractResultHandler<JoinGroupBean>(InviteGroupCodeActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(JoinGroupBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(InviteGroupCodeActivity.this, "已经发送邀请，等待管理员确认");
                    finish();
                } else {
                    ToastUtils.show(InviteGroupCodeActivity.this, bean.getMsg());
                }
            }
        });
    }


    /**
     * Sends the application with an empty reason before the dialog appears. The dialog then
     * explains that join confirmation is on, but both of its buttons only dismiss it, and nothing
     * reads the text typed into et.
     */
    private void join() {
        sendJoin("");
        (tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.edit_invite_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(InviteGroupCodeActivity.this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvMsg = (TextView) viewHolder.getView(R.id.tvMsg);
                        EditText et = (EditText) viewHolder.getView(R.id.et);
                        Button btnOk = (Button) viewHolder.getView(R.id.btnOk);
                        btnOk.setText("发送");
                        tvMsg.setText("群主或群管理员已启用“群聊邀请确认”，邀请朋友进群可向群主或群管理员描述原因");

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });

                    }
                })
                .create())
                .show();
    }


    /**
     * EventBus delivers this on the main thread. Only an event whose type equals the
     * deregistered-user marker string produces a toast, with that same text. A null type throws at
     * the equals call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        if (event.getType().equals("包含已注销用户")) {
            ToastUtils.show(context, "包含已注销用户");
        }
    }
}
