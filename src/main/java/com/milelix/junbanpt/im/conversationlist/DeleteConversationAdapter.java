/*
 * Feeds a list view of conversations in which each row shows the time, a draft or last-message
 * digest, a send-status icon and a checkbox for choosing rows. The chosen state is stored in each
 * ConversationInfo's isCheck, is toggled by the checkbox and is reported through
 * OnItemCheckListener. RefreshChoose swaps in a new list and redraws. Static helpers compare two
 * timestamps, find local midnight, and test whether a yyyy/MM/dd string is today or yesterday.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.Draft;
import com.milelix.junbanpt.im.third.utils.TimeUtils;
import com.milelix.junbanpt.im.utils.WfcTextUtils;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeleteConversationAdapter extends BaseAdapter {
    private Context mContext;
    private List<ConversationInfo> datas;
    private OnItemCheckListener onSelectItemClickListener;
    private String time = CallFragment.getTime();//获得当前时间
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    String choose = "";
    private List<String> userIds = new ArrayList<>();
    String name = "";
    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat is not thread safe. getDateFormat
     * creates it lazily on first use in each thread.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * Receives the position whose checkbox was just tapped, after that row's isCheck has already
     * been flipped.
     */
    interface OnItemCheckListener {
        void setItemPosition(int p);
    }

    public DeleteConversationAdapter(List<ConversationInfo> datas, Context mContext) {
        this.mContext = mContext;
        this.datas = datas;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (datas == null) {
            this.datas = new ArrayList<ConversationInfo>();
        }
    }

    public void setOnItemClickListener(OnItemCheckListener listener) {
        this.onSelectItemClickListener = listener;
    }

    public void RefreshChoose(List<ConversationInfo> datas, String choose) {
        // The caller's list is kept by reference, so isCheck changes made by the rows are visible
        // in it. All rows are redrawn.
        this.datas = datas;
        this.choose = choose;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the ConversationInfo at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is not reused, so no view state
        // carries over between rows. Inflating with a null parent means the layout root's own
        // layout params are not applied.
        view = LayoutInflater.from(mContext).inflate(R.layout.rv_conversation_delect_list_item, null);
        TextView timeTextView = view.findViewById(R.id.timeTextView);
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        CircleImageView portraitImageView = view.findViewById(R.id.portraitImageView);
        ImageView statusImageView = view.findViewById(R.id.statusImageView);
        TextView nameTextView = view.findViewById(R.id.nameTextView);
        TextView promptTextView = view.findViewById(R.id.promptTextView);
        CheckBox bt = (CheckBox) view.findViewById(R.id.check);
        timeTextView.setText(TimeUtils.getMsgFormatTime(datas.get(i).timestamp));
        statusImageView.setVisibility(View.GONE);

        Draft draft = Draft.fromDraftJson(datas.get(i).draft);
        // A non-empty draft takes precedence over the last message. It is shown with emoji spans,
        // and the prompt is made visible with whatever text its layout defines.
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            MoonUtils.identifyFaceExpression(mContext, contentTextView, draft.getContent(), ImageSpan.ALIGN_BOTTOM);
            promptTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            if (datas.get(i).unreadCount.unreadMentionAll > 0 || datas.get(i).unreadCount.unreadMention > 0) {
                promptTextView.setText("[有人@你]");
                promptTextView.setVisibility(View.VISIBLE);
            } else {
                promptTextView.setVisibility(View.GONE);
            }
            if (datas.get(i).lastMessage == null || datas.get(i).lastMessage.content == null) {
                contentTextView.setText("");
            } else {
                Message msg = datas.get(i).lastMessage;
                String digest = "";
                try {
                    // Received messages in a group that are not notifications show an empty
                    // digest. If digest() throws, the error is printed and the digest stays empty.
                    if (datas.get(i).conversation.type == Conversation.ConversationType.Group && msg.direction == MessageDirection.Receive && !(msg.content instanceof NotificationMessageContent)) {
                        digest = "";
                    } else {
                        digest = msg.digest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                digest = WfcTextUtils.htmlToText(digest);
                MoonUtils.identifyFaceExpression(mContext, contentTextView, digest, ImageSpan.ALIGN_BOTTOM);
                // Only Sending and Send_Failure show an icon; every other status hides it.
                switch (msg.status) {
                    case Sending:
                        statusImageView.setVisibility(View.VISIBLE);
                        statusImageView.setImageResource(R.mipmap.ic_sending);
                        break;
                    case Send_Failure:
                        statusImageView.setVisibility(View.VISIBLE);
                        statusImageView.setImageResource(R.mipmap.img_error);
                        break;
                    default:
                        statusImageView.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // The checkbox mirrors isCheck. setOnItemClickListener must be called before any tap,
        // because the click handler calls the listener directly.
        bt.setChecked(datas.get(i).isCheck);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas.get(i).isCheck) {
                    datas.get(i).setCheck(false);
                } else {
                    datas.get(i).setCheck(true);
                }
                onSelectItemClickListener.setItemPosition(i);
            }
        });
        return view;
    }


    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    public static long getTimeCompareSize(String startTime, String endTime) {
        // Parses both values as yyyy/MM/dd HH:mm:ss. It returns start minus end in milliseconds
        // only when end is earlier. For example, a start 30 seconds after the end gives 30000, an
        // end after the start gives 0, and a parse failure also gives 0.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        long longStart = 0;
        long longEnd = 0;
        long diff = 0;
        try {
            longStart = myFormatter.parse(startTime).getTime();//获取开始时间毫秒数
            longEnd = myFormatter.parse(endTime).getTime();  //获取结束时间毫秒数
            if (longEnd < longStart)
                diff = longStart - longEnd;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * 获取指定时间所在天的0点时间戳
     *
     * @return 返回0点时间戳
     */
    public static long getZeroClockTimestamp(long time) {
        // Moves time to local time with the raw offset, which leaves out daylight saving, and
        // drops the remainder of a day. With an offset of 28800000 and a time of 90000000:
        // (28800000 + 90000000) % 86400000 = 32400000, and 90000000 - 32400000 = 57600000, which
        // is local midnight of that day.
        return time - (TimeZone.getDefault().getRawOffset() + time) % (1000 * 3600 * 24);
    }

    /**是否昨天*/
    public static boolean IsYesterday(String timesamp) throws ParseException {
        // Steps the current date back one day. Calendar.add also rolls the year, so on the first
        // day of a year the last day of the previous year still counts as yesterday.
        Calendar currentCal = Calendar.getInstance();
        Date d = new Date(System.currentTimeMillis()); //当前时间
        currentCal.setTime(d);
        currentCal.add(Calendar.DAY_OF_YEAR, -1); //昨天

        Calendar saveCal = Calendar.getInstance();  //保存时间
        // A string that does not match yyyy/MM/dd throws ParseException to the caller; any time
        // part after the date is ignored by parse.
        Date s = getDateFormat().parse(timesamp);
        saveCal.setTime(s);
        // A match needs both the same year and the same day of year; a difference of 0 means the
        // same calendar day.
        if ( saveCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) { //在同一年内
            int day = saveCal.get(Calendar.DAY_OF_YEAR)  - currentCal.get(Calendar.DAY_OF_YEAR);
            if ( day == 0) {  //保存时间在当前时间减一天
                return true;
            }
            return false;
        }
        return false;
    }

    /**是否今天*/
    public static boolean IsToday(String timesamp) throws ParseException {
        // Works like IsYesterday without the one-day step back: true only when the parsed date
        // falls on the current local day.
        Calendar currentCal = Calendar.getInstance();
        Date d = new Date(System.currentTimeMillis());  //当前时间
        currentCal.setTime(d);

        Calendar saveCal = Calendar.getInstance();  //保存时间
        Date s = getDateFormat().parse(timesamp);
        saveCal.setTime(s);
        if ( saveCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) {  //在同一年内
            int day = saveCal.get(Calendar.DAY_OF_YEAR)  - currentCal.get(Calendar.DAY_OF_YEAR);
            if ( day == 0) {  //保存时间与当前时间是同一天
                return true;
            }
            return false;
        }
        return false;
    }

    public static SimpleDateFormat getDateFormat() {
        // The first call on each thread stores a new yyyy/MM/dd format with the China locale;
        // later calls on that thread reuse it.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
