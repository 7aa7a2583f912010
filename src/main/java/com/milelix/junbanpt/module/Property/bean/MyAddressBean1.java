package com.milelix.junbanpt.module.Property.bean;

/**
 * Reply of the address detail query: one address entry, the fields of a MyAddressBean entry plus
 * the consignee's sex (0 or 1).
 */
public class MyAddressBean1 {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data extends MyAddressBean.Data {
        private int sex;

        public int getSex() {
            return sex;
        }
    }
}
