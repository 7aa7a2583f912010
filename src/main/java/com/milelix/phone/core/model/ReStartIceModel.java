package com.milelix.phone.core.model;

/**
 * The "restartIce" message: the transport to restart and its new ICE parameters (raw JSON).
 */
public class ReStartIceModel {

    private String transportId;
    private String iceParameters;

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getIceParameters() {
        return iceParameters;
    }

    public void setIceParameters(String iceParameters) {
        this.iceParameters = iceParameters;
    }
}
