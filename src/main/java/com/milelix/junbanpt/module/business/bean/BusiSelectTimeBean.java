/*
 * Builds option lists for selection: each entry pairs shown text (content), an optional second
 * label (desc) and the string handed back on choice (value), plus a selectable flag. Static
 * factories create the lists. getCountData makes numbered counts. getDayData makes the next 15
 * dates, filtered by a string of Calendar weekday digits. getTimeData makes 30-minute HH:mm slots
 * of one day, bounded by detailBean's start and end settings. getAreaData makes entries from
 * table-type records. getDayData and getTimeData swallow any exception and return whatever was
 * built before it.
 */
package com.milelix.junbanpt.module.business.bean;

import com.google.gson.Gson;
import com.milelix.junbanpt.utils.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusiSelectTimeBean {
    /**
     * The factories below fill value with a yyyy-MM-dd date, an HH:mm time, a count or an id,
     * while content holds what is shown.
     */
    private String content;
    private String desc;
    private String value;
    /**
     * Defaults to true; only the four-argument constructor or setSelectable changes it, and no
     * factory here sets it to false.
     */
    private boolean selectable = true;


    public BusiSelectTimeBean(String content, String value) {
        this.content = content;
        this.value = value;
    }

    public BusiSelectTimeBean(String content, String desc, String value) {
        this.content = content;
        this.desc = desc;
        this.value = value;
    }

    public BusiSelectTimeBean(String content, String desc, String value, boolean selectable) {
        this.content = content;
        this.desc = desc;
        this.value = value;
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    /**
     * Null becomes "" so callers can use the value without a null check; getContent does the same.
     */
    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unlike getContent and getValue this returns null as stored, and getDayData clears desc to
     * null on its 今天 and 明天 entries.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Builds entries 1..count with content such as "3位" and value "3"; a count of 0 or less gives
     * an empty list.
     */
    public static List<BusiSelectTimeBean> getCountData(int count) {
        List<BusiSelectTimeBean> jsonList = new ArrayList();
        for (int i = 1; i <= count; i++) {
            jsonList.add(new BusiSelectTimeBean(i + "位", String.valueOf(i)));
        }
        return jsonList;
    }


    /**
     * Walks 15 consecutive days starting now; weeks holds Calendar DAY_OF_WEEK digits (1 = Sunday,
     * 7 = Saturday) and a day is listed when its digit occurs in weeks. Example with weeks "23",
     * type 1 and today Monday: Monday becomes 今天, Tuesday 明天, Wednesday (4) is added because it
     * follows the last entry and Tuesday's digit 3 is in weeks, and Thursday is skipped because
     * Wednesday's digit 4 is not.
     */
    public static List<BusiSelectTimeBean> getDayData(String weeks, int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

        List<BusiSelectTimeBean> jsonList = new ArrayList();

        // Indexed by DAY_OF_WEEK - 1, so Sunday (1) maps to index 0.
        String week[] = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        try {
            Calendar calendar = Calendar.getInstance();
            // Read once before the loop so the first two iterations can be recognised as today and
            // tomorrow.
            int day1 = calendar.get(Calendar.DAY_OF_WEEK); //当前日期的周

            for (int i = 0; i < 15; i++) {
                int day = calendar.get(Calendar.DAY_OF_WEEK); //当前日期的周

                if (!weeks.contains(String.valueOf(day))) {
                    // 紧接在上一个可选日期之后的一天也加入列表
                    if (type == 1 && i > 0 && jsonList.size() > 0) {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成后的时间的格式
                        // Reparses the last entry's yyyy-MM-dd value and the current date cut to a
                        // day, so the difference counts whole days whatever the time of day.
                        Date dt = df.parse(jsonList.get(jsonList.size() - 1).value);

                        String sTemp = df.format(calendar.getTime());
                        Date dt1 = df.parse(sTemp);
                        long timeDis = dt1.getTime() - dt.getTime();
                        int diffDays = (int) (timeDis / (24 * 60 * 60 * 1000));
                        // day == 1 wraps to 7, so the weekday before Sunday is taken as Saturday.
                        if (diffDays == 1 && weeks.contains(String.valueOf(day == 1 ? 7 : day - 1))) {
                            String temp = sdf.format(calendar.getTime());
                            jsonList.add(new BusiSelectTimeBean(temp, week[day - 1], sdf1.format(calendar.getTime())));
                        }
                    }

                } else {
                    String temp = sdf.format(calendar.getTime());
                    BusiSelectTimeBean busiSelectTimeBean = new BusiSelectTimeBean(temp, week[day - 1], sdf1.format(calendar.getTime()));
                    // At i == 0 the calendar has not moved, so this holds whenever today itself is
                    // listed.
                    if (i == 0 && day == day1) {
                        busiSelectTimeBean.setContent("今天");
                        busiSelectTimeBean.setDesc(null);
                    }

                    // The second clause covers the step from Saturday (7) to Sunday (1).
                    if (i == 1 && (day == day1 + 1 || (day1 == 7 && day == 1))) {
                        busiSelectTimeBean.setContent("明天");
                        busiSelectTimeBean.setDesc(null);
                    }
                    jsonList.add(busiSelectTimeBean);
                }
                // Advances on skipped days too, so exactly 15 calendar days are examined.
                calendar.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
        }
        // Also reached after a swallowed exception, when the list holds only the entries built
        // before the failure.
        LogUtils.logInfo("结果", new Gson().toJson(jsonList));
        return jsonList;
    }

    /**
     * Produces up to 48 half-hour slots of one day, with the HH:mm string as both content and
     * value and an empty desc. When isToday is false the clock is set to 00:00 before hour and
     * minutes are read, so every "now" comparison starts at midnight. time is a yyyy-MM-dd date
     * whose weekday is read only in the endTimeType 1, not-today branch.
     */
    public static List<BusiSelectTimeBean> getTimeData(StoreDetailBean detailBean, boolean isToday, String time) {

        DateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        List<BusiSelectTimeBean> jsonList = new ArrayList();
        try {
            if (!isToday) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
            }
            int hour = calendar.get(Calendar.HOUR_OF_DAY); //当前几点
            int minutes = calendar.get(Calendar.MINUTE);

            if (detailBean.getAutoSettingStatus() == 0) {
                // From 23:30 on no later slot exists today, so the list stays empty; off today
                // hour and minutes are 0 and this never returns.
                if (hour == 23 && minutes >= 30) {
                    return jsonList;
                }
                // Resets to midnight so slot i lies i * 30 minutes after 00:00.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                for (int i = 0; i < 48; i++) {
                    if (isToday) {
                        // Formatting then parsing with HH:mm drops the date, so only the time of
                        // day is compared; the built "hour:minutes" string has no zero padding,
                        // which the lenient parser still reads ("9:5" as 09:05).
                        Date temp = sdf.parse(sdf.format(calendar.getTime()));
                        Date temp1 = sdf.parse(hour + ":" + minutes);
                        // Strict comparison: at 14:10 the first slot is 14:30, and at 14:30 that
                        // slot is dropped and the list starts at 15:00.
                        if (temp1.before(temp))
                            jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                    } else {
                        jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                    }
                    calendar.add(Calendar.MINUTE, 30);
                }
            } else {
                // startTime and endTime must be HH:mm; a parse failure lands in the catch and an
                // empty list is returned.
                Date date1 = sdf.parse(detailBean.getStartTime());
                Date date2 = sdf.parse(detailBean.getEndTime());
                if (detailBean.getEndTimeType() == 1) {
                    //今天
                    if (isToday) {
                        Integer startHour = Integer.parseInt(detailBean.getStartTime().split(":")[0]);
                        Integer startMinutes = Integer.parseInt(detailBean.getStartTime().split(":")[1]);
                        if (hour == 23 && minutes >= 30) {
                            return jsonList;
                        }
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        for (int i = 0; i < 48; i++) {
                            Date temp = sdf.parse(sdf.format(calendar.getTime()));

                            Date now = sdf.parse(hour + ":" + minutes);
                            // Before startTime, slots begin strictly after startTime; after it,
                            // they begin strictly after now; no upper bound applies in this
                            // branch.
                            if (now.before(date1)) {
                                if (temp.after(date1))
                                    jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                            } else {
                                if (now.before(temp))
                                    jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                            }
                            calendar.add(Calendar.MINUTE, 30);
                        }
                    } else {
                        Integer startHour = Integer.parseInt(detailBean.getEndTime().split(":")[0]);
                        Integer startMinutes = Integer.parseInt(detailBean.getEndTime().split(":")[1]);
                        Integer endHour = Integer.parseInt(detailBean.getStartTime().split(":")[0]);
                        Integer endMinutes = Integer.parseInt(detailBean.getStartTime().split(":")[1]);
                        // startHour and startMinutes are read from endTime here. Off today hour
                        // and minutes are 0, so this returns empty only when endTime falls in hour
                        // 00.
                        if (hour == startHour && minutes >= startMinutes) {
                            return jsonList;
                        }
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        for (int i = 0; i < 48; i++) {
                            Date temp = sdf.parse(sdf.format(calendar.getTime()));
                            // Slots before endTime are all kept. Later ones are kept only if they
                            // fall after startTime and the selected date's DAY_OF_WEEK digit appears in
                            // weeks.
                            if (temp.before(date2)) {
                                jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                            } else {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                // time must parse as yyyy-MM-dd; otherwise the exception ends the
                                // loop and only the slots added so far are returned.
                                Date now = simpleDateFormat.parse(time);
                                Calendar rightNow = Calendar.getInstance();
                                rightNow.setTime(now);
                                int now1 = rightNow.get(Calendar.DAY_OF_WEEK); //当前日期的周

                                if (detailBean.getWeeks().contains(String.valueOf(now1)) && date1.before(temp)) {
                                    jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                                }
                            }
                            calendar.add(Calendar.MINUTE, 30);
                        }
                    }
                } else {
                    {
                        Integer startHour = Integer.parseInt(detailBean.getEndTime().split(":")[0]);
                        Integer startMinutes = Integer.parseInt(detailBean.getEndTime().split(":")[1]);
                        Integer endHour = Integer.parseInt(detailBean.getStartTime().split(":")[0]);
                        Integer endMinutes = Integer.parseInt(detailBean.getStartTime().split(":")[1]);
                        // Compares against endTime's hour: with end 22:00 and isToday at 22:15 the
                        // list is empty, while at 23:10 the loop runs but finds no slot before
                        // 22:00 that is also after now.
                        if (hour == startHour && minutes >= startMinutes) {
                            return jsonList;
                        }
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        for (int i = 0; i < 48; i++) {
                            Date temp = sdf.parse(sdf.format(calendar.getTime()));
                            Date temp1 = sdf.parse(hour + ":" + minutes);
                            if (isToday) {
                                if (temp1.before(date1)) {
                                    // Keeps slots strictly between startTime and endTime: with
                                    // 10:00 to 12:00 that is 10:30, 11:00 and 11:30.
                                    if (temp.after(date1) && temp.before(date2))
                                        jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                                } else {
                                    // Once past startTime the lower bound becomes now, so at 10:40
                                    // with the same hours only 11:00 and 11:30 remain.
                                    if (temp1.before(temp) && temp.before(date2))
                                        jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                                }
                            } else {
                                if (date1.before(temp) && temp.before(date2))
                                    jsonList.add(new BusiSelectTimeBean(sdf.format(calendar.getTime()), "", sdf.format(calendar.getTime())));
                            }
                            calendar.add(Calendar.MINUTE, 30);
                        }
                    }
                }
            }
            // Skipped when an exception is thrown, though the partial list is still returned.
            LogUtils.logInfo("结果222", new Gson().toJson(jsonList));
        } catch (Exception e) {
        }
        return jsonList;
    }


    /**
     * Maps each record's name to content and id to value, with desc null; data must not be null,
     * because nothing here catches that.
     */
    public static List<BusiSelectTimeBean> getAreaData(List<TableTypeListBean> data) {
        List<BusiSelectTimeBean> jsonList = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            jsonList.add(new BusiSelectTimeBean(data.get(i).getName(), null, data.get(i).getId()));
        }
        return jsonList;
    }

}
