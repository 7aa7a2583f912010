/*
 * Holds a single producer ID string, which stays null until setProduceId is called.
 */
package com.milelix.phone.core.model;

public class ProduceModel {

    private String produceId;

    public String getProduceId() {
        return produceId;
    }

    public void setProduceId(String produceId) {
        this.produceId = produceId;
    }
}
