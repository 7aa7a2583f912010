/*
 * Binds one row per file message in a file-history list: sender name and avatar, a month header,
 * the file name with optional search highlighting, a type icon, a readable size and the send time.
 * Sender details come from the local contact table when present. Otherwise the row shows
 * placeholders, and an asynchronous user lookup fills them in later, guarded by a view tag so a
 * recycled row is not overwritten. The month header relies on getData being in display order,
 * since each row compares its month label with the row before it. The term set through setSearch
 * only takes effect on the next bind, so callers refresh the adapter after changing it.
 */
package com.milelix.junbanpt.im.conversation.file;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.third.utils.TimeUtils;
import com.milelix.junbanpt.im.utils.FileUtils;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FileAdapter extends BaseQuickAdapter<UiMessage, BaseViewHolder> {
    /**
     * Passed to each UpdateJunBanUserUtils lookup started for a sender who is missing from the
     * contact table.
     */
    private Activity activity;
    /**
     * Highlight colour written into the font tag around each search match.
     */
    private String color="#0013FF";
    /**
     * Current search term. Empty means file names are shown as plain text with no highlighting.
     */
    private String search="";
    public FileAdapter(int layoutResId, List<UiMessage> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    public void setSearch(String search){
        this.search=search;
    }

    @Override
    protected void convert(BaseViewHolder helper, UiMessage item) {
        FileMessageContent fileMessageContent = (FileMessageContent) item.message.content;
        // Tags the row with the item it now shows. The lookup callbacks compare against this tag,
        // so a result that arrives after the row was rebound to another message is dropped.
        helper.itemView.setTag(R.id.fileFromTextView, item);
        // Non-group rows label the sender with setUserName. Group rows use setGroupAliaName, which
        // also receives the group target and the sender id.
        if(item.message.conversation.type!= Conversation.ConversationType.Group){
            ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(item.message.sender);
            if (contactBean == null) {
                helper.setText(R.id.fileFromTextView, "");
                // Clearing the pending Glide load first stops an earlier avatar request for this
                // recycled view from later replacing the default image.
                GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.portraitImageView));
                ((ImageView) helper.getView(R.id.portraitImageView)).setImageResource(R.mipmap.avatar_def);
                // The lookup result updates name and avatar only when the tag check passes. A
                // failed lookup leaves the empty name and default avatar in place.
                new UpdateJunBanUserUtils(item.message.sender, activity, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String realName, String userName, String avatar, String mobile, String wxNick, String cancelled, UserPhoneBean userPhoneBean) {
                        if (helper.itemView.getTag(R.id.fileFromTextView) != item) {
                            return;
                        }
                        helper.setText(R.id.fileFromTextView, UpdateJunBanUserUtils.setUserName(realName,userName));
                        GlideApp
                                .with(FileAdapter.this.mContext)
                                .load(avatar)
                                .placeholder(R.mipmap.avatar_def)
                                .into((ImageView) helper.getView(R.id.portraitImageView));

                    }

                    @Override
                    public void fail() {

                    }
                });
            } else {

                helper.setText(R.id.fileFromTextView,UpdateJunBanUserUtils.setUserName(contactBean.getNickName(), contactBean.getName()));
                GlideApp
                        .with(mContext)
                        .load(contactBean.getAvatarPath())
                        .placeholder(R.mipmap.avatar_def)
                        .into((ImageView) helper.getView(R.id.portraitImageView));
            }
        }else{
            ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(item.message.sender);
            if (contactBean == null) {
                helper.setText(R.id.fileFromTextView, "");
                GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.portraitImageView));
                ((ImageView) helper.getView(R.id.portraitImageView)).setImageResource(R.mipmap.avatar_def);
                // Same lookup as the one-to-one branch, except the name is resolved as a group
                // alias from the conversation target and sender.
                new UpdateJunBanUserUtils(item.message.sender, activity, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String realName, String userName, String avatar, String mobile, String wxNick, String cancelled, UserPhoneBean userPhoneBean) {
                        if (helper.itemView.getTag(R.id.fileFromTextView) != item) {
                            return;
                        }
                        helper.setText(R.id.fileFromTextView,
                                UpdateJunBanUserUtils.setGroupAliaName(realName,userName,item.message.conversation.target,item.message.sender));
                        GlideApp
                                .with(FileAdapter.this.mContext)
                                .load(avatar)
                                .placeholder(R.mipmap.avatar_def)
                                .into((ImageView) helper.getView(R.id.portraitImageView));

                    }

                    @Override
                    public void fail() {

                    }
                });
            } else {

                helper.setText(R.id.fileFromTextView,
                        UpdateJunBanUserUtils.setGroupAliaName(contactBean.getNickName(), contactBean.getName(),item.message.conversation.target,item.message.sender));
                GlideApp
                        .with(mContext)
                        .load(contactBean.getAvatarPath())
                        .placeholder(R.mipmap.avatar_def)
                        .into((ImageView) helper.getView(R.id.portraitImageView));
            }
        }


        // The header shows at position 0 and wherever the month label differs from the previous
        // row's. For example, rows labelled 本月, 本月, then an earlier month show the header on the
        // first and third rows and hide it on the second.
        String month =getString(item);
        if (helper.getAdapterPosition()==0){
            helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_month,""+month);
        }else{
            if(month.equals(getString(getData().get(helper.getAdapterPosition()-1)))){
                helper.getView(R.id.tv_month).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_month,""+month);
            }
        }
        if(!TextUtils.isEmpty(search)){
            TextView textView=   helper.getView(R.id.fileNameTextView);
            // 对文件名和搜索词转义后再高亮，避免文件名中的标签被解析
            String encodedSearch = TextUtils.htmlEncode(search);
            // The name and the term are both HTML-encoded before replace, so the match happens in
            // encoded text. For example, the term "a&b" becomes "a&amp;b" and matches the encoded
            // name. Every occurrence is wrapped, and the match is case-sensitive.
            textView.setText(Html.fromHtml(TextUtils.htmlEncode(fileMessageContent.getName()).replace(encodedSearch,"<font color=\""+color+"\">"+encodedSearch+"</font>")));
        }else{
            helper.setText(R.id.fileNameTextView, fileMessageContent.getName());
        }


        // The icon is picked from the file name alone, and the size is formatted from the byte
        // count carried in the message.
        int resId = FileUtils.getFileTypeImageResId(fileMessageContent.getName());
        ((ImageView)helper.getView(R.id.fileIconImageView)).setImageResource(resId);
        helper.setText(R.id.fileSizeTextView, FileUtils.getReadableFileSize(fileMessageContent.getSize()));
        // The time column shows the full message time, while the header only groups rows by month.
        helper.setText(R.id.fileTimeTextView, TimeUtils.getMsgFormatDate(item.message.serverTime));

    }

    /**
     * Turns a message's serverTime (epoch milliseconds) into a month label. It returns the literal
     * 本月 when the time falls in the current year and month, and otherwise a yyyy年MM月 label in the
     * default locale and time zone.
     */
    private String getString(UiMessage item) {
        Date date=new Date(item.message.serverTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added. nowMonth gets the same offset, which keeps
        // the comparison consistent.
        int month = calendar.get(Calendar.MONTH) + 1;

        // 获取当前系统时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        // Year and month must both match, so a message from the same month of an earlier year gets
        // the dated label.
        if(year==calendar.get(Calendar.YEAR) && month==nowMonth){
            return "本月";
        }else{
            return new SimpleDateFormat("yyyy年MM月").format(date);
        }

    }
}
