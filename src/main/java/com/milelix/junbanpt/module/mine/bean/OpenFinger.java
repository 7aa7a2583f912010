package com.milelix.junbanpt.module.mine.bean;

/**
 * Reply of openFingerprint: the id the server issued for fingerprint login on this device.
 */
public class OpenFinger {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String fingerprintId;

        public String getFingerprintId() {
            return fingerprintId;
        }
    }
}
