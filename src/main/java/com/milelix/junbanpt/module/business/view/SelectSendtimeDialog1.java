/*
 * A delivery-time bottom sheet whose slots are cut off at a closing time passed in by the caller.
 * initView only builds the adapters and click wiring, so initTime must be called afterwards to
 * fill them. initTime rounds the current time up to :10, :30 or :50, adds an hour, then steps 20
 * minutes at a time for at most 100 slots. When a slot passes the closing time, a final entry
 * showing that closing time is added and generation stops. The slots are then grouped under today
 * and tomorrow headers. Tapping a header switches days, and tapping a slot reports it to the
 * listener and closes the dialog.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.im.group.TimeUtils;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.adapter.SelectSendtimeTitleAdapter;
import com.milelix.junbanpt.module.business.adapter.SelectsendtimeContentAdapter;
import com.milelix.junbanpt.module.business.bean.TakeoutTimeBean;
import com.milelix.junbanpt.module.business.bean.TakeoutTitleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectSendtimeDialog1 extends BaseDialog {
    private ImageView close;
    private RecyclerView titleRecycler, contentRecycler;
    private SelectSendtimeTitleAdapter titleAdapter;
    private SelectsendtimeContentAdapter contentAdapter;
    private OnSelectSendTimeListener selectSendTimeListener;
    /**
     * Hold the start and end strings last passed to initTime.
     */
    private  String startTime, endTime;
    public SelectSendtimeDialog1(Context context, OnSelectSendTimeListener selectSendTimeListener) {
        super(context, R.layout.dialog_selectsendtime, false, -1,
                ScreenUtils.getScreenHeight(context) / 2, Gravity.BOTTOM);
        this.selectSendTimeListener = selectSendTimeListener;
    }

    @Override
    public void initView() {
        close = findViewById(R.id.close);
        titleRecycler = findViewById(R.id.titleRecycler);
        contentRecycler = findViewById(R.id.contentRecycler);

        titleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        contentRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Moves the header highlight to the tapped day and shows that day's slot list on the
        // right.
        titleAdapter = new SelectSendtimeTitleAdapter(context, (view, position) -> {
            titleAdapter.selectPosition = position;
            titleAdapter.notifyDataSetChanged();
            contentAdapter.setDatas(titleAdapter.getItem(position).timeBeans);
        });
        titleRecycler.setAdapter(titleAdapter);

        // Selection is final: the tapped slot goes to the listener and the dialog closes in the
        // same tap.
        contentAdapter = new SelectsendtimeContentAdapter(context, (view, position) -> {
            contentAdapter.selectPosition = position;
            contentAdapter.notifyDataSetChanged();
            if (selectSendTimeListener != null){
                selectSendTimeListener.OnSelectSendTime(contentAdapter.getItem(position));
            }
            dismiss();
        });
        contentRecycler.setAdapter(contentAdapter);

        close.setOnClickListener(v -> dismiss());
    }

    /**
     * A week of 0 applies the closing-time cut to every slot; any other value applies it only once
     * tomorrow's list has an entry. Needs initView to have run, because it writes to both
     * adapters.
     */
    public void initTime(String s, String e, int week){
        this.endTime = e;
        this.startTime = s;
        List<TakeoutTitleBean> titleBeans = new ArrayList<>();
        List<TakeoutTimeBean> todayBeans = new ArrayList<>();
        List<TakeoutTimeBean> TomorrowBeans = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String today = TimeUtils.getWeekStringNew(h);

        // Before 23:00 the immediate entry opens today's list. From 23:00 it opens tomorrow's,
        // which also turns on the non-zero-week check from the first slot.
        if (hour < 23){
            todayBeans.add(new TakeoutTimeBean("","尽快送达"));
        }else {
            TomorrowBeans.add(new TakeoutTimeBean("","尽快送达"));
        }


        // Rounds up to :10, :30 or :50 (14:37 gives 14:50, and 14:55 gives 15:10 with the hour
        // added). The 60 minutes added just after make the first slot 15:50 or 16:10.
        int m = 50;
        if (minute <10){
            m = 10;
        }else {
            if (minute < 30){
                m = 30;
            }else {
                if (minute >= 50){
                    m = 10;
                    calendar.add(calendar.HOUR, 1);
                }
            }
        }
        calendar.set(Calendar.MINUTE, m);
        calendar.add(Calendar.MINUTE, 60);
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dt1 = new SimpleDateFormat("HH:mm");
        // At most 100 slots of 20 minutes each, about 33 hours, unless the closing-time check
        // breaks out first.
        for (int i = 0; i < 100; i++) {
            if (week == 0) {     //当天营业时间判断结束时间
                // Times are compared as the numbers formed by their digits. With e of 21:30 the
                // limit is 2130, and a 21:40 slot gives 2140 > 2130, so a last entry showing 21:30
                // with that slot's date is added and the loop stops. parseDouble throws
                // NumberFormatException if e holds no digits.
                String t = getShijian(dt1.format(calendar.getTime()));
                double t1 = Double.parseDouble(t);
                double t2 = Double.parseDouble(getShijian(e));
                if (t1 > t2){
                    todayBeans.add(new TakeoutTimeBean(dtf.format(calendar.getTime()),
                            e));
                    break;
                }

            }else {
                // This check runs only once tomorrow's list is non-empty, and the final closing
                // entry then goes into tomorrow's list.
                if (TomorrowBeans.isEmpty() == false){
                    String t = getShijian(dt1.format(calendar.getTime()));
                    double t1 = Double.parseDouble(t);
                    double t2 = Double.parseDouble(getShijian(e));
                    if (t1 > t2){                                      //超过营业结束时间
                        TomorrowBeans.add(new TakeoutTimeBean(dtf.format(calendar.getTime()),
                                e));
                        break;
                    }
                }
            }


            // The day is judged by day of month alone, against the day captured at the start.
            if (calendar.get(calendar.DAY_OF_MONTH) == day1){      //今天
                todayBeans.add(new TakeoutTimeBean(dtf.format(calendar.getTime()),
                        dt1.format(calendar.getTime())));
            }else {                                                 //明天
                TomorrowBeans.add(new TakeoutTimeBean(dtf.format(calendar.getTime()),
                        dt1.format(calendar.getTime())));
            }
            calendar.add(calendar.MINUTE, 20);
        }

        // Today's slots are shown first when present, otherwise tomorrow's.
        if (!todayBeans.isEmpty()){
            TakeoutTitleBean titleBean = new TakeoutTitleBean("今天（" +
                    today + "）", todayBeans);
            titleBeans.add(titleBean);
            contentAdapter.setDatas(todayBeans);
        }

        if (TomorrowBeans.isEmpty() == false){
            // DAY_OF_WEEK runs from 1 to 7, so the day after 7 wraps to 1.
            TakeoutTitleBean titleBean = new TakeoutTitleBean("明天（" +
                    TimeUtils.getWeekString(h + 1 == 8?1:h + 1) + "）", TomorrowBeans);
            titleBeans.add(titleBean);
            if (todayBeans.isEmpty() == true ){
                contentAdapter.setDatas(TomorrowBeans);
            }
        }

        titleAdapter.setDatas(titleBeans);
    }

    public interface OnSelectSendTimeListener{
        public void OnSelectSendTime(TakeoutTimeBean item);
    }

    // Keeps only the digits, e.g. "21:30" -> "2130"
    public String getShijian(String s){
        return s.replaceAll("[^\\d]","");
    }
}
