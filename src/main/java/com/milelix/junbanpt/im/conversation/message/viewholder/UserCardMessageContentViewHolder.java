/*
 * Shows a contact-card chat message and, when the card is tapped, opens a screen chosen by whether
 * the card carries a user id. onBind stores the message content and its phone in fields that the
 * click handler and getIsDate read later, so a tap relies on a bind having run first. Cards
 * without a user id are resolved against the local contact table by phone. Cards with one are
 * resolved by a server lookup whose callback picks one of three detail screens.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.UserCardMessageContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.EnterpriseDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The content-type annotation ties this holder to UserCardMessageContent messages.
 */
@EnableContextMenu
@MessageContentType(UserCardMessageContent.class)
public class UserCardMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.userCardPortraitImageView)
    CircleImageView portraitImageView;
    @BindView(R.id.phoneTextView)
    TextView nameTextView;
    @BindView(R.id.userIdTextView)
    TextView userIdTextView;
    @BindView(R.id.tv_second)
    TextView tv_second;

    public UserCardMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * Content of the most recently bound message. It is replaced on each bind, since RecyclerView
     * reuses holders across rows, and the click handler reads it.
     */
    UserCardMessageContent userCardMessageContent;

    @Override
    protected void onBind(UiMessage message) {
        // The cast relies on the content being a UserCardMessageContent, matching the annotation
        // on the class.
        userCardMessageContent = (UserCardMessageContent) message.message.content;
        nameTextView.setText(userCardMessageContent.getName());

        // An empty company name shows a fixed label instead of a blank line. Any other name is
        // shown as it is.
        if (userCardMessageContent.getCompanyName().equals("")){
            userIdTextView.setText("君办");
        }else {
            userIdTextView.setText(userCardMessageContent.getCompanyName());
        }

        // Kept so getIsDate can pass the bound card's phone to the search-details screen.
        phone = userCardMessageContent.getPhone();
        setTimeCountDown(message,tv_second);
        // Glide shows avatar_def until the portrait loads, and the load is tied to the fragment's
        // lifecycle.
        Glide.with(fragment)
            .load(userCardMessageContent.getPortrait())
            .transforms(new RoundedCorners(4))
            .placeholder(R.mipmap.avatar_def)
            .into(portraitImageView);
    }

    /**
     * Phone of the bound card, empty until the first bind.
     */
    private String phone = "";

    @OnClick(R.id.contentLayout)
    void onUserCardClick() {
        // Cards with an empty or null user id take the local path, and any other id goes to
        // getIsDate.
        if (TextUtils.isEmpty(userCardMessageContent.getUserId())) {
            // Both lookups use the card's phone. The detail screen opens only when a contact row
            // exists and its phone id does not start with "t". For example, a row whose phone id
            // starts with "t" falls to the else branch and opens the create-contact screen.
            if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(userCardMessageContent.getPhone()) && !Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneid( userCardMessageContent.getPhone()).startsWith("t")) {
//当前是有添加到通讯录
//已经添加
                ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(userCardMessageContent.getPhone());
                // A null result shows a retry toast and opens nothing.
                if (contactBean == null) {

                    ToastUtils.showShort(fragment.getActivity(), "信息查询有误，请重试");
                    return;
                }
                // The intent carries the card's name and phone but the stored contact's id.
                Intent intent = new Intent(fragment.getActivity(), NoContactDetailsActivity1.class);
                intent.putExtra("name", userCardMessageContent.getName());
                intent.putExtra("id", contactBean.getId());
                intent.putExtra("phone", userCardMessageContent.getPhone());
                fragment.getActivity().startActivity(intent);
            }else {
                //                APP以外的人
                Intent intent = new Intent(fragment.getActivity(), CreatContactActivity.class);
                // Pre-fills the new contact with the card's name as nickName and its phone as
                // username, tagged with type "zxing".
                intent.putExtra("type", "zxing");
                intent.putExtra("nickName", userCardMessageContent.getName());
                intent.putExtra("username", userCardMessageContent.getPhone());
                fragment.getActivity().startActivity(intent);
            }
        }

        else {
        getIsDate(userCardMessageContent.getUserId());
        }
    }


    //获取数据库是否有对应的联系人
    public void getIsDate(String id) {
        // The anonymous callback can only read a final local, so the field is copied here.
        final String cardPhone = phone;
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + id, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(fragment.getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UserPhoneBean bean) {
                // Only code 1 leads anywhere. Any other code ends the tap with no screen and no
                // message.
                if (bean.getCode() == 1) {
                    //代表我们app
                    if (bean.getData().getAppNameCode().equals("junban")) {
                        // With a contact in the reply the contact-details screen opens, and
                        // without one the search-details screen opens.
                        if (bean.getData().getContact() != null) {
                            Intent intent = new Intent(fragment.getActivity(), ContactDetailsActivity.class);
                            // Each value prefers the contact's dummy field and falls back when it
                            // is empty. For example, a dummyName of "" with a nickname of "A"
                            // yields a name of "A", and an empty dummyPhone falls back to the
                            // junban number.
                            if (TextUtils.isEmpty(bean.getData().getContact().getDummyName())) {
                                intent.putExtra("name", bean.getData().getNickname());
                            } else {
                                intent.putExtra("name", bean.getData().getContact().getDummyName());
                            }

                            if (TextUtils.isEmpty(bean.getData().getContact().getDummyPhone())) {
                                intent.putExtra("phone", bean.getData().getContact().getJunbanNumber());
                            } else {
                                intent.putExtra("phone", bean.getData().getContact().getDummyPhone());
                            }
                            intent.putExtra("id", bean.getData().getContact().getId());
                            fragment.getActivity().startActivity(intent);
                        } else {
                            //                搜索的用户数据
                            Intent intent = new Intent(fragment.getActivity(), ContanctSearchDetailsActivity.class);
                            intent.putExtra("name", bean.getData().getNickname());
                            // Passes the requested user id, not an id taken from the reply.
                            intent.putExtra("id", id);
                            intent.putExtra("type", "junban");
                            // Taken when the request is sent, so it holds the phone of the
                            // tapped card.
                            intent.putExtra("phone", cardPhone);
                            intent.putExtra("avatarPath", bean.getData().getAvatarUrl());
                            intent.putExtra("junBanNumber", bean.getData().getJunbanNumber());
                            fragment.getActivity().startActivity(intent);
                        }


                    } else {
                        //不是app的人 去商户详情
                        Intent intent = new Intent(fragment.getActivity(), EnterpriseDetailsActivity.class);
                        // Any appNameCode other than "junban" opens the enterprise screen with an
                        // empty contactId and the requested user id as imUserId.
                        intent.putExtra("contactId", "");
                        intent.putExtra("imUserId", id);
                        fragment.getActivity().startActivity(intent);
                    }
                }

            }

            @Override
            public void onAfterFailure() {


            }
        });
    }
}
