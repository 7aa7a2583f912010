/*
 * Renders one single-chat row in the conversation list and keeps the contact profile behind it.
 * Each bind resets the cached profile fields and posts the conversation to a Handler, which first
 * looks the target up in the local contact table. A hit fills the avatar, name and fields at once.
 * A miss draws the message preview and asks the server through getPhone. A successful reply fills
 * the same fields and redraws, then inContact queries the relation flag and saves the profile as a
 * local contact, so later binds take the local path.
 */
package com.milelix.junbanpt.im.conversationlist.viewholder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ConversationInfoType;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.base.WfcUIKit;
import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationViewModel;
import com.milelix.junbanpt.im.conversation.Draft;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.UIUtils;
import com.milelix.junbanpt.im.utils.WfcTextUtils;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@ConversationInfoType(type = Conversation.ConversationType.Single, line = 0)
@EnableContextMenu
public class SingleConversationViewHolder extends ConversationViewHolder {

    private List<String> userIds = new ArrayList<>();
    /**
     * Profile fields for the bound row, reset to empty on each bind and then filled from the local
     * contact or the server reply; onClick reads them as they stand at click time.
     */
    private String phones = "";
    private String name = "";
    private String image = "";
    private String uid = "";
    private String appNameCode = "";
    private String junBanNumber = "";
    private String nickName = "";
    private String sex = "";
    private String contactId = "";
    private String myContactFlag = "";
    /**
     * Dismissed by inContact only when non-null.
     */
    private LoadingDialog mLoadingDialog;

    public SingleConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    // 优先使用本地联系人数据，没有时再从服务器获取
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, which is the value onBindConversationInfo posts.
            if (msg.what == 0) {
                ConversationInfo conversationInfo = (ConversationInfo) msg.obj;
                // Looks up a saved contact whose user id equals the conversation target; null
                // means this user has no local row yet.
                ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(conversationInfo.conversation.target);
                if (contactBean == null) {
                    // Draws the preview first so the row is not blank while getPhone waits for the
                    // server.
                    setContent(conversationInfo);
                    getPhone(conversationInfo);
                } else {
                    GlideApp.with(fragment).load(contactBean.getAvatarPath()).placeholder(R.mipmap.avatar_def).transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(fragment.getContext(), 4))).into(portraitImageView);
                    // Only the first stored phone number is kept; a null or empty list leaves
                    // phones empty.
                    if (contactBean.getPhone() != null && (contactBean.getPhone().size() > 0)) {
                        phones = contactBean.getPhone().get(0);
                    }

