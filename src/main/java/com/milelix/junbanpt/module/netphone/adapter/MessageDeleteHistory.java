package com.milelix.junbanpt.module.netphone.adapter;

/**
 * EventBus event from DeleteHistoryAdapter to DeleteHistoryActivity: type says what happened
 * ("通话记录批量删除" a row's check box changed, "通话记录取消选中" a row was (un)selected), i is
 * the row's position and aBoolean its new checked state.
 */
public class MessageDeleteHistory {

    private final String type;
    private final int i;
    private final boolean aBoolean;

    public MessageDeleteHistory(String type, int i, boolean aBoolean) {
        this.type = type;
        this.i = i;
        this.aBoolean = aBoolean;
    }

    public String getType() {
        return type;
    }

    public int getI() {
        return i;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }
}
