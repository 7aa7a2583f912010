/*
 * Shows a call-history list in which each row can be ticked for bulk deletion, with the contact
 * name, the phone-time text, an audio or video state icon and a relative timestamp. Tick state
 * lives in the checks array and on each UserInfo, and every change is posted on the default
 * EventBus as a MessageDeleteHistory carrying the position and new state. RefreshChoose swaps the
 * list and sets choose, where "1" forces each bound row checked and "0" forces it unchecked, until
 * a click on any box clears it. The static date helpers sort a row's time string into today,
 * yesterday or older, against a reference time read once in the constructor.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class DeleteHistoryAdapter extends BaseAdapter {
    /**
     * One yyyy/MM/dd formatter per thread, created lazily by getDateFormat, because
     * SimpleDateFormat keeps mutable parse state and must not be shared across threads.
     */
    private  static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
    /**
     * Reference time for the just-now check; a row less than three minutes older than it, or not
     * older at all, gets the just-now label.
     */
    private String time;
    /**
     * Position-to-checked map written on each checkbox click; rows are restored from checks, not
     * from this map.
     */
    private SparseBooleanArray mSelectedPositions;
    private Context mContext;
    private List<UserInfo> datas;
    /**
     * Bulk mode: "1" checks every row as it binds, "0" unchecks it, and an empty value leaves each
     * row at its stored state.
     */
    String choose="";
    /**
     * Indexed by list position and kept across binds, because getView builds a fresh view every
     * time and the box itself holds no lasting state.
     */
    private boolean[] checks;

    public DeleteHistoryAdapter(List<UserInfo> datas, Context mContext) {
        time= CallFragment.getTime();
        mSelectedPositions = new SparseBooleanArray();
        this.mContext = mContext;
        // Sized from the constructor's list. RefreshChoose grows this array when a later list is
        // longer.
        checks=new boolean[datas == null ? 0 : datas.size()];
        this.datas = datas;
        // A null list becomes an empty one, so getCount returns 0.
        if (datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public void RefreshChoose(List<UserInfo> datas,String choose){
        this.datas = datas;
        // The array only grows: 5 entries and a new list of 8 give an 8-long array whose last
        // three are false, while a shorter list keeps the old length and its flags.
        if (datas.size() > checks.length) {
            checks = Arrays.copyOf(checks, datas.size());
        }
        this.choose=choose;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never used, so no listener or
        // checked state can leak in from a recycled view.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_detele_history,null);

        TextView tvName=(TextView) view.findViewById(R.id.tvName);
        TextView tvPhone=(TextView) view.findViewById(R.id.tvPhone);
        ImageView ivState=(ImageView) view.findViewById(R.id.iv_state);
        TextView tvStatus=(TextView) view.findViewById(R.id.tvStatus);
        tvName.setText(datas.get(position).getName());
        // Audio and video types are numeric strings, and an empty one means the call was not of
        // that kind; if both are set, the video icon and name colour are applied last and win.
        if (!datas.get(position).getAudio_type().equals("")){
            ivState.setImageResource(getImage(tvName,Integer.parseInt(datas.get(position).getAudio_type())));
        }
        if (!datas.get(position).getVideo_type().equals("")){
            ivState.setImageResource(getImageVideo(tvName,Integer.parseInt(datas.get(position).getVideo_type())));
        }
        tvPhone.setText(datas.get(position).getPhone_time());
        try {
            // Times are yyyy/MM/dd HH:mm:ss. Same-day rows under 3*60*1000 = 180000 ms old show
            // the just-now label, and otherwise characters 10 to 16, a space then HH:mm. Yesterday
            // shows its label, and older rows show the yyyy/MM/dd part.
            if (IsToday(datas.get(position).getTime())){
                if (getTimeCompareSize(time,datas.get(position).getTime())<3*60*1000){
                    tvStatus.setText("刚刚");
                }else {
                    tvStatus.setText(datas.get(position).getTime().substring(10,16));
                }
            }else if (IsYesterday(datas.get(position).getTime())){
                tvStatus.setText("昨天");
            }else {
                tvStatus.setText(datas.get(position).getTime().substring(0,10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CheckBox box= view.findViewById(R.id.check);

        // setChecked fires this listener only when the state really changes, so the restore and
        // the bulk forcing below also update checks and the UserInfo and post an event.
        box.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                datas.get(position).setaBoolean(isChecked);
                checks[position] = isChecked;
                EventBus.getDefault().post(new MessageDeleteHistory("通话记录批量删除",position,isChecked));
            }
        });
        box.setChecked(checks[position]);
        // In bulk mode an event is posted for every row bound, even when the box was already in
        // that state. When setChecked did change it, the listener has already posted one too, so
        // that row sends two.
        if (choose.equals("1")){
            box.setChecked(true);
            EventBus.getDefault().post(new MessageDeleteHistory("通话记录批量删除",position,true));
        }else if (choose.equals("0")){
            box.setChecked(false);
            EventBus.getDefault().post(new MessageDeleteHistory("通话记录批量删除",position,false));
        }
        // CompoundButton toggles and fires the checked listener before onClick runs. The boolean
        // posted is the state after this click, as checks already holds it.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking any single box leaves bulk mode, so later binds restore each row's own
                // state instead of forcing them all.
                choose="";
                setItemChecked(position, checks[position]);
                EventBus.getDefault().post(new MessageDeleteHistory("通话记录取消选中",position,checks[position]));
            }
        });
        return view;
    }
    // 存入选中项的位置
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }
    // 返回该位置是否选中
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }
    // 根据数值更换图片及文字颜色
    private int getImageVideo(TextView tvName,int i) {
        int image = i;
        switch (i){
            case 1:
                image = R.mipmap.video_call_yes;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ff3333));
                break;
            case 2:
                image = R.mipmap.video_jie_yes;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ff3333));
                break;
            case 3:
                image = R.mipmap.video_jie_no;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.FF0000));
                break;
            case 4:
                image = R.mipmap.video_cancle;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ff3333));
                break;
        }
        return image;
    }
    // 根据数值更换图片及文字颜色
    private int getImage(TextView tvName,int i) {
        int image = i;
        switch (i){
            case 1:
                image = R.mipmap.audio_call_yes;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ff3333));
                break;
            case 2:
                image = R.mipmap.audio_jie_yes;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ff3333));
                break;
            case 3:
                image = R.mipmap.audio_jie_no;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.FF0000));
                break;
            case 4:
                image = R.mipmap.audio_cancle;
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ff3333));
                break;
        }
        return image;
    }
    //求时间差
    public static long getTimeCompareSize(String startTime, String endTime) {
        // Returns how many milliseconds endTime lies before startTime, for example start 12:03:00
        // and end 12:00:30 on one day give 150000. It returns 0 when endTime is equal or later, or
        // when either string fails to parse.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        Date begin;
        long between=0;
        try {
            begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            if (end.getTime()<begin.getTime()){
                between = (begin.getTime() - end.getTime());//得到两者的毫秒数
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between;
    }
    //获取给定时间当天的0点时间
    public static long getZeroClockTimestamp(long time) {
        long current = time;
        // Subtracts the time elapsed since local midnight, using the zone's raw offset without
        // daylight saving. At UTC+8 (28800000 ms), time 1000 gives (1000 + 28800000) % 86400000 =
        // 28801000, so the result is -28800000, the local midnight before it.
        return current - (current + TimeZone.getDefault().getRawOffset()) % (24 * 60 * 60 * 1000);
    }
    //判断给定日期是否是昨天
    public static boolean IsYesterday(String time) throws ParseException {
        // Matches year and day of year against now minus one day. Calendar.add rolls the year back
        // correctly, and parse reads only the leading yyyy/MM/dd and ignores the rest of the
        // string.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        pre.add(Calendar.DAY_OF_YEAR, -1);
        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(time);
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;
        }
        return false;
    }
    //是否为今天
    public static boolean IsToday(String time) throws ParseException {
        // Same comparison as IsYesterday but against the current day; text that does not start
        // with a yyyy/MM/dd date throws ParseException to the caller.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(time);
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;
        }
        return false;
    }

    public static SimpleDateFormat getDateFormat() {
        // The first call on a thread creates its formatter, and later calls on that thread reuse
        // it.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