                    image = contactBean.getAvatarPath();
                    junBanNumber = contactBean.getJunbanNum();
                    uid = contactBean.getUserId();
                    // The nickname wins over the name when it is present.
                    if (TextUtils.isEmpty(contactBean.getNickName())) {
                        name = contactBean.getName();
                    } else {
                        name = contactBean.getNickName();
                    }
                    contactId = contactBean.getId();
                    myContactFlag = contactBean.getRelationType();
                    appNameCode = contactBean.getAppNameCode();
                    // Names longer than 10 characters are cut to 10 plus an ellipsis, so a
                    // 12-character name shows as 13 characters.
                    if (name.length() > 10) {
                        nameTextView.setText(name.subSequence(0, 10) + "...");
                    } else {
                        nameTextView.setText(name);
                    }
                    // Runs after appNameCode is set, so the stranger-flag check in setContent sees
                    // this contact's value.
                    setContent(conversationInfo);
                }

            }
        }
    };

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        // Clears every cached field so values from the conversation this recycled holder showed
        // before cannot leak into this row or into onClick.
        phones = name = image = uid = appNameCode = "";
        junBanNumber = nickName = sex = contactId = myContactFlag = "";
        // The lookup is posted to the Handler rather than done inline, so it runs on a later turn
        // of the handler's message loop.
        Message m = new Message();
        m.what = 0;
        m.obj = conversationInfo;
        handler.sendMessage(m);
    }

    private void setContent(ConversationInfo conversationInfo) {
        // A saved draft with text takes priority over the last message.
        Draft edit_drat = Draft.fromDraftJson(conversationInfo.draft);
        if (edit_drat != null && !TextUtils.isEmpty(edit_drat.getContent())) {
            String mEditstr = "";
            // Draft safe mode "1" shows the draft text with emoji turned into images; any other
            // mode shows a fixed placeholder instead of the text.
            if (edit_drat.getSafeMode().equals("1")) {
                if (edit_drat.getContent() != null) {
                    mEditstr = edit_drat.getContent();
                }
                MoonUtils.identifyFaceExpression(fragment.getActivity(), this.contentTextView, edit_drat.getContent(), ImageSpan.ALIGN_BOTTOM);
            } else {
                mEditstr = edit_drat.getContent();
                MoonUtils.identifyFaceExpression(fragment.getActivity(), this.contentTextView, "安全信息", ImageSpan.ALIGN_BOTTOM);
            }
            // Makes the prompt view visible next to the draft; its text is not set here.
            setViewVisibility(R.id.promptTextView, View.VISIBLE);
            setViewVisibility(R.id.contentTextView, View.VISIBLE);
        } else {
            // With no unread counts the prompt keeps whatever visibility it had before.
            if (conversationInfo.unreadCount != null) {
                // Any mention, personal or to everyone, shows the mention prompt.
                if (conversationInfo.unreadCount.unreadMentionAll > 0 || conversationInfo.unreadCount.unreadMention > 0) {
                    promptTextView.setText("[有人@你]");
                    promptTextView.setVisibility(View.VISIBLE);
                } else {
                    promptTextView.setVisibility(View.GONE);
                }
            }
            setViewVisibility(R.id.contentTextView, View.VISIBLE);
            String ext = "";
            String content = "";
            if (conversationInfo.lastMessage != null && conversationInfo.lastMessage.content != null) {
                cn.wildfirechat.message.Message message = conversationInfo.lastMessage;
                try {
                    ext = message.content.extra;
                    // A non-empty extra must parse as JSON, or the catch leaves content empty and
                    // the row shows blank text; with a valid extra, safe mode 2 hides the digest
                    // behind a placeholder, while an empty extra always uses the digest.
                    if (!TextUtils.isEmpty(ext)) {
                        JSONObject jsonObject = new JSONObject(ext);
                        if (String.valueOf(message.content.safeMode).equals("2")) {
                            content = "安全消息";
                        } else {
                            content = message.digest();
                        }
                    } else {
                        content = message.digest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Strips HTML from the digest before emoji spans are applied.
                String trim = WfcTextUtils.htmlToText(content);
                LogUtils.e("draft", "draft11=========" + trim);
                MoonUtils.identifyFaceExpression(fragment.getActivity(), this.contentTextView, trim, ImageSpan.ALIGN_BOTTOM);
            } else {
                this.contentTextView.setText("");
            }
        }

        // 非本应用用户显示陌生人标志
        if (TextUtils.isEmpty(appNameCode)) {
            // An empty code also hides the flag, which covers the miss path before the server
            // reply sets appNameCode.
            iv_stranger.setVisibility(View.GONE);
        } else if ("junban".equals(appNameCode)) {
            iv_stranger.setVisibility(View.GONE);
        } else {
            iv_stranger.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fetches the target's profile from the server; the URL is CommonService.IsInMyCIontact with
     * the target id appended.
     */
    private void getPhone(ConversationInfo conversationInfo) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + conversationInfo.conversation.target, UserPhoneBean.class,
                new RetrofitManager.AbstractResultHandler<UserPhoneBean>(fragment.getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(UserPhoneBean userPhoneBean) {
                        // Drops the reply if this holder has since been bound to another
                        // conversation, so a slow response cannot overwrite the row now shown.
                        if (!TextUtils.equals(conversationInfo.conversation.target, SingleConversationViewHolder.this.conversationInfo.conversation.target)) {
                            return;
                        }
                        // Only code 1 is applied; any other code, and onAfterFailure, leave the
                        // row as setContent drew it.
                        if (1 == userPhoneBean.getCode()) {
                            phones = userPhoneBean.getData().getPhone();
                            image = userPhoneBean.getData().getAvatarUrl();
                            junBanNumber = userPhoneBean.getData().getJunbanNumber();
                            sex = userPhoneBean.getData().getSex() + "";
                            uid = userPhoneBean.getData().getId();
                            nickName = userPhoneBean.getData().getNickname();
                            appNameCode = userPhoneBean.getData().getAppNameCode();
                            // Without a server contact the id falls back to a fixed prefix joined
                            // to the target, so the contact saved later in inContact still has an
                            // id.
                            if (userPhoneBean.getData().getContact() != null) {
                                contactId = userPhoneBean.getData().getContact().getId();
                            } else {
                                contactId = "tsqkj" + conversationInfo.conversation.target;
                            }
                            // The contact's dummy name, when set, wins over the nickname.
                            if (userPhoneBean.getData().getContact() != null) {
                                if (TextUtils.isEmpty(userPhoneBean.getData().getContact().getDummyName())) {
                                    name = nickName;
                                } else {
                                    name = userPhoneBean.getData().getContact().getDummyName();
                                }
                            } else {
                                name = nickName;
                            }
                            // Stops here when the fragment is no longer attached to an activity.
                            if (fragment.getActivity() == null) {
                                return;
                            }
                            GlideApp.with(fragment.getActivity()).load(image).placeholder(R.mipmap.avatar_def).transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(fragment.getActivity(), 4))).into(portraitImageView);
                            // This cut keeps 9 characters, not the local path's 10, so a
                            // 12-character name shows as 12 characters.
                            if (name.length() > 10) {
                                nameTextView.setText(name.subSequence(0, 9) + "...");
                            } else {
                                nameTextView.setText(name);
                            }

                            setContent(conversationInfo);
                            // Type "1" makes inContact save this profile to the local contact
                            // table, so the next bind of this conversation takes the Handler's
                            // local branch.
                            inContact("1", conversationInfo, userPhoneBean);
                        }

                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }


    /**
     * Queries the relation between the current user and the target. Type "1" saves a new local
     * contact built from response and the cached fields. Any other type updates the existing
     * contact row and may delete messages.
     */
    private void inContact(String type, ConversationInfo conversationInfo, UserPhoneBean response) {
        // The own user id is read from preferences under imUserId, with an empty string as the
        // default.
        RetrofitManager.sendGetRequest(CommonService.queryRelationByTargetUserId +
                        conversationInfo.conversation.target + "&ownImUserId=" +
                        SpUtils.get(fragment.getActivity(), "imUserId", "")
                , ContactFlagBean.class,
                new RetrofitManager.AbstractResultHandler<ContactFlagBean>(fragment.getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ContactFlagBean contactFlagBean) {
                        if (1 == contactFlagBean.getCode()) {
                            // Appending an empty string gives the relation type the text form that
                            // is compared against "1" further down.
                            myContactFlag = contactFlagBean.getData().getRelationType() + "";
                            if (type.equals("1")) {
                                List<String> listStr = new ArrayList<>();
                                // The saved contact holds a single phone, the one cached by
                                // getPhone.
                                listStr.add(phones);
                                ContactBean contactBean1 = new ContactBean();
                                setContent(conversationInfo);
                                contactBean1.setName(nickName);
                                // appNameCode is taken from response rather than from the cached
                                // field; when called from getPhone both come from the same reply.
                                contactBean1.setAppNameCode(response.getData().getAppNameCode());
                                // Company name defaults to an empty string when the reply has no
                                // employee.
                                if (response.getData().getEmployee() != null) {
                                    contactBean1.setCompanyName(response.getData().getEmployee().getCompanyName());
                                } else {
                                    contactBean1.setCompanyName("");
                                }
                                contactBean1.setEmployeeId("");
                                contactBean1.setId(contactId);
                                contactBean1.setPhone(listStr);
                                contactBean1.setAvatarPath(image);
                                contactBean1.setJunbanNum(junBanNumber);
                                contactBean1.setSex(sex);
                                contactBean1.setUserId(conversationInfo.conversation.target);
                                contactBean1.setNickName(name);
                                contactBean1.setRelationType(myContactFlag);
                                Model.getInstance().getDbManager().getContactTableListDao().saveImContact(contactBean1);
                            } else {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                                // Only the target's IM user id and the relation flag are passed as
                                // non-empty values.
                                Model.getInstance().getDbManager().getContactTableListDao().updateContacts(contactId, "", "", "", "", "", "", contactFlagBean.getData().getTargetContact().getImUserId(), "", myContactFlag, "", "");
                                // When the relation flag is anything but "1", this conversation's
                                // messages are scanned and those with safe mode 2 are removed.
                                if (!"1".equals(myContactFlag)) {
                                    // The observer is tied to the fragment's lifecycle and runs
                                    // again on each emission, which repeats the scan.
                                    WfcUIKit.getAppScopeViewModel(ConversationViewModel.class).getMessages(conversationInfo.conversation, "").observe(fragment, messages -> {
                                        for (int i = 0; i < messages.size(); i++) {
                                            try {
                                                String ext = messages.get(i).message.content.extra;
                                                if (!TextUtils.isEmpty(ext)) {
                                                    String safeMode;
                                                    JSONObject jsonObject = new JSONObject(ext);
                                                    // A recalled message keeps its safe mode inside a
                                                    // nested JSON string under key e; backslashes are
                                                    // stripped so that string parses.
                                                    if (messages.get(i).message.content instanceof RecallMessageContent) {
                                                        String e = jsonObject.getString("e");
                                                        JSONObject jsonObject1 = new JSONObject(e.replace("\\", ""));
                                                        safeMode = jsonObject1.optString("safe_mode");
                                                    } else {
                                                        safeMode = String.valueOf(messages.get(i).message.content.safeMode);
                                                    }
                                                    if (safeMode.equals("2")) {
                                                        // The message is marked as played before it is
                                                        // deleted.
                                                        ChatManager.Instance().setMediaMessagePlayed(messages.get(i).message.getMessageId());
                                                        ChatManager.Instance().deleteMessage(messages.get(i).message);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                // A parse failure skips only this message; the loop
                                                // goes on to the next one.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only type "2" dismisses the loading dialog; type "1" fails
                        // with no visible change.
                        if (type.equals("2")) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Uses the cached profile fields; a click before either lookup fills them sends the empty
        // strings set in onBindConversationInfo.
        StartConversationUtils.sendMessage(junBanNumber, name, phones, image, myContactFlag + "",
                conversationInfo.conversation, fragment.getActivity());
    }
}
