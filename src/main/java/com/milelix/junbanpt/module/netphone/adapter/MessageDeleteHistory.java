package com.milelix.junbanpt.module.netphone.adapter;

/**
 * EventBus event from DeleteHistoryAdapter to DeleteHistoryActivity: type says what happened
 * ("通话记录批量删除" a row's check box changed, "通话记录取消选中" a row was (un)selected), position
 * (getI) the row's position and checked (isaBoolean) its new checked state.
 */
public class MessageDeleteHistory {

    private final String type;
    private final int position;
    private final boolean checked;

    public MessageDeleteHistory(String type, int position, boolean checked) {
        this.type = type;
        this.position = position;
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public int getI() {
        return position;
    }

    public boolean isaBoolean() {
        return checked;
    }
}
