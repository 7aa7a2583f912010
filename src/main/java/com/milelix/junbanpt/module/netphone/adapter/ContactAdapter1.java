/*
 * Binds a list of ContactBean entries to ListView rows and draws group rows and person rows
 * differently. It highlights the current search key in names, phone numbers and account numbers.
 * Refresh and RefreshChoose swap in new data plus shared state (search key, highlight color and
 * the counts tvNum1 to tvNum3), which getView then reads to decide where the expand/collapse
 * toggle and the section letter appear. A tap on a row does one of four things: it opens a group
 * conversation, returns the picked contact to the calling activity, opens a details screen, or
 * first queries the server through getContactUserInfo and then picks a details screen from the
 * reply.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapter1 extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<ContactBean> datas;
    /**
     * When true, tapping a person row hands the contact back as the activity result instead of
     * opening details, so mContext must then be an Activity.
     */
    private Boolean isUserCard;
    /**
     * One flag shared by every row, not stored per row: true is the collapsed state with the
     * toggle on row 2, false is the expanded state with the toggle on row tvNum3.
     */
    private Boolean aName = true;
    /**
     * An empty searchKey turns highlighting off; color is the HTML font color wrapped around each
     * match.
     */
    String searchKey = "",color = "#0013FF";
    /**
     * tvNum1 must exceed 3 for the collapsed toggle to show, tvNum2 being non-zero enables the
     * letter on group rows, and tvNum3 places both the expanded toggle and that letter.
     */
    int tvNum1 = 0;
    int tvNum2 = 0;
    int tvNum3 = 0;
    /**
     * Stored by RefreshChoose but not read anywhere in getView.
     */
    String choose = "";

    // 创建ListView适配器


    public ContactAdapter1(List<ContactBean> datas, Context mContext, boolean isUserCard) {
        this.mContext = mContext;
        this.datas = datas;
        this.isUserCard = isUserCard;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    /**
     * Unlike the constructor, this keeps the list exactly as given, so the caller must not pass
     * null.
     */
    public void Refresh(List<ContactBean> datas, String searchKey, String color,int tvNum1,int tvNum2,int tvNum3) {
        this.searchKey = searchKey;
        this.datas = datas;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        notifyDataSetChanged();
        this.color = color;
    }

    public void RefreshChoose(List<ContactBean> datas, String choose) {
        this.choose = choose;
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the row's first character taken as an int code.
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first row whose first character matches, or -1. Example: first
        // characters 'A','A','B' with section 'B' return 2.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ContactBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder mHolder;
        if (convertView == null) {
            // Inflates without a parent, so the new row is not attached here.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_contact1, null);
            mHolder = new ViewHolder();
            mHolder.contact_title = view.findViewById(R.id.contact_title);
            mHolder.tvHeader = view.findViewById(R.id.tvHeader);
            mHolder.tvJunbanNum = view.findViewById(R.id.tvJunbanNum);
            mHolder.tv_phone = view.findViewById(R.id.tv_phone);
            mHolder.ivHeaderIcon = view.findViewById(R.id.ivHeaderIcon);
            mHolder.ivMianfei = view.findViewById(R.id.ivMianfei);
            mHolder.llClick = view.findViewById(R.id.contact_content);
            mHolder.llName = view.findViewById(R.id.llName);
            mHolder.ivName = view.findViewById(R.id.ivName);
            mHolder.tvName = view.findViewById(R.id.tvName);
            mHolder.tvLetter = view.findViewById(R.id.contact_catalog);

            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }
        // The relation type "getGroupId" marks a group row. Any other value is drawn as a person.
        if (datas.get(position).getRelationType().equals("getGroupId")) {
            mHolder.ivHeaderIcon.setVisibility(View.VISIBLE);
            mHolder.tvHeader.setVisibility(View.GONE);
            mHolder.tv_phone.setVisibility(View.GONE);
            mHolder.tvJunbanNum.setVisibility(View.GONE);
            mHolder.ivMianfei.setVisibility(View.GONE);
            GlideApp.with(mContext).load(datas.get(position).getAvatarPath()).placeholder(R.mipmap.ic_group_cheat).into(mHolder.ivHeaderIcon);
            // A blank group name falls back to the first phone entry, so that list must not be
            // empty here.
            if (datas.get(position).getName().equals("")) {
                mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getPhone().get(0)));
            } else {
                if (TextUtils.isEmpty(searchKey)) {
                    mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getName()));
                } else {
                    // String.replace wraps every exact, case-sensitive occurrence. Example: name
                    // "Li Lin" with key "Li" yields two font tags, one around "Li" and one around
                    // the "Li" inside "Lin". The name text itself is also parsed as HTML.
                    mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getName().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>")));
                }
            }

            mHolder.llClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Group, datas.get(position).getUserId(), 0);
                    Intent intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra("conversation", conversation);

                    intent.putExtra("name", "");
                    intent.putExtra("phone", "");
                    intent.putExtra("image", "");
                    intent.putExtra("uid", "");
                    mContext.startActivity(intent);
                }
            });
            // The letter on group rows is only touched when tvNum2 is non-zero, and then it
            // appears only on row tvNum3 + 1. For example, tvNum3 = 5 shows it on row 6.
            if (tvNum2 != 0) {
                if (position == tvNum3 + 1) {
                    mHolder.tvLetter.setVisibility(View.VISIBLE);
                } else {
                    mHolder.tvLetter.setVisibility(View.GONE);
                }
            }

            // Group rows never carry the expand/collapse toggle.
            mHolder.llName.setVisibility(View.GONE);

        } else {
            // Person rows always show the phone and account number lines, which are reset to
            // visible because a recycled group row may have hidden them.
            mHolder.tv_phone.setVisibility(View.VISIBLE);
            mHolder.tvJunbanNum.setVisibility(View.VISIBLE);
            // A blank nickname falls back to the first phone entry, which must then exist.
            if (datas.get(position).getNickName().equals("")) {
                mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getPhone().get(0)));
            } else {
                if (TextUtils.isEmpty(searchKey)) {
                    mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()));
                } else {
                    mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>")));
                }
            }
            // An empty phone list clears the text so a recycled row does not keep an old number.
            if (datas.get(position).getPhone().size() > 0) {
                if (TextUtils.isEmpty(searchKey)) {
                    mHolder.tv_phone.setText(Html.fromHtml("手机号：" + datas.get(position).getPhone().get(0)));
                } else {
                    mHolder.tv_phone.setText(Html.fromHtml("手机号：" + datas.get(position).getPhone().get(0).replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>")));
                }
            } else {
                mHolder.tv_phone.setText("");
            }
            if (!datas.get(position).getJunbanNum().equals("")) {
                if (TextUtils.isEmpty(searchKey)) {
                    mHolder.tvJunbanNum.setText(Html.fromHtml("君办号：" + datas.get(position).getJunbanNum()));
                } else {
                    mHolder.tvJunbanNum.setText(Html.fromHtml("君办号：" + datas.get(position).getJunbanNum().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>")));
                }
            } else {
                mHolder.tvJunbanNum.setText("");
            }
            // An id starting with "t" shows the ivMianfei badge, and the click handler uses the
            // same test to choose the details screen.
            if (datas.get(position).getId().startsWith("t")) {
                mHolder.ivMianfei.setVisibility(View.VISIBLE);
            } else {
                mHolder.ivMianfei.setVisibility(View.GONE);
            }

            // A non-empty userId loads the avatar image; otherwise a text header takes its place.
            if (!datas.get(position).getUserId().equals("")) {
                mHolder.ivHeaderIcon.setVisibility(View.VISIBLE);
                mHolder.tvHeader.setVisibility(View.GONE);
                Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(mHolder.ivHeaderIcon);
            } else {
                mHolder.ivHeaderIcon.setVisibility(View.GONE);
                mHolder.tvHeader.setVisibility(View.VISIBLE);
                // Only the first character of the nickname is shown. An empty nickname clears the
                // header.
                if (!datas.get(position).getNickName().equals("")) {
                    mHolder.tvHeader.setText(datas.get(position).getNickName().substring(0, 1));
                } else {
                    mHolder.tvHeader.setText("");
                }
            }

            // A final copy lets the click listener update this row's toggle views.
            final ViewHolder finalMHolder = mHolder;
            mHolder.llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the shared flag and relabels this row, then posts an EventBus message
                    // whose value tells the listener whether all or part of the list should be
                    // shown.
                    if (aName) {
                        aName = false;
                        finalMHolder.tvName.setText("收起");
                        finalMHolder.ivName.setImageResource(R.mipmap.search_up);
                        EventBus.getDefault().post(new MessageEvent("搜索页面更多联系人展开和收起", "全部"));
                    } else {
                        aName = true;
                        finalMHolder.tvName.setText("更多联系人");
                        finalMHolder.ivName.setImageResource(R.mipmap.search_dwon);
                        EventBus.getDefault().post(new MessageEvent("搜索页面更多联系人展开和收起", "部分"));
                    }
                }
            });

            mHolder.llClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the first phone (or "" when there is none) and the name to the
                    // caller, then closes the activity.
                    if (isUserCard){
                        Intent intent = new Intent();
                        intent.putExtra("userInfo", datas.get(position).getPhone().isEmpty() ? "" : datas.get(position).getPhone().get(0));
                        intent.putExtra("name",datas.get(position).getName());
                        ((Activity)mContext).setResult(Activity.RESULT_OK,intent);
                        ((Activity)mContext).finish();
                    }else {
                        String phone = datas.get(position).getPhone().isEmpty() ? "" : datas.get(position).getPhone().get(0);
                        // Routing: with a userId and an id not starting with "t",
                        // ContactDetailsActivity opens using the id. With a "t" id,
                        // ContanctSearchDetailsActivity opens using the userId. With no userId,
                        // the server is asked first.
                        if (!datas.get(position).getUserId().equals("")) {
                            if (!datas.get(position).getId().startsWith("t")) {
                                mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class).putExtra("name", datas.get(position).getName()).putExtra("id", datas.get(position).getId()).putExtra("phone", phone));
                            } else {
                                mContext.startActivity(new Intent(mContext, ContanctSearchDetailsActivity.class).putExtra("name", datas.get(position).getName()).putExtra("id", datas.get(position).getUserId()).putExtra("type", "junban").putExtra("phone", phone).putExtra("avatarPath", datas.get(position).getAvatarPath()).putExtra("junBanNumber", datas.get(position).getJunbanNum()));
                            }
                        } else {
                            getContactUserInfo(datas.get(position).getId(), phone);
                        }
                    }
                }
            });

            if (position == datas.size()) {
                searchKey = "";
            }

            // Person rows never show the section letter.
            mHolder.tvLetter.setVisibility(View.GONE);

            // In the collapsed state the toggle appears only on row index 2, and only when tvNum1
            // > 3. For example, tvNum1 = 5 shows it on the third row, while tvNum1 = 3 hides it
            // everywhere. In the expanded state it sits on row tvNum3 instead.
            if (aName) {
                if (tvNum1 > 3) {
                    if (position == 2) {
                        mHolder.llName.setVisibility(View.VISIBLE);
                        aName = true;
                        mHolder.tvName.setText("更多联系人");
                        mHolder.ivName.setImageResource(R.mipmap.search_dwon);
                    } else {
                        mHolder.llName.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.llName.setVisibility(View.GONE);
                }
            } else {
                if (position == tvNum3) {
                    mHolder.llName.setVisibility(View.VISIBLE);
                    aName = false;
                    mHolder.tvName.setText("收起");
                    mHolder.ivName.setImageResource(R.mipmap.search_up);
                } else {
                    mHolder.llName.setVisibility(View.GONE);
                }
            }

        }
        return view;
    }

    /**
     * Sends a GET request with the contact id as the contactId query. A reply with code 1 opens
     * NoContactDetailsActivity1 when imUserId is empty and ContactDetailsActivity otherwise, both
     * using the server's name, id and phone. Any other code opens nothing.
     */
    private void getContactUserInfo(String userId, String phone) {
        RetrofitManager.sendGetRequest(Constant.GETFOEFLAGBYPHONE + "?contactId=" + userId, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(mContext) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CreatContactBean bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData().getImUserId().equals("")) {
                        mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class).putExtra("name", bean.getData().getDummyName()).putExtra("id", bean.getData().getId()).putExtra("phone", bean.getData().getDummyPhone()));
                    } else {
                        mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class).putExtra("name", bean.getData().getDummyName()).putExtra("id", bean.getData().getId()).putExtra("phone", bean.getData().getDummyPhone()));
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // On failure only the locally known phone is passed on, with no name or id.
                mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class).putExtra("phone", phone));
            }
        });
    }

    /**
     * Caches the row's views after inflation so getView can rebind them directly.
     */
    private class ViewHolder {
        TextView contact_title, tv_phone, tvHeader, tvName, tvJunbanNum;
        CircleImageView ivHeaderIcon;
        LinearLayout llClick, llName;
        ImageView ivName, ivMianfei;
        TextView tvLetter;
    }
}
