/*
 * Binds users who followed the current user into rows with avatar, name, a "关注了你" line with the
 * follow time, and an action button whose text and colour follow the type code. Taps on the row
 * and on the button go to one optional listener through separate callbacks, and the button
 * callback also passes the row position. getDateStr turns the server time text into the
 * conversation-style time from TimeUtils.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.TimeUtils;
import com.milelix.junbanpt.module.video.bean.TsqFollowUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewFansAdapter extends BaseQuickAdapter<TsqFollowUserBean.UserBean, BaseViewHolder> {


    public NewFansAdapter(int layoutResId, List<TsqFollowUserBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TsqFollowUserBean.UserBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_heard_view);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_fensi = helper.getView(R.id.tv_fensi);
        TextView tv_button = helper.getView(R.id.tv_button);
        //  1 未关注   2 已关注   3互相关注  4.关注我但我未关注
        Glide.with(mContext).load(item.avatarPath).into(imageView);
        tv_name.setText(item.followUserName);
        // dateTime should match the pattern in getDateStr, or the raw text is shown instead.
        tv_fensi.setText("关注了你  " + getDateStr(item.dateTime));
        // Types 2 and 3 get the grey outline, and 1 and 4 the blue one. Any other value, null
        // included, matches no branch and leaves the button's text and style as the recycled row
        // last had them.
        if ("2".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            tv_button.setText("已关注");
            tv_button.setTextColor(Color.parseColor("#888888"));
        } else if ("3".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_888888_16);
            // For type 3, mutual follow, this list offers "发私信" on the button instead of a follow
            // state.
            tv_button.setText("发私信");
            tv_button.setTextColor(Color.parseColor("#888888"));
        } else if ("1".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            tv_button.setText("关注");
            tv_button.setTextColor(Color.parseColor("#3E44E1"));
        } else if ("4".equals(item.type)) {
            tv_button.setBackgroundResource(R.drawable.bg_stroke_3e44e1_16);
            tv_button.setText("回关");
            tv_button.setTextColor(Color.parseColor("#3E44E1"));
        }
        // Row taps report only the user, while button taps below also report where the row sits.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperationListener != null) {
                    clickOperationListener.clickItem(item);
                }
            }
        });
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperationListener != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    clickOperationListener.clickButton(item, helper.getLayoutPosition());
                }
            }
        });
    }

    public interface ClickOperationListener {
        void clickItem(TsqFollowUserBean.UserBean item);

        void clickButton(TsqFollowUserBean.UserBean item, int position);
    }


    public void setClickOperationListener(ClickOperationListener clickOperationListener) {
        this.clickOperationListener = clickOperationListener;
    }

    private ClickOperationListener clickOperationListener;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default locale and formats the result as a conversation
     * time. Missing text gives an empty string and unparseable text is returned as it is.
     */
    public String getDateStr(String dateStr) {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (dateStr == null) {
            return "";
        }
        try {
            // parse reads from the start of the text and ignores anything after a full match.
            // Out-of-range fields such as month 13 roll over instead of failing, because
            // SimpleDateFormat is lenient by default.
            Date date = dateFormat.parse(dateStr);
            return TimeUtils.getMsgConversationFormatTime(date.getTime());
        } catch (ParseException e) {
            // Text such as "12:00" does not match the pattern, so it comes back unchanged and is
            // shown as sent.
            return dateStr;
        }
    }
}
