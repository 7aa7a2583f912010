/*
 * A half-screen bottom sheet that lists delivery times for today and tomorrow in two linked lists.
 * initView builds both adapters and then calls initTime. initTime computes thirty 20-minute slots
 * from the current clock and splits them by calendar day. It feeds the day headers to the left
 * list and the first non-empty day's slots to the right one. Tapping a header swaps the right list
 * to that day's slots, and tapping a slot reports it to the listener and closes the dialog.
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

public class SelectSendtimeDialog extends BaseDialog {
    private ImageView close;
    private RecyclerView titleRecycler, contentRecycler;
    private SelectSendtimeTitleAdapter titleAdapter;
    private SelectsendtimeContentAdapter contentAdapter;
    private OnSelectSendTimeListener selectSendTimeListener;
    public SelectSendtimeDialog(Context context,OnSelectSendTimeListener selectSendTimeListener) {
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

        // Moves the header highlight to the tapped day and shows that day's own slot list on the
        // right.
        titleAdapter = new SelectSendtimeTitleAdapter(context, (view, position) -> {
            titleAdapter.selectPosition = position;
            titleAdapter.notifyDataSetChanged();
            contentAdapter.setDatas(titleAdapter.getItem(position).timeBeans);
        });
        titleRecycler.setAdapter(titleAdapter);

        // Selection is final: the slot goes to the listener and the dialog closes in the same tap.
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
        // Must stay after both adapters are created, because initTime hands data to each of them.
        initTime();
    }


    private void initTime(){
        List<TakeoutTitleBean> titleBeans = new ArrayList<>();
        List<TakeoutTimeBean> todayBeans = new ArrayList<>();
        List<TakeoutTimeBean> TomorrowBeans = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String today = TimeUtils.getWeekStringNew(h);

        // The immediate-delivery entry goes under today until 22:59 and under tomorrow from 23:00
        // on.
        if (hour < 23){
            todayBeans.add(new TakeoutTimeBean("","尽快送达"));
        }else {
            TomorrowBeans.add(new TakeoutTimeBean("","尽快送达"));
        }


        // The first slot is the current time rounded up to :10, :30 or :50: 14:05 becomes 14:10,
        // 14:20 becomes 14:30, 14:37 becomes 14:50, and 14:55 becomes 15:10 after the hour is
        // added.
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
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dt1 = new SimpleDateFormat("HH:mm");

        // Thirty slots 20 minutes apart span 580 minutes from the first, so from 14:50 they run to
        // 00:30. Slots whose day of month differs from today's land in tomorrow's list.
        for (int i = 0; i < 30; i++) {
            if (calendar.get(calendar.DAY_OF_MONTH) == day1){      //今天
                todayBeans.add(new TakeoutTimeBean(dtf.format(calendar.getTime()),
                        dt1.format(calendar.getTime())));
            }else {                                                 //明天
                TomorrowBeans.add(new TakeoutTimeBean(dtf.format(calendar.getTime()),
                        dt1.format(calendar.getTime())));
            }
            calendar.add(calendar.MINUTE, 20);
        }

        // The right list starts on today's slots when there are any, otherwise on tomorrow's.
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
}
