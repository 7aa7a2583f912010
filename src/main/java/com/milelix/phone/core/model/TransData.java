/*
 * Holds one transport's four connection strings: an ID, ICE parameters, ICE candidates and DTLS
 * parameters. They match one Send or Recv group in JoinRoomModel and LoginRoomModel, and each
 * field stays null until its setter runs.
 */
package com.milelix.phone.core.model;

public class TransData {

    private String id;
    private String iceParam;
    private String iceCandi;
    private String dtlsParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIceParam() {
        return iceParam;
    }

    public void setIceParam(String iceParam) {
        this.iceParam = iceParam;
    }

    public String getIceCandi() {
        return iceCandi;
    }

    public void setIceCandi(String iceCandi) {
        this.iceCandi = iceCandi;
    }

    public String getDtlsParam() {
        return dtlsParam;
    }

    public void setDtlsParam(String dtlsParam) {
        this.dtlsParam = dtlsParam;
    }
}
