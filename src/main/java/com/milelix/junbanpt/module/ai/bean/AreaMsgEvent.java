package com.milelix.junbanpt.module.ai.bean;

/**
 * EventBus message of the area and label pickers: type names the event ("near"), contect the
 * chosen label, area the area, info the label's extra value, msg the picker's kind ("0", "1",
 * "shoper"...) and item the chosen indices joined by "&" (e.g. "2&5", "-1&-1" for none).
 */
public class AreaMsgEvent {
    private String msg;
    private String contect;
    private String area;
    private String info;
    private String type;
    private String item;

    public AreaMsgEvent(String type, String contect, String area, String info, String msg, String item) {
        this.msg = msg;
        this.contect = contect;
        this.area = area;
        this.info = info;
        this.type = type;
        this.item = item;
    }

    public String getMsg() {
        return msg;
    }

    public String getContect() {
        return contect;
    }

    public String getArea() {
        return area;
    }

    public String getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }

    public String getItem() {
        return item;
    }
}
