/*
 * Builds a new group portrait from the first nine members at most. Each member's name and avatar
 * come from the local contact table, or from a server lookup when the member is not stored
 * locally. Every lookup appends to the shared membersBean list and then calls getProtick. When the
 * list size reaches the member cap, getProtick composes the image on the chat work thread,
 * compresses and uploads it, and sets the uploaded URL as the group portrait. It then posts
 * EventBus events so other screens can refresh. Construction alone starts the whole process, and a
 * failed server lookup leaves the list short, so no portrait is produced.
 */
package com.milelix.junbanpt.im.group;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.CompressUtil;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GenerateGroupPortrait {
    private Activity activity;
    private GroupViewModel groupViewModel;
    private String groupId = "";
    /**
     * Filled both synchronously from the local database and later from network replies. Its order
     * can therefore differ from the member order.
     */
    private List<UserInfo> membersBean = new ArrayList<>();

    private boolean isHas = false;

    public GenerateGroupPortrait(Activity activity, String groupId, List<GroupMember> members) {
        this.activity = activity;
        this.groupId = groupId;
        // The activity must be a FragmentActivity for the ViewModel lookup, or the cast throws.
        groupViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(GroupViewModel.class);
        showGroupMembers(members);
    }

    private void showGroupMembers(List<GroupMember> members) {

        // Only the first nine members are used. For example, a 12-member group yields at most 9
        // entries, while a 4-member group needs all 4.
        for (int i = 0; i < Math.min(members.size(), 9); i++) {

            ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(members.get(i).memberId);
            if (contactBean == null) {
                // An unknown member is resolved asynchronously, and its entry is added when the
                // reply arrives.
                getPhone(members.get(i).memberId, members);
            } else {
                UserInfo userInfo = new UserInfo();
                userInfo.uid = contactBean.getUserId();
                userInfo.portrait = contactBean.getAvatarPath();
                userInfo.name = contactBean.getName();
                membersBean.add(userInfo);
                // Called after every addition. It does work only on the addition that makes the
                // list size equal the cap, because the size only grows.
                getProtick(members);
            }
        }


    }

    private void getProtick(List<GroupMember> members) {
        Log.e("bean===","bean==="+members.size());
        Log.e("bean===","membersBean==="+membersBean.size());
        // Example: with 5 members, the fifth addition makes both sides 5, and generation starts
        // exactly once.
        if (membersBean.size() == Math.min(members.size(), 9)) {

            Log.e("bean===","membersBean==="+"membersBean"+membersBean.size());
            // Image composition and the upload chain run on the chat SDK's work handler rather
            // than the caller's thread.
            ChatManager.Instance().getWorkHandler().post(() -> {
                String groupPortrait = null;
                try {
                    groupPortrait = groupViewModel.generateGroupPortrait(activity, membersBean);
                    Log.e("bean===","groupPortrait==="+groupPortrait);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null here means composition threw. In that case nothing is uploaded and no
                // finish events are posted.
                if (groupPortrait != null) {
                    Log.e("bean===", "groupPortrait===" + groupPortrait);
                    // The compressed file is the only one uploaded.
                    File file = new File(CompressUtil.compressImage(groupPortrait));

                    List<File> files = new ArrayList<>();
                    files.add(file);

                    RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(activity) {
                        @Override
                        public void onResult(FlieUploadBean fileBeanData) {
                            // A code of 1 marks a successful upload. Any other code skips the
                            // group update but still posts the finish events.
                            if (fileBeanData.getCode() == 1) {
                                ChatManager.Instance().modifyGroupInfo(groupId, ModifyGroupInfoType.Modify_Group_Portrait, fileBeanData.getData().getUrl(), Arrays.asList(0), null, new GeneralCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("bean===", "Modify_Group_PortraitonSuccess========");
                                        // Success and failure both post the same events, so
                                        // listeners refresh regardless of the outcome.
                                        notifyFinish(activity, "refreshGroupPortrait");
                                    }

                                    @Override
                                    public void onFail(int errorCode) {
                                        Log.e("bean===", "onFail========");
                                        notifyFinish(activity, "refreshGroupPortrait");
                                    }
                                });

                            } else {
                                notifyFinish(activity, "refreshGroupPortrait");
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
            });
        }
    }
    /**
     * The origin tag depends on the exact activity class: "remove" for RemoveGroupMemberActivity,
     * "add" for AddGroupMemberActivity, and empty for any other class, including subclasses.
     */
    private void notifyFinish(Activity activity, String refreshGroupPortrait) {
        String fromType;
        if (activity.getClass() == RemoveGroupMemberActivity.class) {
            fromType = "remove";
        } else if (activity.getClass() == AddGroupMemberActivity.class) {
            fromType = "add";
        } else {
            fromType = "";
        }

        EventBus.getDefault().post(new MsgEvent(refreshGroupPortrait, fromType));
        // A second event with an empty origin is posted after the first one every time.
        EventBus.getDefault().post(new MsgEvent("群成员有变动更新头像",""));
    }
    private void getPhone(String memberId, List<GroupMember> members) {
        // The member id is appended directly to the endpoint path.
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact+memberId, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(activity) {
            @Override
            public void onResult(UserPhoneBean userBean) {
                // Replies without code 1 add nothing, so the list never reaches its cap and no
                // portrait is generated.
                if (1 == userBean.getCode()) {

                    UserInfo userInfo = new UserInfo();
                    userInfo.uid = userBean.getData().getId();
                    userInfo.portrait = userBean.getData().getAvatarUrl();
                    // The local table is checked again at reply time. A stored contact's name
                    // wins, falling back to the contact's nickname when the name is empty, and the
                    // server nickname is used only when no contact row exists.
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(memberId);
                    if (contactBean != null) {
                        if (TextUtils.isEmpty(contactBean.getName())) {
                            userInfo.name = contactBean.getNickName();
                        } else {
                            userInfo.name = contactBean.getName();
                        }
                    } else {
                        userInfo.name = userBean.getData().getNickname();
                    }
                    membersBean.add(userInfo);
                    getProtick(members);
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

    public interface OnGroupPortaintListener {
        void sucessPortaint();

        void failPortaint();
    }
}
