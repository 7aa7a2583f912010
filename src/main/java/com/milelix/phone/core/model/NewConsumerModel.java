/*
 * Describes one media consumer: its own ID and user, the producer and producer user it consumes,
 * its kind and type, its RTP parameters as a single string, and whether the producer is paused.
 * All fields are private, with plain accessors and no checks.
 */
package com.milelix.phone.core.model;

public class NewConsumerModel {

    private String consumerId;
    private String producerId;
    private String consumerUserId;
    private String producerUserId;
    private String consumerKind;
    private String consumerType;
    /**
     * RTP parameters are held as an unparsed string, so any structure must be decoded by the code
     * that reads it.
     */
    private String consumerRtpParam;
    /**
     * producePaused defaults to false, and its getter uses the boolean "is" prefix
     * (isProducePaused) rather than "get".
     */
    private boolean producePaused;

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public String getConsumerUserId() {
        return consumerUserId;
    }

    public void setConsumerUserId(String consumerUserId) {
        this.consumerUserId = consumerUserId;
    }

    public String getProducerUserId() {
        return producerUserId;
    }

    public void setProducerUserId(String producerUserId) {
        this.producerUserId = producerUserId;
    }

    public String getConsumerKind() {
        return consumerKind;
    }

    public void setConsumerKind(String consumerKind) {
        this.consumerKind = consumerKind;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getConsumerRtpParam() {
        return consumerRtpParam;
    }

    public void setConsumerRtpParam(String consumerRtpParam) {
        this.consumerRtpParam = consumerRtpParam;
    }

    public boolean isProducePaused() {
        return producePaused;
    }

    public void setProducePaused(boolean producePaused) {
        this.producePaused = producePaused;
    }
}
