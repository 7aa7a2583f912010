/*
 * Lists numeric result codes, each paired with a readable message, and maps integers back to
 * constants through fromCode.
 */
package com.milelix.phone.core;

// 错误码
public enum ErrorCode {
    ERROR_CODE_SUCCESS(0,"success"),
    ERROR_CODE_DEVICE_LOAD(1,"device load failure"),
    ERROR_CODE_SERVICE_FAILURE(2,"service failure"),
    ERROR_CODE_ROOMRTP_FAILURE(3,"get rtp failure"),
    ERROR_CODE_LOGINROOM_FAILURE(4,"login room failure"),
    ERROR_CODE_DEVICE_TYPE(5,"device type failure"),
    ERROR_CODE_RECVTRANS_CREATE(6,"create recvtrans failure"),
    ERROR_CODE_SENDTRANS_CREATE(7,"create sendtrans failure"),
    ERROR_CODE_NEWCONSUMER_FAILURE(8,"not receive newconsumer"),
    ERROR_CODE_CONSUMER_FAILURE(9,"consumer failure"),
    ERROR_CODE_PRODUCER_FAILURE(10,"producer failure"),
    ERROR_CODE_RECONSUMER_FAILURE(11,"not receive reconsumer"),
    /**
     * This shares code 11 with the constant above, so fromCode(11) always yields
     * ERROR_CODE_RECONSUMER_FAILURE, because that constant comes first in declaration order.
     */
    ERROR_CODE_WEBRTCTRANSPORT_FAILURE(11,"not receive webrtctransport"),
    ERROR_CODE_INCALL_FAILURE(12,"incall failure"),
    ERROR_CODE_CALL_BUSY(13,"对方忙，请稍后再拨打"),
    ERROR_CODE_CAMEARA_FAILURE(14,"camera failure"),
    ERROR_CODE_CHANGEVOICE_FAILURE(15,"change voice failure"),

    ERROR_CODE_UNKNOWN(0xFFFF,"unknown");

    ErrorCode(int code,String msg){
        this.code=code;
        this.msg=msg;
    }

    /**
     * Scans values() in declaration order and returns the first match; a code with no constant,
     * such as 16 or -1, yields ERROR_CODE_UNKNOWN.
     */
    public static ErrorCode fromCode(int code)
    {
        for (ErrorCode e : values()) {
            if(e.code==code)
                return e;
        }
        return ERROR_CODE_UNKNOWN;
    }

    /**
     * Public fields, so callers can read them directly as well as through the getters below.
     */
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
