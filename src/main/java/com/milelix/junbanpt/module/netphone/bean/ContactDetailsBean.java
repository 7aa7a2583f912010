package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of the look-up of a phone number (Constant.GETBYPHONE): the account behind it. An
 * empty data id means the number has no account; foeFlag "0" means the user may be reached in the app.
 */
public class ContactDetailsBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String id;
        private String foeFlag;
        private String phone;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFoeFlag() {
            return foeFlag == null ? "" : foeFlag;
        }

        public void setFoeFlag(String foeFlag) {
            this.foeFlag = foeFlag;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
