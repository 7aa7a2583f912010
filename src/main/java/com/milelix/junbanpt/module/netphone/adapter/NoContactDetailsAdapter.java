/*
 * Binds call-log entries of UserInfo into list rows. Each row gets the name, a call-state icon and
 * name colour picked from the audio or video state code, the phone_time text, and a short time
 * label. The label compares the entry's time string, formatted yyyy/MM/dd HH:mm:ss, with a
 * reference time read once from CallFragment when the adapter is built. When the entry is not from
 * today, the label falls back to a day word or the full date. The static helpers parse only the
 * date part through a per-thread SimpleDateFormat and compare the calendar year and day of year.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NoContactDetailsAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * One SimpleDateFormat per thread, created lazily by getDateFormat, because a SimpleDateFormat
     * keeps mutable parsing state and must not be shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();
    /**
     * Reference time captured once at construction and parsed with the same pattern as entry
     * times. The three-minute check measures from this value, not from the clock at bind time.
     */
    private String time;

    public NoContactDetailsAdapter(int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);

        time = CallFragment.getTime();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.<TextView>getView(R.id.tvName).setText(item.getName());

        // An empty audio_type skips the audio icon; otherwise the string must be an integer, or
        // parseInt throws.
        if (!item.getAudio_type().equals("")) {
            helper.<ImageView>getView(R.id.iv_state).setImageResource(getImage(helper, Integer.parseInt(item.getAudio_type())));
        }

        // Runs after the audio branch and targets the same ImageView, so when both types are
        // non-empty the video icon and colour win.
        if (!item.getVideo_type().equals("")) {
            helper.<ImageView>getView(R.id.iv_state).setImageResource(getImageVideo(helper, Integer.parseInt(item.getVideo_type())));
        }

        helper.<TextView>getView(R.id.tvPhone).setText(item.getPhone_time());

        try {
            // Today's entries get 刚刚 or a clock time, yesterday's get 昨天, and older ones get their
            // date. A string that fails to parse throws ParseException, which is only logged and
            // leaves tvStatus unchanged.
            if (IsToday(item.getTime())) {
                // The gap counts only when the entry is earlier than the reference. For example, a
                // reference of 10:05:00 and an entry at 10:03:30 give 90,000 ms, under the 180,000
                // ms limit, so the row reads 刚刚. An entry later than the reference yields 0 and
                // also reads 刚刚.
                if (getTimeCompareSize(time, item.getTime()) < 3 * 60 * 1000) {
                    helper.setText(R.id.tvStatus, "刚刚");
                } else {
                    // In yyyy/MM/dd HH:mm:ss, characters 10 to 15 are the separating space plus
                    // HH:mm, so the label is a clock time with a leading space.
                    helper.setText(R.id.tvStatus, item.getTime().substring(10, 16));
                }
            } else if (IsYesterday(item.getTime())) {
                helper.setText(R.id.tvStatus, "昨天");
            } else {
                // The first ten characters are the yyyy/MM/dd date.
                helper.setText(R.id.tvStatus, item.getTime().substring(0, 10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps video state codes 1 to 4 to their icons and recolours the name as a side effect. Code 3
     * uses the FF0000 colour and the others use ff3333.
     */
    private int getImageVideo(BaseViewHolder helper, int state) {
        int id;
        switch (state) {
            case 1:
                id = R.mipmap.video_call_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 2:
                id = R.mipmap.video_jie_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 3:
                id = R.mipmap.video_jie_no;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.FF0000));
                break;
            case 4:
                id = R.mipmap.video_cancle;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            default:
                id = state;
                break;
        }
        return id;
    }

    /**
     * Audio counterpart of getImageVideo: same codes and colours, but it returns the audio icons.
     */
    @SuppressWarnings("ResourceAsColor")
    private int getImage(BaseViewHolder helper, int state) {
        int id;
        switch (state) {
            case 1:
                id = R.mipmap.audio_call_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 2:
                id = R.mipmap.audio_jie_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 3:
                id = R.mipmap.audio_jie_no;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.FF0000));
                break;
            case 4:
                id = R.mipmap.audio_cancle;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            default:
                id = state;
                break;
        }
        return id;
    }


    /**
     * 两个时间（格式相同）的差值，bigTime 不早于 smallTime 时返回 0
     */
    public static long getTimeCompareSize(String smallTime, String bigTime) {
        //设置作为参数的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        // Stays 0 unless bigTime is strictly earlier than smallTime, and also when either string
        // fails to parse, since that exception is only logged.
        long time = 0;
        try {
            Date date1 = sdf.parse(smallTime);
            Date date2 = sdf.parse(bigTime);
            if (date2.getTime() < date1.getTime()) {
                time = date1.getTime() - date2.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 返回给定时间戳对应的当日0点时间戳
     *
     * @param timestamp 毫秒级时间戳
     * @return 当日0点时间戳（毫秒级）
     */
    public static long getZeroClockTimestamp(long timestamp) {
        //时区偏移量
        long timeZoneOffset = TimeZone.getDefault().getRawOffset();
        //今天零点时间戳
        return timestamp - (timestamp + timeZoneOffset) % (1000 * 3600 * 24);
    }

    /**
     * 判断是否为昨天
     *
     * @param day 传入的时间，格式为 yyyy/MM/dd，后面可带时分秒
     * @return true昨天 false不是
     */
    public static boolean IsYesterday(String day) throws ParseException {
        // Moves the current time back one day with Calendar.add, which crosses month and year
        // edges. So on the first day of a year, the previous year's last day matches.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        pre.add(Calendar.DAY_OF_YEAR, -1);

        Calendar cal = Calendar.getInstance();
        // The yyyy/MM/dd pattern reads only the leading date, and DateFormat.parse(String) ignores
        // the rest, so any time part is dropped and the result is that day's local midnight.
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {

            // Yesterday means the same year and day-of-year as today minus one day.
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为今天
     *
     * @param day 传入的时间，格式为 yyyy/MM/dd，后面可带时分秒
     * @return true今天 false不是
     */
    public static boolean IsToday(String day) throws ParseException {

        // Same year and day-of-year test as IsYesterday, but against the current day without any
        // shift.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns this thread's formatter, creating it on first use; all calls on one thread share a
     * single instance.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
