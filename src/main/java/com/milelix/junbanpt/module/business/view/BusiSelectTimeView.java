/*
 * Reservation picker with four horizontal lists: party size, day, time slot and table area.
 * setData fills the size and day lists from the store details, and fills the area list only when
 * the seat setting is 0. Choosing a day rebuilds the time list for that day. Choosing a size or a
 * time updates fields here and in the shared ReserveShopCarHelper. Areas stay disabled until both
 * a size and a time exist, and picking an area passes size, date-time and table type id to the
 * listener. For editing, call forEdit(true) and getEditTime before setData, which then preselects
 * the saved values and reports them once.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.adapter.BusiSelectTimeBaseAdapter;
import com.milelix.junbanpt.module.business.bean.BusiSelectTimeBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.TableTypeListBean;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.utils.LogUtils;

import java.util.List;

public class BusiSelectTimeView extends LinearLayout {
    private RecyclerView peoplecountRecycler;
    private RecyclerView dayRecycler;
    private RecyclerView timeRecycler;
    private RecyclerView areaRecycler;
    private final String tag = "选择桌位";
    /**
     * Saved choices for edit mode, compared with item values in setData. They start as empty
     * strings, so those equals calls never run on null.
     */
    private boolean isEdit;
    private String selectDay = "";
    private String selectTime = "";
    private String selectTable = "";
    private String selectPerson = "";
    private String selectArea = "";
    /**
     * Chosen party size, computed as list position + 1. The value -1 means none has been chosen,
     * which keeps areas disabled.
     */
    public int peopleCount = -1;
    /**
     * Joined "day time" string of the chosen slot. A day click sets it to null, so areas stay
     * disabled until a new time is picked.
     */
    public String selectDate = "";
    /**
     * Value of the chosen day, prefixed to the slot value to build selectDate.
     */
    public String dateString;

    /**
     * Shared singleton instance; each choice made below is also copied into its public fields.
     */
    private ReserveShopCarHelper shopCarHelper = ReserveShopCarHelper.getInstance();

    private StoreDetailBean storeDetailBean;
    private List<TableTypeListBean> tableList;
    private int maxNum;

    BusiSelectTimeBaseAdapter peopleCountAdapter;
    BusiSelectTimeBaseAdapter dayAdapter;
    BusiSelectTimeBaseAdapter timeAdapter;
    BusiSelectTimeBaseAdapter areaAdapter;
    public String tableTypeId;

    public interface SelectReserveTimeListener {
        void onSelectReserveTime(int peopleCount, String selectTime, String tableTypeId);
    }

    private Context context;

    public BusiSelectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BusiSelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private SelectReserveTimeListener selectTimeListener;

    public void setSelectTimeListener(SelectReserveTimeListener selectTimeListener) {
        this.selectTimeListener = selectTimeListener;
    }

    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.view_busiselecttime, this);
        peoplecountRecycler = view.findViewById(R.id.peopleCountRecycler);
        dayRecycler = view.findViewById(R.id.dayRecycler);
        timeRecycler = view.findViewById(R.id.timeRecycler);
        areaRecycler = view.findViewById(R.id.areaRecycler);

        peoplecountRecycler.setLayoutManager(createLayoutManager());
        dayRecycler.setLayoutManager(createLayoutManager());
        timeRecycler.setLayoutManager(createLayoutManager());
        areaRecycler.setLayoutManager(createLayoutManager());


        //人员
        peopleCountAdapter = new BusiSelectTimeBaseAdapter(context, (view1, position) -> {
            LogUtils.i(tag, "人数===" + peopleCountAdapter.getItem(position).getValue());
            peopleCount = position + 1;
            shopCarHelper.peopleCount = String.valueOf(peopleCount);
            refreshStataus();
        });
        peoplecountRecycler.setAdapter(peopleCountAdapter);
        //日期
        dayAdapter = new BusiSelectTimeBaseAdapter(context, (view1, position) -> {
            LogUtils.i(tag, "日期===" + dayAdapter.getItem(position).getValue());
            dateString = dayAdapter.getItem(position).getValue();
            timeRecycler.setVisibility(View.VISIBLE);
            BusiSelectTimeBean item = dayAdapter.getItem(position);
            // Clears the old time choice before refilling, so a slot from the previous day cannot
            // stay selected and areas turn off until a new time is picked.
            timeAdapter.selectPosition = -1;
            selectDate = null;
            // Slots depend on the store details and on whether the tapped day's label is "今天", so
            // setData must have run before any day click.
            timeAdapter.setDatas(BusiSelectTimeBean.getTimeData(storeDetailBean, item.getContent().equals("今天"), dayAdapter.getItem(position).getValue()));
            refreshStataus();
        });
        dayRecycler.setAdapter(dayAdapter);
        //时间
        timeAdapter = new BusiSelectTimeBaseAdapter(context, (view1, position) -> {
            LogUtils.i(tag, "时间===" + timeAdapter.getItem(position).getValue());
            // Day and slot values are joined with one space; day value D and slot value T give "D
            // T".
            selectDate = dateString + " " + timeAdapter.getItem(position).getValue();
            shopCarHelper.timeString = dateString + " " + timeAdapter.getItem(position).getValue();

            refreshStataus();
        });
        timeRecycler.setAdapter(timeAdapter);
        //区域
        areaAdapter = new BusiSelectTimeBaseAdapter(context, (view1, position) -> {
            // The area item's value is used as the table type id passed to the listener.
            tableTypeId = areaAdapter.getItem(position).getValue();
            shopCarHelper.areaBean = areaAdapter.getItem(position);

            if (selectTimeListener != null) {
                selectTimeListener.onSelectReserveTime(peopleCount, selectDate, tableTypeId);
            }
        });
        // Starts disabled; refreshStataus turns it on once a size and a time exist.
        areaAdapter.clickable = false;
        areaRecycler.setAdapter(areaAdapter);
    }

    /**
     * Areas are clickable only while a count and a time are chosen; clearing the time turns them
     * off again.
     */
    private void refreshStataus() {
        areaAdapter.setClickable(peopleCount > 0 && !TextUtils.isEmpty(selectDate));
    }

    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }


    /**
     * Only decides whether setData preselects the saved values, so it must be set before setData
     * runs.
     */
    public void forEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void getEditTime(String selectDay, String selectTime, String selectTable, String selectPerson, String selectArea) {
        this.selectDay = selectDay;
        this.selectTime = selectTime;
        this.selectTable = selectTable;
        this.selectPerson = selectPerson;
        this.selectArea = selectArea;
    }

    public void setData(StoreDetailBean storeDetailBean, List<TableTypeListBean> tableBeanList, int maxNum) {
        this.storeDetailBean = storeDetailBean;
        this.tableList = tableBeanList;
        this.maxNum = maxNum;
        List<BusiSelectTimeBean> personData = BusiSelectTimeBean.getCountData(maxNum);
        List<BusiSelectTimeBean> areaData = BusiSelectTimeBean.getAreaData(tableBeanList);
        peopleCountAdapter.setDatas(personData);
        // Areas are listed only when the seat setting is 0. Otherwise the area list stays empty
        // and the area preselection below is skipped.
        if (storeDetailBean.getSeatSetting() == 0) {
            areaAdapter.setDatas(areaData);
        }

        // When the auto setting is 0, all seven weekdays "1,2,3,4,5,6,7" are offered; otherwise
        // the store's own week list is used, together with its end time type.
        List<BusiSelectTimeBean> dayData = BusiSelectTimeBean.getDayData(storeDetailBean.getAutoSettingStatus() == 0 ? "1,2,3,4,5,6,7" : storeDetailBean.getWeeks(), storeDetailBean.getEndTimeType());
        dayAdapter.setDatas(dayData);

        if (isEdit) {
            // Each loop keeps the last matching position and leaves selectPosition unchanged when
            // nothing matches.
            for (int i = 0; i < dayData.size(); i++) {
                if (selectDay.equals(dayData.get(i).getValue())) {
                    dayAdapter.selectPosition = i;
                }
            }
            for (int i = 0; i < personData.size(); i++) {
                if (selectPerson.equals(personData.get(i).getValue())) {
                    peopleCountAdapter.selectPosition = i;
                }
            }

            // Derived from the matched position, so a saved size found at position 3 becomes a
            // count of 4.
            peopleCount = peopleCountAdapter.selectPosition + 1;
            shopCarHelper.peopleCount = String.valueOf(peopleCount);

            // Uses the saved time directly, so areas become clickable before the time list is
            // rebuilt below.
            selectDate = selectDay + " " + selectTime;
            shopCarHelper.timeString = selectDay + " " + selectTime;
            refreshStataus();

            if (storeDetailBean.getSeatSetting() == 0) {


                for (int i = 0; i < areaData.size(); i++) {
                    if (selectArea.equals(areaData.get(i).getValue())) {
                        areaAdapter.selectPosition = i;
                    }
                }

                // The listener is told once with the saved values, just as an area click would
                // tell it.
                tableTypeId = areaAdapter.getItem(areaAdapter.selectPosition).getValue();
                shopCarHelper.areaBean = areaAdapter.getItem(areaAdapter.selectPosition);

                if (selectTimeListener != null) {
                    selectTimeListener.onSelectReserveTime(peopleCount, selectDay + " " + selectTime, tableTypeId);
                }
                areaAdapter.notifyDataSetChanged();
            }

            // Rebuilds the time list for the preselected day the same way a day click does, then
            // marks the saved slot in it.
            dateString = dayAdapter.getItem(dayAdapter.selectPosition).getValue();
            timeRecycler.setVisibility(View.VISIBLE);
            BusiSelectTimeBean item = dayAdapter.getItem(dayAdapter.selectPosition);

            List<BusiSelectTimeBean> timeData = BusiSelectTimeBean.getTimeData(storeDetailBean, item.getContent().equals("今天"), dayAdapter.getItem(dayAdapter.selectPosition).getValue());
            timeAdapter.setDatas(timeData);
            for (int i = 0; i < timeData.size(); i++) {
                if (selectTime.equals(timeData.get(i).getValue())) {
                    timeAdapter.selectPosition = i;
                }
            }
            // Selections were set by assigning fields directly, so each adapter is refreshed to
            // redraw them.
            timeAdapter.notifyDataSetChanged();
            dayAdapter.notifyDataSetChanged();
            peopleCountAdapter.notifyDataSetChanged();
        }
    }
}
