package com.milelix.junbanpt.module.ai.bean;

import com.amap.api.services.route.BusPath;

/**
 * EventBus message carrying the bus route the user picked; type says who should react ("bus").
 */
public class BusEvent {
    private BusPath busPath;
    private String type;

    public BusEvent(BusPath busPath, String type) {
        this.busPath = busPath;
        this.type = type;
    }

    public BusPath getBusPath() {
        return busPath;
    }

    public String getType() {
        return type;
    }
}
