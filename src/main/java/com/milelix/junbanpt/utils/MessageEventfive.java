package com.milelix.junbanpt.utils;

/**
 * EventBus event with five text fields. Call records fill type ("audio"/"video"), start time,
 * duration, status, direction and whether the call connected; a picked service address fills
 * type "我的服务地址", province, city, district, detail and its coordinates.
 */
public class MessageEventfive {
    private String type;
    private String contect;
    private String contectPostion;
    private String phone;
    private String typeChoose;
    private boolean connect;
    private double latitude;
    private double longitude;

    public MessageEventfive(String type, String contect, String contectPostion, String phone, String typeChoose, boolean connect) {
        this.type = type;
        this.contect = contect;
        this.contectPostion = contectPostion;
        this.phone = phone;
        this.typeChoose = typeChoose;
        this.connect = connect;
    }

    public MessageEventfive(String type, String contect, String contectPostion, String phone, String typeChoose, double latitude, double longitude) {
        this(type, contect, contectPostion, phone, typeChoose, false);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public String getContectPostion() {
        return contectPostion;
    }

    public String getPhone() {
        return phone;
    }

    public String getTypeChoose() {
        return typeChoose;
    }

    public boolean isConnect() {
        return connect;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
