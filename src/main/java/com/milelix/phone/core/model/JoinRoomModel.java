/*
 * Plain data holder for the result of joining a room: a room ID, a size, and two parallel groups
 * of transport strings (ID, ICE parameters, ICE candidates, DTLS parameters), one for receiving
 * and one for sending. Fields are package-private and exposed through getters and setters with no
 * validation, so every string reads as null and size as 0 until set.
 */
package com.milelix.phone.core.model;

public class JoinRoomModel {


    String roomId;
    int size;
    /**
     * These four Recv fields mirror the four Send fields below; TransData holds the same four
     * values for a single transport.
     */
    String idRecv;
    String iceParamRecv;
    String iceCandiRecv;
    String dtlsParamRecv;
    String idSend;
    String iceParamSend;
    String iceCandiSend;
    String dtlsParamSend;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getIdRecv() {
        return idRecv;
    }

    public void setIdRecv(String idRecv) {
        this.idRecv = idRecv;
    }

    public String getIceParamRecv() {
        return iceParamRecv;
    }

    public void setIceParamRecv(String iceParamRecv) {
        this.iceParamRecv = iceParamRecv;
    }

    public String getIceCandiRecv() {
        return iceCandiRecv;
    }

    public void setIceCandiRecv(String iceCandiRecv) {
        this.iceCandiRecv = iceCandiRecv;
    }

    public String getDtlsParamRecv() {
        return dtlsParamRecv;
    }

    public void setDtlsParamRecv(String dtlsParamRecv) {
        this.dtlsParamRecv = dtlsParamRecv;
    }

    public String getIdSend() {
        return idSend;
    }

    public void setIdSend(String idSend) {
        this.idSend = idSend;
    }

    public String getIceParamSend() {
        return iceParamSend;
    }

    public void setIceParamSend(String iceParamSend) {
        this.iceParamSend = iceParamSend;
    }

    public String getIceCandiSend() {
        return iceCandiSend;
    }

    public void setIceCandiSend(String iceCandiSend) {
        this.iceCandiSend = iceCandiSend;
    }

    public String getDtlsParamSend() {
        return dtlsParamSend;
    }

    public void setDtlsParamSend(String dtlsParamSend) {
        this.dtlsParamSend = dtlsParamSend;
    }
}
