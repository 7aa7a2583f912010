/*
 * Data holder for the result of logging into a room, carrying the same room ID, size and
 * send/receive transport strings as JoinRoomModel plus a busyList string. Values are stored and
 * returned exactly as given, with no parsing or validation; unset strings read as null and size as
 * 0.
 */
package com.milelix.phone.core.model;

public class LoginRoomModel {

        String roomId;
        /**
         * size is a primitive int, so it reads as 0 when never set rather than null.
         */
        int size;
        /**
         * busyList is kept as one raw string; nothing in this class splits or parses it, so its
         * format is up to whoever sets and reads it.
         */
        String busyList;
        /**
         * Send fields are declared before the Recv ones here, the reverse of JoinRoomModel; only
         * the names matter to the accessors, not the order.
         */
        String idSend;
        String iceParamSend;
        String iceCandiSend;
        String dtlsParamSend;

        String idRecv;
        String iceParamRecv;
        String iceCandiRecv;
        String dtlsParamRecv;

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

        public String getBusyList() {
                return busyList;
        }

        public void setBusyList(String busyList) {
                this.busyList = busyList;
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
}
