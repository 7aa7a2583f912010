/*
 * Binds call-log entries to rows through BaseQuickAdapter. Each row shows the name, a call-state
 * icon with a matching name color, either the phone or its phone_time text, and a relative time
 * label. IsToday and IsYesterday parse the yyyy/MM/dd prefix with a per-thread format.
 * getTimeCompareSize measures an entry's age against a reference time read once from CallFragment
 * when the adapter is built. Tapping the time label opens one of two detail screens, chosen by
 * whether the name validates as a phone number.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.utils.ValidationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CallListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    private String time;
    /**
     * Holds one yyyy/MM/dd SimpleDateFormat per thread, because SimpleDateFormat keeps mutable
     * parse state; getDateFormat fills it lazily.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    public CallListAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);
        // Read once: every row measures its age against this value, not the current clock, until a
        // new adapter is built.
        time = CallFragment.getTime();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.<TextView>getView(R.id.tvName).setText(Html.fromHtml(item.getName()));
        // The audio code sets the icon first, and a non-empty video code then replaces it, so
        // video wins when both are set. Non-empty codes must parse as integers.
        if (!item.getAudio_type().equals("")) {
            helper.<ImageView>getView(R.id.iv_state).setImageResource(getImage(helper, Integer.parseInt(item.getAudio_type())));
        }
        if (!item.getVideo_type().equals("")) {
            helper.<ImageView>getView(R.id.iv_state).setImageResource(getImageVideo(helper, Integer.parseInt(item.getVideo_type())));
        }
        if (item.getPhone_time().equals("")) {
            helper.<TextView>getView(R.id.tvPhone).setText(Html.fromHtml(item.getPhone()));
        } else {
            helper.<TextView>getView(R.id.tvPhone).setText(item.getPhone_time());
        }
        try {
            if (IsToday(item.getTime())) {
                // 180000 ms is three minutes. The difference is positive only when the entry is
                // older than the snapshot, so an entry at or after it, or an unparsable stamp,
                // gives 0 and shows "刚刚". Older entries from today show characters 10 to 15 of
                // yyyy/MM/dd HH:mm:ss, which is the space plus HH:mm.
                if (getTimeCompareSize(time,item.getTime())<180000){
                    helper.setText(R.id.tvStatus, "刚刚");
                }else {
                    helper.setText(R.id.tvStatus, item.getTime().substring(10,16));
                }
            } else if (IsYesterday(item.getTime())) {
                helper.setText(R.id.tvStatus, "昨天");
            } else {
                // Entries from earlier days show their yyyy/MM/dd prefix.
                helper.setText(R.id.tvStatus, item.getTime().substring(0, 10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches pass the same name, id and phone extras; only the target screen
                // differs.
                if (ValidationUtils.isPhone(item.getName())) {
                    Intent intent = new Intent(mContext,NoContactDetailsActivity.class);
                    intent.putExtra("name",item.getName());
                    intent.putExtra("id",item.getPhone_id());
                    intent.putExtra("phone",item.getPhone());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext,ContactDetailsActivity.class);
                    intent.putExtra("name",item.getName());
                    intent.putExtra("id",item.getPhone_id());
                    intent.putExtra("phone",item.getPhone());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Maps video codes 1 to 4 to an icon and sets the name color: FF0000 for code 3, ff3333 for
     * the other three. Any other code leaves the name color untouched.
     */
    private int getImageVideo(BaseViewHolder helper, int parseInt) {
        int image = parseInt;
        switch (parseInt) {
            case 1:
                image = R.mipmap.video_call_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 2:
                image = R.mipmap.video_jie_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 3:
                image = R.mipmap.video_jie_no;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.FF0000));
                break;
            case 4:
                image = R.mipmap.video_cancle;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
        }
        return image;
    }

    /**
     * Same mapping as getImageVideo, using the audio icons.
     */
    private int getImage(BaseViewHolder helper, int parseInt) {
        int image = parseInt;
        switch (parseInt) {
            case 1:
                image = R.mipmap.audio_call_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 2:
                image = R.mipmap.audio_jie_yes;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
            case 3:
                image = R.mipmap.audio_jie_no;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.FF0000));
                break;
            case 4:
                image = R.mipmap.audio_cancle;
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.ff3333));
                break;
        }
        return image;
    }

    /**
     * 计算两个时间差，返回的是毫秒；结束时间不早于开始时间时返回0
     */
    public static long getTimeCompareSize(String sTime, String eTime) {
        // Both stamps are parsed as yyyy/MM/dd HH:mm:ss in the default time zone, and a parse
        // failure on either leaves the result at 0. For example, a start of 10:05:00 and an end of
        // 10:00:00 on the same day give 300000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

        long daysBetween = 0;
        try {
            Date date1 = sdf.parse(sTime);
            Date date2 = sdf.parse(eTime);
            if (date2.getTime() < date1.getTime()) {
                daysBetween = (date1.getTime() - date2.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return daysBetween;
    }

    /**
     * 起始时间 获取当天的零点的时间戳
     */
    public static long getZeroClockTimestamp(long time) {
        // Adds the zone's raw offset, which excludes daylight saving, takes the remainder within a
        // day, and subtracts it. With an offset of 28800000 and a time of 100000000, the sum
        // 128800000 mod 86400000 is 42400000, so the result is 57600000, which is local midnight.
        return time - (time + TimeZone.getDefault().getRawOffset())
                % (1000 * 3600 * 24);
    }


    /**
     * 判断是否是昨天格式 yyyy/MM/dd
     */
    public static boolean IsYesterday(String date) throws ParseException {
        // Only the leading yyyy/MM/dd is parsed; trailing text is ignored. Days are compared by
        // year and day-of-year with today minus one day.
        Calendar date2 = Calendar.getInstance();
        date2.setTime(new Date(System.currentTimeMillis()));
        // Calendar.add rolls the year back when today is the first day of the year, so the year
        // comparison still matches.
        date2.add(Calendar.DAY_OF_YEAR, -1);
        Calendar date1 = Calendar.getInstance();
        date1.setTime(getDateFormat().parse(date));
        return (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                && (date1.get(Calendar.DAY_OF_YEAR) - date2
                .get(Calendar.DAY_OF_YEAR) == 0));
    }

    /**
     * 判断是否是今天 格式yyyy/MM/dd
     */
    public static boolean IsToday(String date) throws ParseException {
        Calendar date2 = Calendar.getInstance();
        date2.setTime(new Date(System.currentTimeMillis()));
        Calendar date1 = Calendar.getInstance();
        // Only the yyyy/MM/dd prefix is read, so a full stamp with a time part is accepted; both
        // calendars use the default time zone.
        date1.setTime(getDateFormat().parse(date));
        return (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                && (date1.get(Calendar.DAY_OF_YEAR) - date2
                .get(Calendar.DAY_OF_YEAR)) == 0);
    }

    public static SimpleDateFormat getDateFormat() {
        // Creates the format on a thread's first call and reuses it on that thread afterwards.
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
